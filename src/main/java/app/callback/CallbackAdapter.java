/*
 * Adapts many unrelated library and app callback interfaces onto one class, so each listener is a
 * CallbackAdapter holding a target object and an int type. Interfaces that several screens share
 * (onResult, the adapter onItemClick, onImageAvailable, onComplete) switch on type to pick a
 * branch, and each branch casts target to the class it expects. The remaining methods ignore type
 * and cast target directly. A target of the wrong class fails with ClassCastException at the cast,
 * and a type no case lists falls into that method's default branch. Network replies enter through
 * onSuccess, which unpacks a YfkResponse and forwards it to the target's onResult.
 */
package app.callback;

import com.syravel.kinbos.app.client.App;
import android.content.ClipData;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import router.Router.Postcard;
import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;
import com.syravel.kinbos.app.client.activity.AllAppsActivity;
import com.syravel.kinbos.app.client.activity.BuyMoreActivity;
import com.syravel.kinbos.app.client.activity.LoginActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.activity.PrivacyManagerActivity;
import com.syravel.kinbos.app.client.bean.ArgAdStatus;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.bean.Menu;
import com.syravel.kinbos.app.client.model.ArgAddShopCar;
import com.syravel.kinbos.app.client.model.GoodModel;
import com.syravel.kinbos.app.client.model.MallGood;
import com.syravel.kinbos.app.client.model.OrderItem;
import com.syravel.kinbos.app.client.model.WaterGood;
import com.syravel.kinbos.app.client.model.WaterGoodResponse;
import com.syravel.lib_syravel_base.model.CustomerInfo;
import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.adapter.PictureWeChatPreviewGalleryAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.suke.widget.SwitchButton;

import app.client.ui2.WaterGoodAdapter;
import app.base.NetworkActivity;
import app.base.NetworkFragment;
import app.click.LoginCountDownCoroutineKt;
import app.click.PrivacySwitchListener;
import app.client.ui.SyravelClientFragment;
import app.loading.NetworkErrorDialog;
import app.order.AddToCartCallback;
import app.order.HomeFragment;
import app.order.MessageListFragment;
import app.order.WaterOrderFragment;
import app.webview.WebViewHelper;
import config.ApiConfig;
import com.syravel.kinbos.app.client.databinding.ActivityLoginBinding;
import app.base.ScanCallback;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.MetadataImageReader;
import kotlin.jvm.internal.Intrinsics;
import http.callback.RetryingCallback;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * Both fields are final and set only by the constructor, so a listener's branch and target never
 * change after it is registered; one instance may be handed to several interfaces, each reading
 * the same pair.
 */
public final class CallbackAdapter implements ImageReader.OnImageAvailableListener, CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, NetworkActivity.ResultCallback, OnItemClickListener, SwitchButton.OnCheckedChangeListener, WebViewHelper.FileChooserCallback, OnItemChildClickListener, NetworkFragment.FragmentResultCallback, ExplainReasonCallback, OnResultCallback, NetworkErrorDialog.ErrorHandler, AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnQueryDataResultListener, PictureWeChatPreviewGalleryAdapter.OnItemClickListener {
    // Selects which callback body runs for the shared interface methods.
    public final int type;
    /**
     * The receiver each callback acts on, such as an activity, fragment, completer, future, view
     * or message string; its class must match the cast in the method and branch chosen, e.g. type
     * 5 in onResult needs a BuyMoreActivity.
     */
    public final Object target;

    /**
     * No range check is made on type; a value such as 99 is accepted and later runs the default
     * branch of whichever switch it reaches.
     */
    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // type is not read here, so any instance used as this listener must wrap a
        // PrivacyManagerActivity.
        PrivacyManagerActivity this$0 = (PrivacyManagerActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Checked maps to "0" and unchecked to "1", e.g. turning the switch on sends
        // ArgAdStatus(eid, "0") for the logged-in customer's EID.
        ArgAdStatus arg = new ArgAdStatus(App.loginInfo().getEID(), isChecked ? "0" : "1");
        String api = ApiConfig.resolveUrl("ElcCustomer/SetAdvertising");
        Intrinsics.checkNotNullExpressionValue(api, "url(SET_ADVERTISING)");
        // The request expects a Boolean body, and its result goes to a PrivacySwitchListener built
        // with type 1 around the same activity.
        this$0.requestResult(api, arg, Boolean.class, new PrivacySwitchListener(this$0, 1));
    }
    @Override
    public void onResult(int code, String msg, Object t) {
        // Code 1 is taken as success in every branch; other codes and null bodies take each
        // branch's failure path, and types 3, 5, 6, 7, 10 and 13 are listed, with every other
        // value reaching the Function3 default.
        switch (this.type) {
            case 3:
                AddressAddEditActivity this$0 = (AddressAddEditActivity) this.target;
                Boolean saved = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The toast shows the server message on both success and failure, before the code
                // is checked.
                ToastUtil.show(msg);
                if (code == 1) {
                    // The reload event carries only its type, with the four other fields null, and
                    // is posted before the screen closes; on any code other than 1 the screen
                    // stays open.
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Reload_Address_List, null, null, null, null));
                    this$0.finish();
                    break;
                }
                break;
            case 5:
                BuyMoreActivity this$02 = (BuyMoreActivity) this.target;
                WaterGoodResponse waterGoodResponse = (WaterGoodResponse) t;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A non-1 code or a null response body both land here, showing the server message
                // or, when it is null, a fixed fallback text.
                if (code != 1 || waterGoodResponse == null) {
                    ToastUtil.show(msg == null ? "\u83b7\u53d6\u52a0\u8d2d\u5546\u54c1\u5217\u8868\u5931\u8d25" : msg);
                    break;
                } else {
                    // Both adapters must already exist; a missing one throws
                    // UninitializedPropertyAccessException naming the property instead of
                    // continuing with a partial list.
                    BaseQuickAdapter itemAdapter = this$02.recommendAdapter;
                    if (itemAdapter != null) {
                        itemAdapter.setList(waterGoodResponse.getRecommendGoodList());
                        BaseQuickAdapter itemAdapter2 = this$02.normalAdapter;
                        if (itemAdapter2 != null) {
                            itemAdapter2.setList(waterGoodResponse.getGoodList());
                            // For each recommended good, the first model with a positive quantity
                            // becomes the selected model and its quantity becomes the cart count;
                            // the inner break stops at that model, e.g. quantities [0, 2, 3]
                            // select index 1 with count 2, and a good with no positive quantity
                            // keeps its default selection.
                            for (WaterGood goodItem : waterGoodResponse.getRecommendGoodList()) {
                                if (!goodItem.getGoodModelList().isEmpty()) {
                                    int index = 0;
                                    for (Object obj : goodItem.getGoodModelList()) {
                                        int nextIndex = index + 1;
                                        // index can only go negative after the int counter
                                        // overflows, in which case the index-overflow error is
                                        // thrown.
                                        if (index < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        GoodModel model = (GoodModel) obj;
                                        if (model.getQty() > 0) {
                                            WaterGoodAdapter adapter = this$02.recommendAdapter;
                                            if (adapter != null) {
                                                adapter.setSelectedModelIndex(goodItem.getGoodId(), index);
                                                WaterGoodAdapter adapter2 = this$02.recommendAdapter;
                                                if (adapter2 != null) {
                                                    adapter2.setCartCount(goodItem.getGoodId(), model.getQty());
                                                    break;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                                                throw null;
                                            }
                                        }
                                        index = nextIndex;
                                    }
                                }
                            }
                            // The plain goods list gets the same first-positive-quantity
                            // selection, applied to normalAdapter instead.
                            for (WaterGood goodItem2 : waterGoodResponse.getGoodList()) {
                                if (!goodItem2.getGoodModelList().isEmpty()) {
                                    int index = 0;
                                    for (Object obj2 : goodItem2.getGoodModelList()) {
                                        int nextIndex = index + 1;
                                        if (index < 0) {
                                            CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        GoodModel model2 = (GoodModel) obj2;
                                        if (model2.getQty() > 0) {
                                            WaterGoodAdapter adapter = this$02.normalAdapter;
                                            if (adapter != null) {
                                                adapter.setSelectedModelIndex(goodItem2.getGoodId(), index);
                                                WaterGoodAdapter adapter2 = this$02.normalAdapter;
                                                if (adapter2 != null) {
                                                    adapter2.setCartCount(goodItem2.getGoodId(), model2.getQty());
                                                    break;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                                                throw null;
                                            }
                                        }
                                        index = nextIndex;
                                    }
                                }
                            }
                            // Both adapters are redrawn only after every selection and cart count
                            // is set, and onGoodsLoaded runs last; every path in this case ends in
                            // break or a throw, so it never falls into case 6.
                            RecyclerView.Adapter recommend = this$02.recommendAdapter;
                            if (recommend != null) {
                                recommend.notifyDataSetChanged();
                                RecyclerView.Adapter normal = this$02.normalAdapter;
                                if (normal != null) {
                                    normal.notifyDataSetChanged();
                                    this$02.onGoodsLoaded();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                        throw null;
                    }
                }
            case 6:
                LoginActivity this$03 = (LoginActivity) this.target;
                Boolean sent = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // On success the send button is disabled and LoginCountDownCoroutine starts with
                // 60 seconds. The returned handle is kept in countDownJob.
                if (code == 1) {
                    // A null success message is replaced with a fixed text so the toast always has
                    // content.
                    if (msg == null) {
                        msg = "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f";
                    }
                    ToastUtils.showShort(msg);
                    com.syravel.kinbos.app.client.databinding.ActivityLoginBinding binding = this$03.binding;
                    if (binding != null) {
                        binding.sendCodeButton.setEnabled(false);
                        this$03.countDownJob = LoginCountDownCoroutineKt.launchLoginCountDown(this$03, 60);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Failure shows the server message or a fixed fallback; the button stays
                    // enabled and no countdown starts.
                    ToastUtils.showShort(msg == null ? "\u9a8c\u8bc1\u7801\u53d1\u9001\u5931\u8d25" : msg);
                    break;
                }
            case 7:
                OrderDetailActivity this$04 = (OrderDetailActivity) this.target;
                Boolean signed = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The server message wins when present; otherwise one of two fixed texts is chosen
                // by whether code is 1.
                Toast.makeText(this$04, msg == null ? code == 1 ? "\u7b7e\u6536\u6210\u529f" : "\u7b7e\u6536\u5931\u8d25" : msg, Toast.LENGTH_SHORT).show();
                if (code == 1) {
                    // On success an Event_Reload_Water_Order event is posted before the screen
                    // closes; on failure only the toast is shown.
                    OrderDetailActivity.postEvent(this$04, BaseEventType.Event_Reload_Water_Order);
                    this$04.finish();
                    break;
                }
                break;
            case 10:
                ScanCallback this$05 = (ScanCallback) this.target;
                String str = (String) t;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Failure or a null payload shows the message in a dialog; a null msg makes
                // checkNotNullExpressionValue throw NullPointerException before the dialog.
                if (code != 1 || str == null) {
                    Intrinsics.checkNotNullExpressionValue(msg, "msg");
                    MessageDialog.show("\u63d0\u793a\u4fe1\u606f", msg, "\u786e\u5b9a");
                    break;
                } else {
                    if (StringsKt.startsWith(str, "http://", true) || StringsKt.startsWith(str, "https://", true)) {
                        Uri uri = Uri.parse(str);
                        boolean isFullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                        boolean isShare = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                        if (isFullScreen) {
                            router.Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", str).navigation();
                            break;
                        } else {
                            router.Router.getInstance().build("/web/WebViewActivity").withString("url", str).withBoolean("isShare", isShare).navigation();
                            break;
                        }
                    } else {
                        // Scanned text that is not an http or https URL is shown as it is in a
                        // dialog.
                        MessageDialog.show("\u63d0\u793a\u4fe1\u606f", str, "\u786e\u5b9a");
                        break;
                    }
                }
            case 13:
                MessageListFragment this$06 = (MessageListFragment) this.target;
                Boolean handled = (Boolean) t;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                if (code == 1) {
                    // Unlike the other branches, a missing refresh layout is tolerated, and the
                    // messages are reloaded whether or not the spinner could be shown.
                    SwipeRefreshLayout swipeRefreshLayout = this$06.refreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    this$06.loadMessages();
                    break;
                }
                break;
            default:
                // The default target is a three-argument function; on code 1 it receives the boxed
                // code, the message and the CustomerInfo, and a null msg or data throws
                // NullPointerException before it runs.
                Function3 this$07 = (Function3) this.target;
                CustomerInfo customerInfo = (CustomerInfo) t;
                Intrinsics.checkNotNullParameter(this$07, "$onSuccess");
                if (code == 1) {
                    Integer boxedCode = code;
                    Intrinsics.checkNotNullExpressionValue(msg, "msg");
                    Intrinsics.checkNotNullExpressionValue(customerInfo, "data");
                    this$07.invoke(boxedCode, msg, customerInfo);
                    return;
                }
                // Any code other than 1 is dropped silently, with no call to the function.
                return;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // Type 4 handles a menu grid tap; every other type treats the tap as a water-good order
        // from WaterOrderFragment.
        switch (this.type) {
            case 4:
                AllAppsActivity this$0 = (AllAppsActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                BaseQuickAdapter itemAdapter2 = this$0.menuAdapter;
                Menu menu = null;
                // menu stays null when the adapter or its data list is null, and the click is then
                // ignored.
                if (!(itemAdapter2 == null)) {
                    List menuList = itemAdapter2.getData();

                    if (!(menuList == null)) { menu = (Menu) menuList.get(position); }

                }
                if (menu == null) return;
                String TAG = this$0.TAG;
                String title = menu.menuTitle;
                int menuType = menu.menuType;
                Log.d(TAG, new StringBuilder("\u83dc\u5355\u88ab\u70b9\u51fb: ").append(title).append(", menuType=").append(menuType).append(", menuUrl=").append(menu.menuUrl).toString());
                // menuType 1 marks an in-app action chosen by the trimmed menuUrl, e.g. " scan "
                // becomes "scan" and starts scanning; any other menuType opens menuUrl as a web
                // page.
                if (menu.menuType == 1) {
                    String str = menu.menuUrl;
                    Intrinsics.checkNotNullExpressionValue(str, "menu.menuUrl");
                    switch (StringsKt.trim((CharSequence) str).toString()) {
                        case "addressList":
                            Log.d(this$0.TAG, "\u8df3\u8f6c\u5230\u5730\u5740\u5217\u8868\u9875\u9762");
                            router.Router.getInstance().build("/address/AddressListActivity").withBoolean("isFromSubmitOrder", false).navigation();
                            break;
                        case "allMenuPage":
                            Log.d(this$0.TAG, "\u5df2\u5728\u5168\u90e8\u5e94\u7528\u9875\u9762");
                            // A duration of 0 equals Toast.LENGTH_SHORT; this entry only shows a
                            // toast and navigates nowhere.
                            Toast.makeText(this$0, "\u5df2\u5728\u5168\u90e8\u5e94\u7528\u9875\u9762", 0).show();
                            break;
                        case "gotoFeedback":
                            Log.d(this$0.TAG, "\u8df3\u8f6c\u5230\u6295\u8bc9\u53cd\u9988\u9875\u9762");
router.Router.getInstance().build("/feedback/FeedbackMainActivity").navigation();
                            break;
                        case "payManager":
                            Log.d(this$0.TAG, "\u8df3\u8f6c\u5230\u652f\u4ed8\u5bc6\u7801\u7ba1\u7406\u9875\u9762");
router.Router.getInstance().build("/user/PayPasswdManageActivity").navigation();
                            break;
                        case "scan":
                            Log.d(this$0.TAG, "\u6253\u5f00\u626b\u7801\u529f\u80fd");
                            this$0.startScan();
                            break;
                        case "setting":
                            Log.d(this$0.TAG, "\u8df3\u8f6c\u5230\u8bbe\u7f6e\u9875\u9762");
router.Router.getInstance().build("/setting/SettingActivity").navigation();
                            break;
                        case "userInfo":
                            Log.d(this$0.TAG, "\u8df3\u8f6c\u5230\u4e2a\u4eba\u4fe1\u606f\u9875\u9762");
router.Router.getInstance().build("/mine/BaseInfoActivity").navigation();
                            break;
                        default:
                            // An unrecognised key is only logged as a warning, so the tap has no
                            // visible effect.
                            Log.w(this$0.TAG, new StringBuilder("\u672a\u77e5\u7684\u5e94\u7528\u5185\u83dc\u5355\u7c7b\u578b: ").append(menu.menuUrl).toString());
                            break;
                    }
                } else {
                    String TAG2 = this$0.TAG;
                    Log.d(TAG2, new StringBuilder("\u6253\u5f00\u7f51\u9875: ").append(menu.menuUrl).toString());
                    String url = menu.menuUrl;
                    Intrinsics.checkNotNullExpressionValue(url, "menu.menuUrl");
                    String s2 = menu.menuTitle;
                    Uri uri = Uri.parse(url);
                    // Both flags are true only when the query parameter is exactly "1"; a missing
                    // parameter yields null and counts as false.
                    boolean isFullScreen = Intrinsics.areEqual(uri.getQueryParameter("isFullScreen"), "1");
                    boolean isShare = Intrinsics.areEqual(uri.getQueryParameter("isShare"), "1");
                    if (isFullScreen) {
                        Postcard withString = router.Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url);
                        // The title is passed only on the full-screen route and only when
                        // non-null, while isShare is passed only on the normal route.
                        if (s2 != null) {
                            withString.withString("title", s2);
                        }
                        withString.navigation();
                    } else {
                        router.Router.getInstance().build("/web/WebViewActivity").withString("url", url).withBoolean("isShare", isShare).navigation();
                    }
                }
                break;
            default:
                WaterOrderFragment this$02 = (WaterOrderFragment) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                BaseQuickAdapter normalAdapter = this$02.normalAdapter;
                if (normalAdapter != null) {
                    // The tapped good is read from the adapter's data at the given position, and
                    // the same adapter is handed on so orderWaterGood can update it.
                    WaterGood good = (WaterGood) normalAdapter.getData().get(position);
                    WaterGoodAdapter adapter = this$02.normalAdapter;
                    if (adapter != null) {
                        this$02.orderWaterGood(good, adapter);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("normalAdapter");
                throw null;
        }
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Type 0 takes one image for a pending future; every other type drains images into a
        // MetadataImageReader.
        switch (this.type) {
            case 0:
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                try {
                    // acquireLatestImage returns the newest queued image and drops older ones;
                    // null means none was ready, which fails the future with
                    // IllegalStateException.
                    Image acquireLatestImage = reader.acquireLatestImage();
                    if (acquireLatestImage != null) {
                        // If set returns false, nobody else holds the image, so it is closed
                        // here. If it returns true, the image is left open.
                        if (!completer.set(acquireLatestImage)) {
                            acquireLatestImage.close();
                            return;
                        }
                        return;
                    } else {
                        completer.setException(new IllegalStateException("Unable to acquire image"));
                        return;
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException from acquiring the image is forwarded to the future
                    // instead of escaping the listener.
                    completer.setException(e);
                    return;
                }
            default:
                // Everything runs under the reader's lock. Once it is closed, no images are
                // taken.
                MetadataImageReader metadataImageReader = (MetadataImageReader) this.target;
                Object lock = metadataImageReader.lock;
                synchronized (lock) {
                    // A closed reader leaves any queued images in the ImageReader untouched and
                    // returns at once.
                    if (metadataImageReader.closed) {
                        return;
                    }
                    int i = 0;
                    // The drain reads images until the reader returns null or the count reaches
                    // the reader's maximum. Each image is stored under its timestamp, and
                    // matchImages() is called after every insert.
                    while (true) {
                        Image image = null;
                        try {
                            // acquireNextImage throws IllegalStateException when the reader's
                            // maximum images are already held; the error is logged only at DEBUG
                            // level, image stays null and the loop ends.
                            image = reader.acquireNextImage();
                        } catch (IllegalStateException e2) {
                            if (Log.isLoggable("MetadataImageReader", Log.DEBUG)) {
                                Log.d("MetadataImageReader", "Failed to acquire next image.", e2);
                            }
                        }
                        if (image == null) break;

                        i += 1;
                        metadataImageReader.pendingImages.put(image.getTimestamp(), image);
                        metadataImageReader.matchImages();

                        // With getMaxImages() of 3, i reaches 3 after the third image and the loop
                        // stops even if more images are queued, leaving them for the next
                        // callback.
                        if (!(image != null && i < reader.getMaxImages())) break;

                    }
                    return;
                }
        }
    }

    @Override
    public void onExplainReason(ExplainScope scope, List list) {
        // target is the explanation text shown beside the permissions in list, with fixed positive
        // and negative button labels.
        scope.showRequestReasonDialog(list, (String) this.target, "\u786e\u5b9a", "\u53d6\u6d88");
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // type is ignored; target must be the future whose outcome feeds the completer.
        ListenableFuture<?> future = (ListenableFuture<?>) this.target;
        // The future's outcome reaches the completer (on the thread that completes it); cancelling
        // the completer's future leaves this one running.
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (java.util.concurrent.ExecutionException e) {
                // The ExecutionException is unwrapped, so the completer's future fails with the
                // original cause.
                completer.setException(e.getCause());
            } catch (java.util.concurrent.CancellationException e) {
                completer.setCancelled();
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, Runnable::run);
        // The returned string serves as the description of the completer-backed future, naming the
        // wrapped future in its toString.
        return "nonCancellationPropagating[" + future + "]";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int position) {
        HomeFragment this$0 = (HomeFragment) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The good comes from the tab goods adapter's data at the tapped position, looked up
        // before the view id is checked.
        MallGood good = this$0.getTabGoodsAdapter().getData().get(position);
        // Only a child view with this id reacts; taps on any other child view are ignored.
        if (view.getId() == 2131231235) {
            Log.d(this$0.TAG, new StringBuilder("\u6dfb\u52a0\u5230\u8d2d\u7269\u8f66: ").append(good.getGoodName()).toString());
            List<String> payTypeList = good.getPayTypeList();
            boolean directOrder = true;
            // A direct order needs exactly one pay type equal to "1001", e.g. ["1001"] orders
            // directly while null, [] or ["1001", "1002"] go to the cart; short-circuiting means
            // get(0) runs only when the list has exactly one entry.
            if (!(payTypeList != null && payTypeList.size() == 1) || !Intrinsics.areEqual(good.getPayTypeList().get(0), "1001")) {
                directOrder = false;
            }
            if (directOrder) {
                Log.d(this$0.TAG, new StringBuilder("\u652f\u4ed8\u7c7b\u578b\u4e3a1001\uff0c\u76f4\u63a5\u8df3\u8f6c\u5230\u63d0\u4ea4\u8ba2\u5355\u9875\u9762: ").append(good.getGoodName()).toString());
                List<String> payTypeList1;
                List<String> bannersImg;
                List<String> detailsImg;
                // Null pay-type, banner and detail lists are replaced by CollectionsKt.emptyList() before the model
                // is built.
                GoodModel goodModel = new GoodModel(good.getGoodId(), good.getGoodName(), good.getGoodType(), good.getModelId(), good.getModelName(), good.getMaterialCode(), good.getGoodModelImg(), good.getUnitPrice(), good.getOriginalPrice(), good.getDiscountAmount(), good.getUnitName(), (payTypeList1 = good.getPayTypeList()) == null ? CollectionsKt.emptyList() : payTypeList1, good.getBuyMinQty(), good.getBuyMaxQty(), good.getPayTicketQty(), good.getElcPayDes(), good.getShowType(), good.getShowTypeCode(), good.getShowTypeName(), good.getIntroduction(), (bannersImg = good.getBannersImg()) == null ? CollectionsKt.emptyList() : bannersImg, (detailsImg = good.getDetailsImg()) == null ? CollectionsKt.emptyList() : detailsImg, good.getOnlinePay(), good.getStorageQty(), good.getShowIndex(), good.getRemark(), good.isLimitBuy(), good.getPersonMaxQty(), good.isSellOut(), 1);
                // The good is wrapped as a WaterGood holding just the one model built above, then
                // placed in a single-item order list.
                WaterGood waterGood = new WaterGood(good.getGoodId(), good.getGoodName(), good.getGoodType(), good.getGoodModelImg(), good.getShowType(), CollectionsKt.listOf(goodModel));
                OrderItem orderItem = new OrderItem(waterGood, 1, 0);
                ArrayList<OrderItem> orderItems = CollectionsKt.arrayListOf(new OrderItem[]{orderItem});
                // Submit-order receives the list as parcelables with orderType 1, pay type "1001"
                // and null activeCode and saleGood extras.
                router.Router.getInstance().build("/order/SubmitOrderActivity").withParcelableArrayList("orderItems", orderItems).withInt("orderType", 1).withString("payType", "1001").withSerializable("activeCode", null).withSerializable("saleGood", null).navigation();
                return;
            }
            // Otherwise the good is added to the cart with a loading dialog shown, and
            // AddToCartCallback handles the Boolean result for that good.
            ArgAddShopCar arg = new ArgAddShopCar(good.getModelId(), good.getGoodId(), good.getMaterialCode(), 1, 3);
            String api = ApiConfig.resolveUrl("Mall_ShopCar/AddShopCar");
            Intrinsics.checkNotNullExpressionValue(api, "url(ADD_SHOP_CAR)");
            this$0.requestData(api, arg, Boolean.class, this$0.createLoadingDialog(), new AddToCartCallback(this$0, good));
        }
    }

    /** The network error dialog's retry: the request, a RetryingCallback, starts again. */
    @Override
    public void retry() {
        RetryingCallback.resetAndExecute((RetryingCallback) this.target);
    }

    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // target must be the view that receives the committed content.
        View view = (View) this.target;
        int SDK_INT = Build.VERSION.SDK_INT;
        // Flag bit 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION; only on API 25+
        // with it set is read access requested, and a failure rejects the content by returning
        // false.
        if (SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
            // The caller's bundle is copied instead of changed, then the platform InputContentInfo
            // is added under the androidx extra key so the receiver can reach it.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The ClipData takes the content's description and its single item's URI.
        ClipData build = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        // Both use source 2 and the same link and extras (androidx.core 1.5 has one builder for
        // API 31+ and older releases). The result is true only when the receive call hands back
        // null.
        if (SDK_INT >= 31) {
            ContentInfoCompat.Builder contentInfoBuilder2 = new ContentInfoCompat.Builder(build, 2);
            contentInfoBuilder2.setLinkUri(inputContentInfo.getLinkUri());
            contentInfoBuilder2.setExtras(opts);
            return ViewCompat.performReceiveContent(view, contentInfoBuilder2.build()) == null;
        }
        ContentInfoCompat.Builder contentInfoBuilder3 = new ContentInfoCompat.Builder(build, 2);
        contentInfoBuilder3.setLinkUri(inputContentInfo.getLinkUri());
        contentInfoBuilder3.setExtras(opts);
        return ViewCompat.performReceiveContent(view, contentInfoBuilder3.build()) == null;
    }

    @Override
    public void onSuccess(Object obj) {
        // type is ignored; the response's code, message and data are passed unchanged to the
        // target's onResult, for example one of the CallbackAdapter branches above.
        NetworkActivity.ResultCallback this$0 = (NetworkActivity.ResultCallback) this.target;
        YfkResponse yfkResponse = (YfkResponse) obj;
        this$0.onResult(yfkResponse.getCode(), yfkResponse.getMsg(), yfkResponse.getData());
    }

    @Override
    public void onComplete(List result, int num, boolean isAdapter) {
        // Type 19 appends a page to the picture preview; every other type replaces the selector
        // grid.
        switch (this.type) {
            case 19: {
                // The preview's page of media joins its pager's adapter (the library's own
                // listener body reaches it through protected fields; the pager is public).
                PicturePreviewActivity activity = (PicturePreviewActivity) this.target;
                ViewPager pager = activity.findViewById(com.luck.picture.lib.R.id.preview_pager);
                // Data is appended only for adapter-bound loads with at least one item, while the
                // activity is alive and the pager has an adapter.
                if (!activity.isFinishing() && isAdapter && !result.isEmpty() && pager != null && pager.getAdapter() != null) {
                    PictureSimpleFragmentAdapter adapter = (PictureSimpleFragmentAdapter) pager.getAdapter();
                    adapter.getData().addAll(result);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                // The chosen folder's first page replaces the grid and scrolls it to the top (as
                // the library's own listener does through its protected fields).
                PictureSelectorActivity activity = (PictureSelectorActivity) this.target;
                RecyclerView grid = activity.findViewById(com.luck.picture.lib.R.id.picture_recycler);
                if (!activity.isFinishing() && grid != null && grid.getAdapter() != null) {
                    PictureImageGridAdapter adapter = (PictureImageGridAdapter) grid.getAdapter();
                    // An empty result clears the adapter first, so the grid shows nothing instead
                    // of the previous folder's items.
                    if (result.isEmpty()) {
                        adapter.clear();
                    }
                    adapter.bindData(result);
                    grid.smoothScrollToPosition(0);
                }
                break;
            }
        }
    }
    @Override
    public void onItemClick(int position, LocalMedia media, View view) {
        // The gallery's tapped media becomes the pager's page (the library's own listener reaches
        // the pager through a protected field; it is found here by its id).
        PictureSelectorPreviewWeChatStyleActivity activity = (PictureSelectorPreviewWeChatStyleActivity) this.target;
        ViewPager pager = activity.findViewById(com.luck.picture.lib.R.id.preview_pager);
        // A null media or missing pager ignores the tap; otherwise media.position is used as the
        // page index.
        if (pager != null && media != null) {
            pager.setCurrentItem(media.position);
        }
    }

    // Material 1.2.1 has no SearchBar (a Toolbar): its touch-exploration listener lets the bar take
    // focus in touch mode while touch exploration is on.
    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        ((Toolbar) this.target).setFocusableInTouchMode(z);
    }
}
