/*
 * Routes clicks from many screens, dialogs and widgets through one View.OnClickListener: each
 * instance pairs a target object with an action number, and onClick switches on that number, casts
 * the target to the type that case expects and runs its handler. Handlers either act locally
 * (dismiss, finish, reset a widget), navigate by router path with extras, or start a network
 * request whose reply goes to a CallbackRouter or ListenerDispatcher built with its own action
 * number. The feedback case alone fans out parallel image uploads and waits for them on a
 * background thread. The target and action fixed at construction must match, since each case casts
 * without checking.
 */
package app.click;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import router.Router.Postcard;
import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;
import com.syravel.kinbos.app.client.activity.BindPhoneActivity;
import com.syravel.kinbos.app.client.activity.MainActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.activity.PrivacyManagerActivity;
import com.syravel.kinbos.app.client.activity.ProductDetailActivity;
import com.syravel.kinbos.app.client.activity.RegionSelectActivity;
import com.syravel.kinbos.app.client.floating.FloatingWindowService;
import com.syravel.kinbos.app.client.model.AppointDate;
import com.syravel.kinbos.app.client.model.ArgAddShopCar;
import com.syravel.kinbos.app.client.model.ArgInitPay;
import com.syravel.kinbos.app.client.model.GoodModel;
import com.syravel.kinbos.app.client.model.Order;
import com.syravel.kinbos.app.client.model.OrderItem;
import com.syravel.kinbos.app.client.model.SaveOrderResponse;
import com.syravel.kinbos.app.client.model.UserBuyOften;
import com.syravel.kinbos.app.client.model.WaterGood;
import com.syravel.kinbos.app.client.widget.TipPage;
import com.syravel.lib_syravel_base.model.ArgSendYZM;
import com.syravel.lib_syravel_base.model.CustomerService;
import com.syravel.lib_syravel_base.model.YzmType;
import com.syravel.lib_syravel_base.widget.adlibrary.AdCountDownView;
import com.syravel.lib_syravel_base.widget.adlibrary.CountDownTextView;
import com.syravel.lib_syravel_base.widget.wheel.picker.OptionsPickerView;
import com.calvera.lib_file_manager.z_file.ui.ZFileItemView;
import com.calvera.lib_file_manager.zfile_manager.FileManagerActivity;
import androidx.appcompat.widget.SearchView;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import app.adapter.ImageGridAdapter;
import app.callback.ListenerDispatcher;
import app.callback.StatusCallback;
import app.dialog2.ConfirmDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.indicator.LinkagePickerDialog;
import app.log.AppLog;
import app.login.PhoneLoginDialog;
import app.order.ErrorToastCallback;
import app.order.FeedbackFragment;
import app.order.FeedbackImagesCallback;
import app.order.WaterOrderFragment;
import app.picker.CameraChoiceCallback;
import app.picker.GalleryChoiceCallback;
import app.player.PlayerBar;
import app.player.PlayerHelper;
import kotlin.jvm.internal.Ref;
import app.support.ConfigPrefs;
import app.support.FeedbackImageUploadCallback;
import app.support.FeedbackUploadFailureHandler;
import app.support.UploadResultWaiter;
import app.support.UrlCollector;
import kotlin.text.StringsKt;
import app.toast.ToastUtil;
import app.ui.binding.ButtonRowHolder;
import app.ui.filemanager.DialogActions;
import app.validate.FormValidator;
import com.calvera.lib_webview.BaseWebActivity;
import config.ApiConfig;
import paydialog.PayMethodDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

// Shared click listener; the action number picks which screen's handler runs on the target.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 0 to 26 have their own case and every other value falls
     * to the capture-bar reset.
     */
    public final int action;
    /**
     * Object the selected case casts and acts on; a target of the wrong type for the action throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ClickRouter(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((AddressAddEditActivity) target).openAddressSelect();
                return;
            }
            case 1: {
                BindPhoneActivity activity = (BindPhoneActivity) target;
                com.syravel.kinbos.app.client.databinding.ActivityBindPhoneBinding binding = activity.binding;
                // The phone is read untrimmed from the second input and stored on the activity
                // before validation, so it is kept even when the check fails.
                activity.phone = ((EditText) binding.secondaryInput).getText().toString();
                // The code request is sent only when FormValidator accepts the number in mode 1,
                // with the LOGIN code type, and its Boolean reply is handled by ListenerDispatcher
                // action 3.
                if (FormValidator.checkPhone(activity, activity.phone, 1)) {
                    ArgSendYZM arg = new ArgSendYZM(activity.phone, YzmType.LOGIN.getValue());
                    String apiUrl = ApiConfig.resolveUrl("APPLogin/GetYZM");
                    activity.requestResult(apiUrl, arg, Boolean.class, new ListenerDispatcher(activity, 3));
                }
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) target;
                AppLog.info("MainActivity", "点击配送信息，跳转到订单详情页面 - orderCode: " + activity.telServiceCode);
                String str2 = activity.telServiceCode;
                // Navigates only when the stored order code is non-null and non-empty; for null or
                // an empty code the ternary yields 1, the comparison with null fails and a warning
                // is logged instead.
                if ((str2 == null || str2.length() == 0 ? 1 : null) == null) {
                    String str4 = activity.telServiceCode;
                    router.Router.getInstance().build("/order/OrderDetailActivity").withString("orderCode", str4).navigation();
                    return;
                }
                AppLog.warn("MainActivity", "订单编号为空，无法跳转");
                return;
            }
            case 3: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                // An empty order code does nothing; otherwise InitPay is requested for it and the
                // SaveOrderResponse is handled by CallbackRouter action 3.
                if ((activity.orderCode.length() > 0 ? 1 : null) != null) {
                    ArgInitPay arg2 = new ArgInitPay(activity.orderCode);
                    String apiUrl2 = ApiConfig.resolveUrl("Mall_Order/InitPay");
                    activity.requestResult(apiUrl2, arg2, SaveOrderResponse.class, new CallbackRouter(activity, 3));
                    return;
                }
                return;
            }
            case 4: {
                Order order = (Order) target;
                // The evaluate URL's own query picks the page: isFullScreen=1 opens the
                // full-screen web view and ignores isShare, anything else opens the normal web
                // view with isShare true only for the exact value 1. Example: a URL ending in
                // ?isFullScreen=0&isShare=1 opens WebViewActivity with isShare true.
                if ((order.getShowButton().getEvaluateUrl().length() > 0 ? 1 : null) != null) {
                    String url = order.getShowButton().getEvaluateUrl();
                    Uri uri = Uri.parse(url);
                    boolean z = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                    boolean z2 = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                    if (z) {
                        router.Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url).navigation();
                        return;
                    } else {
                        router.Router.getInstance().build("/web/WebViewActivity").withString("url", url).withBoolean("isShare", z2).navigation();
                        return;
                    }
                }
                return;
            }
            case 5: {
                PrivacyManagerActivity activity = (PrivacyManagerActivity) target;
                activity.saveSettings();
                return;
            }
            case 6: {
                ProductDetailActivity activity = (ProductDetailActivity) target;
                // Adding to the cart is blocked until the product detail has loaded, with a short
                // toast instead.
                if (activity.detail == null) {
                    Toast.makeText(activity, "商品信息加载中，请稍候", 0).show();
                    return;
                } else {
                    String remark = activity.remark;
                    // A null remark is sent as an empty string; the fixed arguments 1 and 3 go out
                    // unchanged on every click, and the Boolean reply is handled by CallbackRouter
                    // action 4.
                    ArgAddShopCar arg3 = new ArgAddShopCar(activity.goodId, activity.modelId, remark == null ? "" : remark, 1, 3);
                    String apiUrl3 = ApiConfig.resolveUrl("Mall_ShopCar/AddShopCar");
                    activity.requestResult(apiUrl3, arg3, Boolean.class, new CallbackRouter(activity, 4));
                    return;
                }
            }
            case 7: {
                RegionSelectActivity activity = (RegionSelectActivity) target;
                activity.finish();
                return;
            }
            case 8: {
                PhoneLoginDialog dialog = (PhoneLoginDialog) target;
                // Both inputs are trimmed and the trimmed phone is written back to the dialog.
                // Checks run in the order empty phone, malformed phone, empty code, so only the
                // first failure is toasted; the code only gates the call and is not passed to
                // sendCode.
                dialog.phone = StringsKt.trim((CharSequence) dialog.getBinding().phoneInput.getText().toString()).toString();
                String code = StringsKt.trim((CharSequence) dialog.getBinding().codeInput.getText().toString()).toString();
                if ((dialog.phone.length() == 0 ? 1 : null) != null) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                } else if (!dialog.isValidPhone(dialog.phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                } else if ((code.length() == 0 ? 1 : null) != null) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                } else {
                    dialog.sendCode(dialog.phone);
                    return;
                }
            }
            case 9: {
                PayMethodDialog dialog2 = (PayMethodDialog) target;
                dialog2.dismiss();
                return;
            }
            case 10: {
                FloatingWindowService service = (FloatingWindowService) target;
                Log.d("FloatingWindowService", "关闭悬浮窗按钮被点击");
                service.stopSelf();
                return;
            }
            case 11: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                // Fails fast when the fragment is no longer attached.
                fragment.requireContext();
                TextView textView = fragment.contentInput;
                boolean z3;
                // Whitespace-only content counts as empty and stops the submission after a toast.
                if (textView.getText().toString().trim().length() == 0) {
                    ToastUtil.show("反馈内容不能为空！");
                    z3 = false;
                } else {
                    z3 = true;
                }
                if (z3) {
                    // With no selected images the feedback is submitted at once with an empty URL
                    // list; otherwise every image is uploaded first.
                    if (!fragment.selectedPaths.isEmpty()) {
                        ArrayList<String> paths = fragment.selectedPaths;
                        FeedbackImagesCallback populateLayout = new FeedbackImagesCallback(fragment);
                        ErrorToastCallback controller = ErrorToastCallback.INSTANCE;
                        if (paths.isEmpty()) {
                            populateLayout.invoke(java.util.Collections.emptyList());
                            return;
                        }
                        ArrayList<String> urls = new ArrayList<>();
                        // The latch is sized to the number of paths, and the success collector and
                        // the failure handler share that latch, the URL list and the error
                        // holders. Example: three paths where one file is missing give a latch of
                        // 3, one failure reported right away and two multipart uploads.
                        CountDownLatch latch = new CountDownLatch(paths.size());
                        Ref.BooleanRef hasError = new Ref.BooleanRef();
                        Ref.ObjectRef<String> errorMessage = new Ref.ObjectRef<>();
                        errorMessage.element = "";
                        for (String filePath : paths) {
                            String apiUrl4 = ApiConfig.resolveUrl("UploadFile/UploadImg");
                            UrlCollector onUploaded = new UrlCollector(urls, latch);
                            FeedbackUploadFailureHandler onFailed = new FeedbackUploadFailureHandler(hasError, errorMessage, latch);
                            // A missing file is reported to the failure handler on the spot
                            // without a request; an existing file is posted as multipart with
                            // FileType 1, tagged with the upload URL.
                            if (!new File(filePath).exists()) {
                                onFailed.invoke("文件不存在: " + filePath);
                            } else {
                                ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(apiUrl4)
                                        .tag(apiUrl4)).isMultipart(true)).isSpliceUrl(true))
                                        .params("file", new File(filePath))).params("FileType", 1, new boolean[0]))
                                        .execute(new FeedbackImageUploadCallback(onUploaded, onFailed));
                            }
                        }
                        // Waits for every upload to finish before reporting the result.
                        new Thread(new UploadResultWaiter(latch, hasError, controller, errorMessage, populateLayout, urls)).start();
                        return;
                    }
                    fragment.submitFeedback(java.util.Collections.emptyList());
                    return;
                }
                return;
            }
            case 12: {
                CustomerService service = (CustomerService) target;
                // Same routing as the evaluate link, except that the full-screen page also gets a
                // fixed customer-service title; isShare reaches only the normal web view, and an
                // empty service URL does nothing.
                if ((service.getServiceUrl().length() > 0 ? 1 : null) != null) {
                    String url2 = service.getServiceUrl();
                    Uri uri2 = Uri.parse(url2);
                    boolean z4 = Intrinsics.areEqual(uri2.getQueryParameter("isFullScreen"), "1");
                    boolean z5 = Intrinsics.areEqual(uri2.getQueryParameter("isShare"), "1");
                    if (z4) {
                        Postcard build = router.Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url2);
                        build.withString("title", "客户服务");
                        build.navigation();
                        return;
                    } else {
                        router.Router.getInstance().build("/web/WebViewActivity").withString("url", url2).withBoolean("isShare", z5).navigation();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 13: {
                WaterOrderFragment fragment2 = (WaterOrderFragment) target;
                // An empty buy-often list only shows a toast and does not open the order screen.
                if (fragment2.userBuyOftenList.isEmpty()) {
                    ToastUtil.show("暂无常买商品");
                    return;
                }
                ArrayList arrayList3 = new ArrayList();
                // Each buy-often entry becomes one OrderItem whose WaterGood holds exactly one
                // GoodModel copied from the entry's good id, name, model name, material code,
                // image and quantity; every other field is zero, empty or false.
                for (UserBuyOften often : fragment2.userBuyOftenList) {
                    arrayList3.add(new OrderItem(new WaterGood(often.getGoodId(), often.getGoodName(), 0, often.getGoodModelImg(), 0, CollectionsKt.listOf(new GoodModel(often.getGoodId(), often.getGoodName(), 0, 0, often.getModelName(), often.getMaterialCode(), often.getGoodModelImg(), 0.0d, 0.0d, 0.0d, "", CollectionsKt.emptyList(), 0, 0, 0, "", 0, "", "", "", CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, 0, 0, "", false, 0, false, often.getQty()))), often.getQty(), 0));
                }
                Log.d("OrderWaterFragment", "btnRecommendBuy: orderItems.size = " + arrayList3.size());
                int i6 = 0;
                // Debug logging only; reading model 0 stays in range because each item was built
                // with a one-element model list.
                for (Object obj2 : arrayList3) {
                    OrderItem orderItem = (OrderItem) obj2;
                    Log.d("OrderWaterFragment", "orderItem[" + i6 + "]: goodId=" + orderItem.getWaterGood().getGoodId() + ", goodName=" + orderItem.getWaterGood().getGoodName() + ", quantity=" + orderItem.getQuantity() + ", materialCode=" + ((GoodModel) orderItem.getWaterGood().getGoodModelList().get(0)).getMaterialCode());
                    i6++;
                }
                // Opens order submission with orderType 0, an empty pay type and null activeCode
                // and saleGood extras.
                router.Router.getInstance().build("/order/SubmitOrderActivity").withParcelableArrayList("orderItems", arrayList3).withInt("orderType", 0).withString("payType", "").withSerializable("activeCode", null).withSerializable("saleGood", null).navigation();
                return;
            }
            case 14: {
                LinkagePickerDialog dialog3 = (LinkagePickerDialog) target;
                Log.d("DatePickerDialog", "OK button clicked");
                Log.d("DatePickerDialog", "datas size: " + dialog3.dates.size());
                // With no appointment days loaded the click is ignored and the dialog stays open.
                if (dialog3.dates.isEmpty()) {
                    Log.d("DatePickerDialog", "Datas is empty, returning");
                    return;
                }
                OptionsPickerView<String> optionsPickerView = dialog3.picker;
                String opt1SelectedData = optionsPickerView.getOpt1SelectedData();
                OptionsPickerView<String> optionsPickerView2 = dialog3.picker;
                String opt2SelectedData = optionsPickerView2.getOpt2SelectedData();
                OptionsPickerView<String> optionsPickerView3 = dialog3.picker;
                String opt3SelectedData = optionsPickerView3.getOpt3SelectedData();
                Log.d("DatePickerDialog", "Selected data - day: " + opt1SelectedData + ", hour: " + opt2SelectedData + ", minute: " + opt3SelectedData);
                // All three columns need a non-empty selection; if any is missing the dialog stays
                // open and the callback is not called.
                if (!(opt1SelectedData == null || opt1SelectedData.length() == 0)) {
                    if (!(opt2SelectedData == null || opt2SelectedData.length() == 0)) {
                        if (!(opt3SelectedData == null || opt3SelectedData.length() == 0)) {
                            Log.d("DatePickerDialog", "Setting tvBookTime visibility to VISIBLE");
                            dialog3.title.setVisibility(0);
                            // The visible text joins the three picks with spaces, and the view's
                            // tag is set to 1.
                            String selectedDate = opt1SelectedData + ' ' + opt2SelectedData + ' ' + opt3SelectedData;
                            Log.d("DatePickerDialog", "Setting tvBookTime text to: " + selectedDate);
                            dialog3.title.setText(selectedDate);
                            dialog3.title.setTag(1);
                            // Finds the appointment day whose display name was picked.
                            Iterator<AppointDate> it = dialog3.dates.iterator();
                            AppointDate appointDate = null;
                            while (it.hasNext()) {
                                AppointDate next = it.next();
                                if (Intrinsics.areEqual(next.getDayname(), opt1SelectedData)) {
                                    appointDate = next;
                                    break;
                                }
                            }
                            // The stored value swaps the day's display name for its date and joins
                            // with '#': day D, hour H and minute M give "<daydate of D>#H#M"; when
                            // no day name matches, the first part is the text "null".
                            dialog3.selectedText = ((appointDate == null ? null : appointDate.getDaydate()) + '#' + opt2SelectedData + '#' + opt3SelectedData);
                            Log.d("DatePickerDialog", "Selected date: " + dialog3.selectedText);
                            Log.d("DatePickerDialog", "Calling callback with selectedDate");
                            // The callback receives the value before the dialog is dismissed.
                            dialog3.callback.invoke(dialog3.selectedText);
                            Log.d("DatePickerDialog", "Dismissing dialog");
                            dialog3.dismiss();
                            return;
                        }
                    }
                }
                Log.d("DatePickerDialog", "One of the selected data is null or empty, returning");
                return;
            }
            case 15: {
                TipPage tipPage = (TipPage) target;
                Context context = tipPage.getContext();
                // The preference write is skipped when the page has no context, but the listener
                // call and the dismissal still run.
                if (context != null) {
                    ConfigPrefs.saveInt("KEY.kinbos-provision", 1, context);
                }
                TipPage.TipPageListener tipPageListener = tipPage.getListener();
                if (tipPageListener != null) {
                    tipPageListener.onNegativeClick();
                }
                tipPage.dismiss();
                return;
            }
            case 16: {
                // The adapter's statusCallback carries the fragment in completerRef and the image
                // selector in label; the camera and gallery choices wrap the same selector, and
                // requireFragmentManager throws if the fragment is not attached.
                StatusCallback callback = (StatusCallback) ((ImageGridAdapter) target).statusCallback;
                Fragment fragment3 = (Fragment) callback.completerRef;
                Function1<Integer, kotlin.Unit> imgSelector = (Function1<Integer, kotlin.Unit>) callback.label;
                new ConfirmDialog(new CameraChoiceCallback(imgSelector), new GalleryChoiceCallback(imgSelector)).show(fragment3.requireFragmentManager(), "golib-dialog");
                return;
            }
            case 17: {
                AdCountDownView adCountDownView = (AdCountDownView) target;
                CountDownTextView countDownTextView = adCountDownView.countDownView;
                CountDownTimer countDownTimer = countDownTextView.timer;
                // A running timer is cancelled and the field cleared so the countdown stops after
                // the skip; the view then moves to state 2.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTextView.timer = null;
                }
                adCountDownView.setState(2);
                return;
            }
            case 18: {
                ConfirmDialog dialog4 = (ConfirmDialog) target;
                // The confirm action runs before the dialog closes.
                dialog4.onConfirm.invoke();
                dialog4.dismiss();
                return;
            }
            case 19: {
                // Lets any Kotlin function act as a click listener; it receives the clicked view.
                Function1 listener = (Function1) target;
                listener.invoke(view);
                return;
            }
            case 20: {
                ZFileItemView zFileItemView = (ZFileItemView) target;
                zFileItemView.changeState(2);
                return;
            }
            case 21: {
                // The file manager dialogs' close button: every open dialog is dismissed.
                ((DialogActions) target).dismissAll();
                return;
            }
            case 22: {
                // The clicked view is handed to the static handler together with the target.
                PlayerHelper.handleClick((PlayerHelper) target, view);
                return;
            }
            case 23: {
                PlayerBar.handleClick((PlayerBar) target, view);
                return;
            }
            case 24: {
                // The screen's one button opens the file manager (ViewClickListener 23).
                new ViewClickListener((FileManagerActivity) target, 23).onClick(view);
                return;
            }
            case 25: {
                BaseWebActivity activity2 = (BaseWebActivity) target;
                // Back steps through the web view's history first and closes the activity only
                // when there is none.
                if (activity2.webView.canGoBack()) {
                    activity2.webView.goBack();
                    return;
                } else {
                    activity2.finish();
                    return;
                }
            }
            case 26: {
                // Material's SearchView (not in Material 1.2.1): its clear button, on appcompat's
                // SearchView, empties the query and keeps the focus.
                SearchView searchView = (SearchView) target;
                // Passing false clears the text without submitting the empty query.
                searchView.setQuery("", false);
                searchView.requestFocus();
                return;
            }
            default: {
                // PictureSelector's capture bar: its cancel button puts the bar back to capturing.
                ((CaptureLayout) target).resetCaptureLayout();
                return;
            }
        }
    }
}
