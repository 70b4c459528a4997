package com.syravel.lib_syravel_base.widget.adlibrary;

import android.content.Context;
import android.widget.TextView;

import app.click.ViewClickListener;

/**
 * The agreement tick box of lib_syravel_base (the maker's module, absent from the first commit): a
 * text with a tick icon before it; a tap (ViewClickListener 14) toggles {@link #checked}, swaps
 * the icon and tells the {@link CheckListener}.
 */
public class AgreementCheckBox {

    public interface CheckListener {
        void onChecked(boolean checked);
    }

    public final Context context;
    public final TextView textView;
    public boolean checked;
    public CheckListener checkListener;

    public AgreementCheckBox(TextView textView) {
        this.context = textView.getContext();
        this.textView = textView;
        textView.setOnClickListener(new ViewClickListener(this, 14));
    }
}
