package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import app.click.ClickRouter
import app.click.MultiActionClickListener
import app.click.ViewClickListener2
import app.main.ScanActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.databinding.ActivityBindPhoneBinding
import kotlinx.coroutines.Job

/**
 * A WeChat login with no bound phone: the phone and its SMS code (ClickRouter 1) bind it
 * (MultiActionClickListener 0, the reply in CallbackRouter 0).
 */
@Route(path = "/login/BindPhoneActivity")
class BindPhoneActivity : ScanActivity() {
    @JvmField
    var binding: ActivityBindPhoneBinding? = null

    @JvmField
    var phone: String = ""

    /** The WeChat unionid the login handed on ("uid"). */
    @JvmField
    var unionId: String? = null

    @JvmField
    var countdownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unionId = intent.getStringExtra("uid")
        val binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.backButton.setOnClickListener(ViewClickListener2(this, 1))
        binding.sendCodeButton.setOnClickListener(ClickRouter(this, 1))
        binding.positiveButton.setOnClickListener(MultiActionClickListener(this, 0))
    }

    override fun onDestroy() {
        countdownJob?.cancel()
        super.onDestroy()
    }

    companion object {
        const val INIT_FLAG = 0
        const val CODE = 0
    }
}
