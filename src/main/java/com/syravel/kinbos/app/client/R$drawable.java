/*
 * Drawable resource IDs. Each packs package byte 0x7f, type byte 0x07 and a 16-bit entry index;
 * for example ad_pop, 0x7f070078, has entry 0x0078. They can be resolved through
 * ContextCompat.getDrawable or handed to a view by ID. Several names here also appear in R$mipmap
 * with other values, so the class a constant is taken from decides which image loads.
 */
package com.syravel.kinbos.app.client;

public final class R$drawable {
  public static final int ad_pop=0x7f070078;
  public static final int addr_checked=0x7f070079;
  public static final int addr_checkobx=0x7f07007a;
  public static final int addr_def_checkbox=0x7f07007b;
  public static final int addr_uncheck=0x7f07007c;
  public static final int amap_car=0x7f07007d;
  public static final int amap_end=0x7f07007e;
  public static final int amap_start=0x7f07007f;
  public static final int amap_through=0x7f070080;
  /**
   * arc_tab_left here is 0x7f070081, while R$mipmap.arc_tab_left is 0x7f0e0010; the type bytes
   * 0x07 and 0x0e keep the two resources apart even though the names match.
   */
  public static final int arc_tab_left=0x7f070081;
  public static final int arc_tab_right=0x7f070082;
  /**
   * arro_back and arrow_right also have twins in R$mipmap, 0x7f0e0012 and 0x7f0e0016, which are
   * different images.
   */
  public static final int arro_back=0x7f070083;
  public static final int arrow_right=0x7f070084;
  public static final int badge_background=0x7f070087;
  public static final int bg_addr_round_corner=0x7f07008b;
  public static final int bg_btn_green_submit=0x7f07008c;
  public static final int bg_btn_send_code=0x7f07008d;
  public static final int bg_button_green_stroke_white=0x7f07008e;
  public static final int bg_dialog_header_rounded=0x7f070090;
  public static final int bg_dialog_rounded=0x7f070091;
  public static final int bg_elc_ticket_card=0x7f070092;
  public static final int bg_gif_loading_dialog=0x7f070093;
  public static final int bg_good_img_rounded=0x7f070094;
  public static final int bg_gradient_gold=0x7f070095;
  /**
   * bg_location (0x7f070096) also has a mipmap twin, 0x7f0e0029; bkg_count_down and empty_car
   * further down are paired the same way.
   */
  public static final int bg_location=0x7f070096;
  public static final int bg_password_input_box=0x7f070097;
  public static final int bg_pay_method_item=0x7f070098;
  public static final int bg_price_badge=0x7f070099;
  public static final int bg_rectangle_rounded_gray=0x7f07009a;
  public static final int bg_rounded_asymmetric=0x7f07009b;
  public static final int bg_rounded_gray_rectangle=0x7f07009c;
  public static final int bg_rounded_shadow=0x7f07009d;
  public static final int bg_rounded_soft_shadow=0x7f07009e;
  public static final int bg_scan_button=0x7f07009f;
  public static final int bg_shunshoudai_product=0x7f0700a0;
  public static final int bg_shunshougou_quantity_btn=0x7f0700a1;
  public static final int bg_spec_selected=0x7f0700a2;
  public static final int bg_spec_unselected=0x7f0700a3;
  public static final int bg_stroke_round_button=0x7f0700a4;
  public static final int bg_tab_selected=0x7f0700a5;
  public static final int bg_tab_unselected=0x7f0700a6;
  public static final int bg_tabbar=0x7f0700a7;
  public static final int bg_white_rounded_8dp=0x7f0700a8;
  public static final int bgk_custom_addr_tag=0x7f0700a9;
  public static final int bgk_round_corner_quan=0x7f0700aa;
  public static final int bgk_use_curr_location=0x7f0700ab;
  public static final int bit_touxiang=0x7f0700ac;
  public static final int bkg_count_down=0x7f0700ad;
  public static final int btn_bgk_gray_shape=0x7f0700b0;
  public static final int btn_bgk_green_shape=0x7f0700b1;
  public static final int cb_checked=0x7f0700cb;
  public static final int cb_uncheck=0x7f0700cc;
  public static final int checkbox_style=0x7f0700cd;
  public static final int click_bg=0x7f0700d3;
  public static final int custom_seekbar_progress=0x7f0700d5;
  public static final int dot_sel=0x7f0700df;
  public static final int dot_unsel=0x7f0700e0;
  public static final int edit_bgk_gray_shape=0x7f0700e2;
  public static final int empty_car=0x7f0700e5;
  public static final int gray_round_button=0x7f0700e6;
  public static final int green_button_background=0x7f0700e7;
  public static final int green_round_button=0x7f0700e8;
  public static final int green_round_login=0x7f0700e9;
  public static final int huisefangkuang_btn=0x7f0700ea;
  public static final int ic_launcher_background=0x7f0700f6;
  public static final int ic_launcher_foreground=0x7f0700f7;
  public static final int ic_right_arrow=0x7f070101;
  /**
   * ico_del, ico_edit_tag, ico_gray_cicle, ico_photo, ico_triangle and icon_current_location each
   * also name a mipmap with its own ID; ico_del, for example, is 0x7f070113 here and 0x7f0e00c6
   * there.
   */
  public static final int ico_del=0x7f070113;
  public static final int ico_edit_tag=0x7f070114;
  public static final int ico_gray_cicle=0x7f070115;
  public static final int ico_photo=0x7f070116;
  public static final int ico_triangle=0x7f070117;
  public static final int icon_current_location=0x7f070118;
  public static final int ll_bgk_tag_custom_gray=0x7f070119;
  public static final int loading_gif=0x7f07011a;
  public static final int lv_item_click_bg=0x7f07011b;
  public static final int lvseduihaofangkuang_btn_click=0x7f07011c;
  /**
   * The nine rain entries run from 0x7f0701ba to 0x7f0701c2 with no gap, a to i. Code that needs
   * them in order should list the named constants rather than add offsets to rain_a.
   */
  public static final int rain_a=0x7f0701ba;
  public static final int rain_b=0x7f0701bb;
  public static final int rain_c=0x7f0701bc;
  public static final int rain_d=0x7f0701bd;
  public static final int rain_e=0x7f0701be;
  public static final int rain_f=0x7f0701bf;
  public static final int rain_g=0x7f0701c0;
  public static final int rain_h=0x7f0701c1;
  public static final int rain_i=0x7f0701c2;
  public static final int red_msg_point=0x7f0701eb;
  /**
   * rider_a to rider_d (0x7f0701ed to 0x7f0701f0) are separate from R$mipmap.rider (0x7f0e016e)
   * and its sized variants; each constant resolves only its own entry.
   */
  public static final int rider_a=0x7f0701ed;
  public static final int rider_b=0x7f0701ee;
  public static final int rider_c=0x7f0701ef;
  public static final int rider_d=0x7f0701f0;
  public static final int round_conrer_bgk_compoun=0x7f0701f2;
  public static final int round_corner_green_ok=0x7f0701f3;
  /**
   * 指示器背景
   */
  public static final int round_indicator_bg=0x7f0701f4;
  public static final int rounded_rect_background=0x7f0701f5;
  /**
   * selector_tab_home, selector_tab_me, selector_tab_order and selector_tab_order_water hold four
   * distinct values, 0x7f07020c to 0x7f07020f. Swapping two of these constants swaps the images
   * shown, and nothing fails at compile time.
   */
  public static final int selector_checkbox_address=0x7f07020b;
  public static final int selector_tab_home=0x7f07020c;
  public static final int selector_tab_me=0x7f07020d;
  public static final int selector_tab_order=0x7f07020e;
  public static final int selector_tab_order_water=0x7f07020f;
  public static final int selector_theme_green=0x7f070210;
  public static final int shadow_gradient_top=0x7f070211;
  public static final int shape_card_white_round_12dp=0x7f070212;
  public static final int shape_card_white_round_8dp=0x7f070213;
  public static final int shape_circle_orange=0x7f070214;
  public static final int shape_circle_white=0x7f070215;
  public static final int shape_click_item=0x7f070216;
  public static final int shape_click_item_press=0x7f070217;
  public static final int shape_dot_green=0x7f07021a;
  public static final int shape_logistics_status_bg=0x7f07021c;
  public static final int shape_message_badge=0x7f07021d;
  public static final int shape_message_badge_green=0x7f07021e;
  public static final int shape_product_image_bg=0x7f07021f;
  public static final int shape_round_corner_white=0x7f070220;
  public static final int shape_rounded_image_8dp=0x7f070221;
  public static final int shape_white_round_bg=0x7f070224;
  /**
   * The six snow entries, 0x7f070225 to 0x7f07022a, form the same contiguous a-to-f run as the
   * rain entries.
   */
  public static final int snow_a=0x7f070225;
  public static final int snow_b=0x7f070226;
  public static final int snow_c=0x7f070227;
  public static final int snow_d=0x7f070228;
  public static final int snow_e=0x7f070229;
  public static final int snow_f=0x7f07022a;
  /**
   * The first four names from here also exist in R$mipmap; tab_home_on, for example, is 0x7f07022b
   * here and 0x7f0e019d there. tab_water_un is found only in this class.
   */
  public static final int tab_home_on=0x7f07022b;
  public static final int tab_mine_un=0x7f07022c;
  public static final int tab_order_un=0x7f07022d;
  public static final int tab_shopcar_un=0x7f07022e;
  public static final int tab_water_un=0x7f07022f;
  public static final int tabbar_background=0x7f070230;
  public static final int tag_addr_gray=0x7f070231;
  public static final int tag_addr_green=0x7f070232;
  public static final int tag_address_def_sel=0x7f070233;
  public static final int tag_address_item=0x7f070234;
  public static final int under_line=0x7f07025e;
  /**
   * user_guide1 to user_guide3 (0x7f07025f to 0x7f070261) share their names with R$mipmap entries
   * 0x7f0e01ca to 0x7f0e01cc, so a guide page shows whichever class the caller picks.
   */
  public static final int user_guide1=0x7f07025f;
  public static final int user_guide2=0x7f070260;
  public static final int user_guide3=0x7f070261;
}
