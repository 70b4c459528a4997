/*
 * Inflates activity_login and looks up its six views by id: phone and code inputs, send-code and
 * login buttons, the agreement box and the WeChat entry. Callers get a ready instance only through
 * inflate.
 */
package com.syravel.kinbos.app.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.kinbos.app.client.R;

/** The views of activity_login (what view binding makes from the layout). */
public final class ActivityLoginBinding {
    public final View root;
    /**
     * The view with id etPhone.
     */
    public final EditText phoneInput;
    public final EditText codeInput;
    public final Button sendCodeButton;
    /**
     * The view with id btnLogin.
     */
    public final Button loginButton;
    /**
     * The view with id cbAgree. The page can read its checked state before it lets login proceed.
     */
    public final CheckBox agreementCheck;
    /**
     * The view with id tvThirdWeichat.
     */
    public final TextView wechatLogin;

    private ActivityLoginBinding(View root) {
        this.root = root;
        phoneInput = root.findViewById(R.id.etPhone);
        codeInput = root.findViewById(R.id.etMsgCode);
        sendCodeButton = root.findViewById(R.id.btnMsgCode);
        loginButton = root.findViewById(R.id.btnLogin);
        agreementCheck = root.findViewById(R.id.cbAgree);
        wechatLogin = root.findViewById(R.id.tvThirdWeichat);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // This is inflated with no parent, so the root's layout params are set only when the page
        // adds it.
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
