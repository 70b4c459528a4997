// Stand-in for Umeng push's (Agoo) constants (see com.umeng.message.PushAgent): the intent extra
// that carries a push message's JSON.
package org.android.agoo.common;

public final class AgooConstants {
    public static final String MESSAGE_BODY = "body";

    private AgooConstants() {
    }
}
