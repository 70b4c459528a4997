/*
 * One click listener shared by many screens and dialogs. action picks a branch, and target is cast
 * to the type that branch needs, so a listener built with a mismatched pair throws
 * ClassCastException on click. Depending on the branch, a click checks input and sends a request
 * through the owning page's request methods with a callback, opens a page through the router, or
 * closes a page, dialog or popup. Actions 18 and 19 pass the click to PictureSelector handlers,
 * and any value outside 0 to 19 dismisses a FolderPopWindow.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import router.Router;
import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.activity.BaseInfoActivity;
import com.syravel.kinbos.app.client.activity.BindPhoneActivity;
import com.syravel.kinbos.app.client.activity.LoginActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.activity.SettingActivity;
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;
import com.syravel.kinbos.app.client.model.AdBean;
import com.syravel.kinbos.app.client.model.ArgChangeNickName;
import com.syravel.kinbos.app.client.model.ArgOrderOperation;
import com.syravel.kinbos.app.client.model.Order;
import com.syravel.lib_syravel_base.model.ArgSendYZM;
import com.syravel.lib_syravel_base.model.CustomerInfo;
import com.syravel.lib_syravel_base.model.UserBalance;
import com.syravel.lib_syravel_base.model.YzmType;
import com.syravel.lib_syravel_base.widget.adlibrary.AdManager;
import com.calvera.lib_file_manager.z_file.ui.ZFilePicActivity;
import com.calvera.lib_file_manager.z_file.ui.ZFileQWActivity;
import com.calvera.lib_file_manager.zfile_manager.FileTypeNavActivity;
import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.widget.FolderPopWindow;
import com.kongzue.dialogx.dialogs.MessageDialog;

import config.ApiConfig;
import app.callback.CallbackAdapter;
import app.callback.ListenerDispatcher;
import paydialog.CouponDialog;
import app.ui.binding2.LoginBinding;
import databinding.ActivitySubmitOrderBinding;
import app.ui.filemanager.DialogActions;
import filemanager.FileManagerHolder;
import filepicker.FileDetailDialog;
import filepicker.PickerDialog;
import app.validate.FormValidator;
import app.order.HomeFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import payment.PaymentCodeDialog;
import app.toast.ToastUtil;

/**
 * 视图点击监听器2
 * 根据动作类型分派到不同页面和组件的点击处理
 *
 */
public final class ViewClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 19 each pick a specific branch below; every other value is handled as a folder
     * popup dismissal.
     */
    public final int action;
    /**
     * Held untyped and cast per branch, e.g. action 3 needs an OrderDetailActivity and action 8 a
     * UserBalance.
     */
    public final Object target;

    /**
     * 构造函数
     * @param target 目标对象
     * @param action 动作类型
     */
    public ViewClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                BaseInfoActivity infoActivity = (BaseInfoActivity) this.target;
                EditText editText = infoActivity.nicknameEdit;
                // A null at any step leaves the nickname empty, which then fails the emptiness
                // check unless the stored nickname is also empty.
                String str = "";
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        String str2 = text.toString();
                        if (str2 != null) {
                            String trimmed = StringsKt.trim((CharSequence) str2).toString();
                            if (trimmed != null) {
                                str = trimmed;
                            }
                        }
                    }
                }
                // 昵称有变化时才校验并提交，否则只取消焦点
                if (!Intrinsics.areEqual(str, infoActivity.nickname)) {
                    // Lengths are checked after trimming, so "  ab " counts as 2. Empty names and
                    // names over 10 characters are both rejected, and the field is reset to the
                    // stored nickname.
                    if (str.length() == 0) {
                        ToastUtil.show("昵称不能为空");
                        EditText editText3 = infoActivity.nicknameEdit;
                        if (editText3 != null) {
                            editText3.setText(infoActivity.nickname);
                        }
                    } else if (str.length() > 10) {
                        ToastUtil.show("昵称不能超过10个字符");
                        EditText editText4 = infoActivity.nicknameEdit;
                        if (editText4 != null) {
                            editText4.setText(infoActivity.nickname);
                        }
                    } else {
                        // Only a changed, non-empty name of at most 10 characters reaches this
                        // request; ListenerDispatcher action 2 handles the result, which is parsed
                        // as CustomerInfo.
                        String url3 = ApiConfig.resolveUrl("ElcCustomer/ChangeNickName");
                        ArgChangeNickName arg = new ArgChangeNickName(str);
                        infoActivity.requestResult(url3, arg, CustomerInfo.class, new ListenerDispatcher(infoActivity, 2));
                    }
                } else {
                    EditText editText2 = infoActivity.nicknameEdit;
                    if (editText2 != null) {
                        editText2.clearFocus();
                    }
                }
                return;
            case 1:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.target;
                bindPhoneActivity.finish();
                return;
            case 2:
                LoginActivity loginActivity = (LoginActivity) this.target;
                com.syravel.kinbos.app.client.databinding.ActivityLoginBinding loginBinding = loginActivity.binding;
                String MobilePhone = loginBinding.phoneInput.getText().toString();
                // The typed number is stored on the page before validation, so it stays there even
                // when the check fails.
                loginActivity.phone = MobilePhone;
                // Only a number that FormValidator accepts triggers the login code request, and
                // CallbackAdapter action 6 handles its Boolean result.
                if (FormValidator.checkPhone(loginActivity, MobilePhone, 1)) {
                    String mobilephone = loginActivity.phone;
                    int value2 = YzmType.LOGIN.getValue();
                    ArgSendYZM arg2 = new ArgSendYZM(mobilephone, value2);
                    String url5 = ApiConfig.resolveUrl("APPLogin/GetYZM");
                    loginActivity.requestResult(url5, arg2, Boolean.class, new CallbackAdapter(loginActivity, 6));
                }
                return;
            case 3:
                OrderDetailActivity orderActivity = (OrderDetailActivity) this.target;
                String url6 = ApiConfig.resolveUrl("Mall_Order/OrderCD");
                String orderCode = orderActivity.orderCode;
                // The order operation is sent with the phone number from the stored login, with
                // the page's loading dialog shown; OrderOperationCallback action 0 handles the
                // Boolean result.
                String mobilephone2 = App.loginInfo().Mobilephone;
                orderActivity.requestWithDialog(url6, new ArgOrderOperation(orderCode, mobilephone2), Boolean.class, orderActivity.createLoadingDialog(), new OrderOperationCallback(orderActivity, 0));
                return;
            case 4:
                SettingActivity settingActivity = (SettingActivity) this.target;
                MessageDialog promptDialog = new MessageDialog("提示", "你确定要退出当前账号吗?");
                // Only the confirm button gets a listener here.
                // Confirming runs DialogConfirmClickListener action 2 on the settings page.
                DialogConfirmClickListener confirmListener = new DialogConfirmClickListener(settingActivity, 2);
                promptDialog.setOkButton("确定", confirmListener);
                promptDialog.setCancelButton("取消");
                promptDialog.show();
                return;
            case 5:
                SubmitOrderActivity submitActivity = (SubmitOrderActivity) this.target;
                ActivitySubmitOrderBinding submitOrderBinding = submitActivity.binding;
                // The book-time picker opens only while the book-water switch is on; otherwise the
                // click does nothing.
                if (submitOrderBinding.swBookWater.isChecked()) {
                    DialogFragment datePickerDialog = submitActivity.bookTimeSwitchHelper;
                    datePickerDialog.show(submitActivity.getSupportFragmentManager(), "golib-dialog");
                }
                return;
            case 6:
                PaymentCodeDialog paymentDialog = (PaymentCodeDialog) this.target;
                AppCompatEditText codeInput = paymentDialog.codeInput;
                CharSequence value;
                // A missing input view or missing text is treated as an empty code, which then
                // fails the length check.
                if (codeInput == null || (value = codeInput.getText()) == null) {
                    value = "";
                }
                String paymentCode = value.toString();
                // For example, a 5-digit entry only shows the toast, while a 6-digit entry is
                // passed to submitCode.
                if (paymentCode.length() < 6) {
                    ToastUtils.showShort("输入不能少于6位");
                    return;
                } else {
                    paymentDialog.submitCode(paymentCode);
                    return;
                }
            case 7:
                CouponDialog couponDialog = (CouponDialog) this.target;
                couponDialog.dismiss();
                return;
            case 8:
                UserBalance balance = (UserBalance) this.target;
                String elcBalanceUrl = balance.getElcBalanceUrl();
                // A null or empty URL only logs. Otherwise the URL's query is read for the same
                // two flags as the privacy page, so "?isFullScreen=1" opens the full-screen page
                // and isShare is not used.
                if (elcBalanceUrl != null && elcBalanceUrl.length() != 0) {
                    Log.d("MeFragment", "点击电子水票余额，跳转到: " + balance.getElcBalanceUrl());
                    String url7 = balance.getElcBalanceUrl();
                    Intrinsics.checkNotNull(url7);
                    Uri uri = Uri.parse(url7);
                    boolean isFullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                    boolean isShare = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                    if (isFullScreen) {
                        Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url7).navigation();
                        return;
                    } else {
                        Router.getInstance().build("/web/WebViewActivity").withString("url", url7).withBoolean("isShare", isShare).navigation();
                        return;
                    }
                } else {
                    Log.d("MeFragment", "电子水票余额URL为空");
                    return;
                }
            case 9:
                Order order = (Order) this.target;
                Log.d("MeFragment", "点击物流状态，跳转到订单详情: " + order.getOrderCode());
                String code = order.getOrderCode();
                // The detail page is opened with the clicked order's code as its only key.
                Router.getInstance().build("/order/OrderDetailActivity").withString("orderCode", code).navigation();
                return;
            case 10:
                AdManager adManager = (AdManager) this.target;
                AdManager.OnAdActionListener actionAdClick = adManager.adActionListener;
                // A set ad listener is taken to be a LoginResultCallback in its ad role, whose
                // fields hold the home page and the ad. The "don't show for a week" choice is then
                // saved under the ad id with value 1.
                if (actionAdClick != null) {
                    LoginResultCallback adCallback = (LoginResultCallback) actionAdClick;
                    HomeFragment homeFragment = (HomeFragment) adCallback.loginRequest;
                    AdBean adData = (AdBean) adCallback.activity;
                    Log.d(HomeFragment.TAG, "点击一周不再显示: true");
                    homeFragment.saveAdNoShow(adData.getId(), 1);
                }
                // The ad closes with argument 2 whether or not a listener was set.
                adManager.close(2);
                return;
            case 11:
                DialogActions dialogActions = (DialogActions) this.target;
                dialogActions.dismissAll();
                // The dialogs are dismissed first, then the same view goes to the file manager's
                // registered listener, so getListener() must return non-null here.
                FileManagerHolder.getInstance().getListener().onViewClick(it);
                return;
            case 12:
                ZFilePicActivity picActivity = (ZFilePicActivity) this.target;
                // onBackPressed is called rather than finish, so the activity's own back handling
                // runs.
                picActivity.onBackPressed();
                return;
            case 13:
                ZFileQWActivity qwActivity = (ZFileQWActivity) this.target;
                qwActivity.onBackPressed();
                return;
            case 14:
                FileDetailDialog fileDetailDialog = (FileDetailDialog) this.target;
                fileDetailDialog.close();
                return;
            case 15:
                // All click handling for the picker dialog happens in its static handleClick,
                // which receives the clicked view.
                PickerDialog.handleClick((PickerDialog) this.target, it);
                return;
            case 16:
                FileTypeNavActivity fileTypeNavActivity = (FileTypeNavActivity) this.target;
                fileTypeNavActivity.finish();
                return;
            case 17:
                Context context = (Context) this.target;
                // A target that is not an Activity makes the click do nothing.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 18:
                // Actions 18 and 19 are PictureSelector's own handlers on the clicked view (the
                // camera's flash button, the capture layout's left button); their state is private
                // to the library, so each runs the library's handler itself.
                CustomCameraView cameraView = (CustomCameraView) this.target;
                // LibraryHandler.run gets the instance, the class to look in, the handler name and
                // the clicked view, so this exact name must exist on CustomCameraView.
                LibraryHandler.run(cameraView, CustomCameraView.class, "lambda$initView$0", it);
                return;
            case 19:
                CaptureLayout captureLayout = (CaptureLayout) this.target;
                // Same lookup, this time for the handler name on CaptureLayout.
                LibraryHandler.run(captureLayout, CaptureLayout.class, "lambda$initView$3", it);
                return;
            default:
                // The folder list's outside and close clicks dismiss it.
                ((FolderPopWindow) this.target).dismiss();
                return;
        }
    }
}
