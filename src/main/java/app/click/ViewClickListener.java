/*
 * Shared click listener for many screens: kind selects one branch of the switch in onClick, and
 * target is the object that branch casts and acts on. That object may be an activity, fragment,
 * dialog, view or plain data object. Branches range from single navigation, dismiss, finish or
 * back calls to ones that check input or state before sending a request.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.client.ui2.AddressAdapter;
import app.base.ActivityListCallback;
import app.base.BaseActivity;
import app.base.NetworkActivity;
import app.closeable.CloseableActivity;
import app.filemanager.FileManagerLauncher;
import app.filemanager.ToastResultCallback;
import app.indicator.LinkagePickerDialog;
import app.callback.ListenerAdapter;
import app.log.AppLog;
import app.net.HttpHelper;
import app.order.HomeFragment;
import app.order.MeFragment;
import paydialog.PayDetailsDialog;
import router.Router;
import app.share.ShareSdkUtils;
import verify.VerifyCodeFragment;
import kotlin.text.StringsKt;
import app.dialog2.ConfirmDialog;
import app.ui.dialog.SimpleDialogFragment;
import app.ui.dialog.TipDialogFragment;
import app.ui.filemanager.DialogActions;
import app.toast.ToastUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.activity.AddressListActivity;
import com.syravel.kinbos.app.client.activity.LoginActivity;
import com.syravel.kinbos.app.client.activity.MainActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.activity.PrivacyManagerActivity;
import com.syravel.kinbos.app.client.activity.ProductDetailActivity;
import com.syravel.kinbos.app.client.activity.RegionSelectActivity;
import com.syravel.kinbos.app.client.bean.ShareSDKType;
import com.syravel.kinbos.app.client.model.ArgMsgCode;
import com.syravel.kinbos.app.client.model.ShopCarGood;
import com.syravel.kinbos.app.client.widget.TipPage;
import com.syravel.lib_syravel_base.R;
import com.syravel.lib_syravel_base.model.UserBalance;
import com.syravel.lib_syravel_base.widget.adlibrary.AgreementCheckBox;
import com.calvera.lib_file_manager.z_file.ui.ZFileItemView;
import com.calvera.lib_file_manager.z_file.ui.ZFileQWActivity;
import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayActivity;
import com.calvera.lib_file_manager.zfile_manager.FileManagerActivity;
import com.calvera.lib_file_manager.zfile_manager.MyFileListActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import config.ApiConfig;
import config.LoadingConfig;

/**
 * 通用 View.OnClickListener
 *
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Chooses the branch; a value outside 0 to 28 falls to the default branch.
     */
    public final int kind;

    /**
     * Held as Object and cast inside each branch, so whoever creates the listener must pair every
     * kind with a target of the expected type or the click throws ClassCastException.
     */
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AddressListActivity listActivity = (AddressListActivity) target;
                AddressAdapter addressAdapter = listActivity.addressAdapter;

                // Caps the list at five addresses: with five or more rows already shown only a
                // toast appears, otherwise the edit screen opens with id 0 instead of a real
                // address id.
                if (addressAdapter.getData().size() >= 5) {
                    ToastUtil.show("您的地址添加已达上限，详询客服热线0000-00000。");
                } else {
                    Router.getInstance().build("/address/AddressAddEditActivity").withLong("addressId", 0L).navigation();
                }
                break;
            }
            case 1: {
                LoginActivity loginActivity = (LoginActivity) target;
                // Login cannot start until the agreement box is ticked, and the toast uses the
                // activity's own tip text.
                if (!loginActivity.agreementChecked) {
                    ToastUtils.showShort(loginActivity.loginTip);
                    break;
                }

                // The share SDK session is logged out before the WeChat login starts, and
                // WeChatLoginCallback receives the login result.
                ShareSdkUtils.INSTANCE.logout(loginActivity);
                ShareSdkUtils.INSTANCE.login((Activity) loginActivity, SHARE_MEDIA.WEIXIN, ShareSDKType.ThirdLogin, new WeChatLoginCallback(loginActivity));
                break;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) target;

                AppLog.debug("MainActivity", "点击购物车图标，准备获取购物车商品");
                String url = ApiConfig.resolveUrl("Mall_ShopCar/GetShopCarGoodInfo");

                LoadingConfig loading = mainActivity.createLoadingDialog();
                CartOrderCallbacks callback = CartOrderCallbacks.SECOND;
                // Posts with no body and asks for a list of ShopCarGood, passing the activity's
                // loading dialog along; the list goes to CartOrderCallbacks.SECOND through
                // ActivityListCallback.
                HttpHelper.postJson(url, null, NetworkActivity.listResponseType(ShopCarGood.class), loading,
                        new ActivityListCallback(mainActivity, callback));
                break;
            }
            case 3: {
                OrderDetailActivity orderActivity = (OrderDetailActivity) target;
                // The order code is read from the activity at tap time, so it must already be set
                // when the trace button is tapped.
                String orderCode = orderActivity.orderCode;
                Router.getInstance().build("/order/OrderTraceActivity").withString("orderCode", orderCode).navigation();
                break;
            }
            case 4: {
                PrivacyManagerActivity privacyActivity = (PrivacyManagerActivity) target;
                privacyActivity.saveSettings();
                break;
            }
            case 5: {
                ProductDetailActivity productActivity = (ProductDetailActivity) target;
                productActivity.addToCart();
                break;
            }
            case 6: {
                RegionSelectActivity regionActivity = (RegionSelectActivity) target;
                regionActivity.finish();
                break;
            }
            case 7: {
                VerifyCodeFragment smsFragment = (VerifyCodeFragment) target;

                // While a code request is in progress, further taps do nothing, which stops
                // duplicate sends.
                if (smsFragment.sending) {
                    return;
                }

                // The trimmed number is stored on the fragment and used by the later checks and
                // the request; for example, "  123  " becomes "123".
                smsFragment.phone = StringsKt.trim((CharSequence) smsFragment.getBinding().getPhoneEdit().getText().toString()).toString();
                boolean phoneEmpty;
                if (smsFragment.phone.length() == 0) {
                    phoneEmpty = true;
                } else {
                    phoneEmpty = false;
                }

                // The checks run in order, first empty input and then the fragment's format check.
                // Only a number passing both is sent with the fragment's country code, and the
                // reply goes to ListenerAdapter with kind 7.
                if (phoneEmpty) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!smsFragment.isValidPhone(smsFragment.phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else {
                    ArgMsgCode arg = new ArgMsgCode(smsFragment.phone, smsFragment.getCountryCode());
                    String url = ApiConfig.resolveUrl("Common/SendYZM");
                    smsFragment.requestWithDialog(url, arg, Boolean.class, smsFragment.createLoadingDialog(), new ListenerAdapter(smsFragment, 7));
                }
                break;
            }
            case 8: {
                PayDetailsDialog payDialog = (PayDetailsDialog) target;
                payDialog.dismiss();
                break;
            }
            case 9: {
                HomeFragment homeFragment = (HomeFragment) target;
                Log.d(HomeFragment.TAG, "点击消息容器，跳转到消息列表");

                Router.getInstance().build("/message/MessageActivity").navigation();
                break;
            }
            case 10: {
                // Here target is a balance data object, not a screen.
                UserBalance balance = (UserBalance) target;

                boolean urlEmpty;

                String couponUrl = balance.getCouponBalanceUrl();
                // A null or empty coupon URL is only logged and opens nothing.
                if (couponUrl == null || couponUrl.length() == 0) {
                    urlEmpty = true;
                } else {
                    urlEmpty = false;
                }

                if (!urlEmpty) {
                    Log.d("MeFragment", "点击优惠券余额，跳转到: " + balance.getCouponBalanceUrl());
                    couponUrl = balance.getCouponBalanceUrl();
                    Uri uri = Uri.parse(couponUrl);

                    // Only a query value of exactly "1" turns a flag on. For example,
                    // ?isFullScreen=1 opens the full-screen web screen, while isFullScreen=true or
                    // no parameter opens the normal web screen with the isShare flag.
                    boolean isFullScreen = android.text.TextUtils.equals("1", uri.getQueryParameter("isFullScreen"));
                    boolean iShare = android.text.TextUtils.equals("1", uri.getQueryParameter("isShare"));

                    if (isFullScreen) {
                        Router.getInstance()
                                .build("/web/FullScreenWebViewActivity")
                                .withString("url", couponUrl)
                                .navigation();
                    } else {
                        Router.getInstance()
                                .build("/web/WebViewActivity")
                                .withString("url", couponUrl)
                                .withBoolean("isShare", iShare)
                                .navigation();
                    }
                } else {
                    Log.d("MeFragment", "优惠券余额URL为空");
                }
                break;
            }
            case 11: {
                MeFragment meFragment = (MeFragment) target;
                Log.d("MeFragment", "点击全部订单，切换到订单Tab");
                meFragment.switchToTabDelayed(0);
                break;
            }
            case 12: {
                LinkagePickerDialog pickerDialog = (LinkagePickerDialog) target;
                // Clearing resets the switch and the stored text, then reports an empty string to
                // the callback before the dialog closes.
                pickerDialog.switchButton.setChecked(false);
                pickerDialog.selectedText = "";
                pickerDialog.callback.invoke("");
                pickerDialog.dismiss();
                break;
            }
            case 13: {
                TipPage tipPage = (TipPage) target;

                TipPage.TipPageListener listener = tipPage.getListener();
                // The listener is optional, but the page is dismissed either way.
                if (listener != null) {
                    listener.onPositiveClick();
                }
                tipPage.dismiss();
                break;
            }
            case 14: {
                AgreementCheckBox agreementCheckBox = (AgreementCheckBox) target;
                // XOR with true flips the flag, and the icon and the listener below both read the
                // new value.
                agreementCheckBox.checked ^= true;
                Context context = agreementCheckBox.context;
                TextView textView = agreementCheckBox.textView;

                int resId;
                if (agreementCheckBox.checked) {
                    resId = R.mipmap.ic_check;
                } else {
                    resId = R.mipmap.ic_uncheck;
                }

                Drawable drawable = context.getDrawable(resId);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so these are set
                    // to its intrinsic size first; a null drawable leaves the old icon in place.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    textView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                }

                // The listener hears about the new state only after the icon has been updated.
                AgreementCheckBox.CheckListener checkListener = agreementCheckBox.checkListener;
                if (checkListener != null) {
                    checkListener.onChecked(agreementCheckBox.checked);
                }
                break;
            }
            case 15: {
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                confirmDialog.dismiss();
                break;
            }
            case 16: {
                BaseActivity baseActivity = (BaseActivity) target;

                // Goes back through the activity's normal back handling, so any override of
                // onBackPressed still runs.
                baseActivity.onBackPressed();
                break;
            }
            case 17: {
                ZFileItemView itemView = (ZFileItemView) target;
                itemView.changeState(1);
                break;
            }
            case 18: {
                DialogActions dialogActions = (DialogActions) target;
                dialogActions.dismissAll();
                break;
            }
            case 19: {
                ZFileQWActivity qwActivity = (ZFileQWActivity) target;
                qwActivity.onBackPressed();
                break;
            }
            case 20: {
                ZFileVideoPlayActivity videoActivity = (ZFileVideoPlayActivity) target;
                videoActivity.onBackPressed();
                break;
            }
            case 21: {
                TipDialogFragment tipDialog = (TipDialogFragment) target;
                tipDialog.dismiss();
                break;
            }
            case 22: {
                SimpleDialogFragment simpleDialog = (SimpleDialogFragment) target;
                simpleDialog.dismiss();
                break;
            }
            case 23: {
                FileManagerActivity fileManagerActivity = (FileManagerActivity) target;

                ToastResultCallback resultCallback = new ToastResultCallback(fileManagerActivity);

                // The launcher takes its context and callback through static setters, so both must
                // be set before openFileManager is called.
                FileManagerLauncher.setContext(fileManagerActivity);
                FileManagerLauncher.setCallback(resultCallback);

                (new FileManagerLauncher()).openFileManager();
                break;
            }
            case 24: {
                MyFileListActivity fileListActivity = (MyFileListActivity) target;

                // The activity's static handler receives the tapped view together with the
                // activity.
                MyFileListActivity.handleClick(fileListActivity, view);
                break;
            }
            case 25: {
                CloseableActivity closeableActivity = (CloseableActivity) target;

                closeableActivity.finish();
                break;
            }
            // 26 to 28 and the default are PictureSelector's own click handlers on view (the
            // preview image, the camera cell, the preview page, the capture layout's left button);
            // their state is private to the library, so each runs the library's handler itself.
            case 26: {
                PictureExternalPreviewActivity.SimpleFragmentAdapter adapter = (PictureExternalPreviewActivity.SimpleFragmentAdapter) target;
                LibraryHandler.run(adapter, PictureExternalPreviewActivity.SimpleFragmentAdapter.class, "lambda$instantiateItem$1", view);
                break;
            }
            case 27: {
                PictureImageGridAdapter adapter = (PictureImageGridAdapter) target;
                LibraryHandler.run(adapter, PictureImageGridAdapter.class, "lambda$onBindViewHolder$0", view);
                break;
            }
            case 28: {
                PictureSimpleFragmentAdapter adapter = (PictureSimpleFragmentAdapter) target;
                LibraryHandler.run(adapter, PictureSimpleFragmentAdapter.class, "lambda$instantiateItem$2", view);
                break;
            }
            default:
                // Any kind without its own case ends up here, so a target that is not a
                // CaptureLayout fails at this cast.
                CaptureLayout captureLayout = (CaptureLayout) target;
                LibraryHandler.run(captureLayout, CaptureLayout.class, "lambda$initView$2", view);
                break;
        }
    }
}
