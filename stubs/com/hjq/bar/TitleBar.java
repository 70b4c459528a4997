// Stand-in for TitleBar (com.hjq.bar, not served): a plain bar with a centred title text.
// Its back-arrow drawables (bar_arrows_left_black/white) are in src/main/res as com.hjq.bar.R.
package com.hjq.bar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // Attributes reach FrameLayout only; unlike the library's TitleBar, this stub reads no
        // title or icon from XML and shows no back arrow.
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFF222222);
        int side = (int) (56 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        lp.leftMargin = side;
        lp.rightMargin = side;
        addView(titleView, lp);
        setMinimumHeight(side);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
