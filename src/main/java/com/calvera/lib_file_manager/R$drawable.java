/*
 * Maps drawable entry names to fixed int identifiers, so other code picks an image by naming one
 * of these constants rather than by its number.
 */
package com.calvera.lib_file_manager;

public final class R$drawable {
    /**
     * Values rise with the alphabetical order of the names but skip numbers between groups:
     * ic_alipay is 2131165419 and the next listed, ic_baseline_keyboard_arrow_left_24, is
     * 2131165421, so an identifier cannot be found by adding one to another.
     */
    public static final int ic_alipay = 2131165419;
    public static final int ic_baseline_keyboard_arrow_left_24 = 2131165421;
    public static final int ic_diy_yp = 2131165426;
    public static final int ic_launcher_background = 2131165430;
    public static final int ic_my_txt = 2131165439;
    public static final int ic_qq = 2131165440;
    public static final int ic_sjx = 2131165443;
    public static final int ic_we_chat = 2131165444;
    /**
     * The ic_zfile_ entries, from ic_zfile_aduio_pause to ic_zfile_zip, form an unbroken run from
     * 2131165445 to 2131165458, and a reference has to match each name exactly as spelled here.
     */
    public static final int ic_zfile_aduio_pause = 2131165445;
    public static final int ic_zfile_audio = 2131165446;
    public static final int ic_zfile_audio_play = 2131165447;
    public static final int ic_zfile_empty = 2131165448;
    public static final int ic_zfile_excel = 2131165449;
    public static final int ic_zfile_folder = 2131165450;
    public static final int ic_zfile_other = 2131165451;
    public static final int ic_zfile_pdf = 2131165452;
    public static final int ic_zfile_ppt = 2131165453;
    public static final int ic_zfile_quan = 2131165454;
    public static final int ic_zfile_right_back = 2131165455;
    public static final int ic_zfile_txt = 2131165456;
    public static final int ic_zfile_word = 2131165457;
    public static final int ic_zfile_zip = 2131165458;
    /**
     * The two shape_sun_ entries sit apart at 2131165730 and 2131165731, far from both the ic_ and
     * the zfile_ runs.
     */
    public static final int shape_sun_login_btn = 2131165730;
    public static final int shape_sun_phone_edit = 2131165731;
    /**
     * The 24 zfile_ entries run unbroken from 2131165797 to 2131165820, and zfile_qq and
     * zfile_wechat are different constants from ic_qq and ic_we_chat, so the ic_ and zfile_ forms
     * refer to different images.
     */
    public static final int zfile_android = 2131165797;
    public static final int zfile_back = 2131165798;
    public static final int zfile_camera = 2131165799;
    public static final int zfile_checkbox_seletor = 2131165800;
    public static final int zfile_close = 2131165801;
    public static final int zfile_count = 2131165802;
    public static final int zfile_dialog_shape = 2131165803;
    public static final int zfile_down = 2131165804;
    public static final int zfile_download = 2131165805;
    public static final int zfile_item_bg = 2131165806;
    public static final int zfile_movie = 2131165807;
    public static final int zfile_music = 2131165808;
    public static final int zfile_obb = 2131165809;
    public static final int zfile_pause = 2131165810;
    public static final int zfile_photo = 2131165811;
    public static final int zfile_play = 2131165812;
    public static final int zfile_qq = 2131165813;
    public static final int zfile_quan2 = 2131165814;
    public static final int zfile_quan3 = 2131165815;
    public static final int zfile_ripple_bg = 2131165816;
    public static final int zfile_ripple_music_bg = 2131165817;
    public static final int zfile_sys = 2131165818;
    public static final int zfile_tencent = 2131165819;
    public static final int zfile_wechat = 2131165820;
}
