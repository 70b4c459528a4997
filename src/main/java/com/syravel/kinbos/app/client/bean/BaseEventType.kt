/*
 * Lists the event kinds that a BaseEvent carries in its type field. No constant holds data of its
 * own, so any payload travels in the event's data, tag, requestName or bundle.
 */
package com.syravel.kinbos.app.client.bean

/**
 * Ordinal and name follow declaration order and spelling, so reordering or renaming entries
 * changes stored ordinals and valueOf lookups.
 */
enum class BaseEventType {
    Event_LogOut,
    Event_Upload_DeviceToken,
    Event_Token_Error,
    Event_Check_Order_For_Weichat,
    Event_Big_FontSize,
    Event_Request_Audio_Perms,
    Event_Check_Location_Perm,
    Event_Open_Floating_Pill,
    Event_Update_Floating_SeekBar_Progress,
    Event_Close_Floating,
    Event_Start_Fragment,
    Event_Pop_To_Home,
    Event_Pop_To_User_Center,
    Event_Pop_To_OrderWater,
    Event_Pop_To_Order_List,
    Event_Full_Screen,
    Event_Web_Goback,
    Event_Reset_SysBar,
    Event_Close_WebPage,
    Event_PopTo_Root,
    Event_PopTo_BaseInfo,
    Event_Call_JavaScript,
    Event_Reload_Address_List,
    Event_Return_Address_Selected,
    Event_Reload_DefAddress,
    Event_Set_Map_Location,
    Event_Update_Address_Selected,
    Event_Pop_To_Address_List,
    Event_Show_V2_Order_Water_Dialog,
    Event_FeedbackList_Selected,
    Event_Message_Noreaded,

    /**
     * Blank lines and comments leave ordinals unchanged; this entry is ordinal 31, right after
     * Event_Message_Noreaded.
     */
    Event_To_Tab_Mine,
    Event_Update_TabPage_By_Index,
    Event_Reload_Water_Order,
    //评论成功刷新订单数据
    Event_Refresh_Order_After_Comment,
    Event_Update_Order_Delivery,
    Event_Refresh_BuyMore_Data,
    Event_Return_From_BuyMore,
    Event_Order_Payment_Success,
    Event_Return_From_Payment,
    Event_User_Info_Changed,

    //免密支付开关状态改变
    Event_Change_NoPwdPay_Switch_Status,
    //购物车数量改变
    Event_Refresh_ShopCart_Qty,


    //选择订单页面
    Event_Select_Order_Tab,
    //刷新【首页】数据
    Event_Refresh_Home_Tab,
    //刷新【订水】数据
    Event_Refresh_OrderWater_Tab,
    //刷新【订单】数据
    Event_Refresh_Order_Tab,
    //刷新【我的】数据
    Event_Refresh_Me_Tab,

    Event_Update_Home_View_Status,
    Event_Load_App_Base_Config,
    Event_Pop_To_Activity_List,
    Event_Refresh_MyOrder,
    Event_Refresh_UserInfo,
    Event_Reload_Ballance,
    Event_Reload_UserInfo,
    Event_Set_PayType,
    Event_Show_Home_Bottom_Window,
    /**
     * Last constant, ordinal 57 of 58; values() returns entries in this order.
     */
    Event_Scan_Bar_Code_Result

}
