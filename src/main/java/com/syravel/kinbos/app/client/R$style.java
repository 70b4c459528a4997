package com.syravel.kinbos.app.client;

/**
 * Style IDs of type 0x12. Field names turn '.' in a resource name into '_'.
 * Theme_SyravelClients_v_2025 (0x7f120243) and Base_Theme_SyravelClients_v_2025 (0x7f120059) are two
 * distinct styles.
 */
public final class R$style {
  public static final int Base_Theme_SyravelClients_v_2025=0x7f120059;
  public static final int BottomDialogAnimation=0x7f12011e;
  public static final int CardRoundCorner=0x7f12011f;
  public static final int CardViewStyle=0x7f120123;
  public static final int CheckoutInfoTitle=0x7f120124;
  public static final int GifLoadingDialog=0x7f12012f;
  public static final int MeIcoButton=0x7f120144;
  public static final int MeIcoInfoTitle=0x7f120145;
  public static final int MeIcoInfoValue=0x7f120146;
  public static final int PasswordInputBox=0x7f120149;
  public static final int StrokeRoundButton=0x7f1201a8;
  public static final int Theme_SyravelClients_v_2025=0x7f120243;
  public static final int Theme_Startup=0x7f12028e;
  public static final int button_green_submit=0x7f120481;
  public static final int menu_title_style=0x7f120482;
  public static final int view_divider_style=0x7f12048c;
}
