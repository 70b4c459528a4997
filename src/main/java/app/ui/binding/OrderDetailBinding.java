/*
 * Carries the views of the order detail screen as public final fields. All of them come in through
 * one constructor whose parameters follow the field order exactly. Nothing here looks views up, so
 * the caller does the finding and must pass each view in its own slot. Nearly every parameter is a
 * TextView, so two swapped arguments still compile and bind the wrong view without any error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView;

/**
 * The views of activity_order_detail, in the order of their ids. Fields named after what the
 * activity does with them stand for: timeLineView = tlvStep, orderStatus = tvCancelOrder,
 * commentContainer = tvComment, textInfoButton = tvMore, btnInvoiceQr = tvOnlinePay, commentButton
 * = tvPay, backButton = tvSignOrder, textTraceButton = tvTraceOrder.
 */
public final class OrderDetailBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can reach the root either way.
     */
    public final FrameLayout root;
    public final RelativeLayout cvTimeLineContainer;
    public final View line;
    public final View line1;
    public final RelativeLayout llAddressInfo;
    public final LinearLayout llDiscountBar;
    public final LinearLayout llExpressContainer;
    public final LinearLayout llProductContainer;
    /**
     * Typed as the library's TimeLineStepView, so the caller must pass that view and not a plain
     * View.
     */
    public final TimeLineStepView timeLineView;
    public final TextView tvAfter;
    public final TextView tvAgainCall;
    /**
     * orderStatus, commentContainer, textInfoButton, btnInvoiceQr, commentButton, backButton and
     * textTraceButton are all TextViews whatever their names suggest. Code that treats them as
     * buttons or containers can use only TextView methods on them.
     */
    public final TextView orderStatus;
    public final TextView tvCheckComment;
    public final TextView tvClientAddr;
    public final TextView commentContainer;
    public final TextView tvCourier;
    public final TextView tvCreateTime;
    public final TextView tvCreateTimeValue;
    public final TextView tvDial;
    public final TextView tvDiscountNum;
    public final TextView tvDiscountTitle;
    public final TextView textInfoButton;
    public final TextView tvNote;
    public final TextView tvNoteValue;
    public final TextView btnInvoiceQr;
    public final TextView tvOrderNo;
    public final TextView tvOrderNoValue;
    public final TextView commentButton;
    public final TextView tvPayTime;
    public final TextView tvPayWay;
    public final TextView tvPayWayValue;
    public final TextView tvPhone;
    public final TextView tvSealStatus;
    public final TextView tvShare;
    public final TextView backButton;
    public final TextView tvStation;
    public final TextView tvStationValue;
    public final TextView tvToTime;
    public final TextView tvToTimeValue;
    public final TextView tvTotalMOney;
    public final TextView textTraceButton;
    public final TextView tvUser;
    public final TextView tvWhoPay;

    /**
     * Takes all 43 views by position and stores each one as it is, with no null check. A view the
     * caller could not find stays null in its field and fails only when it is used. Adding a view
     * means a new field, a new parameter at the matching position and a matching assignment below.
     */
    public OrderDetailBinding(FrameLayout root, RelativeLayout cvTimeLineContainer, View line, View line1,
            RelativeLayout llAddressInfo, LinearLayout llDiscountBar, LinearLayout
            llExpressContainer, LinearLayout llProductContainer, TimeLineStepView timeLineView,
            TextView tvAfter, TextView tvAgainCall, TextView orderStatus, TextView tvCheckComment,
            TextView tvClientAddr, TextView commentContainer, TextView tvCourier, TextView
            tvCreateTime, TextView tvCreateTimeValue, TextView tvDial, TextView tvDiscountNum,
            TextView tvDiscountTitle, TextView textInfoButton, TextView tvNote, TextView
            tvNoteValue, TextView btnInvoiceQr, TextView tvOrderNo, TextView tvOrderNoValue,
            TextView commentButton, TextView tvPayTime, TextView tvPayWay, TextView tvPayWayValue,
            TextView tvPhone, TextView tvSealStatus, TextView tvShare, TextView backButton, TextView
            tvStation, TextView tvStationValue, TextView tvToTime, TextView tvToTimeValue, TextView
            tvTotalMOney, TextView textTraceButton, TextView tvUser, TextView tvWhoPay) {
        // The assignments mirror the parameter list one to one, so a missed or duplicated
        // assignment shows up as a gap in the sequence.
        this.root = root;
        this.cvTimeLineContainer = cvTimeLineContainer;
        this.line = line;
        this.line1 = line1;
        this.llAddressInfo = llAddressInfo;
        this.llDiscountBar = llDiscountBar;
        this.llExpressContainer = llExpressContainer;
        this.llProductContainer = llProductContainer;
        this.timeLineView = timeLineView;
        this.tvAfter = tvAfter;
        this.tvAgainCall = tvAgainCall;
        this.orderStatus = orderStatus;
        this.tvCheckComment = tvCheckComment;
        this.tvClientAddr = tvClientAddr;
        this.commentContainer = commentContainer;
        this.tvCourier = tvCourier;
        this.tvCreateTime = tvCreateTime;
        this.tvCreateTimeValue = tvCreateTimeValue;
        this.tvDial = tvDial;
        this.tvDiscountNum = tvDiscountNum;
        this.tvDiscountTitle = tvDiscountTitle;
        this.textInfoButton = textInfoButton;
        this.tvNote = tvNote;
        this.tvNoteValue = tvNoteValue;
        this.btnInvoiceQr = btnInvoiceQr;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderNoValue = tvOrderNoValue;
        this.commentButton = commentButton;
        this.tvPayTime = tvPayTime;
        this.tvPayWay = tvPayWay;
        this.tvPayWayValue = tvPayWayValue;
        this.tvPhone = tvPhone;
        this.tvSealStatus = tvSealStatus;
        this.tvShare = tvShare;
        this.backButton = backButton;
        this.tvStation = tvStation;
        this.tvStationValue = tvStationValue;
        this.tvToTime = tvToTime;
        this.tvToTimeValue = tvToTimeValue;
        this.tvTotalMOney = tvTotalMOney;
        this.textTraceButton = textTraceButton;
        this.tvUser = tvUser;
        this.tvWhoPay = tvWhoPay;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns root typed as FrameLayout, narrowing the View return type of ViewBinding.
        return root;
    }
}
