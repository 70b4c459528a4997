/*
 * Inflates activity_bind_phone and looks up its five views once, by id, so callers can use them as
 * fields. inflate is the only way to build it.
 */
package com.syravel.kinbos.app.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syravel.kinbos.app.client.R;

/** The views of activity_bind_phone (what view binding makes from the layout). */
public final class ActivityBindPhoneBinding {
    /**
     * The inflated layout's top view, which the page sets as its content.
     */
    public final View root;
    public final View backButton;
    /**
     * The view with id etPhone.
     */
    public final EditText secondaryInput;
    /**
     * The view with id etMsgCode.
     */
    public final EditText inputField;
    /**
     * The view with id btnMsgCode.
     */
    public final Button sendCodeButton;
    /**
     * The view with id btnConfirm.
     */
    public final Button positiveButton;

    private ActivityBindPhoneBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.iv_back);
        secondaryInput = root.findViewById(R.id.etPhone);
        inputField = root.findViewById(R.id.etMsgCode);
        sendCodeButton = root.findViewById(R.id.btnMsgCode);
        positiveButton = root.findViewById(R.id.btnConfirm);
    }

    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        // There is no parent, so the root's layout_* attributes are not applied until the page
        // attaches the root.
        return new ActivityBindPhoneBinding(inflater.inflate(R.layout.activity_bind_phone, null, false));
    }
}
