/*
 * Color resource IDs in the 0x7fTTEEEE layout, with type byte 0x05. Resolve each one to a color
 * before use, for example with ContextCompat.getColor.
 */
package com.syravel.kinbos.app.client;

public final class R$color {
  /**
   * If an ID goes straight to a method such as TextView.setTextColor(int), that method reads the
   * ID as an ARGB value and draws the wrong color.
   */
  public static final int actionsheet_blue=0x7f05001b;
  public static final int actionsheet_gray=0x7f05001c;
  public static final int alertdialog_line=0x7f05001d;
  public static final int appThemeColor=0x7f050020;
  public static final int app_bg_color=0x7f050021;
  public static final int app_line_color=0x7f050024;
  public static final int black=0x7f050029;
  public static final int c_main_gray=0x7f05003f;
  public static final int c_main_orange=0x7f050040;
  public static final int colorAccent=0x7f05004f;
  public static final int colorBlack=0x7f050050;
  public static final int colorGrey=0x7f050051;
  public static final int colorPrimary=0x7f050052;
  public static final int colorPrimaryDark=0x7f050053;
  public static final int colorRed=0x7f050054;
  public static final int colorWhite=0x7f050055;
  public static final int color_26=0x7f050056;
  public static final int color_f6=0x7f050058;
  public static final int gray_page_bgk=0x7f0500aa;
  public static final int home_page_bgk=0x7f0500ae;
  public static final int price_color_brown=0x7f0502e7;
  public static final int price_color_red=0x7f0502e8;
  public static final int price_font_green=0x7f0502e9;
  public static final int product_price=0x7f0502f3;
  public static final int scan_bg=0x7f0502f7;
  /**
   * theme_green (0x7f05030b) and theme_green_courier (0x7f05030c) are separate entries, so
   * changing one leaves the other as it is.
   */
  public static final int theme_green=0x7f05030b;
  public static final int theme_green_courier=0x7f05030c;
  public static final int white=0x7f050335;
}
