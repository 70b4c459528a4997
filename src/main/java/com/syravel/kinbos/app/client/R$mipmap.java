/*
 * Mipmap resource IDs with type byte 0x0e; actionsheet_bottom_normal, 0x7f0e0000, is entry 0x0000.
 * A mipmap ID goes through the same image calls as R$drawable, such as ContextCompat.getDrawable
 * or ImageView.setImageResource. Many names here repeat in R$drawable under type byte 0x07, and
 * each such pair is two resources. Which one loads depends only on the class the caller takes the
 * constant from.
 */
package com.syravel.kinbos.app.client;

public final class R$mipmap {
  /**
   * Normal and pressed images are separate IDs, for example actionsheet_bottom_normal 0x7f0e0000
   * and actionsheet_bottom_pressed 0x7f0e0001; code that swaps them on touch must reference both.
   */
  public static final int actionsheet_bottom_normal=0x7f0e0000;
  public static final int actionsheet_bottom_pressed=0x7f0e0001;
  public static final int actionsheet_middle_normal=0x7f0e0002;
  public static final int actionsheet_middle_pressed=0x7f0e0003;
  public static final int actionsheet_single_normal=0x7f0e0004;
  public static final int actionsheet_single_pressed=0x7f0e0005;
  public static final int actionsheet_top_pressed=0x7f0e0006;
  public static final int activity=0x7f0e0007;
  public static final int ad_amll=0x7f0e0008;
  public static final int add_more=0x7f0e0009;
  public static final int add_new=0x7f0e000a;
  public static final int add_shopcar=0x7f0e000b;
  public static final int addimg_1x=0x7f0e000c;
  public static final int address=0x7f0e000d;
  public static final int all=0x7f0e000e;
  public static final int apply_saled=0x7f0e000f;
  /**
   * arc_tab_left and arc_tab_right here (0x7f0e0010, 0x7f0e0011) and in R$drawable (0x7f070081,
   * 0x7f070082) are four separate resources.
   */
  public static final int arc_tab_left=0x7f0e0010;
  public static final int arc_tab_right=0x7f0e0011;
  public static final int arro_back=0x7f0e0012;
  public static final int arrow_carve=0x7f0e0013;
  public static final int arrow_deliver=0x7f0e0014;
  /**
   * Values jump from arrow_deliver at 0x7f0e0014 to arrow_right at 0x7f0e0016, so neighbouring
   * fields are not always one apart.
   */
  public static final int arrow_right=0x7f0e0016;
  public static final int arrow_right_yhq=0x7f0e0017;
  public static final int arrow_white_right=0x7f0e0018;
  /**
   * back, back_hei, arro_back, bar_icon_back_black, bar_icon_back_white and navi_back are six
   * different images by ID, and nothing in their values ties them together.
   */
  public static final int back=0x7f0e0019;
  public static final int back_hei=0x7f0e001a;
  public static final int baikuaichang_btn=0x7f0e001b;
  public static final int baikuaichang_btn_click=0x7f0e001c;
  public static final int baisechilun_btn=0x7f0e001d;
  public static final int baisedingwei=0x7f0e001e;
  public static final int baisejiahao=0x7f0e001f;
  public static final int baisejiantouyou_btn=0x7f0e0020;
  public static final int balance=0x7f0e0021;
  public static final int bar_buy_more=0x7f0e0022;
  public static final int bar_go_checkout=0x7f0e0023;
  public static final int bar_icon_back_black=0x7f0e0024;
  public static final int bar_icon_back_white=0x7f0e0025;
  /**
   * bar_submit_order (0x7f0e0026) and btn_submit_order (0x7f0e0045) are different images.
   * R$id.ivSubmitOrder and R$id.tvSubmitOrder are view IDs of another type, and setImageResource
   * does not load them as images.
   */
  public static final int bar_submit_order=0x7f0e0026;
  public static final int bg_common_pro_title_bar=0x7f0e0027;
  public static final int bg_home_hotmenu=0x7f0e0028;
  public static final int bg_location=0x7f0e0029;
  public static final int bg_product_buy=0x7f0e002a;
  /**
   * The bgk_ entries run without a gap from bgk_banner (0x7f0e002b) to bgk_top_mine (0x7f0e003d).
   * They are distinct from R$drawable's bgk_custom_addr_tag, bgk_round_corner_quan and
   * bgk_use_curr_location.
   */
  public static final int bgk_banner=0x7f0e002b;
  public static final int bgk_block_budget=0x7f0e002c;
  public static final int bgk_block_pet=0x7f0e002d;
  public static final int bgk_block_ticket=0x7f0e002e;
  public static final int bgk_btn_round_corner=0x7f0e002f;
  public static final int bgk_cart=0x7f0e0030;
  public static final int bgk_deliver=0x7f0e0031;
  public static final int bgk_hot_menu=0x7f0e0032;
  public static final int bgk_instant_water=0x7f0e0033;
  public static final int bgk_item_budget=0x7f0e0034;
  public static final int bgk_item_round=0x7f0e0035;
  public static final int bgk_item_round_pet=0x7f0e0036;
  public static final int bgk_login_edit=0x7f0e0037;
  public static final int bgk_msg=0x7f0e0038;
  public static final int bgk_offen_buy=0x7f0e0039;
  public static final int bgk_order_now=0x7f0e003a;
  public static final int bgk_round_ticket=0x7f0e003b;
  public static final int bgk_tabbar=0x7f0e003c;
  public static final int bgk_top_mine=0x7f0e003d;
  public static final int bihesuo=0x7f0e003e;
  public static final int bkg_count_down=0x7f0e003f;
  public static final int border_remark=0x7f0e0040;
  public static final int btn_buy_now=0x7f0e0041;
  public static final int btn_conv_water=0x7f0e0042;
  public static final int btn_go_water=0x7f0e0043;
  public static final int btn_register=0x7f0e0044;
  public static final int btn_submit_order=0x7f0e0045;
  public static final int car=0x7f0e0046;
  public static final int car_circle_bgk=0x7f0e0047;
  public static final int card_pro_list=0x7f0e0048;
  public static final int card_square=0x7f0e0049;
  public static final int cart_green=0x7f0e004a;
  public static final int cha=0x7f0e004b;
  public static final int cha_hei=0x7f0e004c;
  public static final int changqueding_btn=0x7f0e004d;
  /**
   * Checked and unchecked images come in several unrelated pairs: cir_checked/cir_uncheck,
   * g_check/g_uncheck, ic_check/ic_uncheck, ico_checked/ico_uncheck and
   * ico_pay_check/ico_pay_uncheck. Nothing here checks that the two images chosen belong to the
   * same pair.
   */
  public static final int cir_checked=0x7f0e004e;
  public static final int cir_uncheck=0x7f0e004f;
  public static final int client_home=0x7f0e0050;
  public static final int client_serv=0x7f0e0051;
  public static final int client_service=0x7f0e0052;
  public static final int close=0x7f0e0053;
  public static final int close_banner=0x7f0e0054;
  public static final int close_floating=0x7f0e0055;
  public static final int close_floating_gray=0x7f0e0056;
  public static final int courier_top_logo=0x7f0e0057;
  public static final int courier_topbar_touxiang=0x7f0e0058;
  public static final int cover=0x7f0e0059;
  public static final int cover_me=0x7f0e005a;
  public static final int cover_no_effiction=0x7f0e005b;
  public static final int cover_no_store=0x7f0e005c;
  public static final int cover_sale_all=0x7f0e005d;
  public static final int cross=0x7f0e005e;
  public static final int cycle_close=0x7f0e005f;
  public static final int dajiahao_btn=0x7f0e0060;
  public static final int dalogo_logo=0x7f0e0061;
  public static final int dalvseduihao=0x7f0e0062;
  public static final int default_header=0x7f0e0063;
  public static final int delet_zhaopian_1x=0x7f0e0064;
  /**
   * dial and dial_32 are 0x7f0e0065 and 0x7f0e0066, and the 32 exists in the name only. ico_tel,
   * phone, square_tel and tel_phone are further separate images.
   */
  public static final int dial=0x7f0e0065;
  public static final int dial_32=0x7f0e0066;
  public static final int dianhua=0x7f0e0067;
  public static final int dianliche=0x7f0e0068;
  public static final int dianzishui=0x7f0e0069;
  public static final int dianzishuika_btn=0x7f0e006a;
  public static final int dianzishuika_logo=0x7f0e006b;
  public static final int dingweilanse=0x7f0e006c;
  public static final int dizhiguanli=0x7f0e006d;
  /**
   * The dlg_ entries run without a gap from dlg_book at 0x7f0e006e to dlg_phone at 0x7f0e0075;
   * they are eight images that share only a prefix.
   */
  public static final int dlg_book=0x7f0e006e;
  public static final int dlg_cancel=0x7f0e006f;
  public static final int dlg_close=0x7f0e0070;
  public static final int dlg_holder=0x7f0e0071;
  public static final int dlg_local=0x7f0e0072;
  public static final int dlg_ok=0x7f0e0073;
  public static final int dlg_pay=0x7f0e0074;
  public static final int dlg_phone=0x7f0e0075;
  public static final int dot_active=0x7f0e0076;
  public static final int e_water=0x7f0e0077;
  public static final int empty_car=0x7f0e0078;
  public static final int empty_list_tip=0x7f0e0079;
  public static final int empty_view_tip=0x7f0e007a;
  public static final int f_ticket=0x7f0e007b;
  public static final int family=0x7f0e007c;
  public static final int fankui=0x7f0e007d;
  public static final int feed=0x7f0e007e;
  /**
   * font_jikesongshui, font_receive and font_zmhaosheng are mipmap entries under type byte 0x0e.
   * They are read as images through drawable calls, not as typefaces.
   */
  public static final int font_jikesongshui=0x7f0e007f;
  public static final int font_receive=0x7f0e0080;
  public static final int font_zmhaosheng=0x7f0e0081;
  public static final int footer_home=0x7f0e0082;
  public static final int fukuang_btn=0x7f0e0083;
  public static final int g_check=0x7f0e0084;
  public static final int g_disable=0x7f0e0085;
  public static final int g_uncheck=0x7f0e0086;
  public static final int galley=0x7f0e0087;
  public static final int genggai_btn=0x7f0e0088;
  public static final int gray_round_coner_button=0x7f0e0089;
  public static final int green_round_coner_button=0x7f0e008a;
  public static final int h_pla_left=0x7f0e008b;
  public static final int h_pla_right=0x7f0e008c;
  public static final int heisebibianji_btn=0x7f0e008d;
  public static final int heisedingwei=0x7f0e008e;
  public static final int heisefangdajing_dark=0x7f0e008f;
  public static final int heisehua=0x7f0e0090;
  public static final int heisejiahao_btn=0x7f0e0091;
  public static final int heisejiantouzuo_btn=0x7f0e0092;
  public static final int heiseren_btn=0x7f0e0093;
  public static final int heisexiaoxi_btn=0x7f0e0094;
  public static final int home_achive=0x7f0e0095;
  public static final int home_addr=0x7f0e0096;
  public static final int hongbao=0x7f0e0097;
  public static final int honton=0x7f0e0098;
  public static final int hotmenu_more=0x7f0e0099;
  public static final int huadian=0x7f0e009a;
  public static final int huadonghuise=0x7f0e009b;
  public static final int huadonglvse=0x7f0e009c;
  public static final int huisechahao_btn=0x7f0e009d;
  public static final int huisefangkuang_btn=0x7f0e009e;
  public static final int huisejianhao_btn=0x7f0e009f;
  public static final int huisejiantouyou_btn=0x7f0e00a0;
  public static final int huiseqiangdan=0x7f0e00a1;
  public static final int huiseshouye=0x7f0e00a2;
  public static final int huiseyiguoqiyinzhang=0x7f0e00a3;
  public static final int huiseyishiyongyinzhang=0x7f0e00a4;
  public static final int huiseyoupiaoseluai=0x7f0e00a5;
  public static final int huiseyuanquan_btn=0x7f0e00a6;
  public static final int huixiaojiantouyou_btn=0x7f0e00a7;
  public static final int huoliang=0x7f0e00a8;
  public static final int ic_add_image=0x7f0e00a9;
  public static final int ic_cancel_popup=0x7f0e00aa;
  public static final int ic_check=0x7f0e00ab;
  public static final int ic_delete_menu=0x7f0e00ac;
  /**
   * ic_launcher (0x7f0e00ad) is the only ic_launcher name in this class. ic_launcher_background
   * and ic_launcher_foreground exist in R$drawable instead, at 0x7f0700f6 and 0x7f0700f7.
   */
  public static final int ic_launcher=0x7f0e00ad;
  public static final int ic_nodata_reminder=0x7f0e00af;
  public static final int ic_uncheck=0x7f0e00b1;
  /**
   * The ico_ series spans 0x7f0e00b2 to 0x7f0e00f5, and icon_ continues from 0x7f0e00f6. The two
   * prefixes form separate sets, so ico_location (0x7f0e00d5) and icon_locate (0x7f0e00fb) are
   * different images.
   */
  public static final int ico_account=0x7f0e00b2;
  public static final int ico_activity=0x7f0e00b3;
  public static final int ico_add=0x7f0e00b4;
  public static final int ico_addr=0x7f0e00b5;
  public static final int ico_address=0x7f0e00b6;
  public static final int ico_all=0x7f0e00b7;
  public static final int ico_all_orders=0x7f0e00b8;
  public static final int ico_arrow_down=0x7f0e00b9;
  public static final int ico_arrow_r=0x7f0e00ba;
  public static final int ico_arrow_right=0x7f0e00bb;
  public static final int ico_await_comment=0x7f0e00bc;
  public static final int ico_await_payment=0x7f0e00bd;
  public static final int ico_await_receive=0x7f0e00be;
  public static final int ico_brand=0x7f0e00bf;
  public static final int ico_cartoon=0x7f0e00c0;
  public static final int ico_checked=0x7f0e00c1;
  public static final int ico_client_service=0x7f0e00c2;
  public static final int ico_clock=0x7f0e00c3;
  public static final int ico_courier=0x7f0e00c4;
  public static final int ico_dec=0x7f0e00c5;
  public static final int ico_del=0x7f0e00c6;
  /**
   * ico_diamond is 0x7f0e00ca, four entries after ico_del at 0x7f0e00c6, so names that sit next to
   * each other need not have neighbouring values.
   */
  public static final int ico_diamond=0x7f0e00ca;
  public static final int ico_edit=0x7f0e00cb;
  public static final int ico_edit_tag=0x7f0e00cc;
  public static final int ico_electric=0x7f0e00cd;
  public static final int ico_feedback=0x7f0e00ce;
  public static final int ico_go_water=0x7f0e00cf;
  public static final int ico_grab=0x7f0e00d0;
  public static final int ico_gray_cicle=0x7f0e00d1;
  public static final int ico_help=0x7f0e00d2;
  public static final int ico_home_scan=0x7f0e00d3;
  public static final int ico_inc=0x7f0e00d4;
  public static final int ico_location=0x7f0e00d5;
  public static final int ico_logo_mini=0x7f0e00d6;
  public static final int ico_minus=0x7f0e00d7;
  public static final int ico_msg=0x7f0e00d8;
  public static final int ico_order_other=0x7f0e00d9;
  public static final int ico_order_water=0x7f0e00da;
  public static final int ico_pay_check=0x7f0e00db;
  public static final int ico_pay_uncheck=0x7f0e00dc;
  public static final int ico_pay_way=0x7f0e00dd;
  public static final int ico_photo=0x7f0e00de;
  public static final int ico_pludget=0x7f0e00df;
  public static final int ico_plus=0x7f0e00e0;
  public static final int ico_product=0x7f0e00e1;
  public static final int ico_quesiton_mask=0x7f0e00e2;
  public static final int ico_refound=0x7f0e00e3;
  public static final int ico_remove=0x7f0e00e4;
  public static final int ico_rider=0x7f0e00e5;
  public static final int ico_sale_after=0x7f0e00e6;
  public static final int ico_scan=0x7f0e00e7;
  /**
   * ico_search (0x7f0e00e8) and search (0x7f0e0181) are two resources, and changing one does not
   * change the other.
   */
  public static final int ico_search=0x7f0e00e8;
  public static final int ico_setting=0x7f0e00e9;
  public static final int ico_shunshou_check=0x7f0e00ea;
  public static final int ico_shunshou_uncheck=0x7f0e00eb;
  public static final int ico_speaker=0x7f0e00ec;
  public static final int ico_station=0x7f0e00ed;
  public static final int ico_tel=0x7f0e00ee;
  public static final int ico_to_top=0x7f0e00ef;
  public static final int ico_touxiang=0x7f0e00f0;
  public static final int ico_triangle=0x7f0e00f1;
  public static final int ico_uncheck=0x7f0e00f2;
  public static final int ico_vip=0x7f0e00f3;
  public static final int ico_waiting_rceive=0x7f0e00f4;
  public static final int ico_water_count=0x7f0e00f5;
  public static final int icon_add_addr=0x7f0e00f6;
  public static final int icon_current_location=0x7f0e00f7;
  public static final int icon_del_addr=0x7f0e00f8;
  public static final int icon_edit_addr=0x7f0e00f9;
  /**
   * icon_gotop (0x7f0e00fa) and ico_to_top (0x7f0e00ef) are two images. R$id.imgvToTop is a view
   * ID, the slot that either image can be set into.
   */
  public static final int icon_gotop=0x7f0e00fa;
  public static final int icon_locate=0x7f0e00fb;
  public static final int icon_quan=0x7f0e00fc;
  public static final int icon_remark=0x7f0e00fd;
  public static final int image_disable=0x7f0e00fe;
  public static final int image_loading=0x7f0e00ff;
  public static final int img_btn_save_addr=0x7f0e0100;
  /**
   * invoice is 0x7f0e0109 and img_btn_save_addr is 0x7f0e0100, a jump of nine entries, so one
   * value cannot be derived from the other.
   */
  public static final int invoice=0x7f0e0109;
  public static final int item_product_bgk=0x7f0e010a;
  public static final int kache=0x7f0e010b;
  public static final int kaisuo=0x7f0e010c;
  public static final int kajuan_cpbg=0x7f0e010d;
  public static final int kehuchongzhi=0x7f0e010e;
  public static final int kucun=0x7f0e010f;
  public static final int l_in_car=0x7f0e0110;
  public static final int lajitong_btn=0x7f0e0111;
  public static final int lansedianhua=0x7f0e0112;
  public static final int lansedinwei=0x7f0e0113;
  public static final int lansekapian_dark=0x7f0e0114;
  public static final int lansekapian_light=0x7f0e0115;
  public static final int line_baby=0x7f0e0116;
  public static final int line_carve=0x7f0e0117;
  public static final int line_tab=0x7f0e0118;
  public static final int loaction_moving=0x7f0e0119;
  public static final int location_addr=0x7f0e011a;
  public static final int location_blue_point=0x7f0e011b;
  public static final int logo_login=0x7f0e011c;
  public static final int logo_v2=0x7f0e011d;
  public static final int lvjiachangtiao_btn=0x7f0e011e;
  public static final int lvjiachangtiaodianji_btn_bg=0x7f0e011f;
  public static final int lvseduihao=0x7f0e0120;
  public static final int lvseduihao_btn_click=0x7f0e0121;
  /**
   * lvseduihaofangkuang_btn_click is 0x7f0e0122 here and 0x7f07011c in R$drawable; lvseduihao and
   * lvseduihao_btn_click have no drawable twin.
   */
  public static final int lvseduihaofangkuang_btn_click=0x7f0e0122;
  public static final int lvsejiahao_btn=0x7f0e0123;
  public static final int lvsejiantou_btn=0x7f0e0124;
  public static final int lvsekongxinxing_btn=0x7f0e0125;
  public static final int lvsekucun=0x7f0e0126;
  public static final int lvseqiangdan=0x7f0e0127;
  public static final int lvsetouxiang=0x7f0e0128;
  public static final int lvsexiaoxi=0x7f0e0129;
  public static final int lvseyishiyongyinzhang=0x7f0e012a;
  public static final int lvseyoupiaosekuai=0x7f0e012b;
  public static final int lvtiaobeijing=0x7f0e012c;
  public static final int mall_card_bgk=0x7f0e012d;
  public static final int mall_card_bgk_left=0x7f0e012e;
  public static final int mall_card_bgk_right=0x7f0e012f;
  public static final int mall_tab_sel=0x7f0e0130;
  public static final int mall_tab_unsel=0x7f0e0131;
  public static final int may_like=0x7f0e0132;
  public static final int money=0x7f0e0133;
  public static final int more=0x7f0e0134;
  public static final int more_arrow_right=0x7f0e0135;
  public static final int more_black=0x7f0e0136;
  public static final int motuoche=0x7f0e0137;
  public static final int msg=0x7f0e0138;
  public static final int msg_ring=0x7f0e0139;
  public static final int naozhong=0x7f0e013a;
  public static final int navi_back=0x7f0e013b;
  public static final int note=0x7f0e013c;
  public static final int off_pay=0x7f0e013d;
  /**
   * The order_ entries run without a gap from 0x7f0e013e to 0x7f0e0148, order_check_un
   * (0x7f0e0141) included. They are images and unrelated to the R$id view IDs with similar names.
   */
  public static final int order_buy_again=0x7f0e013e;
  public static final int order_cancel=0x7f0e013f;
  public static final int order_check=0x7f0e0140;
  public static final int order_check_un=0x7f0e0141;
  public static final int order_comment=0x7f0e0142;
  public static final int order_deliver=0x7f0e0143;
  public static final int order_detail=0x7f0e0144;
  public static final int order_item_palce=0x7f0e0145;
  public static final int order_pay=0x7f0e0146;
  public static final int order_signed=0x7f0e0147;
  public static final int order_urgent=0x7f0e0148;
  public static final int other=0x7f0e0149;
  public static final int other_order=0x7f0e014a;
  public static final int other_pay=0x7f0e014b;
  public static final int other_pay_head=0x7f0e014c;
  public static final int pay=0x7f0e014d;
  /**
   * pay_ali, pay_wx and the payment logos further down are independent images. Code that picks an
   * icon per payment method must map each method to one named constant, because the values carry
   * no link between them.
   */
  public static final int pay_ali=0x7f0e014e;
  public static final int pay_settings=0x7f0e014f;
  public static final int pay_signal=0x7f0e0150;
  public static final int pay_wx=0x7f0e0151;
  public static final int phone=0x7f0e0152;
  public static final int pl_12_l=0x7f0e0153;
  public static final int pl_18_9=0x7f0e0154;
  public static final int pl_ad_home_left=0x7f0e0155;
  public static final int pl_bg_vp=0x7f0e0156;
  public static final int pl_go_water_82dp=0x7f0e0157;
  public static final int pl_ico_ya=0x7f0e0158;
  public static final int place_ssm=0x7f0e015a;
  public static final int placeholder_me_receive=0x7f0e015c;
  public static final int product=0x7f0e015d;
  public static final int product_area=0x7f0e015e;
  public static final int product_trace=0x7f0e015f;
  public static final int qianbaotubiao=0x7f0e0160;
  public static final int qiangdan=0x7f0e0161;
  public static final int qingxiweixiu=0x7f0e0162;
  public static final int qinqingzhanghu=0x7f0e0163;
  public static final int qishidingwei=0x7f0e0164;
  public static final int quanxinglv=0x7f0e0167;
  public static final int queren=0x7f0e0168;
  public static final int qupinglun=0x7f0e0169;
  public static final int r_buy_now=0x7f0e016a;
  public static final int rect_comment=0x7f0e016b;
  public static final int rect_white=0x7f0e016c;
  public static final int rectangle=0x7f0e016d;
  /**
   * rider, rider_114px, rider_152px and rider_small run from 0x7f0e016e to 0x7f0e0171. The pixel
   * sizes appear only in the names; the drawn size comes from the image and the view that shows
   * it.
   */
  public static final int rider=0x7f0e016e;
  public static final int rider_114px=0x7f0e016f;
  public static final int rider_152px=0x7f0e0170;
  public static final int rider_small=0x7f0e0171;
  public static final int ring_msg=0x7f0e0172;
  public static final int robot=0x7f0e0173;
  public static final int round_block_product=0x7f0e0174;
  public static final int round_block_product_xl=0x7f0e0175;
  public static final int sanlunche=0x7f0e0176;
  public static final int saoyisao=0x7f0e0177;
  public static final int saoyisao_btn=0x7f0e0178;
  public static final int scaner=0x7f0e0179;
  public static final int scanning_line=0x7f0e017c;
  /**
   * seal_cancel, seal_complete, seal_going and seal_waitting are consecutive, 0x7f0e017d to
   * 0x7f0e0180. A status-to-image mapping should use these names rather than seal_cancel plus an
   * offset.
   */
  public static final int seal_cancel=0x7f0e017d;
  public static final int seal_complete=0x7f0e017e;
  public static final int seal_going=0x7f0e017f;
  public static final int seal_waitting=0x7f0e0180;
  public static final int search=0x7f0e0181;
  public static final int service=0x7f0e0182;
  public static final int setting_v2=0x7f0e0183;
  public static final int settings=0x7f0e0184;
  public static final int share=0x7f0e0185;
  public static final int share_x=0x7f0e0186;
  public static final int sheet_cancel=0x7f0e0187;
  public static final int sheet_ok=0x7f0e0188;
  public static final int shenfenzheng=0x7f0e0189;
  public static final int shezhi=0x7f0e018a;
  public static final int shizhong=0x7f0e018b;
  public static final int shouji=0x7f0e018c;
  public static final int shouye=0x7f0e018d;
  public static final int shuijiweixiu=0x7f0e018e;
  public static final int shuizhanweizhi=0x7f0e018f;
  public static final int songshuiche=0x7f0e0190;
  public static final int square_tel=0x7f0e0191;
  public static final int stack_cover=0x7f0e0192;
  public static final int stack_cover_x=0x7f0e0193;
  /**
   * startup (0x7f0e0194) is an image. The style Theme_Startup in R$style has its own ID,
   * 0x7f12028e, under type byte 0x12.
   */
  public static final int startup=0x7f0e0194;
  public static final int step_active=0x7f0e0195;
  public static final int step_bar=0x7f0e0196;
  public static final int tab_active_sel=0x7f0e0197;
  public static final int tab_active_unsel=0x7f0e0198;
  public static final int tab_activity_on=0x7f0e0199;
  public static final int tab_activity_un=0x7f0e019a;
  public static final int tab_contact_select=0x7f0e019b;
  public static final int tab_contact_unselect=0x7f0e019c;
  /**
   * The tab images come in several naming sets: on/un, sel/unsel and select/unselect. tab_home
   * alone has six of them, 0x7f0e019d to 0x7f0e01a2, and each is a distinct resource; tab_home_on
   * also has a drawable twin at 0x7f07022b.
   */
  public static final int tab_home_on=0x7f0e019d;
  public static final int tab_home_sel=0x7f0e019e;
  public static final int tab_home_select=0x7f0e019f;
  public static final int tab_home_un=0x7f0e01a0;
  public static final int tab_home_unsel=0x7f0e01a1;
  public static final int tab_home_unselect=0x7f0e01a2;
  public static final int tab_ico_curve=0x7f0e01a3;
  public static final int tab_logo=0x7f0e01a4;
  public static final int tab_me_sel=0x7f0e01a5;
  public static final int tab_me_unsel=0x7f0e01a6;
  public static final int tab_mine_on=0x7f0e01a7;
  public static final int tab_mine_un=0x7f0e01a8;
  public static final int tab_more_select=0x7f0e01a9;
  public static final int tab_more_unselect=0x7f0e01aa;
  public static final int tab_my_sel=0x7f0e01ab;
  public static final int tab_my_unsel=0x7f0e01ac;
  public static final int tab_order_on=0x7f0e01ad;
  public static final int tab_order_sel=0x7f0e01ae;
  public static final int tab_order_un=0x7f0e01af;
  public static final int tab_order_unsel=0x7f0e01b0;
  public static final int tab_order_water_sel=0x7f0e01b1;
  public static final int tab_order_water_unsel=0x7f0e01b2;
  public static final int tab_shopcar_on=0x7f0e01b3;
  public static final int tab_shopcar_un=0x7f0e01b4;
  public static final int tab_speech_select=0x7f0e01b5;
  public static final int tab_speech_unselect=0x7f0e01b6;
  public static final int tag_count_x1=0x7f0e01b7;
  public static final int tag_elc_water=0x7f0e01b8;
  public static final int tel_phone=0x7f0e01b9;
  public static final int test_product=0x7f0e01ba;
  public static final int tip_hello=0x7f0e01bb;
  public static final int tip_welcome=0x7f0e01bc;
  public static final int tmp_bucket=0x7f0e01bd;
  public static final int tmp_header_big=0x7f0e01be;
  public static final int tmp_ico_clean=0x7f0e01bf;
  public static final int tmp_ico_hotmenu=0x7f0e01c0;
  public static final int tong=0x7f0e01c1;
  public static final int top_bgk_bind=0x7f0e01c2;
  public static final int top_geen_gradient=0x7f0e01c3;
  public static final int top_logo=0x7f0e01c4;
  public static final int tousuyufankui=0x7f0e01c5;
  public static final int touxiang_home=0x7f0e01c6;
  public static final int touxiang_reg=0x7f0e01c7;
  public static final int tuidan=0x7f0e01c8;
  public static final int umeng_socialize_sina=0x7f0e01c9;
  /**
   * user_guide1 to user_guide3 here are 0x7f0e01ca to 0x7f0e01cc, separate from the R$drawable
   * guide images at 0x7f07025f to 0x7f070261.
   */
  public static final int user_guide1=0x7f0e01ca;
  public static final int user_guide2=0x7f0e01cb;
  public static final int user_guide3=0x7f0e01cc;
  public static final int watch_ico=0x7f0e01cd;
  public static final int water_order=0x7f0e01ce;
  public static final int weifu=0x7f0e01cf;
  public static final int weixin_logo=0x7f0e01d0;
  public static final int weixin_pay=0x7f0e01d1;
  public static final int weixin_pay_logo=0x7f0e01d2;
  public static final int weizhi=0x7f0e01d3;
  public static final int wodd_zhanghu=0x7f0e01d4;
  public static final int wode_erweima=0x7f0e01d5;
  public static final int wode_kucun=0x7f0e01d6;
  public static final int wodedingdan=0x7f0e01d7;
  public static final int wodeweizhi=0x7f0e01d8;
  public static final int wodeweizhi1=0x7f0e01d9;
  public static final int wodezhanghu=0x7f0e01da;
  public static final int workers_head=0x7f0e01db;
  public static final int woyaojianzhi=0x7f0e01dc;
  public static final int wuliaojiaojie_btn=0x7f0e01dd;
  /**
   * xiangshang and xiangxia sit at 0x7f0e01df and 0x7f0e01e0; the values jump past 0x7f0e01de, so
   * they do not follow wuliaojiaojie_btn (0x7f0e01dd) directly.
   */
  public static final int xiangshang=0x7f0e01df;
  public static final int xiangxia=0x7f0e01e0;
  public static final int xianxiazhifu_logo=0x7f0e01e1;
  public static final int xiaologo=0x7f0e01e2;
  public static final int xiaoxi=0x7f0e01e3;
  public static final int xiaoxiaologo=0x7f0e01e4;
  public static final int xinnengyuanche=0x7f0e01e5;
  public static final int yifu=0x7f0e01e6;
  public static final int youhuiquan=0x7f0e01e7;
  public static final int yuanquanjiahao_btn=0x7f0e01e8;
  public static final int yuqnshanchufuhao_btn=0x7f0e01e9;
  /**
   * yzm_bg (0x7f0e01ea) and yzm_bg_click (0x7f0e01eb) are separate images, so a pressed look needs
   * the second one set explicitly or through a selector.
   */
  public static final int yzm_bg=0x7f0e01ea;
  public static final int yzm_bg_click=0x7f0e01eb;
  /**
   * zanwurenhejilu, empty_list_tip, empty_view_tip and ic_nodata_reminder are four images with no
   * shared value range; an empty-state view shows whichever one its code or layout names.
   */
  public static final int zanwurenhejilu=0x7f0e01ec;
  public static final int zengyinka=0x7f0e01ed;
  public static final int zengyinka_bg=0x7f0e01ee;
  public static final int zhanghudianzishui_logo=0x7f0e01ef;
  public static final int zhanghuhongbao_logo=0x7f0e01f0;
  public static final int zhanghuzengyin_btn=0x7f0e01f1;
  public static final int zhenmingshuitong=0x7f0e01f2;
  public static final int zhenzhenqianbao_logo=0x7f0e01f3;
  public static final int zhifubao_logo=0x7f0e01f4;
  public static final int zhifubao_pay_logo=0x7f0e01f5;
  public static final int zuixinzhengce=0x7f0e01f6;
}
