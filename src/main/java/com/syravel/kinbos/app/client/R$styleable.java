/*
 * HIndicator holds two attribute IDs, and each index constant is a position in that array, so
 * index 1 reads hi_indicatorColor.
 */
package com.syravel.kinbos.app.client;

public final class R$styleable {
  public static final int[] HIndicator={
    0x7f03026a,0x7f03026b
  };
  public static final int HIndicator_hi_bgColor=0;
  public static final int HIndicator_hi_indicatorColor=1;
}
