/*
 * Layout resource IDs with type byte 0x0b. An ID here can be passed to Activity.setContentView or
 * LayoutInflater.inflate, which build the view tree from that layout; R$id values are then looked
 * up inside that tree. A value from another class, such as R$id, does not name a layout.
 */
package com.syravel.kinbos.app.client;

public final class R$layout {
  public static final int activity_address_add_edit=0x7f0b001c;
  public static final int activity_address_list=0x7f0b001d;
  public static final int activity_address_select=0x7f0b001e;
  public static final int activity_all_apps=0x7f0b001f;
  public static final int activity_base_info=0x7f0b0021;
  public static final int activity_bind_phone=0x7f0b0022;
  public static final int activity_buy_more=0x7f0b0025;
  public static final int activity_change_phone=0x7f0b0026;
  public static final int activity_express_info=0x7f0b0028;
  public static final int activity_feedback_detail=0x7f0b0029;
  public static final int activity_feedback_main=0x7f0b002a;
  public static final int activity_guide=0x7f0b002e;
  public static final int activity_login=0x7f0b0030;
  /**
   * In an activity, setContentView must run before findViewById. Earlier lookups of R$id values
   * return null because the tree from the layout does not exist yet.
   */
  public static final int activity_main=0x7f0b0031;
  public static final int activity_message=0x7f0b0032;
  public static final int activity_order_detail=0x7f0b0034;
  public static final int activity_order_trace=0x7f0b0035;
  public static final int activity_pay_passwd_manage=0x7f0b0036;
  public static final int activity_pdf_viewer=0x7f0b0037;
  public static final int activity_privacy_manager=0x7f0b0038;
  public static final int activity_product_detail=0x7f0b0039;
  public static final int activity_region_select=0x7f0b003a;
  public static final int activity_set_pay_password=0x7f0b003b;
  public static final int activity_setting=0x7f0b003c;
  public static final int activity_startup=0x7f0b003d;
  public static final int activity_submit_order=0x7f0b003e;
  /**
   * A dialog layout such as dialog_app_update is set with Dialog.setContentView(id).
   * dialog.findViewById returns null for its views until that call has been made.
   */
  public static final int dialog_app_update=0x7f0b0061;
  public static final int dialog_coupon=0x7f0b0062;
  public static final int dialog_date_picker=0x7f0b0063;
  public static final int dialog_gif_loading=0x7f0b0064;
  public static final int dialog_pay_details=0x7f0b0065;
  public static final int dialog_pay_method=0x7f0b0066;
  public static final int dialog_provision=0x7f0b0067;
  public static final int floating_detail_layout=0x7f0b006f;
  public static final int floating_pill_layout=0x7f0b0070;
  public static final int fragment_express_info=0x7f0b0074;
  public static final int fragment_feedback_commit=0x7f0b0075;
  public static final int fragment_feedback_list=0x7f0b0076;
  public static final int fragment_home=0x7f0b0077;
  public static final int fragment_list_view=0x7f0b0078;
  public static final int fragment_mall_material=0x7f0b0079;
  public static final int fragment_me=0x7f0b007a;
  /**
   * The layout fragment_message (0x7f0b007b) and the view ID R$id.fragment_message (0x7f080184)
   * share a name but not a type: inflate needs this one, and findViewById or a fragment container
   * needs the other.
   */
  public static final int fragment_message=0x7f0b007b;
  public static final int fragment_order=0x7f0b007c;
  public static final int fragment_order_list=0x7f0b007d;
  public static final int fragment_order_water=0x7f0b007e;
  public static final int fragment_vp_water_order=0x7f0b007f;
  /**
   * If an item_ layout backs a RecyclerView row, inflate it with the parent and attachToRoot set
   * to false; a view attached at creation makes RecyclerView throw IllegalStateException.
   */
  public static final int item_3rd_express=0x7f0b0084;
  public static final int item_address=0x7f0b0085;
  public static final int item_banner_product=0x7f0b0087;
  public static final int item_coupon=0x7f0b0088;
  public static final int item_elc_good_card=0x7f0b0094;
  public static final int item_feedback_detail=0x7f0b0095;
  public static final int item_feedback_images=0x7f0b0096;
  public static final int item_first_page=0x7f0b0097;
  public static final int item_foot_info=0x7f0b0098;
  public static final int item_syravel_live_banner=0x7f0b0099;
  public static final int item_go_order_water=0x7f0b009a;
  public static final int item_guide=0x7f0b009b;
  public static final int item_mall_product=0x7f0b009d;
  public static final int item_menu=0x7f0b009e;
  public static final int item_message=0x7f0b009f;
  public static final int item_my_order=0x7f0b00a0;
  public static final int item_myfeedback=0x7f0b00a1;
  public static final int item_order_detail_products=0x7f0b00a2;
  public static final int item_pay_detail=0x7f0b00a3;
  public static final int item_pay_good=0x7f0b00a4;
  public static final int item_pay_method=0x7f0b00a5;
  public static final int item_pay_type=0x7f0b00a6;
  public static final int item_poi_select=0x7f0b00a7;
  public static final int item_product_spec=0x7f0b00a8;
  public static final int item_setting_menu=0x7f0b00a9;
  public static final int item_submit_order_product=0x7f0b00aa;
  public static final int item_water_product=0x7f0b00ad;
  public static final int mfr_message_layout=0x7f0b00ef;
  /**
   * A layout shown through RemoteViews, as in a custom notification, may hold only view classes
   * that RemoteViews supports, or it fails to inflate where it is displayed.
   */
  public static final int notification_progress_rider=0x7f0b0114;
  public static final int pay_result=0x7f0b0122;
  public static final int view_detail_image=0x7f0b015b;
  public static final int view_empty_tip=0x7f0b015c;
  public static final int view_item_setting=0x7f0b015d;
  public static final int view_order_list_footer=0x7f0b015e;
}
