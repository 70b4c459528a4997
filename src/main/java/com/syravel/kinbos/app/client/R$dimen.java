/*
 * Dimension resource IDs. Resources.getDimensionPixelSize(id) turns one into pixels; the ID itself
 * is not a size.
 */
package com.syravel.kinbos.app.client;

public final class R$dimen {
  public static final int card_submit_margin_top=0x7f060052;
  public static final int common_navigator_height=0x7f060057;
  public static final int dp_11=0x7f0600a1;
  public static final int dp_13=0x7f0600a2;
  public static final int dp_16=0x7f0600a3;
  public static final int dp_17=0x7f0600a4;
  /**
   * The values rise with the text order of the names, so dp_2 (0x7f0600a5) comes after dp_17, not
   * first.
   */
  public static final int dp_2=0x7f0600a5;
  public static final int dp_35=0x7f0600a6;
  public static final int dp_6=0x7f0600aa;
  public static final int dp_8=0x7f0600ab;
  public static final int horizontal_grid_menu_font_size=0x7f0600b6;
  public static final int immersion_padding_top=0x7f0600b9;
  public static final int item_product_text_left_margin=0x7f0600ba;
  public static final int shunshougou_text_margin_left=0x7f0602db;
}
