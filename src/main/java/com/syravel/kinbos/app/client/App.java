package com.syravel.kinbos.app.client;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.syravel.kinbos.app.client.bean.AppBaseConfig;
import com.syravel.kinbos.app.client.bean.LoginInfoPO;
import com.syravel.kinbos.app.client.bean.SelfInfo;
import com.syravel.lib_syravel_base.model.Address;
import com.syravel.lib_syravel_base.model.CustomerInfo;
import com.umeng.message.PushAgent;

import java.util.List;

import app.main.MainApplication;
import push.PushMessageHandler;
import push.PushTokenCallback;
import router.Router;
import store.LoginInfoStore;

/**
 * The Application the manifest names, and the session: the stored login, the customer, the base
 * config the startup loads, the delivery address, the location and the main screen's state.
 */
public class App extends MainApplication {
    private static App instance;
    private static LoginInfoPO loginInfo;
    /** Whether the delivery-progress floating window is showing. */
    public static boolean isFloatingShown;
    /** The last location fix (the web pages and the nearby-courier calls read it). */
    public static LatLonPoint location = new LatLonPoint(0, 0);

    /** The logins kept on the device; the first one is restored at start. */
    public LoginInfoStore loginInfoStore;
    public AppBaseConfig appBaseConfig;
    public CustomerInfo customerInfo;
    /** The older screens' profile (ElcCustomer/GetModelByEID). */
    public SelfInfo selfInfo;
    public Address defaultAddress;
    public String customerServiceUrl;
    public int currentTabIndex;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        loginInfoStore = new LoginInfoStore(this);
        List<LoginInfoPO> logins = loginInfoStore.getLoginList();
        loginInfo = logins.isEmpty() ? null : logins.get(0);
        super.onCreate();
        // The push service hands its device token to PushTokenCallback, which posts it for upload.
        PushAgent.getInstance(this).register(new PushTokenCallback(this));
    }

    /** Push is registered: its messages now reach the handler that refreshes Home. */
    public static void onPushRegistered() {
        PushAgent.getInstance(instance).setMessageHandler(new PushMessageHandler());
    }

    /** Whether the older main page's current tab wants dark status bar icons. */
    public static boolean statusBarDark;

    public static void setStatusBarDark(boolean dark) {
        statusBarDark = dark;
    }

    /** The older pages colour the status bar themselves, with ImmersionBar. */
    public static boolean useImmersionBar() {
        return true;
    }

    /** The signed-in user, or null. */
    public static LoginInfoPO loginInfo() {
        return loginInfo;
    }

    public static void saveLoginInfo(LoginInfoPO info) {
        loginInfo = info;
    }

    public static void saveCustomerInfo(CustomerInfo info) {
        instance.customerInfo = info;
    }

    public static SelfInfo selfInfo() {
        return instance.selfInfo;
    }

    public static void saveSelfInfo(SelfInfo info) {
        instance.selfInfo = info;
    }

    public static void setAddress(Address address) {
        instance.defaultAddress = address;
    }

    /** Forgets the login, in memory and on the device. */
    public static void clearLogin() {
        loginInfo = null;
        instance.customerInfo = null;
        instance.selfInfo = null;
        instance.loginInfoStore.clear();
    }

    /** Opens the login screen on a new task. */
    public static void goToLogin() {
        Router.getInstance().build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }
}
