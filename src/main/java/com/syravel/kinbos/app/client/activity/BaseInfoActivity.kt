package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.click.ViewClickListener2
import app.main.ScanActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R

/**
 * 个人资料 - the user's avatar, phone and nickname. "Save" (ViewClickListener2 0) checks the
 * nickname and sends ElcCustomer/ChangeNickName; ListenerDispatcher 2 takes the answer.
 */
@Route(path = "/mine/BaseInfoActivity")
open class BaseInfoActivity : ScanActivity() {

    /** The nickname last saved on the server; a refused edit puts it back. */
    @JvmField
    var nickname: String? = null

    @JvmField
    var nicknameEdit: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_info)
        setTitle("个人资料")
        nicknameEdit = findViewById(R.id.etNickName)
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener(ViewClickListener2(this, 0))
        fetchCustomerInfo(App.loginInfo()?.EID?.toIntOrNull() ?: 0) { code, _, info ->
            if (code != 1) return@fetchCustomerInfo
            nickname = info.nickname
            nicknameEdit?.setText(info.nickname)
            findViewById<TextView>(R.id.tvPhone).text = info.mobilephone
            val avatar = findViewById<ImageView>(R.id.ivAvatar)
            if (info.headPicurl.isNotEmpty()) {
                Glide.with(this).load(info.headPicurl).apply(RequestOptions.circleCropTransform()).into(avatar)
            }
        }
    }
}
