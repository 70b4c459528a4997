/*
 * Lets the user rate a courier for an order by showing the courier's name, a star bar, tag choices
 * for the chosen star level and a free-text box, then sending all of it as one evaluation.
 * courierCode and orderCode come from the constructor or from saved state and are copied into
 * every record sent. The tag sets arrive asynchronously into comments, and each star change or tag
 * pick rebuilds arg.subdata. The button fills arg.maindata and posts arg; on success it broadcasts
 * a refresh event and pops the fragment.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.syravel.kinbos.app.client.bean.BaseEvent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgComment
import com.syravel.kinbos.app.client.bean.ArgCommentMain
import com.syravel.kinbos.app.client.bean.ArgCommentSub
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.Comment
import com.syravel.kinbos.app.client.bean.CommentTag
import com.syravel.kinbos.app.client.bean.CourierInfo
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken
import com.zhy.view.flowlayout.TagFlowLayout

import org.greenrobot.eventbus.EventBus

import per.wsj.library.AndRatingBar

class CommentFragment(var courierCode: String, var orderCode: String) : SyravelBaseFragment() {

    /**
     * No-argument constructor used on recreation: both codes start empty and are refilled from
     * saved state in onCreate.
     */
    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        // The codes are restored before super.onCreate runs; a missing key keeps the current
        // value.
        savedInstanceState?.getString("courierCode")?.let { courierCode = it }
        savedInstanceState?.getString("orderCode")?.let { orderCode = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("courierCode", courierCode)
        outState.putString("orderCode", orderCode)
    }

    var ratingBar: AndRatingBar? = null
    var tagProduct: TagFlowLayout? = null
    var tagComment: TagFlowLayout? = null
    var etOther: EditText? = null
    var tvTips: TextView? = null
    val arg: ArgComment = ArgComment()
    var comments: List<Comment>? = null
    /**
     * Whole-star rating taken from the bar, where 0 means nothing has been chosen; submitting is
     * refused while it is 0.
     */
    var stars: Int = 0
    /**
     * One label per star level, read at index stars minus one.
     */
    val tips = arrayListOf("非常不满意", "不满意", "一般", "满意", "非常满意")

    private fun loadCourierInfo(view: View) {
        val courierCode = this.courierCode
        val type = object : TypeToken<ResponseData<CourierInfo>>() {}.type
        // The courier code alone is sent as the request body, and the reply fills the header with
        // the name followed by the user code.
        postDesJson("CallTelService/GetTelServiceEmp", courierCode, type) { it: ResponseData<CourierInfo> ->
            val courierInfo = it.Data
            val tv = view.findViewById<TextView>(R.id.tvHeader)
            tv.text = "${courierInfo.UserName} ${courierInfo.UserCode}"
        }
    }

    private fun loadData(inflater: LayoutInflater) {
        val type = object : TypeToken<ResponseData<List<Comment>>>() {}.type
        // The list is stored only when State is 1; comments is read as one entry per star level,
        // with index 0 for one star.
        postDesJson("CallTelService/GetEmpEvaluationInfo", "", type) { it: ResponseData<List<Comment>> ->
            if (it.State == 1) this.comments = it.Data
        }
    }


    fun getTagAdapter(inflater: LayoutInflater, list: List<CommentTag>?): TagAdapter<CommentTag> {
        return object : TagAdapter<CommentTag>(list) {
            override fun getView(parent: FlowLayout?, position: Int, item: CommentTag?): View {
                val tv = inflater.inflate(R.layout.item_comment_tag, parent, false) as TextView
                tv.text = item!!.ListName
                return tv
            }
        }
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_comment, container, false)
        tagComment = view.findViewById(R.id.tag_comment) as TagFlowLayout
        tagProduct = view.findViewById(R.id.tag_product) as TagFlowLayout
        ratingBar = view.findViewById(R.id.ratingBar) as AndRatingBar

        etOther = view.findViewById(R.id.et_other) as EditText
        tvTips = view.findViewById(R.id.tv_stars_tips) as TextView
        // score is truncated with toInt, so a score of 3.0 gives level 2, which shows tips[2] and
        // the third tag set.
        ratingBar!!.setOnRatingChangeListener { _, score ->
            stars = score.toInt()
            // Tags chosen for the previous level no longer apply, so they are dropped before the
            // new tags are shown.
            arg.subdata.clear()
            if (comments != null) {

                var level = score.toInt() - 1
                // A score of 0 would give level -1, so the tip falls back to the first label and
                // null is passed to leave the tag list empty.
                if (level < 0) level = 0
                tvTips!!.text = tips[level]

                var data = if (score == 0f) null else comments!![level].EvaluationInfo
                tagComment!!.adapter = getTagAdapter(inflater, data)
                // The listener receives the selected positions; each one indexes the current
                // level's tag list and becomes a sub-record tied to this courier and order.
                tagComment!!.setOnSelectListener {
                    arg.subdata.clear()
                    if (comments != null) {
                        val evaluationInfo = comments!![stars - 1].EvaluationInfo
                        it.forEach {
                            val commentTag = evaluationInfo[it]
                            val commentSub = ArgCommentSub()
                            commentSub.EmpCode = this.courierCode
                            commentSub.Id = 0
                            commentSub.ListName = commentTag.ListName
                            commentSub.StopFlag = commentTag.StopFlag
                            commentSub.TelServiceCode = orderCode
                            commentSub.Listid = commentTag.ListId
                            arg.subdata.add(commentSub)
                        }
                    }
                }
            }

        }

        val btn = view.findViewById<Button>(R.id.btn_comment)
        btn.setOnClickListener {
            val argCommentMain = ArgCommentMain()
            argCommentMain.Id = 0
            argCommentMain.EmpCode = courierCode
            argCommentMain.EvaluationLevel = stars
            argCommentMain.Evaluation = etOther!!.text.toString()
            argCommentMain.StopFlag = false
            argCommentMain.TelServiceCode = orderCode
            arg.maindata = argCommentMain

            // maindata is filled before this check, so a refused tap still updates arg, but
            // nothing is sent.
            if (stars == 0) {
                toastError("请选择评价星级!")
                return@setOnClickListener
            }


            // updateHomeOrderViewStatus runs on every reply, and only a true Data posts the
            // refresh event and closes the page; otherwise Msg is shown.
            postDesJson("CallTelService/AddElcOrderEmpEvaluation", arg, object : TypeToken<ResponseData<Boolean>>() {}.type) { it: ResponseData<Boolean> ->
                updateHomeOrderViewStatus()
                if (it.Data) {
                    EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Refresh_Order_After_Comment, null))
                    this.pop()
                } else {
                    toastError(it.Msg)
                }
            }
        }


        // Both requests start after the listeners are attached, and the view is returned without
        // waiting for either reply.
        loadCourierInfo(view)
        loadData(inflater)
        return view

    }


    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("评价")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
