/*
 * Attribute IDs; these two values are, in order, the entries of R$styleable.HIndicator.
 */
package com.syravel.kinbos.app.client;

public final class R$attr {
  public static final int hi_bgColor=0x7f03026a;
  public static final int hi_indicatorColor=0x7f03026b;
}
