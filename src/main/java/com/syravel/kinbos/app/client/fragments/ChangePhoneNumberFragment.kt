/*
 * Supplies the phone-change page for AbstractPhoneMsgCodePageFragment: a title, an empty editable
 * phone field and the next-step action. After checkMsgCode's callback runs, it posts the logged-in
 * EID with the new number. The server's Msg is then shown, and only a true Data result leads on to
 * deleteAuthInfo.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import android.widget.EditText

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgChangePhone
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class ChangePhoneNumberFragment : AbstractPhoneMsgCodePageFragment() {
    override fun getTitle(): String {
        return "修改手机号码";
    }

    override fun configEditTextPhone(etPhone: EditText) {
        etPhone.isEnabled = true;
        etPhone.setText("");
        etPhone.hint = "请输入您的新手机号码";
    }

    override fun onClickNextStep(view: View, phone: String) {
        checkMsgCode() {
            var eid = App.loginInfo().EID;

            var arg = ArgChangePhone(eid, phone);
            val responseDataType =
                object : TypeToken<ResponseData<Boolean>>() {}.type;
            postDesJson("ElcCustomer/ChangeMobilePhone", arg, responseDataType) { it: ResponseData<Boolean> ->
                if (!it.Data) {
                    alertWarn(it.Msg) {}
                } else {
                    // Only this success alert's callback runs deleteAuthInfo; the failure alert's
                    // callback does nothing.
                    alertWarn(it.Msg) {
                        deleteAuthInfo();
                    }
                }
            };
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
