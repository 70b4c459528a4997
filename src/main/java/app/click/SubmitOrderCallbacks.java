/*
 * Handles three kinds of events from the order submission screen and works directly on that
 * activity's fields. The booking switch either shows the date picker or clears the booked time.
 * The save-order result refreshes the cart count, then launches Alipay, WeChat or mini program
 * payment, or for any other pay type reports success and closes the screen. The product list's
 * minus and add buttons change quantities through the adapter, and the binding,
 * bookTimeSwitchHelper and productAdapter fields must be set before these callbacks fire, since
 * each access throws UninitializedPropertyAccessException otherwise.
 */
package app.click;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.syravel.kinbos.app.client.R;
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.model.GoodModel;
import com.syravel.kinbos.app.client.model.SaveOrderResponse;
import com.syravel.kinbos.app.client.model.WaterGood;
import com.syravel.kinbos.app.client.model.WxPayData;
import com.suke.widget.SwitchButton;
import app.feature.AliPayCallbackHolder;
import app.base.NetworkActivity;
import app.client.ui2.WaterGoodAdapter;
import app.dialog.ConfirmDialogListener;
import app.feature.AliPayRunnable;
import app.feature.MiniProgramUtil;
import app.toast.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import databinding.ActivitySubmitOrderBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import app.feature.WxPayHelper;

import java.lang.ref.WeakReference;

public final class SubmitOrderCallbacks implements SwitchButton.OnCheckedChangeListener, OnItemChildClickListener, NetworkActivity.ResultCallback {
    /**
     * The activity whose fields every callback reads and writes; one instance serves all three
     * listener roles for it.
     */
    public final SubmitOrderActivity submitActivity;

    public SubmitOrderCallbacks(SubmitOrderActivity submitOrderActivity) {
        this.submitActivity = submitOrderActivity;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        SubmitOrderActivity submitOrderActivity = this.submitActivity;
        // Throws at once if the activity is null, before any field is touched.
        Intrinsics.checkNotNullParameter(submitOrderActivity, "this$0");
        // Turning the switch on only shows the picker; turning it off clears and hides the booked
        // time and resets remark to an empty string.
        if (z) {
            DialogFragment datePickerDialog = submitOrderActivity.bookTimeSwitchHelper;
            if (datePickerDialog != null) {
                datePickerDialog.show(submitOrderActivity.getSupportFragmentManager(), "golib-dialog");
                return;
            } else {
                // The field is unset, so this throws, and the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                throw null;
            }
        }
        ActivitySubmitOrderBinding submitOrderBinding = submitOrderActivity.binding;
        if (submitOrderBinding == null) {
            // binding is read twice with a separate check each time, and either read throws if it
            // is unset.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        submitOrderBinding.tvBookTime.setText("");
        ActivitySubmitOrderBinding submitOrderBinding2 = submitOrderActivity.binding;
        if (submitOrderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE, so the hidden time row also gives up its layout space.
        submitOrderBinding2.tvBookTime.setVisibility(8);
        submitOrderActivity.remark = "";
    }

    @Override
    public void onResult(int i, String str, Object obj) {
        SaveOrderResponse saveOrderResponse = (SaveOrderResponse) obj;
        SubmitOrderActivity submitOrderActivity = this.submitActivity;
        Intrinsics.checkNotNullParameter(submitOrderActivity, "this$0");
        // Success needs state 1 and a response object; anything else shows the server message, or
        // a fixed text when that message is null.
        if (i == 1 && saveOrderResponse != null) {
            Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: orderCode=" + saveOrderResponse.getOrderCode() + ", payType=" + saveOrderResponse.getPayType());
            Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: aliPayData.length=" + saveOrderResponse.getAliPayData().length() + ", wxPayData=" + saveOrderResponse.getWxPayData());
            // The cart count refresh is posted for every successful save, before the pay type
            // branch and regardless of its outcome.
            EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Refresh_ShopCart_Qty, null, null, null, null));
            final String payType = saveOrderResponse.getPayType();
            // 1006 takes the Alipay path, 1008 the WeChat path, and every other value, including
            // null, is treated as an order that needs no payment step.
            if (Intrinsics.areEqual(payType, "1006")) {
                if (saveOrderResponse.getAliPayData().length() > 0) {
                    Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: 调起支付宝支付");
                    // isOrderSubmitted is set only when a payment is actually launched; the
                    // empty-data branches leave it unchanged.
                    submitOrderActivity.isOrderSubmitted = true;
                    final String aliPayData = saveOrderResponse.getAliPayData();
                    final String orderCode = saveOrderResponse.getOrderCode();
                    PaymentSuccessNotifier aliPayHelper = PaymentSuccessNotifier.INSTANCE;
                    Log.d("AliPayHelper", "pay: 开始调起支付宝支付 orderCode=" + orderCode);
                    Log.d("AliPayHelper", "pay: aliPayData length=" + aliPayData.length());
                    // Only the first 100 characters are logged.
                    Log.d("AliPayHelper", "pay: aliPayData preview=" + StringsKt.take(aliPayData, 100) + "...");
                    // The static holder is filled before the thread starts, so the callback is
                    // already set when AliPayRunnable runs.
                    AliPayCallbackHolder.callback = aliPayHelper;
                    // The background thread gets only a weak reference to the activity, which does
                    // not keep a finished activity reachable.
                    WeakReference weakReference = new WeakReference<>(submitOrderActivity);
                    Log.d("AliPayHelper", "pay: 启动子线程调用支付宝SDK");
                    // AliPayRunnable runs on a new thread, off the main thread.
                    new Thread(new AliPayRunnable(submitOrderActivity, aliPayData, weakReference)).start();
                    Log.d("AliPayHelper", "pay: 子线程已启动");
                } else {
                    Log.e("SubmitOrderActivity", "handleSaveOrderSuccess: 支付宝支付数据为空");
                    ToastUtil.show("支付数据异常");
                }
            } else if (Intrinsics.areEqual(payType, "1008")) {
                WxPayData wxPayData = saveOrderResponse.getWxPayData();
                // handled is non-null exactly when wxPayData exists and serves as the marker for
                // the error toast below; an unknown payAccount still counts as handled, so it
                // shows only its own toast.
                Unit handled;
                if (wxPayData != null) {
                    Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: 微信支付 payAccount=" + wxPayData.getPayAccount());
                    int payAccount = wxPayData.getPayAccount();
                    // 0: native WeChat pay, 1: mini program pay
                    if (payAccount == 0) {
                        Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: 调起原生微信支付 appId=" + wxPayData.getAppId() + ", prepay_id=" + wxPayData.getPrepay_id());
                        submitOrderActivity.isOrderSubmitted = true;
                        // Native WeChat payment gets the order code and
                        // PaymentSuccessEvent.INSTANCE as its callback.
                        WxPayHelper.pay(submitOrderActivity, wxPayData, saveOrderResponse.getOrderCode(), PaymentSuccessEvent.INSTANCE);
                    } else if (payAccount == 1) {
                        // A non-empty payPath is required, and it is passed straight to the mini
                        // program launcher.
                        if (wxPayData.getPayPath().length() > 0) {
                            Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: 调起小程序支付 payPath=" + wxPayData.getPayPath());
                            submitOrderActivity.isOrderSubmitted = true;
                            MiniProgramUtil.INSTANCE.callMiniProgram(submitOrderActivity, wxPayData.getPayPath(), 0);
                        } else {
                            Log.e("SubmitOrderActivity", "handleSaveOrderSuccess: 小程序支付路径为空");
                            ToastUtil.show("小程序支付数据异常");
                        }
                    } else {
                        Log.e("SubmitOrderActivity", "handleSaveOrderSuccess: 未知的 payAccount 类型: " + wxPayData.getPayAccount());
                        ToastUtil.show("支付方式异常");
                    }
                    handled = Unit.INSTANCE;
                } else {
                    handled = null;
                }
                if (handled == null) {
                    Log.e("SubmitOrderActivity", "handleSaveOrderSuccess: 微信支付数据为空");
                    ToastUtil.show("支付数据异常");
                }
            } else {
                // Pay types that need no payment step finish the flow here: a toast with the order
                // code, a payment success event, a tab switch, then the screen closes.
                Log.d("SubmitOrderActivity", "handleSaveOrderSuccess: 其他支付方式 payType=" + saveOrderResponse.getPayType() + "，订单提交成功");
                ToastUtil.show("订单提交成功，订单号：" + saveOrderResponse.getOrderCode());
                final String orderCode2 = saveOrderResponse.getOrderCode();
                Log.d("SubmitOrderActivity", "handlePaymentSuccess: orderCode=" + orderCode2);
                EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Order_Payment_Success, null, null, null, null));
                // Tab index 2 travels as the event's first payload argument.
                EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Update_TabPage_By_Index, 2, null, null, null));
                submitOrderActivity.finish();
            }
        } else {
            ToastUtil.show(str == null ? "提交订单失败" : str);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        SubmitOrderActivity submitOrderActivity = this.submitActivity;
        Intrinsics.checkNotNullParameter(submitOrderActivity, "this$0");
        WaterGoodAdapter itemAdapter = submitOrderActivity.productAdapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
            throw null;
        }
        // The tapped item is looked up by adapter position before the view id decides what to do.
        WaterGood waterGood = itemAdapter.getData().get(i);
        switch (view.getId()) {
            // Minus on a count of 1 asks for confirmation and removes through
            // RemoveShopCarHandler; any other count goes straight to the adapter, as the add
            // button does.
            case R.id.btnMinus:
                WaterGoodAdapter waterGoodAdapter = submitOrderActivity.productAdapter;
                if (waterGoodAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                    throw null;
                } else if (waterGoodAdapter.getCartCount(waterGood.getGoodId()) == 1) {
                    // Removing the last unit asks for confirmation first
                    final String message = "确认要移除【" + waterGood.getGoodName() + "】吗？";
                    // Removal itself is done by this handler, which gets the activity and the
                    // tapped item.
                    final RemoveShopCarHandler removeShopCarHandler = new RemoveShopCarHandler(submitOrderActivity, waterGood);
                    // The dialog cannot be dismissed by tapping outside it. Confirm runs
                    // RemoveShopCarHandler and cancel does nothing.
                    new AlertDialog.Builder(submitOrderActivity).setTitle("提示").setMessage(message).setPositiveButton("确认", new ConfirmDialogListener(removeShopCarHandler, 0)).setNegativeButton("取消", new ConfirmDialogListener(() -> Unit.INSTANCE, 0)).setCancelable(false).show();
                    return;
                } else {
                    WaterGoodAdapter waterGoodAdapter1 = submitOrderActivity.productAdapter;
                    if (waterGoodAdapter1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                        throw null;
                    }
                    // The adapter handles the click first; the cart count is read only afterwards
                    // and sent as the quantity to sync.
                    waterGoodAdapter1.onChildClick(view.getId(), i);
                    // orderType 1 is the cart route opened by CartOrderCallbacks, and only then
                    // are quantity changes sent back with changeShopCarQty.
                    if (submitOrderActivity.orderType == 1) {
                        WaterGoodAdapter waterGoodAdapter2 = submitOrderActivity.productAdapter;
                        if (waterGoodAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                            throw null;
                        }
                        int selectedModelIndex = waterGoodAdapter2.getSelectedModelIndex(waterGood.getGoodId());
                        // Sync is skipped when the good has no models or the selected index is
                        // past the end: with 2 models, index 1 syncs and index 2 does not.
                        if (!waterGood.getGoodModelList().isEmpty() && selectedModelIndex < waterGood.getGoodModelList().size()) {
                            GoodModel goodModel = (GoodModel) waterGood.getGoodModelList().get(selectedModelIndex);
                            WaterGoodAdapter waterGoodAdapter3 = submitOrderActivity.productAdapter;
                            if (waterGoodAdapter3 != null) {
                                // The arguments are the model id, the good id, the constant 3 and
                                // the count read after the click.
                                submitOrderActivity.changeShopCarQty(goodModel.getModelId(), waterGood.getGoodId(), 3, waterGoodAdapter3.getCartCount(waterGood.getGoodId()));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                                throw null;
                            }
                        }
                    }
                    return;
                }
            // Add has no confirmation step but otherwise follows the same adapter-then-sync order
            // as minus.
            case R.id.btnAdd:
                WaterGoodAdapter waterGoodAdapter4 = submitOrderActivity.productAdapter;
                if (waterGoodAdapter4 != null) {
                    waterGoodAdapter4.onChildClick(view.getId(), i);
                    if (submitOrderActivity.orderType == 1) {
                        WaterGoodAdapter waterGoodAdapter5 = submitOrderActivity.productAdapter;
                        if (waterGoodAdapter5 != null) {
                            int selectedModelIndex2 = waterGoodAdapter5.getSelectedModelIndex(waterGood.getGoodId());
                            if (!waterGood.getGoodModelList().isEmpty()) {
                                // Same bounds check as the minus branch; an out-of-range index
                                // returns without syncing.
                                if (selectedModelIndex2 < waterGood.getGoodModelList().size()) {
                                    GoodModel goodModel2 = (GoodModel) waterGood.getGoodModelList().get(selectedModelIndex2);
                                    WaterGoodAdapter waterGoodAdapter6 = submitOrderActivity.productAdapter;
                                    if (waterGoodAdapter6 != null) {
                                        submitOrderActivity.changeShopCarQty(goodModel2.getModelId(), waterGood.getGoodId(), 3, waterGoodAdapter6.getCartCount(waterGood.getGoodId()));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                                        throw null;
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                throw null;
            // Clicks on any other child view are ignored.
            default:
                return;
        }
    }
}
