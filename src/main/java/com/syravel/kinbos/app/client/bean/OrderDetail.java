/*
 * Full detail of one order: employee and delivery fields, status and payment, booking window,
 * addresses, material and price totals, client and department, line items, a stage log, button
 * flags and links. Apart from ShowPayButton's default, nothing here sets or derives a value.
 */
package com.syravel.kinbos.app.client.bean;

import java.util.List;

public class OrderDetail {

    public int ID;
    public String TelServiceCode;
    public String EmpName;
    public String EmpPhone;
    public String DeliveryTime;
    public String DeliveryCode;
    public int OrderStatus;
    public String Courier;
    public String paytype;
    public int paystatus;
    public String YuyueTime;        // 预约开始时间
    public String YuyueEndTime;     // 预约结束时间
    public String EndServiceTime;
    public String CancelTime;
    public String Address;          // 客户地址
    public String Newaddress;
    public String Remark;
    public String MaterialCode;
    public String MaterialName;
    public String MaterialModel;
    public double WaterQTY;
    public String ClientName;       // 客户姓名
    public double PositionX;
    public double PositionY;
    public boolean StopFlag;
    public String ToDept;
    public String ToDeptName;       // 公司名称
    public int FreeType;
    public int SignFlag;
    public String SubmitTime;       // 提交时间
    public String CallTime;
    public double TotalAmount;
    public double DiscountAmount;
    public double Price;
    public int EID;
    public int BillSort;
    public String ImgUrl;
    public String OldCode;
    /**
     * Uses the nested SubData class, which adds image, sales type, price, type name and IMoney to
     * the fields SubDataBean has.
     */
    public List<SubData> SubData;
    public double CUNowX;
    public double CNowY;
    public String OtheTime;
    public String OtherMobliePhone;
    public String TheCall;
    public String ClientCode;       // 客户号
    /**
     * Ordertime is an untyped Object, so check its runtime type before use.
     */
    public Object Ordertime;        // 订单时间
    public String SalesType;
    public boolean AppraiseFlag;
    public int AutoFlag;
    public String paytypename;
    public String PayUrl;
    public int serviceType;
    /**
     * stagelog lists Step entries, each with a title, time text and check flag.
     */
    public List<Step> stagelog;
    // 自定义参数，判断是不是要显示支付按钮
    public boolean ShowPayButton = false;

    public String Personalized;     // 个性定制

    public OrderButtonState showbutton;
    public String linkurl;

    public static class SubData {
        public int ID;
        public String TelServiceCode;
        public String MaterialCode;
        public double Qty;
        public String MaterialName;
        public String ImgUrl;
        public String SalesType;
        public double Price;
        public String Typename;
        public double IMoney;
    }
}
