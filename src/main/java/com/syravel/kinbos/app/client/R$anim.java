/*
 * Animation resource IDs, usable with calls such as overridePendingTransition.
 */
package com.syravel.kinbos.app.client;

public final class R$anim {
  /**
   * 从底部滑入
   */
  public static final int slide_in_bottom=0x7f010049;
  /**
   * 滑出到底部
   */
  public static final int slide_out_bottom=0x7f01004a;
}
