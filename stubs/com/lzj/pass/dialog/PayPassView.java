// Stand-in for PayPassDialog's PayPassView (com.lzj.pass.dialog, not served): a six-digit payment
// password entry with its own number pad (digits optionally shuffled), a close button and a
// "forgot password" link. On the sixth digit the listener gets the password and the entry clears.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayPassView extends LinearLayout {
    private TextView forget;
    private static final int LENGTH = 6;

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final GridLayout pad;
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("✕", 20, 0xFF666666);
        close.setPadding(dp(16), dp(12), dp(16), dp(12));
        close.setOnClickListener(v -> {
            if (listener != null) listener.onPayClose();
        });
        header.addView(close);
        TextView title = text("请输入支付密码", 17, 0xFF222222);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(new TextView(context), new LayoutParams(dp(52), 1));
        addView(header);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = text("", 22, 0xFF222222);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(dp(1), 0xFFCCCCCC);
            box.setBackground(frame);
            row.addView(box, new LayoutParams(dp(44), dp(44)));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        forget = text("忘记密码?", 14, 0xFF1E88E5);
        forget.setGravity(Gravity.END);
        forget.setPadding(dp(16), dp(10), dp(16), dp(10));
        forget.setOnClickListener(v -> {
            if (listener != null) listener.onPayForget();
        });
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pad = new GridLayout(context);
        pad.setColumnCount(3);
        pad.setBackgroundColor(0xFFE0E0E0);
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fillPad(false);
    }

    /** Shows or hides the "forgot password" link. */
    public PayPassView setForgetText(boolean show) {
        forget.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /** Shuffles the digits of the number pad when {@code random} is true. */
    public PayPassView setRandomNumber(boolean random) {
        fillPad(random);
        return this;
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    private void fillPad(boolean random) {
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) digits.add(String.valueOf(i));
        digits.add("0");
        if (random) Collections.shuffle(digits);
        List<String> keys = new ArrayList<>(digits.subList(0, 9));
        keys.add("");
        keys.add(digits.get(9));
        keys.add("⌫");
        pad.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        for (String key : keys) {
            TextView button = text(key, 22, 0xFF222222);
            button.setBackgroundColor(key.isEmpty() || key.equals("⌫") ? 0xFFE0E0E0 : Color.WHITE);
            if (key.equals("⌫")) {
                button.setOnClickListener(v -> {
                    if (password.length() > 0) password.setLength(password.length() - 1);
                    showBoxes();
                });
            } else if (!key.isEmpty()) {
                button.setOnClickListener(v -> press(key));
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width - dp(1);
            lp.height = dp(52);
            lp.setMargins(0, dp(1), dp(1), 0);
            pad.addView(button, lp);
        }
    }

    private void press(String digit) {
        if (password.length() >= LENGTH) return;
        password.append(digit);
        showBoxes();
        if (password.length() == LENGTH) {
            String pass = password.toString();
            password.setLength(0);
            showBoxes();
            if (listener != null) listener.onPassFinish(pass);
        }
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) boxes[i].setText(i < password.length() ? "●" : "");
    }

    private TextView text(String s, int sp, int color) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setTextColor(color);
        v.setGravity(Gravity.CENTER);
        return v;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
