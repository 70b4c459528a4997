/*
 * Supplies the title and next-step action for a phone message-code page: the action needs a phone
 * number first, then hands checkMsgCode a block that starts SettingPayPasswdFragment.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View

class ResetPasswdVerifyPhoneFragment : AbstractPhoneMsgCodePageFragment() {
    companion object {
        fun newInstance(): ResetPasswdVerifyPhoneFragment {

            val bundle = Bundle()
            val fragment = ResetPasswdVerifyPhoneFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitle(): String = "重置/设置密码"

    override fun onClickNextStep(view: View, phone: String) {
        // Tests the inherited phoneNumber, not the phone argument; if it is empty, the method
        // shows a toast and returns before checkMsgCode.
        if (TextUtils.isEmpty(phoneNumber)) {
            toastSuccess("请先发送验证码")
            return
        }
        checkMsgCode {
            start(SettingPayPasswdFragment())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
