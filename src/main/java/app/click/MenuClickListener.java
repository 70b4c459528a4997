/*
 * Routes clicks from several screens through one listener: the constructor captures a target, a
 * payload and an integer kind, and onClick casts target and payload to the types that kind expects
 * before acting. The branches that handle URLs read the isFullScreen and isShare query parameters
 * and choose between the full-screen and the regular web page route. Other branches show an
 * after-sales dialog, open an in-app page picked by a trimmed menu key, scroll a menu list, hand
 * an item to a fragment or adapter callback, or close the camera permission dialog and open app
 * settings. A listener built with a kind and the wrong target or payload types fails with
 * ClassCastException on click, not at construction.
 */
package app.click;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import router.Router.Postcard;
import router.Router;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.bean.Menu;
import com.syravel.kinbos.app.client.model.Order;
import com.syravel.kinbos.app.client.model.OrderShowButton;
import com.syravel.kinbos.app.client.model.UserBuyOften;
import com.syravel.lib_syravel_base.model.HomeData;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import app.base.ScanCallback;
import app.client.ui2.MenuGridAdapter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import app.adapter.ImageGridAdapter;
import app.order.HomeFragment;
import app.order.WaterOrderFragment;
import app.ui.binding.MenuPageHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shared click listener; {@code kind} selects which captured handler runs.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 5 have their own cases and every other value falls to the
     * camera permission dialog branch.
     */
    public final int kind;
    /**
     * The object that handles the click, such as OrderDetailActivity for kind 0, MenuGridAdapter
     * for 1 and HomeFragment for 2 and 3.
     */
    public final Object target;
    /**
     * Per-kind data such as Order, Menu, MenuPageHolder or HomeData; it is fixed at construction,
     * so a click acts on the object captured then.
     */
    public final Object payload;

    /**
     * Arguments come as target, payload, kind, an order that differs from the field order, so
     * callers must keep it.
     */
    public MenuClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View it) {
        switch (this.kind) {
            case 0: {
                final OrderDetailActivity orderActivity = (OrderDetailActivity)this.target;
                final Order order = (Order)this.payload;
                final OrderShowButton showButton = order.getShowButton();
                final int afterType = showButton.getAfterType();
                // afterType 0 shows a message, 1 opens a page, and any other value leaves the
                // click with no effect.
                if (afterType != 0) {
                    // An empty afterUrl also makes the click do nothing.
                    if (afterType == 1 && showButton.getAfterUrl().length() > 0) {
                        final String url = showButton.getAfterUrl();
                        Uri parse = Uri.parse(url);
                        // areEqual compares null-safely, so a missing parameter or any value but
                        // "1" gives false; e.g. a query of isFullScreen=1&isShare=1 takes the
                        // full-screen route, which is not given the share flag.
                        final boolean fullScreen = Intrinsics.areEqual(parse.getQueryParameter("isFullScreen"), "1");
                        final boolean share = Intrinsics.areEqual(parse.getQueryParameter("isShare"), "1");
                        if (fullScreen) {
                            final Postcard postcard = Router.getInstance().build("/web/FullScreenWebViewActivity");
                            postcard.withString("url", url);
                            postcard.navigation();
                        }
                        else {
                            final Postcard postcard = Router.getInstance().build("/web/WebViewActivity");
                            postcard.withString("url", url);
                            postcard.withBoolean("isShare", share);
                            postcard.navigation();
                        }
                    }
                }
                else {
                    // An empty message shows no dialog.
                    if (showButton.getAfterMessage().length() > 0) {
                        MessageDialog.show("售后提示", showButton.getAfterMessage(), "确定");
                    }
                }
                break;
            }
            case 1: {
                final MenuGridAdapter menuAdapter = (MenuGridAdapter)this.target;
                final Menu menu = (Menu)this.payload;
                final MenuGridAdapter.MenuItemListener listener = menuAdapter.listener;
                // With no listener set on the adapter, the click is ignored.
                if (listener != null) {
                    // The listener is cast to CallbackRouter, and its target is used as the
                    // HomeFragment for its TAG, its context and its host activity.
                    final HomeFragment homeFragment = (HomeFragment)((CallbackRouter)listener).target;
                    Log.d(homeFragment.TAG, "菜单被点击: " + menu.menuTitle + ", menuType=" + menu.menuType + ", menuUrl=" + menu.menuUrl);
                    // menuType 1 marks an in-app destination keyed by menuUrl; every other type
                    // treats menuUrl as a web address.
                    if (menu.menuType == 1) {
                        final String menuUrl = menu.menuUrl;
                        // Trimming lets a key with stray spaces, such as " setting ", still match
                        // its case.
                        final String trim = StringsKt.trim((CharSequence)menuUrl).toString();
                        switch (trim) {
                            case "allMenuPage": {
                                Log.d(homeFragment.TAG, "跳转到所有应用页面");
                                final Postcard postcard = Router.getInstance().build("/app/AllAppsActivity");
                                postcard.navigation();
                                break;
                            }
                            case "setting": {
                                Log.d(homeFragment.TAG, "跳转到设置页面");
                                final Postcard postcard = Router.getInstance().build("/setting/SettingActivity");
                                postcard.navigation();
                                break;
                            }
                            case "addressList": {
                                Log.d(homeFragment.TAG, "跳转到地址列表页面");
                                final Postcard postcard = Router.getInstance().build("/address/AddressListActivity");
                                // Sends isFromSubmitOrder=false, the only extra that any in-app
                                // route here passes.
                                postcard.withBoolean("isFromSubmitOrder", false);
                                postcard.navigation();
                                break;
                            }
                            case "payManager": {
                                Log.d(homeFragment.TAG, "跳转到支付密码管理页面");
                                final Postcard postcard = Router.getInstance().build("/user/PayPasswdManageActivity");
                                postcard.navigation();
                                break;
                            }
                            case "userInfo": {
                                Log.d(homeFragment.TAG, "跳转到用户信息页面");
                                final Postcard postcard = Router.getInstance().build("/user/UserInfoActivity");
                                postcard.navigation();
                                break;
                            }
                            case "gotoFeedback": {
                                Log.d(homeFragment.TAG, "跳转到投诉反馈页面");
                                final Postcard postcard = Router.getInstance().build("/feedback/FeedbackMainActivity");
                                postcard.navigation();
                                break;
                            }
                            case "scan": {
                                Log.d(homeFragment.TAG, "打开扫码功能");
                                final FragmentActivity activity = homeFragment.getActivity();
                                final ScanCallback scanCallback;
                                // Scanning is left to the host activity; if it does not implement
                                // ScanCallback, or getActivity returns null because the fragment
                                // is detached, the click does nothing.
                                if (activity instanceof ScanCallback) {
                                    scanCallback = (ScanCallback)activity;
                                }
                                else {
                                    scanCallback = null;
                                }
                                if (scanCallback != null) {
                                    scanCallback.startScan();
                                }
                                break;
                            }
                            default:
                                Log.w(homeFragment.TAG, "未知的应用内菜单类型: " + menu.menuUrl);
                                // Duration 0 is Toast.LENGTH_SHORT; requireContext throws if the
                                // fragment is no longer attached.
                                Toast.makeText(homeFragment.requireContext(), "功能开发中", 0).show();
                                break;
                        }
                    }
                    else {
                        Log.d(homeFragment.TAG, "打开网页: " + menu.menuUrl);
                        final String menuUrl2 = menu.menuUrl;
                        final String menuTitle = menu.menuTitle;
                        final Uri parse2 = Uri.parse(menuUrl2);
                        final boolean fullScreen = Intrinsics.areEqual(parse2.getQueryParameter("isFullScreen"), "1");
                        final boolean share = Intrinsics.areEqual(parse2.getQueryParameter("isShare"), "1");
                        if (fullScreen) {
                            final Postcard postcard = Router.getInstance().build("/web/FullScreenWebViewActivity");
                            postcard.withString("url", menuUrl2);
                            // Only this full-screen route receives the menu title, and only when
                            // it is non-null; the regular web route gets the share flag instead.
                            if (menuTitle != null) {
                                postcard.withString("title", menuTitle);
                            }
                            postcard.navigation();
                        }
                        else {
                            final Postcard postcard = Router.getInstance().build("/web/WebViewActivity");
                            postcard.withString("url", menuUrl2);
                            postcard.withBoolean("isShare", share);
                            postcard.navigation();
                        }
                    }
                }
                break;
            }
            case 2: {
                final HomeFragment homeFragment = (HomeFragment)this.target;
                final MenuPageHolder pageHolder = (MenuPageHolder)this.payload;
                Log.d(homeFragment.TAG, "\u70b9\u51fb\u4e86\u66f4\u591a\u6309\u94ae\uff0c\u5207\u6362\u5230\u7b2c2\u9875\u83dc\u5355");
                // Position 1 is the second item, so the list animates to the second menu page
                // instead of jumping.
                pageHolder.getRvHotMenu().smoothScrollToPosition(1);
                break;
            }
            case 3: {
                final HomeFragment homeFragment = (HomeFragment)this.target;
                final HomeData homeData = (HomeData)this.payload;
                Log.d(homeFragment.TAG, "点击活动'更多'按钮，打开链接: " + homeData.getActiveMoreUrl());
                final String activeMoreUrl = homeData.getActiveMoreUrl();
                final Uri parse3 = Uri.parse(activeMoreUrl);
                final boolean fullScreen = Intrinsics.areEqual(parse3.getQueryParameter("isFullScreen"), "1");
                final boolean share = Intrinsics.areEqual(parse3.getQueryParameter("isShare"), "1");
                // Same routing as kind 0, with the break inside the full-screen branch standing in
                // for an else.
                if (fullScreen) {
                    final Postcard postcard = Router.getInstance().build("/web/FullScreenWebViewActivity");
                    postcard.withString("url", activeMoreUrl);
                    postcard.navigation();
                    break;
                }
                final Postcard postcard = Router.getInstance().build("/web/WebViewActivity");
                postcard.withString("url", activeMoreUrl);
                postcard.withBoolean("isShare", share);
                postcard.navigation();
                break;
            }
            case 4: {
                final WaterOrderFragment waterOrderFragment = (WaterOrderFragment)this.target;
                final UserBuyOften item1 = (UserBuyOften)this.payload;
                // The fragment handles the frequently bought item; OrderActionClickListener kind 4
                // makes the same call.
                waterOrderFragment.showUserBuyOften(item1);
                break;
            }
            case 5: {
                final ImageGridAdapter gridAdapter = (ImageGridAdapter)this.target;
                final RecyclerView.ViewHolder holder = (ImageGridAdapter.ViewHolder)this.payload;
                // Read at click time, so the callback gets the holder's current position rather
                // than the one it had when bound.
                final int adapterPosition = holder.getAdapterPosition();
                gridAdapter.getMediaCallback().onItemClick(it, adapterPosition);
                break;
            }
            default: {
                final PictureCustomCameraActivity cameraActivity = (PictureCustomCameraActivity)this.target;
                final PictureCustomDialog dialog = (PictureCustomDialog)this.payload;
                // The camera's permission dialog: "去设置" closes it and opens the app's settings,
                // through PictureSelector's public PermissionChecker.
                if (!cameraActivity.isFinishing()) {
                    dialog.dismiss();
                }
                com.luck.picture.lib.permissions.PermissionChecker.launchAppDetailsSettings(cameraActivity);
                break;
            }
        }
    }
}
