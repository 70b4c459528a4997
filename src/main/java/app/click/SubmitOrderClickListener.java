/*
 * Handles three clicks on the order submission screen, chosen by action. Action 0 validates the
 * order and then either opens a payment-method dialog or submits with the chosen pay type. Action
 * 1 opens the coupon dialog, or shows a toast when no coupons exist. Any other action lowers the
 * shown item count by one, collapsing the list when it reaches one. Dialog inputs and callbacks go
 * through static fields on the dialog classes.
 */
package app.click;

import android.util.Log;
import android.view.View;

import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;
import com.syravel.kinbos.app.client.model.Coupon;
import com.syravel.kinbos.app.client.model.PayMethod;

import java.util.List;

import paydialog.CouponDialog;
import paydialog.PayMethodDialog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtil;

public final class SubmitOrderClickListener implements View.OnClickListener {
    public final int action;
    public final SubmitOrderActivity activity;

    public SubmitOrderClickListener(SubmitOrderActivity submitOrderActivity, int action) {
        this.action = action;
        this.activity = submitOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SubmitOrderActivity submitOrderActivity2 = this.activity;
        switch (action) {
            case 0:
                int submitCode = SubmitOrderActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(submitOrderActivity2, "this$0");
                boolean hasGoods = !submitOrderActivity2.displayGoodItems.isEmpty();
                boolean hasElcGoods = !submitOrderActivity2.elcGoodList.isEmpty();
                // Shown items count toward having goods only while the list is expanded. With
                // shownCount 2 but isExpanded false, this flag is false.
                boolean hasShownItems = submitOrderActivity2.shownCount > 0 && submitOrderActivity2.isExpanded;
                boolean hasSaleGood = submitOrderActivity2.saleGood != null;
                // The checks run in this order and each shows one toast, so a cart with goods but
                // no address and no pay type reports only the missing address.
                if (!hasGoods && !hasElcGoods && !hasShownItems && !hasSaleGood) {
                    ToastUtil.show("请先添加商品");
                } else if (submitOrderActivity2.deliveryAddress == null) {
                    ToastUtil.show("请选择配送地址");
                } else if (submitOrderActivity2.selectedPayType.length() == 0) {
                    ToastUtil.show("请选择支付方式");
                } else if (submitOrderActivity2.isLoading) {
                    Log.d("SubmitOrderActivity", "submitOrder: 需要弹出支付方式选择弹窗");
                    // Two fixed choices with ids 1 and 2; only the second carries a promotion
                    // line, the first passes null.
                    List<PayMethod> payMethods = CollectionsKt.listOf(new PayMethod[]{
                            new PayMethod(1, "微信支付", 2131624402, null),
                            new PayMethod(2, "支付宝支付", 2131624437, "支付平台优惠 满100减10")
                    });
                    PaymentMethodHandler submitOrderPaymentMethodHandler = new PaymentMethodHandler(submitOrderActivity2);
                    // The list and the selection handler are set on static fields before show.
                    // Every PayMethodDialog shares them, and a later dialog overwrites them.
                    PayMethodDialog.payMethods = payMethods;
                    PayMethodDialog.onPayMethodSelected = submitOrderPaymentMethodHandler;
                    new PayMethodDialog().show(submitOrderActivity2.getSupportFragmentManager(), "PayMethodDialog");
                } else {
                    // Submits with the pay type already chosen, which the check above guarantees
                    // is non-empty.
                    submitOrderActivity2.doSubmitOrder(submitOrderActivity2.selectedPayType);
                }
                return;
            case 1:
                int couponCode = SubmitOrderActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(submitOrderActivity2, "this$0");
                Log.d("SubmitOrderActivity", "renderFootList: 点击优惠券右侧区域");
                List<Coupon> list = submitOrderActivity2.coupons;
                // An empty coupon list gets a toast and a log warning instead of an empty dialog.
                if (list.isEmpty()) {
                    Log.w("SubmitOrderActivity", "showCouponDialog: couponList is empty");
                    ToastUtil.show("暂无可用优惠券");
                    return;
                } else {
                    SubmitOrderCouponSelectHandler submitOrderCouponSelectHandler = new SubmitOrderCouponSelectHandler(submitOrderActivity2);
                    CouponUsageHelpHandler submitOrderCouponConfirmHandler = CouponUsageHelpHandler.INSTANCE;
                    Intrinsics.checkNotNullParameter(list, "couponList");
                    // The coupon dialog also reads its handlers and list from static fields, so
                    // they must be assigned before show.
                    CouponDialog.onCouponSelected = submitOrderCouponSelectHandler;
                    CouponDialog.onCouponConfirmed = submitOrderCouponConfirmHandler;
                    CouponDialog.coupons = list;
                    new CouponDialog().show(submitOrderActivity2.getSupportFragmentManager(), "CouponDialog");
                    return;
                }
            default:
                int countCode = SubmitOrderActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(submitOrderActivity2, "this$0");
                int shownCount = submitOrderActivity2.shownCount;
                // shownCount 3 becomes 2 and the count is redrawn. At 1 the list collapses but the
                // count stays 1. At 0 or below nothing changes.
                if (shownCount <= 1) {
                    if (shownCount == 1) {
                        submitOrderActivity2.isExpanded = false;
                        submitOrderActivity2.updateExpandedLayout();
                    }
                } else {
                    submitOrderActivity2.shownCount = shownCount - 1;
                    submitOrderActivity2.refreshCount();
                }
        }
    }
}
