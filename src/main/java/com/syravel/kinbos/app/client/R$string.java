/*
 * String resource IDs. Context.getString(id) returns the text for the current locale, and
 * Resources throws NotFoundException for an ID that no resource table holds.
 */
package com.syravel.kinbos.app.client;

public final class R$string {
  public static final int app_name=0x7f11001d;
  public static final int back=0x7f11001f;
  public static final int bind_code_hint=0x7f110022;
  public static final int bind_phone_description=0x7f110023;
  public static final int bind_phone_hint=0x7f110024;
  public static final int bind_phone_step=0x7f110025;
  public static final int bind_phone_welcome=0x7f110026;
  public static final int bind_register=0x7f110027;
  public static final int detail_address_example=0x7f110051;
  public static final int discount_tip=0x7f110052;
  public static final int loading=0x7f11006c;
  public static final int login_code_hint=0x7f11006d;
  public static final int login_phone_hint=0x7f11006e;
  /**
   * Format arguments passed through getString(id, args) must match the placeholders in the string
   * resource itself, because the int here carries no count of them.
   */
  public static final int login_protocol_text=0x7f11006f;
  public static final int login_register=0x7f110070;
  public static final int login_send_code=0x7f110071;
  public static final int login_third_party_title=0x7f110072;
  public static final int login_wechat=0x7f110073;
  public static final int login_welcome_tip=0x7f110074;
  public static final int sys_perm_tip=0x7f110136;
  public static final int walletdetail_money=0x7f11014a;
}
