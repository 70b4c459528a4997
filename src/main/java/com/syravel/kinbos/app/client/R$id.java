/*
 * View ID constants with type byte 0x08; app_icon, 0x7f08006a, has entry 0x006a. findViewById
 * searches a view tree for the view whose ID equals the constant and returns null when none
 * matches, so a lookup succeeds only after the layout that assigns the ID has been inflated.
 * Several names differ only in style, such as etPhone and et_phone, yet carry different values.
 * Each lookup must therefore use exactly the ID written in the layout. The fields are compile-time
 * constants, so they can serve as switch case labels.
 */
package com.syravel.kinbos.app.client;

public final class R$id {
  public static final int app_icon=0x7f08006a;
  /**
   * banner, bannerDetail and bannerLive are three separate values, 0x7f080078 to 0x7f08007a, and a
   * view given one of them is not found through the others.
   */
  public static final int banner=0x7f080078;
  public static final int bannerDetail=0x7f080079;
  public static final int bannerLive=0x7f08007a;
  public static final int btnAfter=0x7f08009b;
  public static final int btnAgainCall=0x7f08009c;
  public static final int btnBack=0x7f08009d;
  /**
   * btnCancel (0x7f08009e) and tvCancel (0x7f080458) are different IDs. A lookup by one does not
   * reach a view tagged with the other, and a cast to the wrong widget class fails only at run
   * time with ClassCastException.
   */
  public static final int btnCancel=0x7f08009e;
  public static final int btnCheckComment=0x7f0800a0;
  /**
   * btnComment, btnCheckComment, tvComment and tvCheckComment are four IDs; each handler has to be
   * bound to the one declared on the view it serves.
   */
  public static final int btnComment=0x7f0800a1;
  /**
   * btnConfirm, btnOK and tvOK (0x7f0800a2, 0x7f0800ab, 0x7f0804a5) each name a different view,
   * even where their screens look alike.
   */
  public static final int btnConfirm=0x7f0800a2;
  public static final int btnDelete=0x7f0800a3;
  public static final int btnLater=0x7f0800a4;
  public static final int btnLogOut=0x7f0800a5;
  public static final int btnLogin=0x7f0800a6;
  /**
   * btnMinus and btnPlus sit at 0x7f0800a7 and 0x7f0800af. They are separate from
   * ivElcMinus/ivElcPlus and ivShunShouGouMinus/ivShunShouGouPlus, so each pair identifies its own
   * views.
   */
  public static final int btnMinus=0x7f0800a7;
  public static final int btnMore=0x7f0800a8;
  public static final int btnMsgCode=0x7f0800a9;
  public static final int btnNext=0x7f0800aa;
  public static final int btnOK=0x7f0800ab;
  /**
   * btnOnlinePay (0x7f0800ad) and tvOnlinePay (0x7f0804a6) are two IDs; a click listener set on
   * one does not react to taps on the other.
   */
  public static final int btnOnlinePay=0x7f0800ad;
  public static final int btnPay=0x7f0800ae;
  public static final int btnPlus=0x7f0800af;
  public static final int btnReaded=0x7f0800b0;
  public static final int btnRecommendBuy=0x7f0800b1;
  public static final int btnRegist=0x7f0800b2;
  public static final int btnSubmit=0x7f0800b3;
  public static final int btnTrack=0x7f0800b4;
  public static final int btnUpdate=0x7f0800b5;
  public static final int btn_add_address=0x7f0800b6;
  public static final int btn_map_select=0x7f0800b9;
  public static final int btn_region_select=0x7f0800ba;
  public static final int btn_save_address=0x7f0800bb;
  public static final int btn_use_location=0x7f0800bf;
  public static final int cardPrivacy=0x7f0800ca;
  /**
   * cb_default (0x7f0800ce) and cb_default_address (0x7f0800cf) are distinct, although one name
   * contains the other.
   */
  public static final int cbAgree=0x7f0800cd;
  public static final int cb_default=0x7f0800ce;
  public static final int cb_default_address=0x7f0800cf;
  public static final int constraintProducts=0x7f0800f3;
  public static final int cvActivity=0x7f080104;
  public static final int cvMyOrder=0x7f080105;
  public static final int cvTimeLineContainer=0x7f080106;
  /**
   * dialog_title and dialog_content must be looked up with the dialog's own findViewById. An
   * activity lookup searches only the activity window and returns null for views that exist only
   * inside a dialog.
   */
  public static final int dialog_content=0x7f080115;
  public static final int dialog_title=0x7f080118;
  public static final int divider=0x7f080127;
  /**
   * elcGood12Card and elcGood189Card differ in one part of the name; mixing them up binds data to
   * the other card.
   */
  public static final int elcGood12Card=0x7f080138;
  public static final int elcGood189Card=0x7f080139;
  public static final int etFeedback=0x7f08014d;
  public static final int etMsgCode=0x7f08014e;
  public static final int etNickName=0x7f08014f;
  /**
   * etPhone (0x7f080150) and et_phone (0x7f080155) are separate IDs. findViewById with one returns
   * null in a layout that declares only the other.
   */
  public static final int etPhone=0x7f080150;
  public static final int etPwd=0x7f080151;
  public static final int etSearch=0x7f080152;
  public static final int et_detailed_address=0x7f080153;
  public static final int et_door_number=0x7f080154;
  public static final int et_phone=0x7f080155;
  public static final int et_receiver_name=0x7f080156;
  public static final int et_tag_custom=0x7f080157;
  /**
   * Prefixes such as fl, ll, rl and rv live only in the names; the ID says nothing about the view
   * class. The cast after findViewById must match the class the layout declares.
   */
  public static final int flCardTop=0x7f08016d;
  public static final int flCart=0x7f08016e;
  public static final int flDiscountPrice=0x7f08016f;
  public static final int flMsg=0x7f080170;
  public static final int flMsgContainer=0x7f080171;
  public static final int flProduct=0x7f080172;
  public static final int fl_save_address=0x7f080174;
  public static final int flexboxSpec=0x7f08017a;
  public static final int flexbox_tags=0x7f08017b;
  public static final int floating_detail_container=0x7f08017e;
  public static final int floating_pill_container=0x7f08017f;
  /**
   * fragment_message as a view ID (0x7f080184) differs from R$layout.fragment_message
   * (0x7f0b007b). FragmentTransaction calls such as replace take the container's view ID, not a
   * layout.
   */
  public static final int fragment_message=0x7f080184;
  /**
   * frameProduct1 to frameProduct3 are consecutive, 0x7f080185 to 0x7f080187. An array built from
   * the three named constants keeps index 0 matched to frameProduct1 whatever the values are.
   */
  public static final int frameProduct1=0x7f080185;
  public static final int frameProduct2=0x7f080186;
  public static final int frameProduct3=0x7f080187;
  public static final int grid_layout=0x7f080197;
  public static final int gv_images=0x7f08019b;
  public static final int hIndicator=0x7f08019c;
  public static final int imgFeedback=0x7f0801bd;
  public static final int img_msg_pic=0x7f0801c5;
  public static final int imgvBarcode=0x7f0801c8;
  public static final int imgvBuyNow=0x7f0801c9;
  public static final int imgvCompoun=0x7f0801ca;
  public static final int imgvEditTag=0x7f0801cb;
  /**
   * The imgv and iv prefixes form two sets; imgvProduct (0x7f0801d3) and ivProduct (0x7f080219),
   * for example, are separate IDs.
   */
  public static final int imgvGuide=0x7f0801cc;
  public static final int imgvHeader=0x7f0801cd;
  public static final int imgvIcon=0x7f0801ce;
  public static final int imgvInCar=0x7f0801cf;
  public static final int imgvLogo=0x7f0801d0;
  public static final int imgvOnlyBuyNow=0x7f0801d1;
  public static final int imgvProduct=0x7f0801d3;
  public static final int imgvTips=0x7f0801d4;
  public static final int imgvToTop=0x7f0801d5;
  public static final int imgvWeather=0x7f0801d6;
  public static final int imgv_location_bg=0x7f0801d7;
  public static final int indicator=0x7f0801de;
  public static final int iocn_msg_num=0x7f0801e4;
  public static final int ivActivity=0x7f0801fc;
  public static final int ivAvatar=0x7f0801fe;
  public static final int ivBanner=0x7f0801ff;
  public static final int ivBgk=0x7f080200;
  public static final int ivBgkCard=0x7f080201;
  public static final int ivBuyMore=0x7f080202;
  public static final int ivCart=0x7f080203;
  public static final int ivCartoon=0x7f080204;
  public static final int ivCheckIcon=0x7f080205;
  public static final int ivCheckout=0x7f080206;
  public static final int ivClientService=0x7f080207;
  public static final int ivClose=0x7f080208;
  public static final int ivEdit=0x7f080209;
  /**
   * ivCheckIcon (0x7f080205) and ivElcCheckIcon (0x7f08020a) differ by one word in the name and by
   * five entries in value.
   */
  public static final int ivElcCheckIcon=0x7f08020a;
  public static final int ivElcGoodImage=0x7f08020b;
  public static final int ivElcMinus=0x7f08020c;
  public static final int ivElcPlus=0x7f08020d;
  public static final int ivFooterImg=0x7f08020f;
  public static final int ivGoodImg=0x7f080210;
  public static final int ivLive=0x7f080212;
  public static final int ivLocation=0x7f080213;
  public static final int ivMallBgk=0x7f080214;
  public static final int ivMore=0x7f080215;
  public static final int ivPayIcon=0x7f080216;
  public static final int ivProduct=0x7f080219;
  /**
   * ivProduct1 to ivProduct3 run from 0x7f08021a to 0x7f08021c, and ivQty1 to ivQty3 run from
   * 0x7f08021e to 0x7f080220. ivProductImg sits between the two runs at 0x7f08021d, so ivProduct1
   * plus 3 lands on ivProductImg, not on ivQty1.
   */
  public static final int ivProduct1=0x7f08021a;
  public static final int ivProduct2=0x7f08021b;
  public static final int ivProduct3=0x7f08021c;
  public static final int ivProductImg=0x7f08021d;
  public static final int ivQty1=0x7f08021e;
  public static final int ivQty2=0x7f08021f;
  public static final int ivQty3=0x7f080220;
  public static final int ivScan=0x7f080221;
  public static final int ivSetting=0x7f080222;
  public static final int ivShunShouGouMinus=0x7f080223;
  public static final int ivShunShouGouPlus=0x7f080224;
  public static final int ivShunShouGouSel=0x7f080225;
  public static final int ivSubmitOrder=0x7f080226;
  /**
   * iv_back, btnBack and tvBack are 0x7f080227, 0x7f08009d and 0x7f080450; a back handler bound to
   * one does not fire for a view carrying another.
   */
  public static final int iv_back=0x7f080227;
  public static final int iv_loading=0x7f08022b;
  public static final int layoutPrice=0x7f080235;
  public static final int layoutQuantityControl=0x7f080236;
  public static final int layoutRight=0x7f080237;
  public static final int layoutSpecRow=0x7f080238;
  public static final int layout_content=0x7f08023a;
  public static final int layout_havemsg=0x7f08023b;
  public static final int layout_region_select=0x7f08023c;
  public static final int line=0x7f080244;
  public static final int line1=0x7f080245;
  public static final int llAddressInfo=0x7f08024d;
  public static final int llContainer=0x7f08024e;
  public static final int llCustomTagShow=0x7f08024f;
  public static final int llDetailsContainer=0x7f080250;
  public static final int llDiscountBar=0x7f080251;
  public static final int llDiscountCard=0x7f080252;
  public static final int llElc189=0x7f080253;
  public static final int llElcWater=0x7f080254;
  public static final int llEmptyState=0x7f080255;
  public static final int llExpressContainer=0x7f080256;
  public static final int llFootContainer=0x7f080257;
  /**
   * llSyravelLive and llSyravelLiveContainer are adjacent (0x7f080258, 0x7f080259). A lookup by
   * one never returns the view that holds the other, even when one is nested inside the other.
   */
  public static final int llSyravelLive=0x7f080258;
  public static final int llSyravelLiveContainer=0x7f080259;
  public static final int llImgsContainer=0x7f08025a;
  public static final int llMagicContainer=0x7f08025b;
  public static final int llMsgCode=0x7f08025c;
  public static final int llMsgItem=0x7f08025d;
  public static final int llPriceArea=0x7f08025e;
  public static final int llProductContainer=0x7f08025f;
  public static final int llProtocol=0x7f080260;
  public static final int llRecommendContainer=0x7f080261;
  public static final int llShunShouGou=0x7f080262;
  public static final int llStatus=0x7f080263;
  public static final int llThirdLogin=0x7f080264;
  public static final int llTimeLineContainer=0x7f080265;
  public static final int llTrack=0x7f080266;
  public static final int llUseCurLocation=0x7f080267;
  public static final int llWaterCardClean=0x7f080268;
  public static final int ll_custom_tag=0x7f080269;
  public static final int ll_map_model_container=0x7f08026c;
  public static final int ll_region_model_container=0x7f08026d;
  public static final int ll_tags=0x7f080270;
  /**
   * hIndicator, indicator and magicIndicator are three IDs (0x7f08019c, 0x7f0801de, 0x7f08027f).
   * R$styleable.HIndicator, despite the similar name, is an attribute array and not a view ID.
   */
  public static final int magicIndicator=0x7f08027f;
  public static final int main_linear_layout=0x7f08028a;
  /**
   * map (0x7f08028e) and mapView (0x7f08028f) are adjacent but distinct, and each finds only its
   * own view.
   */
  public static final int map=0x7f08028e;
  public static final int mapView=0x7f08028f;
  public static final int mask_background=0x7f080291;
  public static final int opvPicker=0x7f0802f7;
  public static final int order_details_button=0x7f0802f8;
  public static final int order_icon=0x7f0802f9;
  public static final int pdfView=0x7f080307;
  public static final int progress_bar=0x7f08031f;
  public static final int recyclerView=0x7f080327;
  public static final int rider_container=0x7f08032f;
  public static final int rider_icon=0x7f080330;
  public static final int rlAddress=0x7f080337;
  public static final int rlBookWater=0x7f080339;
  public static final int rlBottom=0x7f08033a;
  public static final int rlDeliver=0x7f08033b;
  public static final int rlElc12=0x7f08033c;
  public static final int rlGoOrderWater=0x7f08033d;
  public static final int rlItemRoot=0x7f08033e;
  public static final int rlLogisticsStatus=0x7f08033f;
  public static final int rlOrderWater=0x7f080340;
  public static final int rlQuantityControl=0x7f080341;
  public static final int rlShunShouGouQuantity=0x7f080343;
  public static final int rl_title_bar=0x7f080344;
  public static final int rvCouponList=0x7f08034e;
  public static final int rvHotmenu=0x7f08034f;
  public static final int rvMallGoods=0x7f080350;
  public static final int rvNormal=0x7f080352;
  public static final int rvPayGoodList=0x7f080353;
  public static final int rvPayMethodList=0x7f080354;
  public static final int rvPayTypeList=0x7f080355;
  public static final int rvProduct=0x7f080356;
  public static final int rvRecommend=0x7f080357;
  public static final int rvSettingMenu=0x7f080358;
  public static final int rvTabs=0x7f080359;
  public static final int rv_address_list=0x7f08035a;
  public static final int scrollView=0x7f080373;
  public static final int seekBar=0x7f08038f;
  /**
   * srlRefresh (0x7f0803bd) and swipeRefresh (0x7f0803f0) are two IDs; a refresh listener attaches
   * only to the view found with the one used.
   */
  public static final int srlRefresh=0x7f0803bd;
  /**
   * swAdSend, swAgreePrivacy and swBookWater sit at 0x7f0803ed to 0x7f0803ef, just before
   * swipeRefresh at 0x7f0803f0. The shared sw prefix does not group them in any way the code can
   * query.
   */
  public static final int swAdSend=0x7f0803ed;
  public static final int swAgreePrivacy=0x7f0803ee;
  public static final int swBookWater=0x7f0803ef;
  public static final int swipeRefresh=0x7f0803f0;
  /**
   * switchButton and switch_button differ only by case style and an underscore, yet their values
   * are 0x7f0803f1 and 0x7f0803f2.
   */
  public static final int switchButton=0x7f0803f1;
  public static final int switch_button=0x7f0803f2;
  /**
   * A switch over a clicked view's getId() needs a separate case for each of tabAll, tabCompleted,
   * tabDelivering and tabPending, because their values share nothing beyond the 0x7f0803 prefix.
   */
  public static final int tabAll=0x7f0803f3;
  public static final int tabBarContainer=0x7f0803f4;
  public static final int tabCompleted=0x7f0803f5;
  public static final int tabDelivering=0x7f0803f6;
  public static final int tabHome=0x7f0803f7;
  public static final int tabHomeLogo=0x7f0803f8;
  public static final int tabLayout=0x7f0803f9;
  public static final int tabMe=0x7f0803fa;
  public static final int tabOrder=0x7f0803fc;
  public static final int tabOrderWater=0x7f0803fd;
  public static final int tabPending=0x7f0803fe;
  public static final int tlvExpress=0x7f080429;
  public static final int tlvStep=0x7f08042a;
  /**
   * tv is its own ID, 0x7f080445; findViewById with it matches only views declared with exactly
   * this ID, not every text view.
   */
  public static final int tv=0x7f080445;
  public static final int tvActiveMoreUrl=0x7f080446;
  public static final int tvActiveTitle=0x7f080447;
  public static final int tvAdTitle=0x7f080448;
  public static final int tvAddress=0x7f080449;
  public static final int tvAddressDetail=0x7f08044a;
  public static final int tvAfter=0x7f08044b;
  public static final int tvAfterSalesService=0x7f08044c;
  public static final int tvAgainCall=0x7f08044d;
  public static final int tvAllOrders=0x7f08044e;
  public static final int tvAwaitCommentNum=0x7f08044f;
  public static final int tvBack=0x7f080450;
  /**
   * tvBalance_12_L and tvBalance_18_9L are 0x7f080451 and 0x7f080452; tvElc12_L and tvElc18_9L, at
   * 0x7f08047d and 0x7f08047e, form a separate pair.
   */
  public static final int tvBalance_12_L=0x7f080451;
  public static final int tvBalance_18_9L=0x7f080452;
  public static final int tvBookHelp=0x7f080453;
  public static final int tvBookTime=0x7f080454;
  public static final int tvBuyOftenCount=0x7f080455;
  public static final int tvCameraTitle=0x7f080457;
  public static final int tvCancel=0x7f080458;
  public static final int tvCancelOrder=0x7f080459;
  public static final int tvCartProductCount=0x7f08045a;
  public static final int tvCheckComment=0x7f08045c;
  public static final int tvCity=0x7f08045e;
  public static final int tvClientAddr=0x7f08045f;
  public static final int tvCloseFloatingLeft=0x7f080461;
  public static final int tvCloseFloatingRight=0x7f080462;
  public static final int tvComment=0x7f080463;
  public static final int tvCompounName=0x7f080464;
  public static final int tvContent=0x7f080465;
  public static final int tvCopyCode=0x7f080466;
  public static final int tvCount=0x7f080467;
  public static final int tvCourier=0x7f080469;
  public static final int tvCreateTime=0x7f08046a;
  /**
   * Pairs such as tvCreateTime/tvCreateTimeValue, tvOrderNo/tvOrderNoValue and
   * tvToTime/tvToTimeValue are separate IDs. Text meant for the Value view ends up in its partner
   * if the wrong member is used.
   */
  public static final int tvCreateTimeValue=0x7f08046b;
  public static final int tvCurPoiName=0x7f08046c;
  public static final int tvCurStreet=0x7f08046d;
  public static final int tvDate=0x7f08046e;
  public static final int tvDeliverMsg=0x7f08046f;
  public static final int tvDetailName=0x7f080470;
  public static final int tvDetailValue=0x7f080471;
  public static final int tvDetailsBtn=0x7f080472;
  public static final int tvDial=0x7f080473;
  public static final int tvDiscount=0x7f080474;
  public static final int tvDiscountCard=0x7f080475;
  public static final int tvDiscountNum=0x7f080476;
  public static final int tvDiscountPrice=0x7f080477;
  public static final int tvDiscountTip=0x7f080478;
  public static final int tvDiscountTitle=0x7f080479;
  public static final int tvDistance=0x7f08047a;
  public static final int tvDistrict=0x7f08047b;
  public static final int tvEclBalance=0x7f08047c;
  public static final int tvElc12_L=0x7f08047d;
  public static final int tvElc18_9L=0x7f08047e;
  public static final int tvElcGoodName=0x7f08047f;
  public static final int tvElcGoodPrice=0x7f080480;
  public static final int tvElcGoodSpec=0x7f080481;
  public static final int tvElcPayDes=0x7f080482;
  public static final int tvElcQuantity=0x7f080483;
  public static final int tvElcTag=0x7f080484;
  public static final int tvElcWater=0x7f080485;
  public static final int tvEmptyCar=0x7f080486;
  public static final int tvEndDate=0x7f080487;
  public static final int tvExpressAddress=0x7f080488;
  public static final int tvExpressCode=0x7f080489;
  public static final int tvExpressState=0x7f08048a;
  public static final int tvFloatTitle=0x7f08048b;
  public static final int tvFootName=0x7f08048c;
  public static final int tvFootValue=0x7f08048d;
  public static final int tvFooterTip=0x7f08048e;
  public static final int tvGoOrderWater=0x7f08048f;
  public static final int tvGoodName=0x7f080490;
  public static final int tvHelpCenter=0x7f080491;
  public static final int tvIntroDetail=0x7f080492;
  public static final int tvIntroduce=0x7f080493;
  public static final int tvLeftTitle=0x7f080494;
  public static final int tvLocationTitle=0x7f080495;
  public static final int tvMenuTitle=0x7f080497;
  public static final int tvModel=0x7f080498;
  public static final int tvModelName=0x7f080499;
  public static final int tvModelTitle=0x7f08049a;
  public static final int tvModelValue=0x7f08049b;
  public static final int tvMoneyOrElcTicket=0x7f08049c;
  public static final int tvMore=0x7f08049d;
  public static final int tvMsg=0x7f08049e;
  public static final int tvMsgCount=0x7f08049f;
  public static final int tvMsgDetail=0x7f0804a0;
  public static final int tvNickname=0x7f0804a1;
  public static final int tvNote=0x7f0804a3;
  public static final int tvNoteValue=0x7f0804a4;
  public static final int tvOK=0x7f0804a5;
  public static final int tvOnlinePay=0x7f0804a6;
  public static final int tvOrderDetail=0x7f0804a7;
  public static final int tvOrderNo=0x7f0804a8;
  public static final int tvOrderNoValue=0x7f0804a9;
  /**
   * tvOriginPrice (0x7f0804aa) and tvOriginalPrice (0x7f0804ab) are adjacent and differ by two
   * letters; each refers to its own view.
   */
  public static final int tvOriginPrice=0x7f0804aa;
  public static final int tvOriginalPrice=0x7f0804ab;
  public static final int tvOtherDes=0x7f0804ac;
  public static final int tvPay=0x7f0804ad;
  public static final int tvPayDes=0x7f0804ae;
  public static final int tvPayName=0x7f0804af;
  public static final int tvPayPrompt=0x7f0804b0;
  public static final int tvPayTime=0x7f0804b1;
  public static final int tvPayWay=0x7f0804b2;
  public static final int tvPayWayValue=0x7f0804b3;
  public static final int tvPhone=0x7f0804b4;
  public static final int tvPrice=0x7f0804b5;
  public static final int tvPrivacyTitle=0x7f0804b6;
  public static final int tvProduct=0x7f0804b7;
  public static final int tvProductInfo=0x7f0804b8;
  public static final int tvProductName=0x7f0804b9;
  public static final int tvProgress=0x7f0804ba;
  public static final int tvPromotion=0x7f0804bb;
  public static final int tvProtocol=0x7f0804bc;
  public static final int tvProvince=0x7f0804bd;
  public static final int tvPrudctuName=0x7f0804be;
  public static final int tvQuantity=0x7f0804bf;
  /**
   * tvRealPay (0x7f0804c0) and tvRealPrice (0x7f0804c1) are neighbours with different values.
   */
  public static final int tvRealPay=0x7f0804c0;
  public static final int tvRealPrice=0x7f0804c1;
  public static final int tvRecommendTitle=0x7f0804c2;
  public static final int tvRightTitle=0x7f0804c3;
  public static final int tvScanBar=0x7f0804c4;
  public static final int tvSealStatus=0x7f0804c5;
  public static final int tvSelectedRegion=0x7f0804c6;
  public static final int tvServiceTime=0x7f0804c7;
  public static final int tvSetCamera=0x7f0804c8;
  public static final int tvSetFloating=0x7f0804c9;
  public static final int tvSetLocation=0x7f0804ca;
  public static final int tvSetStorage=0x7f0804cb;
  public static final int tvShare=0x7f0804cc;
  public static final int tvShowCustomTag=0x7f0804cd;
  public static final int tvShunShouGouQuantity=0x7f0804ce;
  public static final int tvSignOrder=0x7f0804cf;
  public static final int tvSpec=0x7f0804d0;
  public static final int tvStation=0x7f0804d1;
  public static final int tvStationValue=0x7f0804d2;
  public static final int tvStatus=0x7f0804d3;
  public static final int tvStorageTitle=0x7f0804d4;
  public static final int tvSubTitle=0x7f0804d5;
  public static final int tvSubmitOrder=0x7f0804d6;
  public static final int tvThirdWeichat=0x7f0804d7;
  public static final int tvTime=0x7f0804d8;
  public static final int tvTip=0x7f0804d9;
  public static final int tvTitle=0x7f0804da;
  public static final int tvToTime=0x7f0804db;
  public static final int tvToTimeValue=0x7f0804dc;
  public static final int tvToUse=0x7f0804dd;
  public static final int tvTotalCount=0x7f0804de;
  public static final int tvTotalMOney=0x7f0804df;
  public static final int tvTotalPrice=0x7f0804e0;
  public static final int tvTraceOrder=0x7f0804e1;
  public static final int tvTracksTitle=0x7f0804e2;
  public static final int tvUnitName=0x7f0804e3;
  public static final int tvUnitPrice=0x7f0804e4;
  public static final int tvUseCondition=0x7f0804e5;
  public static final int tvUser=0x7f0804e6;
  public static final int tvVersion=0x7f0804e7;
  public static final int tvWaitingReceive=0x7f0804e8;
  public static final int tvWaterCardClean=0x7f0804e9;
  public static final int tvWhoPay=0x7f0804ea;
  /**
   * tv_address, tv_content, tv_date, tv_phone, tv_status and tv_title each have a camel-case twin
   * with a different value; tvAddress, for example, is 0x7f080449 against tv_address at
   * 0x7f0804ee.
   */
  public static final int tv_address=0x7f0804ee;
  public static final int tv_content=0x7f0804f0;
  public static final int tv_date=0x7f0804f1;
  public static final int tv_delete=0x7f0804f2;
  public static final int tv_edit=0x7f0804f4;
  public static final int tv_get_date=0x7f0804f7;
  public static final int tv_info_text=0x7f0804f9;
  public static final int tv_name=0x7f080502;
  public static final int tv_phone=0x7f080503;
  public static final int tv_region_hint=0x7f080505;
  public static final int tv_status=0x7f08050a;
  public static final int tv_tag_confirm=0x7f08050c;
  public static final int tv_tag_custom=0x7f08050d;
  public static final int tv_tag_def_sel=0x7f08050e;
  public static final int tv_tag_type=0x7f08050f;
  public static final int tv_title=0x7f080510;
  /**
   * viewPager (0x7f08054f) and vpGuide (0x7f08055f) are different IDs; an adapter set on the view
   * found by one is not seen by the other.
   */
  public static final int viewPager=0x7f08054f;
  public static final int vpGuide=0x7f08055f;
}
