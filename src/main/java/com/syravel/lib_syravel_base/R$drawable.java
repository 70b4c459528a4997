/*
 * Int constants naming drawable entries for resource lookups.
 */
package com.syravel.lib_syravel_base;

public final class R$drawable {
    /**
     * Values strictly rise down the list, so no two names here share a value.
     */
    public static final int bg_countdown = 2131165327;
    public static final int picture_audio_placeholder = 2131165547;
    public static final int picture_icon_audio = 2131165568;
    public static final int picture_icon_audio_bg = 2131165569;
    public static final int picture_icon_shadow_bg = 2131165594;
    public static final int picture_icon_video = 2131165595;
    public static final int picture_image_placeholder = 2131165601;
    public static final int shape_current = 2131165720;
    public static final int shape_dot_gray = 2131165721;
    public static final int shape_dot_orange = 2131165723;
}
