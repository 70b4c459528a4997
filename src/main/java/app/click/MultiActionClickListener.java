package app.click;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.activity.BindPhoneActivity;
import com.syravel.kinbos.app.client.activity.BuyMoreActivity;
import com.syravel.kinbos.app.client.activity.GuideActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.activity.ProductDetailActivity;
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity;
import com.syravel.kinbos.app.client.bean.LoginInfoPO;
import com.syravel.kinbos.app.client.model.ArgBinderWx;
import com.syravel.kinbos.app.client.model.FootItem;
import com.syravel.kinbos.app.client.model.LoginInfo;
import com.syravel.kinbos.app.client.model.Order;
import com.calvera.lib_file_manager.z_file.ui.ZFileItemView;
import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.camera.view.CaptureLayout;

import java.util.ArrayList;

import app.dialog2.ConfirmDialog;
import app.map.PoiSearchActivity;
import app.order.MeFragment;
import app.support.ConfigPrefs;
import app.support.DeviceIdGenerator;
import app.ui.binding.ButtonRowHolder;
import config.ApiConfig;
import picker.PickerDialog;
import router.Router;
import kotlin.jvm.internal.Intrinsics;
import app.validate.FormValidator;

/**
 * One listener serves many buttons, and actionId fixes the type that target must have. A target of
 * the wrong type throws ClassCastException on click. Ids 0 to 11 have their own cases; any other
 * id treats target as a CaptureLayout.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object obj = this.target;
        switch (actionId) {
            case 0:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) obj;
                int bindPhoneCode = BindPhoneActivity.CODE;
                Intrinsics.checkNotNullParameter(bindPhoneActivity, "this$0");
                com.syravel.kinbos.app.client.databinding.ActivityBindPhoneBinding buttonRowHolder = bindPhoneActivity.binding;
                if (buttonRowHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The phone is stored on the activity before validation, so it keeps the typed
                // value even when validation fails.
                String phone = ((EditText) buttonRowHolder.secondaryInput).getText().toString();
                bindPhoneActivity.phone = phone;
                com.syravel.kinbos.app.client.databinding.ActivityBindPhoneBinding buttonRowHolder2 = bindPhoneActivity.binding;
                if (buttonRowHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String inputValue = ((EditText) buttonRowHolder2.inputField).getText().toString();
                // Both fields must pass. The phone is checked first, and if it fails the second
                // check is skipped.
                if (FormValidator.checkPhone(bindPhoneActivity, bindPhoneActivity.phone, 1) && FormValidator.checkPhone(bindPhoneActivity, inputValue, 2)) {
                    String unionId = bindPhoneActivity.unionId;
                    // A null or empty unionId skips the request and shows a toast instead.
                    if (!(unionId == null || unionId.length() == 0)) {
                        String unionIdValue = bindPhoneActivity.unionId;
                        Intrinsics.checkNotNull(unionIdValue);
                        ArgBinderWx argBinderWx = new ArgBinderWx(unionIdValue, inputValue, bindPhoneActivity.phone, inputValue, 4, DeviceIdGenerator.getDeviceId(bindPhoneActivity));
                        String bindUrl = ApiConfig.resolveUrl("APPLogin/LoginRegist");
                        Intrinsics.checkNotNullExpressionValue(bindUrl, "url(BIND_PHONE)");
                        // The response goes to ActivityCallback action 0 on the same activity.
                        bindPhoneActivity.requestResult(bindUrl, argBinderWx, LoginInfo.class, new CallbackRouter(bindPhoneActivity, 0));
                    } else {
                        ToastUtils.showShort("微信unionid获取失败");
                    }
                }
                return;
            case 1:
                BuyMoreActivity buyMoreActivity = (BuyMoreActivity) obj;
                int buyMoreCode = BuyMoreActivity.CODE;
                Intrinsics.checkNotNullParameter(buyMoreActivity, "this$0");
                buyMoreActivity.updateView(true);
                return;
            case 2:
                GuideActivity guideActivity = (GuideActivity) obj;
                int guideCode = GuideActivity.CODE;
                Intrinsics.checkNotNullParameter(guideActivity, "this$0");
                // The flag is saved before navigating, on both paths, so it is set whichever
                // screen opens next.
                ConfigPrefs.saveInt("IS_SPLASHED", 1, App.getInstance());
                ArrayList<LoginInfoPO> loginList = (ArrayList<LoginInfoPO>) App.getInstance().loginInfoStore.getLoginList();
                // With stored logins, the first entry becomes the current login and the main
                // screen opens. With none, the login screen opens. The guide finishes either way.
                if (!loginList.isEmpty()) {
                    LoginInfoPO loginInfoPO = loginList.get(0);
                    Intrinsics.checkNotNullExpressionValue(loginInfoPO, "loginList[0]");
                    App.saveLoginInfo(loginInfoPO);
                    Router.getInstance().build("/main/MainActivity").navigation();
                    guideActivity.finish();
                } else {
                    Router.getInstance().build("/login/LoginActivity").navigation();
                    guideActivity.finish();
                }
                return;
            case 3:
                Order order = (Order) obj;
                int orderDetailCode = OrderDetailActivity.DEFAULT_CODE2;
                Intrinsics.checkNotNullParameter(order, "$order");
                String evaluateUrl = order.getShowButton().getEvaluateUrl();
                // An empty evaluate URL makes the click do nothing.
                if (evaluateUrl.length() > 0) {
                    Intrinsics.checkNotNullParameter(evaluateUrl, "url");
                    Uri uri = Uri.parse(evaluateUrl);
                    // Only the exact value "1" turns a flag on. A missing parameter or any other
                    // value, such as "true", leaves it off. isShare reaches only the
                    // non-full-screen page.
                    boolean isFullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                    boolean isShare = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                    if (isFullScreen) {
                        Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", evaluateUrl).navigation();
                    } else {
                        Router.getInstance().build("/web/WebViewActivity").withString("url", evaluateUrl).withBoolean("isShare", isShare).navigation();
                    }
                }
                return;
            case 4:
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) obj;
                int productDetailCode = ProductDetailActivity.CODE;
                Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
                productDetailActivity.loadProductDetail();
                return;
            case 5:
                FootItem footItem = (FootItem) obj;
                int submitOrderCode = SubmitOrderActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(footItem, "$footItem");
                // Only logs the item name. No navigation or state change follows.
                Log.d("SubmitOrderActivity", "renderFootList: 点击其他详情按钮 " + footItem.getFootName());
                return;
            case 6:
                MeFragment meFragment = (MeFragment) obj;
                int meIndex = MeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(meFragment, "this$0");
                Log.d("MeFragment", "点击待评价，切换到订单Tab");
                // Index 2 is the tab that the log line above names.
                meFragment.switchToTabDelayed(2);
                return;
            case 7:
                PoiSearchActivity poiSearchActivity = (PoiSearchActivity) obj;
                int startPage = PoiSearchActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(poiSearchActivity, "this$0");
                poiSearchActivity.finish();
                return;
            case 8:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // The callback runs before dismiss, so an exception thrown from it skips the
                // dismiss.
                confirmDialog.onConfirm.invoke();
                confirmDialog.dismiss();
                return;
            case 9:
                ZFileItemView zFileItemView = (ZFileItemView) obj;
                Intrinsics.checkNotNullParameter(zFileItemView, "this$0");
                zFileItemView.changeState(3);
                return;
            case 10:
                PickerDialog pickerDialog = (PickerDialog) obj;
                Intrinsics.checkNotNullParameter(pickerDialog, "this$0");
                pickerDialog.dismiss();
                return;
            case 11:
                // PictureSelector's camera: the flash button. PictureSelector v2.7.3-rc05 has no
                // public flash switch, so only the cast is kept.
                CustomCameraView cameraView = (CustomCameraView) obj;
                return;
            default:
                // PictureSelector's capture bar: its right button, whose listener the camera view
                // leaves unset, so the click does nothing beyond the cast.
                CaptureLayout captureLayout = (CaptureLayout) obj;
                return;
        }
    }
}
