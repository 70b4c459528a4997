package app.validate;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.ToastUtils;

/**
 * The checks of the sign-in forms before a request goes out: a failed check shows why and returns
 * false.
 */
public final class FormValidator {
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_CODE = 2;

    /** The screen's size in pixels (DisplayMetrics), read by the ad's slide-in (animation/SpringAnimator). */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private FormValidator() {
    }

    /** type 1: a mainland mobile number; type 2: an SMS code that isn't empty. */
    public static boolean checkPhone(Context context, String value, int type) {
        String text = value == null ? "" : value.trim();
        if (type == TYPE_CODE) {
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入验证码");
                return false;
            }
            return true;
        }
        if (text.isEmpty()) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!text.matches("^1[1-9]\\d{9}$")) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** A price for display: 10.0 gives "10", 10.5 gives "10.50". */
    public static String formatPrice(double price) {
        return price % 1.0 == 0.0 ? String.valueOf((long) price) : String.format("%.2f", price);
    }
}
