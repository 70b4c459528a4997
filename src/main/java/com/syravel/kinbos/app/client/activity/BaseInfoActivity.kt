package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.click.ViewClickListener2
import app.dialog2.ConfirmDialog
import app.main.ScanActivity
import app.order.WorkRunnable
import app.picker.CameraPermissionRequest
import app.picker.StoragePermissionRequest
import app.support.AvatarImageHandler
import app.support.AvatarUploadCallback
import app.toast.ToastUtil
import base.lib.core.util.DensityUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lzy.okgo.OkGo
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.lib_syravel_base.model.ArgEid
import config.ApiConfig
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 个人资料 - the user's avatar, phone, nickname and own QR code. A tap on the avatar offers the
 * camera or the gallery and uploads the picture (UploadFile/UploadImg). "Save" (ViewClickListener2 0)
 * checks the nickname and sends ElcCustomer/ChangeNickName; ListenerDispatcher 2 takes the answer.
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
        val avatar = findViewById<ImageView>(R.id.ivAvatar)
        avatar.setOnClickListener {
            ConfirmDialog(CameraPermissionRequest(this, avatar, ::uploadAvatar), StoragePermissionRequest(this, avatar, ::uploadAvatar))
                .show(supportFragmentManager, "golib-dialog")
        }
        val eid = App.loginInfo()?.EID?.toIntOrNull() ?: 0
        fetchCustomerInfo(eid) { code, _, info ->
            if (code != 1) return@fetchCustomerInfo
            nickname = info.nickname
            nicknameEdit?.setText(info.nickname)
            findViewById<TextView>(R.id.tvPhone).text = info.mobilephone
            showAvatar(info.headPicurl)
        }
        // 我的二维码: the server's code text, drawn 158dp square off the main thread.
        requestResult(ApiConfig.resolveUrl("QRCode/GetMyCode"), ArgEid(eid), String::class.java) { code, _, data ->
            if (code == 1 && !data.isNullOrEmpty()) {
                val handler = AvatarImageHandler(findViewById(R.id.imgvMyQr), Looper.getMainLooper())
                Thread(WorkRunnable(data, DensityUtil.dp2px(this, 158f), handler)).start()
            }
        }
    }

    private fun showAvatar(url: String) {
        if (url.isNotEmpty()) {
            Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.ivAvatar))
        }
    }

    /** Uploads the picked picture as the head picture (FileType 2); the answer is the updated profile. */
    fun uploadAvatar(paths: List<String>) {
        val path = paths.firstOrNull() ?: return
        val url = ApiConfig.resolveUrl("UploadFile/UploadImg")
        OkGo.post<String>(url).tag(this).isMultipart(true).params("file", File(path)).params("FileType", 2)
            .execute(AvatarUploadCallback({ info ->
                ToastUtil.show("头像修改成功")
                showAvatar(info.headPicurl)
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_User_Info_Changed))
            }, { ToastUtil.show(it) }))
    }
}
