package lib.common.core.pay.wechat;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment with the WeChat SDK from the request the service signed. Without the
 * WeChat app nothing is paid, and the order stays unpaid.
 */
public class WeiChatPayHandler {

    /** What the payment is for. */
    public enum PayScene { Order, BalletRecharge }

    /** Told how the payment ended. */
    public interface PayCallback {
        void paySuccess();
    }

    private static WeiChatPayHandler instance;
    private final Context context;
    private PayCallback callback;
    private PayScene scene = PayScene.Order;
    private String orderNo;

    private WeiChatPayHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WeiChatPayHandler getInstance(Context context) {
        if (instance == null) instance = new WeiChatPayHandler(context);
        return instance;
    }

    /** The pay request from the service's JSON: appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
    public PayReq createRequest(String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        if (o.has("Result") && o.get("Result").isJsonPrimitive()) {
            o = JsonParser.parseString(o.get("Result").getAsString()).getAsJsonObject();
        }
        PayReq req = new PayReq();
        req.appId = text(o, "appid");
        req.partnerId = text(o, "partnerid");
        req.prepayId = text(o, "prepayid");
        req.packageValue = text(o, "package");
        req.nonceStr = text(o, "noncestr");
        req.timeStamp = text(o, "timestamp");
        req.sign = text(o, "sign");
        return req;
    }

    public PayReq initPayToWeiChat(String json) {
        return createRequest(json);
    }

    /** Hands the request to the WeChat app; false when it can't be reached. */
    public boolean pay(PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, true);
        api.registerApp(req.appId);
        return api.sendReq(req);
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setScene(PayScene scene) {
        this.scene = scene;
    }

    public PayScene getScene() {
        return scene;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
