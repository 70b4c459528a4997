/*
 * Static helpers for system properties, permission API levels, XXTEA-style encryption,
 * notification settings intents, and small view and text utilities, together with instance methods
 * for the v2, z8 and tb interfaces. getPermissionSdk uses isSpecialPermission to sort out special
 * permissions and passes all others to getNewPermissionSdk. Property reads go through
 * readSystemProperty; getSystemPropertyLong parses and range-checks the value, and the
 * WithDefaults variants call it after adjusting the bounds. a(Context) returns the cached s3.b_2.h
 * value, and a(toast) logs the caller's source position in debuggable apps.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * 系统相关工具类
 *
 */
public class SystemUtils implements v2.a_2, z8.b_2, tb.b_2 {

    /**
     * 获取系统属性默认值
     *
     * @param key                         键
     * @param defaultValue                默认值
     * @return                            值
     */
    public static String getSystemPropertyOrDefault(String key, String defaultValue) {
        // android.os.SystemProperties is hidden from the public SDK, so its static get(String,
        // String) is reached by reflection. Any failure, including a missing class or method,
        // returns defaultValue.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * xxtea 加密
     */
    public static byte[] xxteaEncrypt(byte[] data, byte[] key) {
        // Empty input is returned as the same array instance, without padding.
        if (data.length == 0) {
            return data;
        } else {
            // Always pads 1 to 4 bytes, each holding the pad count, and 1 to 3 bytes up to two
            // words, since one word gets no rounds. For example, 5 bytes become 8 with three bytes
            // of 3, 8 bytes become 12 with four bytes of 4, and 2 bytes become 8 with six of 6.
            int padding = data.length < 4 ? 8 - data.length : 4 - (data.length % 4);
            byte[] paddedData = new byte[data.length + padding];
            System.arraycopy(data, 0, paddedData, 0, data.length);
            for (int i = data.length; i < paddedData.length; i++) {
                paddedData[i] = (byte) padding;
            }
            // Bytes are packed little-endian into ints. Only keys[0] to keys[3] are ever indexed,
            // so key bytes past the first 16 have no effect.
            int[] values = bytesToInts(paddedData);
            int[] keys = bytesToInts(key);

            // n is the last word index. With the padding above, non-empty data always gives at
            // least two words, so n > 0 holds.
            int n = values.length - 1;
            if (n > 0) {
                // A short key is zero-extended to four words; for example, an 8-byte key gives two
                // words followed by two zero words.
                if (keys.length < 4) {
                    int[] tempKeys = new int[4];
                    System.arraycopy(keys, 0, tempKeys, 0, keys.length);
                    keys = tempKeys;
                }

                int p, e, y, z = values[n], delta = 0x9E3779B9;
                // The round count falls as the data grows: two words (n = 1) give 6 + 52/2 = 32
                // rounds, and ten words give 6 + 52/10 = 11.
                int q = 6 + (52 / (n + 1));
                int sum = 0;
                while (q-- > 0) {
                    sum += delta;
                    // e combines with the word position p, as p & 3 ^ e, to pick the key word for
                    // each step.
                    e = (sum >>> 2) & 3;
                    // Each word is mixed with its already-updated left neighbor z and its right
                    // neighbor y. The last word, below, uses values[0] as its right neighbor,
                    // which wraps the block, and reuses p = n for its key index.
                    for (p = 0; p < n; p++) {
                        y = values[p + 1];
                        z = values[p] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((y ^ sum) + (z ^ keys[p & 3 ^ e]));
                    }
                    y = values[0];
                    z = values[n] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((y ^ sum) + (z ^ keys[p & 3 ^ e]));
                }
            }
            // Unpacking is little-endian, the inverse of bytesToInts, so the output length is the
            // padded length, a multiple of four.
            byte[] result = new byte[values.length << 2];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) (values[i >>> 2] >>> ((i & 3) << 3));
            }
            return result;
        }
    }

    /**
     * 字节数组转换成 Int 数组
     */
    public static int[] bytesToInts(byte[] bytes) {
        // The word count rounds up: 5 bytes give (5 + 3) >>> 2 = 2 ints, and the second int holds
        // byte 4 in its low 8 bits with zeros above.
        int[] values = new int[(bytes.length + 3) >>> 2];
        for (int i=0; i<bytes.length; i++) {
            // Masking with 0xFF keeps a negative byte from sign-extending over the other three
            // bytes of its word.
            values[i >>> 2] |= (bytes[i] & 0xFF) << ((i & 3) << 3);
        }
        return values;
    }

    /**
     * Returns the API level that introduced the given dangerous permission, 23 by default.
     *
     * @param permission a permission name
     * @return the sdk version the permission belongs to
     */
    public static int getNewPermissionSdk(String permission) {
        // Groups are checked from the newest level down, and the first group for which y_2.f holds
        // decides the result.
        if (y_2.f(permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            return 34;
        }
        // Android 13 added permissions
        if (y_2.f(permission, Manifest.permission.POST_NOTIFICATIONS)
                || y_2.f(permission, Manifest.permission.NEARBY_WIFI_DEVICES)
                || y_2.f(permission, Manifest.permission.BODY_SENSORS_BACKGROUND)
                || y_2.f(permission, Manifest.permission.READ_MEDIA_IMAGES)
                || y_2.f(permission, Manifest.permission.READ_MEDIA_VIDEO)
                || y_2.f(permission, Manifest.permission.READ_MEDIA_AUDIO)) {
            return 33;
        }

        // Android 12 added permissions
        if (y_2.f(permission, Manifest.permission.BLUETOOTH_SCAN)
                || y_2.f(permission, Manifest.permission.BLUETOOTH_CONNECT)
                || y_2.f(permission, Manifest.permission.BLUETOOTH_ADVERTISE)) {
            return 31;
        }

        // Android 10 added permissions
        if (y_2.f(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                || y_2.f(permission, Manifest.permission.ACTIVITY_RECOGNITION)
                || y_2.f(permission, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
            return 29;
        }

        // Android 9 added permissions
        if (y_2.f(permission, Manifest.permission.ACCEPT_HANDOVER)) {
            return 28;
        }

        // Android 8.0 added permissions
        if (y_2.f(permission, Manifest.permission.ANSWER_PHONE_CALLS)
                || y_2.f(permission, Manifest.permission.READ_PHONE_NUMBERS)) {
            return 26;
        }
        return 23;// Build.VERSION_CODES.M
    }


    /**
     * Returns the API level that introduced the given permission.
     *
     * @param permission a permission name
     * @return the sdk version the permission belongs to
     */
    public static int getPermissionSdk(String permission) {
        // special permissions
        if (isSpecialPermission(permission)) {
            // This table applies only to names accepted by isSpecialPermission. Non-special names
            // go to getNewPermissionSdk at the end, which never returns less than 23.
            if (y_2.f(permission, Manifest.permission.SCHEDULE_EXACT_ALARM)) {
                return 31;
            }
            if (y_2.f(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                return 30;
            }
            if (y_2.f(permission, Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    || y_2.f(permission, "android.permission.PICTURE_IN_PICTURE")) {
                return 26;
            }
            if (y_2.f(permission, Manifest.permission.SYSTEM_ALERT_WINDOW)
                    || y_2.f(permission, Manifest.permission.WRITE_SETTINGS)
                    || y_2.f(permission, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    || y_2.f(permission, Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
                return 23;// Build.VERSION_CODES.M
            }
            if (y_2.f(permission, Manifest.permission.PACKAGE_USAGE_STATS)) {
                return 21;// Build.VERSION_CODES.LOLLIPOP
            }
            if (y_2.f(permission, "android.permission.NOTIFICATION_SERVICE")) {
                return 19;// Build.VERSION_CODES.KITKAT
            }
            if (y_2.f(permission, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                return 18;// Build.VERSION_CODES.JELLY_BEAN_MR2
            }
            // any other special permission (BIND_VPN_SERVICE) is treated as API 14
            y_2.f(permission, Manifest.permission.BIND_VPN_SERVICE);
            return 14;// Build.VERSION_CODES.ICE_CREAM_SANDWICH
        }
        return getNewPermissionSdk(permission);
    }

    public static boolean isSpecialPermission(String permission) {
        // Each name here needs its own check in getPermissionSdk; a name added here without one
        // gets 14 there.
        return y_2.f( permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                || y_2.f( permission, Manifest.permission.REQUEST_INSTALL_PACKAGES)
                || y_2.f( permission, Manifest.permission.SYSTEM_ALERT_WINDOW)
                || y_2.f( permission, Manifest.permission.WRITE_SETTINGS)
                || y_2.f( permission, "android.permission.NOTIFICATION_SERVICE")
                || y_2.f( permission, Manifest.permission.PACKAGE_USAGE_STATS)
                || y_2.f( permission, Manifest.permission.SCHEDULE_EXACT_ALARM)
                || y_2.f( permission, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)
                || y_2.f( permission, Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                || y_2.f( permission, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                || y_2.f( permission, Manifest.permission.BIND_VPN_SERVICE)
                || y_2.f( permission, "android.permission.PICTURE_IN_PICTURE");
    }

    /**
     * 获取通知设置意图
     */
    public static Intent getNotificationSettingsIntent(Context context) {
        Intent intent;
        // The two branches store the package under different extras:
        // android.provider.extra.APP_PACKAGE in one, app_package plus app_uid in the other.
        if (c_2.e()) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent = new Intent().setAction("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("app_package", context.getPackageName()).putExtra("app_uid", context.getApplicationInfo().uid);
        }

        // If y_2.a rejects the built intent, the intent from androidx.media.k_2.y(context) is
        // returned instead.
        return !y_2.a(context, intent) ? androidx.media.k_2.y(context) : intent;
    }

    public static boolean hasMainLooper() {
        // Looper is reached by reflection, so a missing class or method gives false rather than an
        // error. A null main looper or an invocation failure also gives false.
        boolean result = false;
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooperMethod.invoke(null);
            if (mainLooper != null) {
                result = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }

        return result;
    }

    public static boolean mSupported;

    public static boolean mChecked;

    public SystemUtils() {}

    public SystemUtils(boolean flag) {}

    /**
     * 获取 OAID
     */
    @Override
    public String a(Context context) {
        // The first call's return value is discarded and happens before s3.b_2.b is tested; when
        // that flag is false, null is returned.
        s3.b_2.a(context);
        if (!s3.b_2.b) return null;
        s3.b_2 helper = s3.b_2.a(context);
        String oaid = null;
        if (s3.b_2.b) {
            oaid = s3.b_2.h;
            // When no value is cached, helper.b(0, null) is called, and an observer on the content
            // URI is registered only while s3.b_2.c is null, so repeated calls do not add more
            // observers. The value is then read again and may still be null.
            if (oaid == null) {
                helper.b(0, null);
                if (s3.b_2.c == null) {
                    Context appContext = s3.b_2.a;
                    s3.b_2.c = new s3.c_2(s3.b_2.i, 0, null);
                    appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, s3.b_2.c);
                }
                oaid = s3.b_2.h;
            }
        }
        return oaid;
    }

    @Override
    public boolean a(y8.k_2 toast) {
        // Only logs and always returns false. Whether the app is debuggable is read once from flag
        // bit 2 of the application info and cached in y8.m_2.e.
        CharSequence text = toast.a;

        if (y8.m_2.e == null) {
            if (y8.m_2.a == null) {
                // Thrown only while the cache is empty and y8.m_2.a, the context used for the
                // flags, has not been set.
                throw new IllegalStateException("Toaster has not been initialized");
            }
            // debuggable application
            y8.m_2.e = ((y8.m_2.a.getApplicationInfo().flags & 2) != 0);
        }

        if (y8.m_2.e) {
                Throwable throwable = new Throwable();

                // Walks the current stack from the innermost frame outward, skipping frames whose
                // line number is not positive. It logs "(File:line) text" for the first concrete
                // class that neither implements z8.b_2 nor is y8.m_2, then stops.
                for (final StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                    final int lineNumber = stackTraceElement.getLineNumber();
                    if (lineNumber > 0) {
                        final String className = stackTraceElement.getClassName();
                        try {
                            final Class<?> positionToastClass = z8.b_2.class;
                            final Class<?> clazz = Class.forName(className);

                            // SystemUtils itself implements z8.b_2, so the frame of this method
                            // fails this test and is skipped.
                            final boolean implement = (positionToastClass.isAssignableFrom(clazz));
                            final boolean isToasterClass = (y8.m_2.class.equals(clazz));
                            final boolean isInterface = (clazz.isInterface());
                            final boolean isAbstractClass = (Modifier.isAbstract(clazz.getModifiers()));
                            if (implement || isToasterClass || isInterface || isAbstractClass) {
                                continue;
                            }

                            String msg = "(" + stackTraceElement.getFileName() + ":" + lineNumber + ") " +
                                    text.toString();
                            Log.i("Toaster", msg);
                            break;
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
            }
        }

        return false;
    }

    /**
     * Bit 4 of defaultsMask forces min to 1 and bit 8 raises max to Integer.MAX_VALUE, replacing
     * the values passed in. Both bounds are ints, so any value that passes the range check fits
     * the int cast.
     */
    public static int getSystemPropertyIntWithDefaults(String key, int defaultValue, int min, int max, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            min = 1;
        }

        if ((defaultsMask & 8) != 0) {
            max = Integer.MAX_VALUE;
        }

        return (int) getSystemPropertyLong(key, (long) defaultValue, min, max);
    }

    /**
     * Same mask rules as the int variant, with Long.MAX_VALUE as the raised bound.
     */
    public static long getSystemPropertyLongWithDefaults(String key, long defaultValue, long min, long max, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            min = 1L;
        }

        if ((defaultsMask & 8) != 0) {
            max = Long.MAX_VALUE;
        }

        return getSystemPropertyLong(key, defaultValue, min, max);
    }

    public static final long getSystemPropertyLong(String key, long defaultValue, long min, long max) {
        // A missing property returns defaultValue with no range check. A present one must parse
        // and lie in min..max, or an IllegalStateException is thrown.
        String value = readSystemProperty(key);
        if (value != null) {
            p.d_2.m(10);
            int radix = 10;
            int length = value.length();
            Long parsed = null;
            parse:
            if (length != 0) {
                char firstChar = value.charAt(0);
                long maxValue = -Long.MAX_VALUE;
                boolean negative;
                int start;
                // When w2.a_2.S(firstChar, 48) is negative, the first character is read as a sign.
                // A lone character is rejected, and so is any character other than '-' or '+'.
                if (w2.a_2.S(firstChar, 48) < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        negative = true;
                        // A negative result may reach Long.MIN_VALUE, so the lower bound widens by
                        // one beyond -Long.MAX_VALUE.
                        maxValue = Long.MIN_VALUE;
                    } else if (firstChar == '+') {
                        negative = false;
                    } else {
                        break parse;
                    }
                    start = 1;
                } else {
                    negative = false;
                    start = 0;
                }

                // digits are accumulated as a negative number so that Long.MIN_VALUE fits
                long limitForMaxRadix = -256204778801521550L;
                // After result first drops below the starting bound, that bound is replaced once
                // by maxValue / radix, and dropping below the new bound ends parsing. This keeps
                // the multiply below from overflowing.
                long limitBeforeMul = limitForMaxRadix;
                long result = 0L;

                while (true) {
                    if (start >= length) {
                        // Digits are subtracted, so the sign is flipped back for positive input;
                        // for example, "42" accumulates -42 and yields 42.
                        parsed = negative ? result : -result;
                        break;
                    }

                    int digit = Character.digit(value.charAt(start), radix);
                    // Any non-digit, including a second sign or a space, stops the loop with
                    // parsed still null, so the whole value is rejected.
                    if (digit < 0) {
                        break;
                    }

                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != limitForMaxRadix) {
                            break;
                        }

                        limitBeforeMul = maxValue / radix;
                        if (result < limitBeforeMul) {
                            break;
                        }
                    }

                    result *= radix;
                    // Subtracting the digit must not go below maxValue. For example,
                    // "9223372036854775808" is rejected here, while "-9223372036854775808" ends at
                    // Long.MIN_VALUE.
                    if (result < maxValue + digit) {
                        break;
                    }

                    result -= digit;
                    ++start;
                }
            }

            if (parsed == null) {
                throw new IllegalStateException("System property '" + key + "' has unrecognized value '" + value + "'");
            }

            long parsedValue = parsed;
            if (!(min <= parsedValue && parsedValue <= max)) {
                throw new IllegalStateException("System property '" + key + "' should be in range " + min + ".." + max
                        + ", but is '" + parsedValue + "'");
            }
            return parsedValue;
        }

        return defaultValue;
    }

    public static final boolean getSystemPropertyBoolean(String key, boolean defaultValue) {
        String value = readSystemProperty(key);
        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other value
        // that is present, even "1", gives false rather than the default.
        if (value != null) {
            defaultValue = Boolean.parseBoolean(value);
        }

        return defaultValue;
    }

    public static final String readSystemProperty(String key) {
        int ignored = xa.p_2.a;
        String value = null;

        try {
            // This reads JVM system properties, not the Android properties that
            // getSystemPropertyOrDefault reads. A SecurityException is treated as an absent
            // property and gives null.
            value = System.getProperty(key);
        } catch (SecurityException e) {
        }

        return value;
    }

    public static final Iterator arrayIterator(Object[] array) {
        return new ma.a_2<>(array);
    }

    public static final void appendElement(Appendable appendable, Object element, la.l_2 transform) {
        try {
            // A transform takes precedence over the element's type. Appending a null CharSequence
            // writes "null", per the Appendable contract.
            if (transform != null) {
                appendable.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                appendable.append((CharSequence) element);
            } else if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
            } else {
                appendable.append(String.valueOf(element));
            }
        } catch (IOException e) {
            // The IOException propagates unchanged but undeclared, so callers need no throws
            // clause for it.
            throw sneakyThrow(e);
        }
    }

    public static final void setGone(View view, boolean gone) {
        // 8 and 0 are View.GONE and View.VISIBLE, so passing false makes the view visible rather
        // than leaving it as it was.
        view.setVisibility(gone ? 8 : 0);
    }

    public static final View inflateView(ViewGroup parent, int layoutResId) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return view;
    }

    public static final int dpToPx(Context context, float dpToPx) {
        // The result is truncated, not rounded; for example, 1.5 dp at density 2.625 gives 3.9375
        // and returns 3.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpToPx, context.getResources().getDisplayMetrics());
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
