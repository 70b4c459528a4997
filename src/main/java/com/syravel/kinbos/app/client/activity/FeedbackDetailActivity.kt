/*
 * Shows one feedback item in a vertical list. onCreate sets the list up with a
 * FeedbackDetailAdapter, then requests Feedback/GetFeedBackDetail for the "id" extra, sending an
 * empty id if the extra is missing. The reply goes to ListenerDispatcher 5.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.FeedbackDetailAdapter
import app.base.NetworkActivity
import app.callback.ListenerDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.ArgFeedbackDetail
import com.syravel.kinbos.app.client.model.FeedbackDetail
import config.ApiConfig

/**
 * 反馈详情 - one feedback ("id" from my feedback's row): its text, pictures and the reply.
 * ListenerDispatcher 5 puts the loaded detail into the list.
 */
@Route(path = "/feedback/FeedbackDetailActivity")
class FeedbackDetailActivity : NetworkActivity() {

    /**
     * The list adapter the loaded detail is put into. It is null until onCreate sets it.
     */
    @JvmField
    var adapter: FeedbackDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_detail)
        setTitle("反馈详情")
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        adapter = FeedbackDetailAdapter().also { list.adapter = it }
        // ListenerDispatcher is cast to a FeedbackDetail callback. The cast is unchecked, so a
        // type mismatch would show up only at runtime, when the result is delivered.
        requestResult(
            ApiConfig.resolveUrl("Feedback/GetFeedBackDetail"),
            ArgFeedbackDetail(intent.getStringExtra("id") ?: ""),
            FeedbackDetail::class.java,
            @Suppress("UNCHECKED_CAST")
            (ListenerDispatcher(this, 5) as NetworkActivity.ResultCallback<FeedbackDetail>)
        )
    }
}
