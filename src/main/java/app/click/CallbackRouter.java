/*
 * Routes callbacks from many listener interfaces, both the app's own and those of libraries,
 * through one object that holds an integer kind and a target. A caller wraps a screen, adapter,
 * dialog, function or string with a kind number and registers the wrapper wherever a listener is
 * needed. Each callback method that serves several uses switches on kind, casts target to the type
 * that branch expects, and forwards to that object's fields and methods. Network results arrive
 * through onResult and list taps through onItemClick and onItemChildClick, while switches, menus,
 * loading cancellation and picker or preview events have one or two branches each. The kind must
 * suit both the method that will be called and the target's runtime type, because a mismatch only
 * shows up as a ClassCastException when the callback fires.
 */
package app.click;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.syravel.kinbos.app.client.R;
import kotlin.jvm.internal.Intrinsics;
import router.Router;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.activity.BindPhoneActivity;
import com.syravel.kinbos.app.client.activity.BuyMoreActivity;
import com.syravel.kinbos.app.client.activity.MainActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.activity.ProductDetailActivity;
import com.syravel.kinbos.app.client.activity.SettingActivity;
import com.syravel.kinbos.app.client.activity.StartupActivity;
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;
import com.syravel.kinbos.app.client.bean.AppBaseConfig;
import com.syravel.kinbos.app.client.bean.AppVersionInfo;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.bean.LoginInfoPO;
import com.syravel.kinbos.app.client.model.ArgInitPay;
import com.syravel.kinbos.app.client.model.ArgOrderOperation;
import com.syravel.kinbos.app.client.model.Coupon;
import com.syravel.kinbos.app.client.model.LoginInfo;
import com.syravel.kinbos.app.client.model.MallGood;
import com.syravel.kinbos.app.client.model.MyFeedback;
import com.syravel.kinbos.app.client.model.Order;
import com.syravel.kinbos.app.client.model.OrderShowButton;
import com.syravel.kinbos.app.client.model.PayType;
import com.syravel.kinbos.app.client.model.SaveOrderResponse;
import com.syravel.kinbos.app.client.model.WaterGood;
import com.syravel.lib_syravel_base.model.CustomerInfo;
import com.calvera.lib_file_manager.z_file.ui.ZFileQWActivity;
import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.camera.listener.ClickListener;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.suke.widget.SwitchButton;

import app.base.NetworkActivity;
import app.base.NetworkFragment;
import app.client.ui.SyravelClientFragment;
import app.client.ui2.DialogActionClickListener;
import app.client.ui2.MenuGridAdapter;
import app.client.ui2.PayTypeAdapter;
import app.client.ui2.WaterGoodAdapter;
import app.client.ui2.SettingAdapter;
import app.client.ui2.WaterGoodAdapter;
import app.feature.AppUpdateCheckerKt;
import app.feature.CallbackAdapter;
import app.feature.OrderPaymentHelper;
import app.loading.DialogXLoadingUI;
import app.loading.LoadingManager;
import app.loading.LoadingUI;
import app.order.CancelOrderListener;
import app.order.ConfirmOrderHandler;
import app.order.DialogButtonListener;
import app.order.FeedbackFragment2;
import app.order.MessageListFragment;
import app.order.OrderListFragment;
import app.order.PayResultHandler;
import app.order.WaterOrderFragment;
import app.ui.filemanager.DialogActions;
import config.ApiConfig;
import http.callback.RetryingCallback;
import app.log.AppLog;

import paydialog.CouponDialog;
import paydialog.UpdateConfirmClickListener;
import store.LoginInfoStore;
import app.toast.ToastUtil;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import androidx.viewbinding.ViewBindings;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

/**
 * Which of the many interface methods can be used on an instance depends on its kind and target.
 * Methods without a switch ignore kind, and any kind a switch does not list falls to its default
 * branch.
 */
public final class CallbackRouter implements NetworkActivity.ResultCallback, OnItemChildClickListener, OnItemClickListener, SwitchButton.OnCheckedChangeListener, MenuGridAdapter.MenuItemListener, NetworkFragment.FragmentListCallback, ExplainReasonCallback,
        OnResultCallback, Toolbar.OnMenuItemClickListener, LoadingUI.CancelListener, OnBackPressedListener, OnViewTapListener,
        OnQueryDataResultListener, ClickListener {
    /**
     * Branch selector, fixed at construction. The switch statements below use kinds 0, 2–7, 9, 12,
     * 18, 20 and 23, and each method has its own default branch for every other value.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its runtime type follows from kind: kind 0 expects a
     * BindPhoneActivity, kind 5 a Function0, kind 20 a RetryingCallback, and onExplainReason
     * expects a String.
     */
    public final Object target;

    /**
     * The arguments come target first, then kind. Both fields are final, so one instance serves
     * one use for its whole life.
     */
    public CallbackRouter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // SwitchButton.OnCheckedChangeListener
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        // Ignores kind, so any instance registered as a switch listener must wrap a
        // SettingAdapter. The new checked state is boxed and passed to the adapter's care-mode
        // function.
        SettingAdapter this$0 = (SettingAdapter) this.target;
        // Kotlin's null check throws at once, naming this$0, if target is null. Every branch below
        // repeats this check before it touches the target.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getOnCareModeChanged().invoke(Boolean.valueOf(z));
    }

    /**
     * Network result dispatch. The branches do not agree on what counts as success. Kind 0 treats
     * any code other than 0 with data present as success, while kinds 2–6 require code 1. Every
     * other kind hands the raw code on unchanged.
     */
    @Override
    public void onResult(int code, String msg, Object data) {
        String string;
        String string2;
        switch (this.kind) {
            case 0: {
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.target;
                LoginInfo loginInfo = (LoginInfo) data;
                int initFlag = BindPhoneActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(bindPhoneActivity, "this$0");
                // Kind 0, phone binding. A code of 0 or a missing LoginInfo shows the server
                // message, or a fixed fallback text when msg is null, and stops there.
                if (code == 0 || loginInfo == null) {
                    if (msg == null) {
                        string2 = "绑定失败";
                    } else {
                        string2 = msg;
                    }
                    ToastUtils.showShort(string2);
                    return;
                }
                // Copies the keys, token, ciphertext and ECC key, plus four fields from the nested
                // user info, into the stored login record. getUserInfo() must not be null at this
                // point.
                LoginInfoPO loginInfoPO = new LoginInfoPO(loginInfo.getKey(), loginInfo.getKeystring(), loginInfo.getToken(), loginInfo.getUserCiphertext(), loginInfo.getEccKey(), loginInfo.getUserInfo().getEid(), loginInfo.getUserInfo().getMobilephone(), loginInfo.getUserInfo().getWxOpenID(), loginInfo.getUserInfo().getNickname());
                // The record is saved in two places: through App.saveLoginInfo and through the
                // login store.
                App.saveLoginInfo(loginInfoPO);
                LoginInfoStore loginInfoStore = App.getInstance().loginInfoStore;
                // The store is cleared before saving so the new record replaces whatever was kept
                // before.
                loginInfoStore.clear();
                loginInfoStore.save(loginInfoPO);
                String eID = loginInfoPO.EID;
                Intrinsics.checkNotNullExpressionValue(eID, "loginInfoPO.EID");
                // toIntOrNull yields null for text that is not a whole number, and that becomes 0.
                // For example, "4821" gives 4821 and goes on to fetch the customer, while "abc" or
                // "-3" gives a value that is not positive and takes the logout path below.
                Integer parsedEid = StringsKt.toIntOrNull(eID);
                int eid = parsedEid == null ? 0 : parsedEid.intValue();
                // A positive EID starts the customer info request. BindPhoneCustomerCallback
                // receives its result, so nothing here shows success.
                if (eid > 0) {
                    BindPhoneCustomerCallback bindPhoneCustomerCallback = new BindPhoneCustomerCallback(bindPhoneActivity);
                    bindPhoneActivity.fetchCustomerInfo(eid, bindPhoneCustomerCallback);
                    return;
                }
                // With no usable EID, the login just saved is cleared from the store again and the
                // user is sent back to login.
                AppLog.error("BindPhoneActivity", "EID无效");
                ToastUtils.showShort("登录信息异常，请重新登录");
                App.getInstance().loginInfoStore.clear();
                App.goToLogin();
                return;
            }
            case 2: {
                MainActivity this$02 = (MainActivity) this.target;
                AppVersionInfo appVersionInfo = (AppVersionInfo) data;
                int homeTabIndex = MainActivity.HOME_TAB_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                DelayUpgradeRequester delayUpgradeRequester = new DelayUpgradeRequester(this$02);
                // Kind 2, update check. The dialog is shown only when code is 1, the version info
                // is present and it reports an upgrade. Any other result returns silently.
                if (code != 1 || appVersionInfo == null || !appVersionInfo.isUpgrade()) {
                    return;
                }
                Context context = App.getInstance();
                String versionName;
                try {
                    // Reads the app's own installed version name. Both a null name and
                    // NameNotFoundException leave an empty string, so the label then reads just
                    // "V".
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "";
                }
                String updateContent = appVersionInfo.getUpgradeContent();
                CallbackAdapter callback = new CallbackAdapter(delayUpgradeRequester);
                Intrinsics.checkNotNullParameter(updateContent, "updateContent");
                // Inflates the dialog layout with no parent and binds its child views by id in
                // nested checks, in the same way generated view binding does. Each level sets i2
                // to the id it is about to look up.
                View inflate = LayoutInflater.from(this$02).inflate(2131427425, null, false);
                // id of the first view found missing, reported in the exception below
                int i2 = 2131230884;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131230884);
                if (textView != null) {
                    i2 = 2131230901;
                    TextView confirmView = (TextView) ViewBindings.findChildViewById(inflate, 2131230901);
                    if (confirmView != null) {
                        i2 = 2131231845;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131231845);
                        if (textView2 != null) {
                            i2 = 2131231962;
                            // The fourth view is only checked for presence and is not kept.
                            if ((TextView) ViewBindings.findChildViewById(inflate, 2131231962) != null) {
                                i2 = 2131231975;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131231975);
                                if (textView4 != null) {
                                    // The layout root must be a LinearLayout for this cast to
                                    // work.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    textView4.setText("当前版本： V" + versionName);
                                    textView2.setText(updateContent);
                                    // The dialog is cancelable, so a back press or an outside tap
                                    // closes it without either button. It is created before the
                                    // listeners so they can be given it.
                                    androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(this$02).setView(linearLayout).setCancelable(true).create();
                                    Intrinsics.checkNotNullExpressionValue(create, "Builder(context)\n       …ue)\n            .create()");
                                    // Both buttons share one CallbackAdapter that wraps the
                                    // DelayUpgradeRequester built above. The confirm listener also
                                    // receives the activity.
                                    textView.setOnClickListener(new DialogActionClickListener(callback, create, 1));
                                    confirmView.setOnClickListener(new UpdateConfirmClickListener(callback, this$02, create));
                                    create.show();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null. The resource name of the id held in
                // i2 goes into the exception text.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 3: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
                SaveOrderResponse saveOrderResponse = (SaveOrderResponse) data;
                int defaultCode = OrderDetailActivity.DEFAULT_CODE2;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // Kind 3, payment init on the order detail screen. Success needs code 1 and a
                // SaveOrderResponse. Otherwise the server message or a fallback text is shown.
                if (code != 1 || saveOrderResponse == null) {
                    if (msg == null) {
                        string = "支付初始化失败";
                    } else {
                        string = msg;
                    }
                    ToastUtil.show(string);
                    return;
                }
                // The payment helper takes the response. A refresher bound to this activity is
                // passed along so the detail screen can reload after payment.
                OrderPaymentHelper.INSTANCE.handleOrderPayment(orderDetailActivity, saveOrderResponse, new OrderDetailActivity.OrderDetailRefresher(orderDetailActivity));
                return;
            }
            case 4: {
                ProductDetailActivity this$03 = (ProductDetailActivity) this.target;
                Boolean bool = (Boolean) data;
                int initFlag = ProductDetailActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Kind 4, add to cart. Only the code decides the outcome. On success a debug line
                // with the good's name is logged first.
                if (code == 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("添加购物车成功: ");
                    MallGood good = this$03.goodDetail;
                    if (good == null) {
                        // goodDetail is a late-initialised property. Reading it before it is set
                        // throws UninitializedPropertyAccessException instead of a plain
                        // NullPointerException.
                        Intrinsics.throwUninitializedPropertyAccessException("goodDetail");
                        throw null;
                    }
                    sb.append(good.getGoodName());
                    Log.d("ProductDetailActivity", sb.toString());
                    // msg is reused as the toast text, and a fixed default replaces it when it is
                    // null. The failure path does the same.
                    if (msg == null) {
                        msg = "添加购物车成功";
                    }
                    Toast.makeText(this$03, msg, 0).show();
                    // The cart-quantity refresh event goes to the default EventBus before this
                    // screen finishes and the router opens the main screen.
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Refresh_ShopCart_Qty, null, null, null, null));
                    this$03.finish();
                    router.Router.getInstance().build("/main/MainActivity").navigation();
                    return;
                }
                Log.e("ProductDetailActivity", "添加购物车失败: " + msg);
                if (msg == null) {
                    msg = "添加购物车失败";
                }
                Toast.makeText(this$03, msg, 0).show();
                return;
            }
            case 5: {
                Function0 onSuccess = (Function0) this.target;
                AppBaseConfig appBaseConfig = (AppBaseConfig) data;
                int initFlag = SettingActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
                // Kind 5, settings config load. The config is stored on the App singleton before
                // onSuccess runs, so the callback already sees it. Failure only shows a toast.
                if (code == 1 && appBaseConfig != null) {
                    App.getInstance().appBaseConfig = appBaseConfig;
                    onSuccess.invoke();
                    return;
                }
                ToastUtil.show("加载配置失败");
                return;
            }
            case 6: {
                StartupActivity this$04 = (StartupActivity) this.target;
                AppBaseConfig appBaseConfig2 = (AppBaseConfig) data;
                int initFlag = StartupActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Kind 6, startup config load. On success the config is stored and the update
                // check runs with a StartupInitTask to continue afterwards. On failure this method
                // does nothing at all.
                if (code == 1 && appBaseConfig2 != null) {
                    App.getInstance().appBaseConfig = appBaseConfig2;
                    AppUpdateCheckerKt.checkUpdate(this$04, appBaseConfig2, new StartupInitTask(this$04));
                    return;
                }
                return;
            }
            default: {
                // Default kind: relays code, msg and customer info to a three-argument function.
                Function3 onSuccess = (Function3) this.target;
                CustomerInfo customerInfo = (CustomerInfo) data;
                Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
                // The code is boxed because Function3 takes objects.
                Integer valueOf = Integer.valueOf(code);
                // msg must not be null here, or Kotlin's check throws before the function is
                // called.
                Intrinsics.checkNotNullExpressionValue(msg, "msg");
                // A null CustomerInfo skips the check and is passed on as null.
                if (customerInfo != null) {
                    Intrinsics.checkNotNullExpressionValue(customerInfo, "data");
                }
                onSuccess.invoke(valueOf, msg, customerInfo);
                return;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        // Stays null unless the adapter, its data and the item are all present.
        Integer id = null;
        switch (this.kind) {
            // Kind 7, pay type list on the order submit screen.
            case 7: {
                SubmitOrderActivity this$0 = (SubmitOrderActivity) this.target;
                int initFlag = SubmitOrderActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // payTypeAdapter is late-initialised, and reading it unset throws. It is read
                // twice with the same check.
                PayTypeAdapter payTypeAdapter = this$0.payTypeAdapter;
                if (payTypeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payTypeAdapter");
                    throw null;
                }
                // Both rows are notified. The old row rebinds to drop its selection mark and the
                // new row rebinds to show it. For example, going from row 0 to row 2 rebinds rows
                // 0 and 2, while tapping the same row rebinds it twice.
                int previousPosition = payTypeAdapter.getSelectedPosition();
                payTypeAdapter.setSelectedPosition(i);
                payTypeAdapter.notifyItemChanged(previousPosition);
                payTypeAdapter.notifyItemChanged(payTypeAdapter.getSelectedPosition());
                PayTypeAdapter payTypeAdapter2 = this$0.payTypeAdapter;
                if (payTypeAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payTypeAdapter");
                    throw null;
                }
                PayType selectedItem = payTypeAdapter2.getSelectedItem();
                // A missing item or a null pay type both become "".
                String payType = "";
                if (selectedItem != null) {
                    String payType2 = selectedItem.getPayType();
                    if (payType2 != null) {
                        payType = payType2;
                    }
                }
                // The two negations cancel out, so this returns when the tapped type equals the
                // stored one. displayOrderItems runs only when the pay type actually changes.
                if (!(Intrinsics.areEqual(payType, this$0.selectedPayType) ^ true)) {
                    return;
                }
                this$0.selectedPayType = payType;
                this$0.displayOrderItems(payType);
                return;
            }
            default: {
                // Default kind: feedback list. A tap opens the detail screen for that entry.
                FeedbackFragment2 this$02 = (FeedbackFragment2) this.target;
                int startPageIndex = FeedbackFragment2.START_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                BaseQuickAdapter feedbackAdapter = this$02.adapter;
                if (feedbackAdapter != null) {
                    List list = feedbackAdapter.getData();
                    if (list != null) {
                        MyFeedback myFeedback = (MyFeedback) list.get(i);
                        if (myFeedback != null) {
                            id = myFeedback.getId();
                        }
                    }
                }
                // String.valueOf of a null Integer gives "null", and that string is what the route
                // carries when no id was found.
                router.Router.getInstance().build("/feedback/FeedbackDetailActivity").withString("id", String.valueOf(id)).navigation();
                return;
            }
        }
    }

    @Override
    public void onExplainReason(ExplainScope scope, List permissions) {
        // Ignores kind. The target must be the explanation String. PermissionX shows it along with
        // the listed permissions and the confirm and cancel button labels.
        scope.showRequestReasonDialog(permissions, (String) this.target, "确定", "取消");
    }

    /**
     * Child-view taps inside list rows, told apart by kind and then by the tapped view's id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 1: {
                BuyMoreActivity this$0 = (BuyMoreActivity) obj;
                int initFlag = BuyMoreActivity.INIT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                WaterGoodAdapter recommendAdapter = this$0.recommendAdapter;
                if (recommendAdapter != null) {
                    // Kind 1. The clicked child's view id and row position go to the recommend
                    // adapter, which decides what to do. An unset adapter throws.
                    recommendAdapter.onChildClick(view.getId(), i);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                    throw null;
                }
            }
            case 9: {
                CouponDialog this$02 = (CouponDialog) obj;
                List<Coupon> coupons = CouponDialog.coupons;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                BaseQuickAdapter couponAdapter = this$02.couponAdapter;
                if (couponAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("couponAdapter");
                    throw null;
                }
                // Kind 9, coupon dialog. The coupon at the tapped position is passed to a static
                // callback on CouponDialog, and a null callback is skipped.
                Coupon item = (Coupon) couponAdapter.getData().get(i);
                int id = view.getId();
                // One child id confirms the coupon and leaves the dialog open. Another selects it
                // and dismisses the dialog. Any other id does nothing.
                if (id != 2131231891) {
                    if (id == 2131231965) {
                        Function1 onCouponSelected = CouponDialog.onCouponSelected;
                        if (onCouponSelected != null) {
                            onCouponSelected.invoke(item);
                        }
                        this$02.dismiss();
                    }
                } else {
                    Function1 onCouponConfirmed = CouponDialog.onCouponConfirmed;
                    if (onCouponConfirmed != null) {
                        onCouponConfirmed.invoke(item);
                    }
                }
                return;
            }
            case 12: {
                OrderListFragment this$03 = (OrderListFragment) obj;
                int defaultIndex = OrderListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Kind 12, order list. A missing adapter or a null order at this position ends the
                // tap quietly.
                BaseQuickAdapter orderAdapter = this$03.adapter;
                if (orderAdapter == null) {
                    return;
                }
                Order item2 = (Order) orderAdapter.getData().get(i);
                if (item2 == null) {
                    return;
                }
                switch (view.getId()) {
                    // afterType 0 shows the after-sale message if it is non-empty. afterType 1
                    // opens the after-sale URL if it is non-empty. Any other type does nothing.
                    case R.id.after_sale: {
                        OrderShowButton showButton = item2.getShowButton();
                        int afterType = showButton.getAfterType();
                        if (afterType != 0) {
                            if (afterType != 1 || showButton.getAfterUrl().length() <= 0) {
                                break;
                            }
                            String url3 = showButton.getAfterUrl();
                            Intrinsics.checkNotNullParameter(url3, "url");
                            // The URL's own query flags choose the screen. For example,
                            // "…?isFullScreen=0&isShare=1" opens the normal web screen with
                            // isShare true, while isFullScreen=1 opens the full-screen one and
                            // isShare is not passed. Only the exact value "1" counts.
                            Uri afterUri = Uri.parse(url3);
                            boolean fullScreen3 = Intrinsics.areEqual(afterUri.getQueryParameter("isFullScreen"), "1");
                            boolean share4 = Intrinsics.areEqual(afterUri.getQueryParameter("isShare"), "1");
                            if (fullScreen3) {
                                Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url3).navigation();
                                break;
                            }
                            Router.getInstance().build("/web/WebViewActivity").withString("url", url3).withBoolean("isShare", share4).navigation();
                            break;
                        }
                        if (showButton.getAfterMessage().length() > 0) {
                            MessageDialog.show("售后提示", showButton.getAfterMessage(), "确定");
                        }
                        break;
                    }
                    case R.id.delivery_reminder: {
                        // Sends the order code and the logged-in phone to the OrderCD endpoint
                        // with a loading dialog. The logged-in phone must not be null.
                        // ConfirmOrderHandler receives the result.
                        String orderCode = item2.getOrderCode();
                        String url2 = ApiConfig.resolveUrl("Mall_Order/OrderCD");
                        Intrinsics.checkNotNullExpressionValue(url2, "url(ORDER_CD)");
                        String mobilephone = App.loginInfo().Mobilephone;
                        Intrinsics.checkNotNullExpressionValue(mobilephone, "App.loginInfo().Mobilephone");
                        ArgOrderOperation operation = new ArgOrderOperation(orderCode, mobilephone);
                        this$03.requestData(url2, operation, Boolean.class, this$03.createLoadingDialog(), new ConfirmOrderHandler(this$03));
                        break;
                    }
                    case R.id.cancel: {
                        String orderCode6 = item2.getOrderCode();
                        // Nothing is sent until the user presses OK, which hands the order code to
                        // CancelOrderListener.
                        MessageDialog.show("取消订单", "您确定要取消此订单吗？", "确定", "取消").setOkButton(new CancelOrderListener(this$03, orderCode6));
                        break;
                    }
                    // Both rating buttons open the same evaluate URL, using the same full-screen
                    // and share rules as after-sale. An empty URL does nothing.
                    case R.id.view_rate:
                    case R.id.rate:
                        if (item2.getShowButton().getEvaluateUrl().length() > 0) {
                            String evaluateUrl = item2.getShowButton().getEvaluateUrl();
                            Intrinsics.checkNotNullParameter(evaluateUrl, "url");
                            Uri evaluateUri = Uri.parse(evaluateUrl);
                            boolean fullScreen2 = Intrinsics.areEqual(evaluateUri.getQueryParameter("isFullScreen"), "1");
                            boolean share3 = Intrinsics.areEqual(evaluateUri.getQueryParameter("isShare"), "1");
                            if (fullScreen2) {
                                Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", evaluateUrl).navigation();
                                break;
                            }
                            Router.getInstance().build("/web/WebViewActivity").withString("url", evaluateUrl).withBoolean("isShare", share3).navigation();
                        }
                        break;
                    case R.id.receive: {
                        String orderCode5 = item2.getOrderCode();
                        // Receipt also waits for OK. The DialogButtonListener gets the fragment,
                        // the order code and the mode 0.
                        MessageDialog.show("确认签收", "您确定要签收此订单吗？", "确定", "取消").setOkButton(new DialogButtonListener(this$03, orderCode5, 0));
                        break;
                    }
                    case R.id.pay_online: {
                        String orderCode4 = item2.getOrderCode();
                        ArgInitPay initPay = new ArgInitPay(orderCode4);
                        String initPayUrl = ApiConfig.resolveUrl("Mall_Order/InitPay");
                        Intrinsics.checkNotNullExpressionValue(initPayUrl, "url(INIT_PAY)");
                        // Requests payment init for this order. SaveOrderResponse is the expected
                        // response type, and PayResultHandler takes the result.
                        this$03.requestData(initPayUrl, initPay, SaveOrderResponse.class, this$03.createLoadingDialog(), new PayResultHandler(this$03));
                        break;
                    }
                    case R.id.pay:
                        // Opens the order's pay URL under the same query-flag rules. An empty URL
                        // does nothing.
                        if (item2.getShowButton().getPayUrl().length() > 0) {
                            String payUrl = item2.getShowButton().getPayUrl();
                            Intrinsics.checkNotNullParameter(payUrl, "url");
                            Uri payUri = Uri.parse(payUrl);
                            boolean fullScreen = Intrinsics.areEqual(payUri.getQueryParameter("isFullScreen"), "1");
                            boolean share2 = Intrinsics.areEqual(payUri.getQueryParameter("isShare"), "1");
                            if (fullScreen) {
                                Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", payUrl).navigation();
                                break;
                            }
                            Router.getInstance().build("/web/WebViewActivity").withString("url", payUrl).withBoolean("isShare", share2).navigation();
                        }
                        break;
                    case R.id.delivery_track:
                    case R.id.detail: {
                        // deliveryType 2 opens the express tracking screen. Type 1 and every other
                        // value open the order detail screen.
                        int deliveryType = item2.getDeliveryType();
                        if (deliveryType != 1) {
                            if (deliveryType != 2) {
                                String orderCode = item2.getOrderCode();
                                Router.getInstance().build("/order/OrderDetailActivity").withString("orderCode", orderCode).navigation();
                                break;
                            }
                            String orderCode2 = item2.getOrderCode();
                            Router.getInstance().build("/order/ExpressInfoActivity").withString("orderCode", orderCode2).navigation();
                            break;
                        }
                        String orderCode3 = item2.getOrderCode();
                        Router.getInstance().build("/order/OrderDetailActivity").withString("orderCode", orderCode3).navigation();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                WaterOrderFragment this$04 = (WaterOrderFragment) obj;
                int initIndex = WaterOrderFragment.INIT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Default kind: water order list. Only one child id reacts. It orders that row's
                // good through the same normal adapter, and every other id is ignored.
                int id3 = view.getId();
                if (id3 == 2131231887) {
                    BaseQuickAdapter itemAdapter4 = this$04.normalAdapter;
                    if (itemAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                        throw null;
                    }
                    WaterGood item3 = (WaterGood) itemAdapter4.getData().get(i);
                    WaterGoodAdapter itemAdapter5 = this$04.normalAdapter;
                    if (itemAdapter5 != null) {
                        this$04.orderWaterGood(item3, itemAdapter5);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                        throw null;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(List list) {
        // Ignores kind and expects a MessageListFragment. The refresh spinner is stopped before
        // the new list replaces the adapter's data. Each step is skipped if its view or adapter is
        // null.
        MessageListFragment this$0 = (MessageListFragment) this.target;
        int startPageIndex = MessageListFragment.START_PAGE_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SwipeRefreshLayout swipeRefreshLayout = this$0.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        BaseQuickAdapter itemAdapter = this$0.adapter;
        if (itemAdapter != null) {
            itemAdapter.setList(list);
        }
    }

    @Override
    public void onSuccess(Object t) {
        // Ignores kind. The raw YfkResponse is unpacked into code, message and data and passed to
        // the wrapped fragment callback. t must be a YfkResponse.
        NetworkFragment.FragmentResultCallback fragmentResultCallback = (NetworkFragment.FragmentResultCallback) this.target;
        YfkResponse response = (YfkResponse) t;
        int defaultCode = NetworkFragment.DEFAULT_CODE;
        fragmentResultCallback.onResult(response.getCode(), response.getMsg(), response.getData());
    }

    @Override // OnBackPressedListener
    public boolean onBackPressed(BaseDialog baseDialog) {
        // Back presses on the DialogX wait dialog go to the loading UI that owns it. The return
        // value is always false.
        DialogXLoadingUI.onBackPressed((DialogXLoadingUI) this.target, (WaitDialog) baseDialog);
        return false;
    }

    @Override
    public void onCancel() {
        // Kind 20 cancels the wrapped retrying request. Every other kind passes its target, which
        // must itself be a cancel listener, to LoadingManager.
        switch (this.kind) {
            case 20:
                RetryingCallback.cancelRequest((RetryingCallback) this.target);
                return;
            default:
                LoadingManager.cancel((LoadingUI.CancelListener) this.target);
                return;
        }
    }

    /**
     * Ignores kind. The target must be a CustomCameraView whose context is an Activity, or the
     * cast fails.
     */
    @Override // com.luck.picture.lib.camera.listener.ClickListener
    public void onClick() {
        // PictureSelector's camera: its close button hands on to the host's back press, as the
        // camera view's own click listener does.
        ((android.app.Activity) ((CustomCameraView) this.target).getContext()).onBackPressed();
    }

    /**
     * The picture list in the target must already have a PictureImageGridAdapter. The album index
     * and the has-more flag are not used.
     */
    @Override // com.luck.picture.lib.listener.OnQueryDataResultListener
    public void onComplete(List folderWrapperList, int currentAlbumIndex, boolean isHasMore) {
        // The picker's loaded media go to its grid through the grid adapter's public bindData.
        androidx.recyclerview.widget.RecyclerView grid = ((PictureSelectorActivity) this.target).findViewById(com.luck.picture.lib.R.id.picture_recycler);
        ((com.luck.picture.lib.adapter.PictureImageGridAdapter) grid.getAdapter()).bindData(folderWrapperList);
    }

    /**
     * Both branches return true, which marks the menu click as handled.
     */
    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 18:
                // The file manager's menu closes its open dialogs.
                ((DialogActions) this.target).dismissAll();
                return true;
            default:
                // The QQ / WeChat files screen's menu item (menu_zfile_qw_down) ends the screen.
                ((ZFileQWActivity) this.target).finish();
                return true;
        }
    }

    /**
     * The tap coordinates are not used. Only the view's context, which must be an Activity, is
     * acted on.
     */
    @Override // com.luck.picture.lib.photoview.OnViewTapListener
    public void onViewTap(View view, float x, float y) {
        switch (this.kind) {
            case 23:
                // Kind 23 goes to the external preview adapter. Every other kind expects the
                // simple fragment adapter.
                // A tap on the external preview closes it, as the library's own tap listener does.
                PictureExternalPreviewActivity.SimpleFragmentAdapter externalAdapter = (PictureExternalPreviewActivity.SimpleFragmentAdapter) this.target;
                ((android.app.Activity) view.getContext()).finish();
                return;
            default:
                // A tap on the preview page goes back, as the adapter's own tap listener does.
                PictureSimpleFragmentAdapter simpleAdapter = (PictureSimpleFragmentAdapter) this.target;
                ((android.app.Activity) view.getContext()).onBackPressed();
                return;
        }
    }
}
