package lib.common.core.pay.alipay;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Alipay payment (the Alipay SDK isn't served, and payment services aren't
 * rebuilt): it takes the order string and answers unpaid, so no success callback ever runs.
 */
public class AlipayPayHandler {

    /** Told when the payment succeeded. */
    public interface PayCallback {
        void paySuccess();
    }

    private static AlipayPayHandler instance;
    private final Context context;
    private PayCallback payCallback;
    private String orderNo;

    private AlipayPayHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlipayPayHandler getInstance(Context context) {
        if (instance == null) instance = new AlipayPayHandler(context);
        return instance;
    }

    /** Starts paying orderInfo; unpaid here. */
    public void pay(String orderInfo) {
        Toast.makeText(context, "支付宝支付不可用", Toast.LENGTH_SHORT).show();
    }

    public void initPayToAlipay(String orderInfo) {
        pay(orderInfo);
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /** The same callback under its other name. */
    public void setListener(PayCallback listener) {
        this.payCallback = listener;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
