package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.StubServer.Call;
import server.StubServer.Fail;
import server.Store.Order;
import server.Store.OrderStatus;
import server.Store.User;

/** The endpoints, by path under /api/ (or /dt/ for the older generation), and their logic. */
final class Endpoints {
    static final class Result {
        final Object data;
        final String msg;
        Result(Object data, String msg) { this.data = data; this.msg = msg; }
    }

    interface Handler { Object handle(Call c); }

    private static final long CODE_VALID_MS = 10 * 60_000, DISPATCH_AFTER_MS = 60_000, RIDE_MS = 10 * 60_000;
    private static final String PHONE = "^1\\d{10}$", TICKET12 = "0000000519";
    private static final List<String> DEFAULT_TAGS = List.of("家", "公司", "学校");

    private final StubServer server;
    private final Store store;
    private final Map<String, Handler> map = new HashMap<>();

    Endpoints(StubServer server, Store store) {
        this.server = server;
        this.store = store;
        // (1) start and login
        map.put("Common/CheckAppVersion", this::checkAppVersion);
        map.put("Common/AppDelayUpgrade", c -> ok(true, "已推迟更新"));
        map.put("baseinfo/BaseSettingInfo", this::baseSettingInfo);
        map.put("APPLogin/GetYZM", this::sendCode);
        map.put("Common/SendYZM", this::sendCode);
        map.put("ElcCustomer/SMSverInsertByKey", this::sendCode);
        map.put("APPLogin/LoginRegist", this::loginRegist);
        map.put("Access/login", this::oldLogin);
        map.put("ElcCustomer/GetCustomerInfoByEID", this::customerInfoByEid);
        map.put("ElcCustomer/Binddevicetoken", this::bindDeviceToken);
        // (2) home, catalogue, cart
        map.put("Common/GetHomeData", this::homeData);
        map.put("Common/GetHomeActive", this::homeActive);
        map.put("Common/AddHomeActiveLog", this::addHomeActiveLog);
        map.put("Mall_Active/GetRecommendActive", c -> recommendActive());
        map.put("Mall_Material/GetShowType", c -> showTypes());
        map.put("Mall_ShopCar/GetShopCarQty", c -> cartQty(c.user()));
        map.put("Mall_ShopCar/AddShopCar", this::addShopCar);
        map.put("Mall_ShopCar/GetShopCarGoodInfo", this::shopCarGoods);
        map.put("Mall_ShopCar/ChangeShopCarQty", this::changeShopCarQty);
        map.put("Mall_ShopCar/RemoveShopCar", this::removeShopCar);
        map.put("Mall_WaterMaterial/GetWaterGood", c -> waterGoods());
        map.put("Mall_WaterMaterial/GetUserBuyOften", this::buyOften);
        map.put("Mall_WaterMaterial/GetWaterGoodByBuyGood", this::waterGoodsByBuyGood);
        map.put("LingdongIsland/GetData", this::floating);
        // (3) orders
        map.put("Mall_Order/GetOrderGoodInfo", c -> orderGoodInfo(quote(c, false)));
        map.put("Mall_Order/SaveOrder", this::saveOrder);
        map.put("Mall_Order/InitPay", this::initPay);
        map.put("Mall_Order/GetOrderList", this::orderList);
        map.put("Mall_Order/GetOrderInfo", c -> orderJson(ownOrder(c)));
        map.put("Mall_Order/CancelOrder", this::cancelOrder);
        map.put("Mall_Order/SignOrder", this::signOrder);
        map.put("Mall_Order/OrderCD", this::urgeOrder);
        map.put("Call_TelService/GetYuyueTime", c -> appointDates());
        map.put("Mall_Active/GetOrderRecommendActive", this::orderRecommendActive);
        // (4) addresses
        map.put("ElcCustomerAddress/GetAddressList", c -> addresses(c.user()));
        map.put("ElcCustomerAddress/GetAddressTag", this::addressTags);
        map.put("ElcCustomerAddress/GetAddress", c -> address(c.user(), c.lng("Id")));
        map.put("ElcCustomerAddress/SaveAddress", this::saveAddress);
        map.put("ElcCustomerAddress/SetDefault", this::setDefaultAddress);
        map.put("ElcCustomerAddress/DeleteAddress", this::deleteAddress);
        // (5) profile and settings
        map.put("ElcCustomer/ChangeNickName", this::changeNickName);
        map.put("ElcCustomer/SetAdvertising", this::setAdvertising);
        map.put("ElcCustomer/ResetPayPassword", this::resetPayPassword);
        map.put("ElcCustomer/GetAdvertising", c -> "0".equals(c.user().advertising));
        map.put("ElcCustomer/CheckSetPayPwd", c -> !c.user().payPwdHash.isEmpty());
        map.put("ElcCustomer/CheckOldPayPwd", c -> checkPayPwd(c.user(), c.str("oldPassword")));
        map.put("ElcCustomer/ChangePayType", this::changePayType);
        map.put("ElcCustomer/ChangeMobilePhone", this::changeMobilePhone);
        map.put("UploadFile/UploadImg", this::uploadImg);
        // The profile's own QR code: the text it encodes names the signed-in customer.
        map.put("QRCode/GetMyCode", c -> "customer:" + c.user().eid);
        // (6) messages and feedback
        map.put("Message/GetPage", this::messagePage);
        map.put("Message/Read", this::readMessage);
        map.put("Message/Delete", this::deleteMessage);
        map.put("Feedback/SaveFeedback", this::saveFeedback);
        map.put("Feedback/GetFeedBackPage", this::feedbackPage);
        // (7) scanning
        map.put("ScanCl/ScanMore", this::scanMore);
        map.put("Feedback/GetFeedBackDetail", this::feedbackDetail);
    }

    boolean has(String path) { return map.containsKey(path); }

    Result call(String path, Call c) {
        Object r = map.get(path).handle(c);
        return r instanceof Result ? (Result) r : new Result(r, null);
    }

    static Result ok(Object data, String msg) { return new Result(data, msg); }

    /** "img:NAME" becomes a served PNG, "pages/..." a served page; anything else stays. */
    String url(String ref) {
        if (ref == null || ref.isEmpty()) return "";
        if (ref.startsWith("img:")) return server.rootUrl() + "img/" + ref.substring(4) + ".png";
        if (ref.startsWith("pages/")) return server.rootUrl() + ref;
        return ref;
    }

    private String cat(String key) { return store.catalogue.get(key).getAsString(); }

    // ------------------------------------------------------------------ (1) start and login

    private Object checkAppVersion(Call c) {
        int current;
        try {
            current = (int) Double.parseDouble(c.str("appVersion"));
        } catch (NumberFormatException e) {
            current = 0;
        }
        JsonObject info = new JsonObject();
        boolean upgrade = current < store.latestVersionCode;
        info.addProperty("isUpgrade", upgrade);
        info.addProperty("upgradeContent", upgrade ? store.upgradeContent : "");
        return info;
    }

    private Object baseSettingInfo(Call c) {
        JsonObject cfg = new JsonObject();
        JsonArray versions = new JsonArray();
        JsonObject v = new JsonObject();
        v.addProperty("id", 1);
        // A server's latest is never below its minimum, so raising the minimum alone forces the update.
        v.addProperty("versionNum", Math.max(Float.parseFloat(cat("latestVersionName")), Float.parseFloat(cat("minVersionName"))));
        v.addProperty("minNum", Float.parseFloat(cat("minVersionName")));
        v.addProperty("versionUrl", server.rootUrl() + "pages/download.html");
        v.addProperty("state", 1);
        v.addProperty("publishDate", LocalDate.now().toString());
        v.addProperty("platformType", c.integer("platformType"));
        v.addProperty("auditNum", 0f);
        versions.add(v);
        cfg.add("versionList", versions);
        JsonArray menus = new JsonArray();
        String[][] m = {{"帮助中心", "pages/help.html"}, {"在线客服", "pages/service.html"}, {"用户协议", "pages/agreement.html"}};
        for (int i = 0; i < m.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("menuname", m[i][0]);
            o.addProperty("locationurl", url(m[i][1]));
            o.addProperty("isOn", 1);
            o.addProperty("platformType", 0);
            o.addProperty("orderNum", i + 1);
            menus.add(o);
        }
        cfg.add("customerMenulist", menus);
        cfg.addProperty("costomer_refresh", 30);
        cfg.addProperty("location_time", 30);
        cfg.addProperty("order_time", 30);
        int hour = LocalDateTime.now().getHour();
        cfg.addProperty("is_worktime", hour >= 8 && hour < 20 ? "1" : "0");
        cfg.addProperty("worktimeremark", "配送时间 " + cat("waterServiceTime"));
        cfg.addProperty("isgrey", 0);
        return cfg;
    }

    /** APPLogin/GetYZM and Common/SendYZM {mobilePhone, yzmType}; the old SMSverInsertByKey {Mobilephone}. */
    private Object sendCode(Call c) {
        String phone = c.str("mobilePhone").isEmpty() ? c.str("Mobilephone") : c.str("mobilePhone");
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号");
        Store.Code code = new Store.Code();
        code.code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
        code.type = c.integer("yzmType");
        code.issuedAt = System.currentTimeMillis();
        store.codes.put(phone, code);
        // The code is only printed to standard output, so it must be read from the server's
        // console, where a live service would send it to the phone as a text message.
        System.out.println("[stand-in] SMS code for " + phone + ": " + code.code);
        return ok(true, "验证码已发送");
    }

    private void checkCode(String phone, String code) {
        Store.Code c = store.codes.get(phone);
        if (code == null || code.isEmpty()) throw new Fail("请输入验证码");
        if (c == null || System.currentTimeMillis() - c.issuedAt > CODE_VALID_MS) throw new Fail("验证码已失效，请重新获取");
        if (!c.code.equals(code)) throw new Fail("验证码错误");
        store.codes.remove(phone);
    }

    /**
     * {uniqueStr, passWord, mobilePhone, phoneYZM, loginType, imei}. With a phone: the code is checked
     * and the user registered on first login; a uniqueStr other than the phone (a WeChat unionId) is
     * bound to it. Without a phone, uniqueStr is a unionId: an unbound one answers "用户不存在！", which
     * sends the app to the bind-phone screen.
     */
    private Object loginRegist(Call c) {
        String unique = c.str("uniqueStr"), phone = c.str("mobilePhone");
        String code = c.str("phoneYZM").isEmpty() ? c.str("passWord") : c.str("phoneYZM");
        User u;
        if (phone.isEmpty() && unique.matches(PHONE)) phone = unique;
        if (phone.isEmpty()) {
            if (unique.isEmpty()) throw new Fail("请输入手机号");
            u = store.usersByPhone.values().stream().filter(x -> unique.equals(x.unionId)).findFirst().orElse(null);
            if (u == null) throw new Fail("用户不存在！");
        } else {
            if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号");
            checkCode(phone, code);
            u = store.userByPhone(phone);
            if (u == null) u = store.createUser(phone);
            if (!unique.isEmpty() && !unique.equals(phone)) u.unionId = unique;
        }
        Store.Session s = newSession(u);
        JsonObject info = new JsonObject();
        info.addProperty("key", s.key);
        info.addProperty("keystring", s.keystring);
        info.addProperty("token", s.token);
        info.addProperty("userCiphertext", s.userCiphertext);
        info.addProperty("eccKey", s.keys.publicKeyHex());
        JsonObject ui = new JsonObject();
        ui.addProperty("eid", String.valueOf(u.eid));
        ui.addProperty("mobilephone", u.phone);
        ui.addProperty("wxOpenID", u.unionId);
        ui.addProperty("nickname", u.nickname);
        info.add("userInfo", ui);
        return ok(info, "登录成功");
    }

    /** The older generation's Access/login {userName, msgCode, OpenIDType 3 phone / 1 WeChat, DeviceID}. */
    private Object oldLogin(Call c) {
        String user = c.str("userName");
        User u;
        if (c.integer("OpenIDType") == 1) {
            u = store.usersByPhone.values().stream().filter(x -> user.equals(x.unionId)).findFirst().orElse(null);
            if (u == null) throw new Fail("用户不存在！");
        } else {
            if (!user.matches(PHONE)) throw new Fail("请输入正确的手机号");
            checkCode(user, c.str("msgCode"));
            u = store.userByPhone(user);
            if (u == null) u = store.createUser(user);
        }
        Store.Session s = newSession(u);
        JsonObject info = new JsonObject();
        info.addProperty("Key", s.key);
        info.addProperty("Token", s.token);
        info.addProperty("Keystring", s.keystring);
        JsonObject ui = new JsonObject();
        ui.addProperty("EID", String.valueOf(u.eid));
        ui.addProperty("Mobilephone", u.phone);
        ui.addProperty("WXOpenID", u.unionId);
        ui.addProperty("Nickname", u.nickname);
        info.add("UserInfo", ui);
        return ok(info, "登录成功");
    }

    private Store.Session newSession(User u) {
        Store.Session s = new Store.Session();
        s.eid = u.eid;
        s.token = Store.randomHex(24);
        s.key = Store.randomHex(8);
        s.keystring = Store.randomHex(8);
        s.userCiphertext = java.util.Base64.getEncoder().encodeToString((u.eid + ":" + Store.randomHex(12)).getBytes());
        s.keys = new SignatureKeys();
        store.sessions.put(s.token, s);
        return s;
    }

    JsonObject customerInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("eid", u.eid);
        o.addProperty("mobilephone", u.phone);
        o.addProperty("wxOpenID", u.unionId);
        o.addProperty("waterCardnumber", "");
        o.addProperty("unionid", u.unionId);
        o.addProperty("nickname", u.nickname);
        o.addProperty("gender", 0);
        o.addProperty("addtime", u.registered);
        o.addProperty("birthday", "");
        o.addProperty("sfz", "");
        o.addProperty("headPicurl", u.headPicurl);
        o.addProperty("userQRCode", "EID" + u.eid);
        o.addProperty("pwd", "");
        o.addProperty("paypwd", "");
        o.addProperty("paypwdcheck", u.noPwdPay);
        o.addProperty("jifen", 0);
        o.addProperty("watercard", "");
        o.addProperty("userLevel", 1);
        o.addProperty("userstatus", 1);
        o.addProperty("balance", Store.round2(u.balance));
        o.addProperty("couponsBalance", u.coupons.stream().filter(x -> x.get("useState").getAsInt() == 0).count());
        o.addProperty("devicetoken", u.deviceToken);
        o.addProperty("dayMax", 0.0);
        o.addProperty("cycleMax", 0.0);
        return o;
    }

    private Object customerInfoByEid(Call c) {
        User me = c.user();
        int eid = c.integer("eid");
        if (eid != 0 && eid != me.eid) throw new Fail("无权查看该用户信息");
        return customerInfo(me);
    }

    private Object bindDeviceToken(Call c) {
        String t = c.str("deviceToken");
        if (t.isEmpty()) t = c.str("token").isEmpty() ? c.str("DeviceToken") : c.str("token");
        if (t.isEmpty()) throw new Fail("设备号为空");
        c.user().deviceToken = t;
        return true;
    }

    // ------------------------------------------------------------------ (2) home, catalogue, cart

    JsonObject goodModel(JsonObject model, int qty) {
        JsonObject good = store.goods.get(model.get("goodId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("goodId", good.get("goodId").getAsInt());
        o.addProperty("goodName", good.get("goodName").getAsString());
        o.addProperty("goodType", good.get("goodType").getAsInt());
        o.addProperty("modelId", model.get("modelId").getAsInt());
        o.addProperty("modelName", model.get("modelName").getAsString());
        o.addProperty("materialCode", model.get("materialCode").getAsString());
        o.addProperty("goodModelImg", url(good.get("goodImg").getAsString()));
        double price = model.get("unitPrice").getAsDouble(), orig = model.get("originalPrice").getAsDouble();
        o.addProperty("unitPrice", price);
        o.addProperty("originalPrice", orig);
        o.addProperty("discountAmount", Store.round2(orig - price));
        o.addProperty("unitName", model.get("unitName").getAsString());
        o.add("payTypeList", model.getAsJsonArray("payTypeList").deepCopy());
        o.addProperty("buyMinQty", model.get("buyMinQty").getAsInt());
        o.addProperty("buyMaxQty", model.get("buyMaxQty").getAsInt());
        o.addProperty("payTicketQty", model.get("payTicketQty").getAsInt());
        o.addProperty("elcPayDes", model.has("elcPayDes") ? model.get("elcPayDes").getAsString() : "");
        o.addProperty("showType", good.get("showType").getAsInt());
        String typeCode = good.has("showTypeCode") ? good.get("showTypeCode").getAsString() : "";
        o.addProperty("showTypeCode", typeCode);
        o.addProperty("showTypeName", showTypeName(typeCode));
        o.addProperty("introduction", good.get("introduction").getAsString());
        JsonArray imgs = new JsonArray();
        imgs.add(url(good.get("goodImg").getAsString()));
        o.add("bannersImg", imgs);
        o.add("detailsImg", imgs.deepCopy());
        String pays = model.getAsJsonArray("payTypeList").toString();
        o.addProperty("onlinePay", pays.contains("1006") || pays.contains("1008"));
        int stock = model.get("storageQty").getAsInt();
        o.addProperty("storageQty", stock);
        o.addProperty("showIndex", model.get("modelId").getAsInt());
        o.addProperty("remark", "");
        o.addProperty("isLimitBuy", false);
        o.addProperty("personMaxQty", 0);
        o.addProperty("isSellOut", stock <= 0);
        if (qty >= 0) o.addProperty("qty", qty);
        return o;
    }

    private String showTypeName(String code) {
        for (JsonElement e : store.catalogue.getAsJsonArray("showTypes")) {
            if (e.getAsJsonObject().get("showTypeCode").getAsString().equals(code)) return e.getAsJsonObject().get("showTypeName").getAsString();
        }
        return "";
    }

    /** A good with its models: WaterGood / OrderGoodInfo of the new generation. */
    JsonObject goodWithModels(JsonObject good, List<JsonObject> modelList) {
        JsonObject o = new JsonObject();
        o.addProperty("goodId", good.get("goodId").getAsInt());
        o.addProperty("goodName", good.get("goodName").getAsString());
        o.addProperty("goodType", good.get("goodType").getAsInt());
        o.addProperty("goodImg", url(good.get("goodImg").getAsString()));
        o.addProperty("showType", good.get("showType").getAsInt());
        JsonArray arr = new JsonArray();
        modelList.forEach(arr::add);
        o.add("goodModelList", arr);
        return o;
    }

    private Object waterGoods() {
        return waterGoods(Map.of());
    }

    /** The water goods with the quantities of the order's goods (goodList) on their models. */
    private Object waterGoodsByBuyGood(Call c) {
        Map<Integer, Integer> qty = new LinkedHashMap<>();
        JsonElement list = c.obj().get("goodList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                qty.merge(l.get("modelId").getAsInt(), l.has("qty") ? l.get("qty").getAsInt() : 0, Integer::sum);
            }
        }
        return waterGoods(qty);
    }

    private Object waterGoods(Map<Integer, Integer> qtyByModel) {
        JsonArray all = new JsonArray(), recommended = new JsonArray();
        for (JsonObject g : store.goods.values()) {
            if (g.get("goodType").getAsInt() != 1) continue;
            List<JsonObject> ms = new ArrayList<>();
            for (JsonElement m : g.getAsJsonArray("models")) {
                ms.add(goodModel(m.getAsJsonObject(), qtyByModel.isEmpty() ? -1 : qtyByModel.getOrDefault(m.getAsJsonObject().get("modelId").getAsInt(), 0)));
            }
            JsonObject w = goodWithModels(g, ms);
            all.add(w);
            if (g.get("recommend").getAsBoolean()) recommended.add(w);
        }
        JsonObject r = new JsonObject();
        r.add("recommendGoodList", recommended);
        r.add("goodList", all);
        return r;
    }

    private Object showTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.catalogue.getAsJsonArray("showTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("backGroundImg", url(t.get("backGroundImg").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject g : store.goods.values()) {
                if (!g.has("showTypeCode") || !g.get("showTypeCode").getAsString().equals(t.get("showTypeCode").getAsString())) continue;
                for (JsonElement m : g.getAsJsonArray("models")) list.add(goodModel(m.getAsJsonObject(), -1));
            }
            t.add("goodsList", list);
            out.add(t);
        }
        return out;
    }

    private Object homeData(Call c) {
        User u = c.user();
        JsonObject h = new JsonObject();
        h.addProperty("greyHomeColor", false);
        h.addProperty("shopCarQty", cartQty(u));
        h.addProperty("waterServiceTime", cat("waterServiceTime"));
        h.addProperty("companyIcon", url("img:company"));
        h.addProperty("orderWaterIcon", url("img:order_water"));
        JsonObject cs = new JsonObject();
        cs.addProperty("imgUrl", url("img:service"));
        cs.addProperty("serviceUrl", url("pages/service.html"));
        cs.addProperty("servicePhone", cat("servicePhone"));
        h.add("customerService", cs);
        String newMessage = "";
        for (JsonObject m : u.messages) if (m.get("readState").getAsInt() == 0) { newMessage = m.get("title").getAsString(); break; }
        h.addProperty("newMessage", newMessage);
        JsonObject ci = new JsonObject();
        ci.addProperty("eid", u.eid);
        ci.addProperty("mobilephone", u.phone);
        ci.addProperty("wxOpenID", u.unionId);
        ci.addProperty("nickname", u.nickname);
        ci.addProperty("headPicurl", u.headPicurl);
        ci.addProperty("userstatus", 1);
        h.add("customerInfo", ci);
        JsonArray menus = new JsonArray();
        for (JsonElement e : store.catalogue.getAsJsonArray("menus")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("menuUrl", url(m.get("menuUrl").getAsString()));
            m.addProperty("menuImage", url(m.get("menuImage").getAsString()));
            menus.add(m);
        }
        h.add("menusList", menus);
        JsonArray actives = new JsonArray();
        for (JsonElement e : store.catalogue.getAsJsonArray("actives")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("picture", url(a.get("picture").getAsString()));
            for (String k : new String[]{"pictureOne", "pictureTwo", "pictureThree"}) a.addProperty(k, "");
            actives.add(a);
        }
        h.add("activeList", actives);
        h.addProperty("activeMoreUrl", url("pages/help.html"));
        JsonObject delivery = new JsonObject();
        Order live = liveOrder(u);
        delivery.addProperty("isShow", live != null);
        delivery.addProperty("telServiceCode", live == null ? "" : live.code);
        delivery.addProperty("remark", live == null ? "" : live.status.label);
        delivery.addProperty("deliveryDes", live == null ? "" : "您的订单" + live.status.label);
        delivery.addProperty("iconUrl", url("img:delivery"));
        h.add("showOrderDelivery", delivery);
        JsonArray waters = new JsonArray();
        for (JsonObject g : store.goods.values()) {
            if (g.get("goodType").getAsInt() == 1) for (JsonElement m : g.getAsJsonArray("models")) waters.add(goodModel(m.getAsJsonObject(), -1));
        }
        h.add("waterGoodList", waters);
        return h;
    }

    private Object homeActive(Call c) {
        User u = c.user();
        JsonObject ad = store.catalogue.getAsJsonObject("homeAd").deepCopy();
        if (u.homeActiveLog.contains(ad.get("id").getAsString())) return ok(null, "暂无活动");
        ad.addProperty("adPicture", url(ad.get("adPicture").getAsString()));
        ad.addProperty("url", url(ad.get("url").getAsString()));
        return ad;
    }

    private Object addHomeActiveLog(Call c) {
        String id = String.valueOf(c.lng("indexId"));
        if (!c.user().homeActiveLog.contains(id)) c.user().homeActiveLog.add(id);
        return true;
    }

    private JsonObject recommendActive() {
        JsonObject r = store.catalogue.getAsJsonObject("recommendActive");
        JsonObject model = store.models.get(r.get("modelId").getAsInt());
        JsonObject good = store.goods.get(model.get("goodId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("activeCode", r.get("activeCode").getAsString());
        o.addProperty("activeName", r.get("activeName").getAsString());
        o.addProperty("startTime", LocalDate.now().minusDays(1) + " 00:00:00");
        o.addProperty("endTime", LocalDate.now().plusDays(30) + " 23:59:59");
        o.addProperty("pictureUrl", url(r.get("pictureUrl").getAsString()));
        o.addProperty("showIndex", r.get("showIndex").getAsInt());
        o.addProperty("activeType", r.get("activeType").getAsInt());
        o.addProperty("activeUrl", url(r.get("activeUrl").getAsString()));
        JsonObject sg = new JsonObject();
        sg.addProperty("materialId", good.get("goodId").getAsInt());
        sg.addProperty("modelId", model.get("modelId").getAsInt());
        sg.addProperty("materialCode", model.get("materialCode").getAsString());
        sg.addProperty("materialName", good.get("goodName").getAsString());
        sg.addProperty("materialModel", model.get("modelName").getAsString());
        sg.addProperty("materialImg", url(good.get("goodImg").getAsString()));
        sg.addProperty("maxQty", r.get("maxQty").getAsInt());
        sg.addProperty("minQty", r.get("minQty").getAsInt());
        sg.addProperty("originalPrice", model.get("unitPrice").getAsDouble());
        sg.addProperty("unitPrice", r.get("unitPrice").getAsDouble());
        sg.addProperty("unitName", model.get("unitName").getAsString());
        sg.addProperty("payType", "1001");
        o.add("saleGood", sg);
        return o;
    }

    private Object orderRecommendActive(Call c) {
        JsonObject r = recommendActive();
        int modelId = r.getAsJsonObject("saleGood").get("modelId").getAsInt();
        if (c.obj().has("goodList")) {
            for (JsonElement e : c.obj().getAsJsonArray("goodList")) {
                if (e.getAsJsonObject().has("modelId") && e.getAsJsonObject().get("modelId").getAsInt() == modelId) return ok(null, "暂无推荐");
            }
        }
        return r;
    }

    private int cartQty(User u) { return u.cart.values().stream().mapToInt(Integer::intValue).sum(); }

    /** Finds a model from {id, materialId, materialCode}: callers send (modelId, goodId) or (goodId, modelId). */
    private JsonObject findModel(int a, int b, String materialCode) {
        JsonObject m = store.models.get(a);
        if (m != null && (b == 0 || m.get("goodId").getAsInt() == b)) return m;
        m = store.models.get(b);
        if (m != null && (a == 0 || m.get("goodId").getAsInt() == a)) return m;
        for (JsonObject x : store.models.values()) {
            if (!materialCode.isEmpty() && x.get("materialCode").getAsString().equals(materialCode)
                    && (a == 0 || x.get("goodId").getAsInt() == a || x.get("goodId").getAsInt() == b)) return x;
        }
        throw new Fail("商品不存在");
    }

    private Object addShopCar(Call c) {
        User u = c.user();
        JsonObject m = findModel(c.integer("id"), c.integer("materialId"), c.str("materialCode"));
        int add = Math.max(1, c.integer("qty"));
        int qty = u.cart.getOrDefault(m.get("modelId").getAsInt(), 0) + add;
        if (qty > m.get("buyMaxQty").getAsInt()) throw new Fail("该商品最多购买" + m.get("buyMaxQty").getAsInt() + m.get("unitName").getAsString());
        if (qty > m.get("storageQty").getAsInt()) throw new Fail("库存不足");
        u.cart.put(m.get("modelId").getAsInt(), qty);
        return ok(true, "已加入购物车");
    }

    private Object shopCarGoods(Call c) {
        JsonArray out = new JsonArray();
        c.user().cart.forEach((modelId, qty) -> out.add(goodModel(store.models.get(modelId), qty)));
        return out;
    }

    /**
     * {id = cart line (modelId), materialId = goodId, changeType, qty = the new quantity}; SubmitOrderActivity
     * sends the new quantity itself (changeType carries its model index), so qty is set, and 0 removes the line.
     */
    private Object changeShopCarQty(Call c) {
        User u = c.user();
        JsonObject m = findModel(c.integer("id"), c.integer("materialId"), c.str("materialCode"));
        int modelId = m.get("modelId").getAsInt(), qty = c.integer("qty");
        if (qty > m.get("buyMaxQty").getAsInt()) throw new Fail("该商品最多购买" + m.get("buyMaxQty").getAsInt() + m.get("unitName").getAsString());
        if (qty <= 0) u.cart.remove(modelId);
        else u.cart.put(modelId, qty);
        return true;
    }

    private Object removeShopCar(Call c) {
        User u = c.user();
        if (!c.obj().has("idList")) throw new Fail("请选择商品");
        for (JsonElement e : c.obj().getAsJsonArray("idList")) u.cart.remove(e.getAsInt());
        return ok(true, "已删除");
    }

    private Object buyOften(Call c) {
        Map<Integer, int[]> qtyByModel = new LinkedHashMap<>();
        for (Order o : store.orders.values()) {
            if (o.eid != c.user().eid || o.status == OrderStatus.CANCELLED) continue;
            for (JsonElement e : o.lines) {
                JsonObject l = e.getAsJsonObject();
                qtyByModel.computeIfAbsent(l.get("modelId").getAsInt(), k -> new int[1])[0] += l.get("qty").getAsInt();
            }
        }
        JsonArray out = new JsonArray();
        qtyByModel.entrySet().stream().sorted((x, y) -> y.getValue()[0] - x.getValue()[0]).forEach(en -> {
            JsonObject m = store.models.get(en.getKey()), g = store.goods.get(m.get("goodId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("goodId", g.get("goodId").getAsInt());
            o.addProperty("goodName", g.get("goodName").getAsString());
            o.addProperty("materialCode", m.get("materialCode").getAsString());
            o.addProperty("modelName", m.get("modelName").getAsString());
            o.addProperty("qty", en.getValue()[0]);
            o.addProperty("goodModelImg", url(g.get("goodImg").getAsString()));
            out.add(o);
        });
        return out;
    }

    private Object floating(Call c) {
        Order o = liveOrder(c.user());
        if (o == null) throw new Fail("暂无配送中的订单");
        JsonObject f = new JsonObject();
        f.addProperty("orderCode", o.code);
        f.addProperty("title", o.status == OrderStatus.DELIVERING ? "配送员正在送水" : "订单待配送");
        f.addProperty("subTitle", o.status == OrderStatus.DELIVERING ? "预计" + Math.max(1, (int) Math.ceil((1 - ride(o)) * RIDE_MS / 60000.0)) + "分钟送达" : "等待配送员接单");
        f.addProperty("weatherState", 0);
        f.addProperty("progress", o.status == OrderStatus.DELIVERING ? (float) (0.3 + 0.7 * ride(o)) : 0.1f); // a fraction: the app shows progress * 100
        return f;
    }

    // ------------------------------------------------------------------ (3) orders

    /** One priced order line. */
    private static final class Line {
        JsonObject model;
        int qty;
        double price;
        String activeCode = "", payType = ""; // payType: its group's, "" for the order's
        boolean fromCart;
        int ticketUnits; // units paid with water tickets
    }

    /** The priced form of a GetOrderGoodInfo / SaveOrder request. */
    private static final class Quote {
        User user;
        List<Line> lines = new ArrayList<>();
        List<String> allowed = new ArrayList<>();
        String payType, prompt = "", onlinePay = ""; // onlinePay: a group's online pay type (the app's secondPayType)
        JsonObject coupon, address;
        double total, moneyTotal, discount, payAmount, balanceNeeded, ticket189, ticket12;
        int usableCoupons;
        boolean topUp; // tickets fall short: the rest is paid online
        Call call;
    }

    private Quote quote(Call c, boolean strict) {
        Quote q = new Quote();
        q.call = c;
        q.user = c.user();
        JsonObject body = c.obj();
        String groupPay = "", couponId = "";
        if (body.has("orderGoodList")) {
            for (JsonElement ge : body.getAsJsonArray("orderGoodList")) {
                JsonObject g = ge.getAsJsonObject();
                String pay = g.has("payType") && !g.get("payType").isJsonNull() ? g.get("payType").getAsString() : "";
                if (groupPay.isEmpty()) groupPay = pay;
                if (isOnline(pay)) q.onlinePay = pay;
                if (couponId.isEmpty() && g.has("couponId") && !g.get("couponId").isJsonNull()) couponId = g.get("couponId").getAsString();
                boolean cart = g.has("isShopCarGood") && g.get("isShopCarGood").getAsBoolean();
                if (g.has("goodList")) for (JsonElement ie : g.getAsJsonArray("goodList")) addLine(q, ie.getAsJsonObject(), cart, pay);
            }
        }
        if (body.has("recommendGood") && body.get("recommendGood").isJsonObject()) {
            JsonObject r = body.getAsJsonObject("recommendGood");
            if (r.has("qty") && r.get("qty").getAsInt() > 0) {
                JsonObject item = r.deepCopy();
                item.add("goodId", r.get("materialId"));
                addLine(q, item, false, "");
            }
        }
        if (q.lines.isEmpty()) throw new Fail("请选择商品");
        for (JsonElement e : store.catalogue.getAsJsonArray("payTypes")) {
            String p = e.getAsJsonObject().get("payType").getAsString();
            if (q.lines.stream().allMatch(l -> l.model.getAsJsonArray("payTypeList").toString().contains("\"" + p + "\""))) q.allowed.add(p);
        }
        if (q.allowed.isEmpty()) throw new Fail("所选商品没有共同的支付方式，请分开下单");
        String asked = c.str("payType").isEmpty() ? groupPay : c.str("payType");
        if (asked.isEmpty() || !q.allowed.contains(asked)) {
            if (strict && !asked.isEmpty()) throw new Fail("该支付方式不可用");
            asked = q.allowed.get(0);
        }
        q.payType = asked;
        // Tickets cover what they can, line by line; the rest of a ticket order is topped up online.
        double left189 = q.user.balanceQty189, left12 = q.user.balanceQty12;
        for (Line l : q.lines) {
            q.total += l.price * l.qty;
            int per = l.model.get("payTicketQty").getAsInt();
            if ((l.payType.isEmpty() ? q.payType : l.payType).equals("1004") && per > 0) {
                boolean is12 = l.model.get("materialCode").getAsString().equals(TICKET12);
                l.ticketUnits = (int) Math.min(l.qty, Math.floor((is12 ? left12 : left189) / per));
                if (is12) { left12 -= l.ticketUnits * per; q.ticket12 += l.ticketUnits * per; }
                else { left189 -= l.ticketUnits * per; q.ticket189 += l.ticketUnits * per; }
            }
            q.moneyTotal += l.price * (l.qty - l.ticketUnits);
        }
        q.topUp = q.payType.equals("1004") && q.moneyTotal > 0;
        q.total = Store.round2(q.total);
        q.moneyTotal = Store.round2(q.moneyTotal);
        for (JsonObject cp : q.user.coupons) {
            boolean usable = cp.get("useState").getAsInt() == 0 && q.moneyTotal > 0
                    && q.moneyTotal >= cp.get("consumptionAmount").getAsDouble()
                    && cp.get("outTime").getAsString().compareTo(Store.now()) > 0;
            if (!usable) continue;
            q.usableCoupons++;
            // An empty couponId is no coupon ("不使用优惠券"); the user picks one in the coupon row.
            if (cp.get("couponId").getAsString().equals(couponId)) q.coupon = cp;
        }
        if (strict && !couponId.isEmpty() && q.coupon == null) throw new Fail("优惠券不可用");
        q.discount = q.coupon == null ? 0 : Math.min(q.moneyTotal, q.coupon.get("deductionAmount").getAsDouble());
        q.payAmount = Store.round2(q.moneyTotal - q.discount);
        if (q.payType.equals("1001")) q.balanceNeeded = q.payAmount;
        if (q.balanceNeeded > q.user.balance) q.prompt = "余额不足，请更换支付方式";
        long addressId = c.lng("addressId");
        for (JsonObject a : q.user.addresses) {
            if (addressId == 0 ? a.get("defaultFlag").getAsBoolean() : a.get("id").getAsLong() == addressId) q.address = a;
        }
        return q;
    }

    private void addLine(Quote q, JsonObject item, boolean cart, String payType) {
        int qty = item.has("qty") ? item.get("qty").getAsInt() : 0;
        if (qty <= 0) return;
        int goodId = item.has("goodId") && !item.get("goodId").isJsonNull() ? item.get("goodId").getAsInt() : 0;
        int modelId = item.has("modelId") ? item.get("modelId").getAsInt() : 0;
        String code = item.has("materialCode") && !item.get("materialCode").isJsonNull() ? item.get("materialCode").getAsString() : "";
        Line l = new Line();
        l.model = findModel(modelId, goodId, code);
        l.qty = qty;
        l.fromCart = cart;
        l.payType = payType;
        l.price = l.model.get("unitPrice").getAsDouble();
        String active = item.has("activeCode") && !item.get("activeCode").isJsonNull() ? item.get("activeCode").getAsString() : "";
        JsonObject r = store.catalogue.getAsJsonObject("recommendActive");
        if (active.equals(r.get("activeCode").getAsString()) && l.model.get("modelId").getAsInt() == r.get("modelId").getAsInt()) {
            l.activeCode = active;
            l.price = r.get("unitPrice").getAsDouble();
            if (qty > r.get("maxQty").getAsInt()) throw new Fail("活动商品最多购买" + r.get("maxQty").getAsInt() + "件");
        }
        if (qty > l.model.get("buyMaxQty").getAsInt()) throw new Fail(store.goods.get(l.model.get("goodId").getAsInt()).get("goodName").getAsString() + "最多购买" + l.model.get("buyMaxQty").getAsInt() + l.model.get("unitName").getAsString());
        if (qty > l.model.get("storageQty").getAsInt()) throw new Fail("库存不足");
        q.lines.add(l);
    }

    private JsonObject foot(String name, double value, String unit, boolean bold, String color) {
        JsonObject f = new JsonObject();
        f.addProperty("footName", name);
        f.addProperty("footValue", Store.round2(value));
        f.addProperty("unitName", unit);
        f.addProperty("isBold", bold);
        f.addProperty("showColor", color);
        f.addProperty("otherDes", "");
        f.addProperty("isShowDetailsBtn", false);
        return f;
    }

    private JsonArray foots(Quote q) {
        JsonArray a = new JsonArray();
        a.add(foot("商品金额", q.total, "￥", false, "#333333"));
        if (q.ticket189 > 0) a.add(foot("18.9L水票抵扣", q.ticket189, "桶", false, "#333333"));
        if (q.ticket12 > 0) a.add(foot("12L水票抵扣", q.ticket12, "桶", false, "#333333"));
        if (q.usableCoupons > 0) a.add(foot("优惠券", q.discount, "￥", false, "#FF5722"));
        JsonObject total = foot("实付合计", q.payAmount, "￥", true, "#724A15");
        total.addProperty("isShowDetailsBtn", true);
        a.add(total);
        return a;
    }

    private JsonObject balanceJson(User u) {
        JsonObject b = new JsonObject();
        b.addProperty("balanceQty189", u.balanceQty189);
        b.addProperty("balanceQty12", u.balanceQty12);
        b.addProperty("zykBalance", Store.round2(u.balance));
        for (String k : new String[]{"hsBalance", "mbBalance", "clearFreeBalance", "czCardBalance", "elcCountBalance", "cardCountBalance"}) b.addProperty(k, 0.0);
        b.addProperty("couponBalance", u.coupons.stream().filter(x -> x.get("useState").getAsInt() == 0).count());
        b.addProperty("elcCountBalance", u.balanceQty189 + u.balanceQty12);
        return b;
    }

    private Object orderGoodInfo(Quote q) {
        JsonObject r = new JsonObject();
        Map<Integer, List<JsonObject>> byGood = new LinkedHashMap<>();
        JsonArray payGoods = new JsonArray();
        for (Line l : q.lines) {
            JsonObject m = goodModel(l.model, l.qty);
            m.addProperty("unitPrice", l.price);
            byGood.computeIfAbsent(l.model.get("goodId").getAsInt(), k -> new ArrayList<>()).add(m);
            // A line splits into the units paid with tickets (1004) and the rest ("" when topped up online).
            if (l.ticketUnits > 0) payGoods.add(payGood(l, l.ticketUnits, "1004"));
            if (l.qty > l.ticketUnits) payGoods.add(payGood(l, l.qty - l.ticketUnits, q.topUp ? "" : q.payType));
        }
        JsonArray goodList = new JsonArray();
        byGood.forEach((goodId, ms) -> goodList.add(goodWithModels(store.goods.get(goodId), ms)));
        r.add("goodList", goodList);
        JsonArray payList = new JsonArray();
        for (JsonElement e : store.catalogue.getAsJsonArray("payTypes")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (!q.allowed.contains(p.get("payType").getAsString())) continue;
            p.addProperty("payTypeIcon", url(p.get("payTypeIcon").getAsString()));
            p.addProperty("payTypePrompt", p.get("payType").getAsString().equals("1001") ? "可用余额¥" + Store.fmt(Store.round2(q.user.balance)) : "");
            p.addProperty("isSelected", p.get("payType").getAsString().equals(q.payType));
            payList.add(p);
        }
        r.add("payList", payList);
        r.add("balance", balanceJson(q.user));
        JsonArray coupons = new JsonArray();
        for (JsonObject cp : q.user.coupons) {
            if (cp.get("useState").getAsInt() != 0) continue;
            JsonObject x = cp.deepCopy();
            boolean now = q.coupon != null && q.coupon.get("couponId").getAsString().equals(cp.get("couponId").getAsString());
            x.addProperty("nowUse", now);
            x.addProperty("nowDeduction", now ? q.discount : 0.0);
            coupons.add(x);
        }
        r.add("couponList", coupons);
        r.add("recommendGood", null);
        r.add("elcGoodList", new JsonArray());
        r.add("footList", foots(q));
        JsonObject details = new JsonObject();
        details.add("payGoodList", payGoods);
        details.add("footList", foots(q));
        r.add("payDetails", details);
        JsonObject des = new JsonObject();
        des.addProperty("showType", 1);
        des.addProperty("payAmount", q.payAmount);
        String ticketDes = (q.ticket189 > 0 ? "18.9L水票" + Store.fmt(q.ticket189) + "张 " : "") + (q.ticket12 > 0 ? "12L水票" + Store.fmt(q.ticket12) + "张" : "");
        des.addProperty("payDes", ticketDes.isEmpty() ? "应付¥" + Store.fmt(q.payAmount) : ticketDes.trim() + (q.payAmount > 0 ? " + ¥" + Store.fmt(q.payAmount) : ""));
        des.addProperty("discountDes", q.discount > 0 ? "已优惠¥" + Store.fmt(q.discount) : "");
        des.addProperty("discountDesColor", "#FF5722");
        r.add("payDes", des);
        r.addProperty("prompt", q.prompt);
        // An online top-up is asked for only when the tickets fall short (a balance order has no second pay type).
        r.addProperty("showOnlinePay", q.topUp);
        r.addProperty("userCouponId", q.coupon == null ? "" : q.coupon.get("couponId").getAsString());
        return r;
    }

    /** One payGoodList entry: qty units of a line under payType, tickets counted when that is 1004. */
    private JsonObject payGood(Line l, int qty, String payType) {
        JsonObject p = new JsonObject();
        JsonObject g = store.goods.get(l.model.get("goodId").getAsInt());
        int tickets = payType.equals("1004") ? l.model.get("payTicketQty").getAsInt() * qty : 0;
        p.addProperty("goodId", g.get("goodId").getAsInt());
        p.addProperty("goodName", g.get("goodName").getAsString());
        p.addProperty("modelId", l.model.get("modelId").getAsInt());
        p.addProperty("modelName", l.model.get("modelName").getAsString());
        p.addProperty("materialCode", l.model.get("materialCode").getAsString());
        p.addProperty("goodImg", url(g.get("goodImg").getAsString()));
        p.addProperty("goodType", g.get("goodType").getAsInt());
        p.addProperty("qty", qty);
        p.addProperty("unitPrice", l.price);
        p.addProperty("totalPrice", Store.round2(l.price * qty));
        p.addProperty("showType", g.get("showType").getAsInt());
        p.addProperty("payDes", tickets > 0 ? "水票抵扣" + tickets + "张" : "¥" + Store.fmt(Store.round2(l.price * qty)));
        p.addProperty("discountAmount", 0.0);
        p.addProperty("payAmount", tickets > 0 ? 0.0 : Store.round2(l.price * qty));
        p.addProperty("discountDes", "");
        p.addProperty("payType", payType);
        p.addProperty("elcPayQty", tickets);
        p.addProperty("elcType", tickets > 0 ? (l.model.get("materialCode").getAsString().equals(TICKET12) ? 2 : 1) : 0);
        return p;
    }

    private static boolean isOnline(String payType) { return payType.equals("1006") || payType.equals("1008"); }

    private String payTypeName(String payType) {
        for (JsonElement e : store.catalogue.getAsJsonArray("payTypes")) {
            if (e.getAsJsonObject().get("payType").getAsString().equals(payType)) return e.getAsJsonObject().get("payTypeName").getAsString();
        }
        return payType;
    }

    private Object saveOrder(Call c) {
        Quote q = quote(c, true);
        User u = q.user;
        if (q.address == null) throw new Fail(u.addresses.isEmpty() ? "请先添加收货地址" : "请选择收货地址");
        if (!q.prompt.isEmpty()) throw new Fail(q.prompt.replace("，请更换支付方式", ""));
        if (q.topUp && q.onlinePay.isEmpty()) throw new Fail("电子水票不足");
        Order o = new Order();
        o.code = "SO" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", store.orderSeq++);
        o.eid = u.eid;
        o.phone = u.phone;
        // A ticket order topped up online waits for its online part, as a WeChat or Alipay order does.
        o.payType = q.topUp ? q.onlinePay : q.payType;
        o.payTypeName = q.topUp ? payTypeName(q.payType) + "+" + payTypeName(q.onlinePay) : payTypeName(q.payType);
        o.total = q.total;
        o.discount = q.discount;
        o.payAmount = q.payAmount;
        o.ticket189 = q.ticket189;
        o.ticket12 = q.ticket12;
        o.remark = c.str("remark");
        o.yuyueTime = c.bool("boolYuyue") ? c.str("yuyueTime") : "";
        o.address = q.address.deepCopy();
        for (Line l : q.lines) {
            JsonObject g = store.goods.get(l.model.get("goodId").getAsInt());
            JsonObject ol = new JsonObject();
            ol.addProperty("orderCode", o.code);
            ol.addProperty("goodId", g.get("goodId").getAsInt());
            ol.addProperty("goodName", g.get("goodName").getAsString());
            ol.addProperty("modelId", l.model.get("modelId").getAsInt());
            ol.addProperty("modelName", l.model.get("modelName").getAsString());
            ol.addProperty("materialCode", l.model.get("materialCode").getAsString());
            ol.addProperty("goodImg", url(g.get("goodImg").getAsString()));
            ol.addProperty("unitPrice", l.price);
            ol.addProperty("unitName", l.model.get("unitName").getAsString());
            ol.addProperty("qty", l.qty);
            o.lines.add(ol);
            l.model.addProperty("storageQty", l.model.get("storageQty").getAsInt() - l.qty);
            if (l.fromCart) u.cart.remove(l.model.get("modelId").getAsInt());
        }
        // Devices (饮水设备, B01) go by express; water is delivered by the station's courier.
        if (q.lines.stream().allMatch(l -> store.goods.get(l.model.get("goodId").getAsInt()).has("showTypeCode")
                && store.goods.get(l.model.get("goodId").getAsInt()).get("showTypeCode").getAsString().equals("B01"))) o.deliveryType = 2;
        u.balanceQty189 -= q.ticket189;
        u.balanceQty12 -= q.ticket12;
        u.balance = Store.round2(u.balance - q.balanceNeeded);
        o.balancePaid = q.balanceNeeded;
        if (q.coupon != null) {
            q.coupon.addProperty("useState", 1);
            q.coupon.addProperty("useTime", Store.now());
            o.couponId = q.coupon.get("couponId").getAsString();
        }
        if (!isOnline(o.payType) || o.payAmount == 0) {
            o.payState = 1;
            o.payTime = Store.now();
        }
        store.orders.put(o.code, o);
        store.addMessage(u, 2, "订单提交成功", "您的订单" + o.code + "已提交，" + (o.paid() ? "配送员将尽快送达。" : "请尽快完成支付。"), o.code);
        return ok(payResponse(o), "下单成功");
    }

    /** SaveOrderResponse; an online order gets stand-in pay data whose pay page completes the payment. */
    private JsonObject payResponse(Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderCode", o.code);
        r.addProperty("payType", o.payType);
        String payUrl = server.rootUrl() + "pages/pay.html?orderCode=" + o.code;
        boolean online = isOnline(o.payType) && !o.paid();
        r.addProperty("aliPayData", online && o.payType.equals("1006") ? "stand-in-alipay&out_trade_no=" + o.code + "&total_amount=" + Store.fmt(o.payAmount) : "");
        if (online && o.payType.equals("1008")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("payAccount", 1);
            wx.addProperty("appId", "wx-stand-in");
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("nonceStr", Store.randomHex(8));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("paySign", Store.randomHex(16));
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepay_id", "prepay-" + o.code);
            wx.addProperty("orderSign", "");
            wx.addProperty("payParams", "");
            wx.addProperty("payPath", payUrl);
            wx.addProperty("packageValue", "Sign=WXPay");
            r.add("wxPayData", wx);
        } else {
            r.add("wxPayData", null);
        }
        r.addProperty("linkurl", online ? payUrl : "");
        return r;
    }

    private Object initPay(Call c) {
        Order o = ownOrder(c);
        if (o.status == OrderStatus.CANCELLED) throw new Fail("订单已取消");
        if (o.paid()) throw new Fail("订单已支付");
        return payResponse(o);
    }

    boolean markPaid(String code) {
        Order o = store.orders.get(code);
        if (o == null || o.paid() || o.status == OrderStatus.CANCELLED) return false;
        o.payState = 1;
        o.payTime = Store.now();
        o.placedAt = System.currentTimeMillis();
        store.addMessage(store.usersByEid.get(o.eid), 2, "支付成功", "订单" + o.code + "已支付¥" + Store.fmt(o.payAmount) + "。", o.code);
        return true;
    }

    private Order ownOrder(Call c) {
        String code = c.str("orderCode").isEmpty() ? c.scalar() : c.str("orderCode");
        Order o = store.orders.get(code);
        if (o == null || o.eid != c.user().eid) throw new Fail("订单不存在");
        tick(o);
        return o;
    }

    /** Time moves orders on: a paid order is dispatched after a minute; the courier rides for ten. */
    private void tick(Order o) {
        if (o.status == OrderStatus.PLACED && o.paid() && System.currentTimeMillis() - o.placedAt >= DISPATCH_AFTER_MS) dispatch(o);
    }

    private void dispatch(Order o) {
        o.status = OrderStatus.DELIVERING;
        o.dispatchedAt = System.currentTimeMillis();
        o.sendTime = Store.now();
        o.courierStartLng = o.address.get("positionX").getAsDouble() + 0.012;
        o.courierStartLat = o.address.get("positionY").getAsDouble() + 0.009;
        store.addMessage(store.usersByEid.get(o.eid), 2, "订单配送中", "配送员王师傅已接单，正在为您配送订单" + o.code + "。", o.code);
    }

    private double ride(Order o) {
        return o.status == OrderStatus.DELIVERING ? Math.min(1.0, (System.currentTimeMillis() - o.dispatchedAt) / (double) RIDE_MS) : 1.0;
    }

    String advance(String code) {
        Order o = store.orders.get(code);
        if (o == null) return null;
        if (o.status == OrderStatus.PLACED) {
            if (!o.paid()) markPaid(code);
            dispatch(o);
        } else if (o.status == OrderStatus.DELIVERING) {
            o.dispatchedAt = System.currentTimeMillis() - RIDE_MS;
            sign(o);
        }
        return o.status.name();
    }

    private Order liveOrder(User u) {
        Order live = null;
        for (Order o : store.orders.values()) {
            tick(o);
            if (o.eid == u.eid && o.paid() && (o.status == OrderStatus.PLACED || o.status == OrderStatus.DELIVERING)) live = o;
        }
        return live;
    }

    private JsonObject stage(String title, boolean done, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("stagecheck", done);
        s.addProperty("stagetime", done ? time : "");
        return s;
    }

    JsonObject orderJson(Order o) {
        tick(o);
        JsonObject j = new JsonObject();
        j.addProperty("orderCode", o.code);
        j.addProperty("orderType", 1);
        j.addProperty("eid", o.eid);
        j.addProperty("mobilePhone", o.phone);
        j.addProperty("toDept", "D001");
        j.addProperty("toDeptName", "城区配送站");
        boolean courier = o.status != OrderStatus.PLACED && o.status != OrderStatus.CANCELLED;
        j.addProperty("courier", courier ? "E1001" : "");
        j.addProperty("courierName", courier ? "王师傅" : "");
        j.addProperty("courierDate", o.sendTime);
        JsonObject a = o.address;
        j.addProperty("address", a.get("provinceName").getAsString() + a.get("cityName").getAsString() + a.get("regionName").getAsString()
                + a.get("customerAddress").getAsString() + " " + a.get("clientName").getAsString() + " " + a.get("phone").getAsString());
        j.addProperty("payType", o.payType);
        j.addProperty("payTypeName", o.payTypeName);
        j.addProperty("payState", o.payState);
        j.addProperty("totalAmount", o.total);
        j.addProperty("discountAmount", o.discount);
        j.addProperty("payAmount", o.payAmount);
        j.addProperty("elcPayQty", o.ticket189 + o.ticket12);
        j.addProperty("zykPayQty", 0); // gift cards (赠饮卡) used: the stand-in has none
        j.addProperty("offlineAmount", 0.0);
        j.addProperty("clRemark", o.remark);
        j.addProperty("insertTime", o.insertTime);
        j.addProperty("payTime", o.payTime);
        j.addProperty("sendTime", o.sendTime);
        j.addProperty("signTime", o.signTime);
        j.addProperty("endServiceTime", o.evaluateTime);
        j.addProperty("signFlag", o.signTime.isEmpty() ? 0 : 1);
        j.addProperty("sendState", courier ? 1 : 0);
        j.addProperty("stopFlag", o.status == OrderStatus.CANCELLED);
        j.addProperty("stopTime", o.stopTime);
        j.addProperty("iconUrl", url("img:courier"));
        j.addProperty("courierPhone", courier ? "13900000000" : "");
        double lng = a.get("positionX").getAsDouble(), lat = a.get("positionY").getAsDouble();
        j.addProperty("positionX", String.valueOf(lng));
        j.addProperty("positionY", String.valueOf(lat));
        double p = ride(o);
        j.addProperty("cuNowX", courier ? o.courierStartLng + (lng - o.courierStartLng) * p : 0.0);
        j.addProperty("cNowY", courier ? o.courierStartLat + (lat - o.courierStartLat) * p : 0.0);
        j.addProperty("deliveryType", o.deliveryType);
        JsonObject st = new JsonObject();
        String label = o.status == OrderStatus.PLACED && !o.paid() ? "待支付" : o.status.label;
        st.addProperty("orderStateName", label);
        st.addProperty("showColor", o.status.color);
        j.add("orderState", st);
        JsonArray log = new JsonArray();
        log.add(stage("订单已提交", true, o.insertTime));
        if (o.status == OrderStatus.CANCELLED) {
            log.add(stage("订单已取消", true, o.stopTime));
        } else {
            log.add(stage("支付成功", o.paid(), o.payTime));
            log.add(stage("配送员已接单，配送中", courier, o.sendTime));
            for (String[] u : o.urges) log.add(stage(u[1], true, u[0]));
            log.add(stage("已送达，已签收", !o.signTime.isEmpty(), o.signTime));
            log.add(stage("已评价", o.status == OrderStatus.EVALUATED, o.evaluateTime));
        }
        j.add("stageLog", log);
        j.add("goodList", o.lines.deepCopy());
        JsonArray express = new JsonArray();
        if (o.deliveryType == 2) {
            JsonObject info = new JsonObject();
            info.addProperty("expressCode", "KD" + o.code.substring(2));
            info.addProperty("companyName", "城际快递");
            JsonArray steps = new JsonArray();
            String[][] rows = {{"已下单", "订单" + o.code + "已提交", o.insertTime}, {"已发货", "包裹已由城区配送站揽收", o.sendTime},
                    {"已签收", "包裹已送达" + a.get("customerAddress").getAsString(), o.signTime}};
            for (String[] r : rows) {
                JsonObject step = stage(r[0], !r[2].isEmpty(), r[2]);
                step.addProperty("stagecontext", r[1]);
                steps.add(step);
            }
            info.add("stagelog", steps);
            express.add(info);
        }
        j.add("expressInfoList", express);
        JsonObject b = new JsonObject();
        boolean unpaid = !o.paid() && o.status == OrderStatus.PLACED;
        b.addProperty("cancel", o.status == OrderStatus.PLACED);
        b.addProperty("reminder", (o.status == OrderStatus.PLACED && o.paid()) || o.status == OrderStatus.DELIVERING);
        b.addProperty("detail", true);
        b.addProperty("sign", o.status == OrderStatus.DELIVERING);
        b.addProperty("track", o.status == OrderStatus.DELIVERING);
        b.addProperty("pay", unpaid);
        b.addProperty("payUrl", unpaid ? server.rootUrl() + "pages/pay.html?orderCode=" + o.code : "");
        b.addProperty("onlinePay", unpaid && isOnline(o.payType));
        b.addProperty("more", false);
        b.addProperty("evaluate", o.status == OrderStatus.DELIVERED);
        b.addProperty("showEvaluate", o.status == OrderStatus.EVALUATED);
        boolean evalPage = o.status == OrderStatus.DELIVERED || o.status == OrderStatus.EVALUATED;
        b.addProperty("evaluateUrl", evalPage ? server.rootUrl() + "pages/evaluate.html?orderCode=" + o.code : "");
        b.addProperty("after", false);
        b.addProperty("afterType", 0);
        b.addProperty("afterMessage", "");
        b.addProperty("afterUrl", "");
        j.add("showButton", b);
        return j;
    }

    /** searchType 0 all, 1 to receive (placed or delivering), 2 to evaluate (delivered in the last two days). */
    private Object orderList(Call c) {
        User u = c.user();
        int type = c.integer("searchType");
        List<Order> mine = new ArrayList<>();
        String twoDaysAgo = LocalDateTime.now().minusDays(2).format(Store.TIME);
        for (Order o : store.orders.values()) {
            if (o.eid != u.eid) continue;
            tick(o);
            boolean in = switch (type) {
                case 1 -> o.status == OrderStatus.PLACED || o.status == OrderStatus.DELIVERING;
                case 2 -> o.status == OrderStatus.DELIVERED && o.signTime.compareTo(twoDaysAgo) >= 0;
                default -> true;
            };
            if (in) mine.add(0, o);
        }
        JsonArray out = new JsonArray();
        mine.forEach(o -> out.add(orderJson(o)));
        return out;
    }

    private Object cancelOrder(Call c) {
        Order o = ownOrder(c);
        if (o.status != OrderStatus.PLACED) throw new Fail("订单" + o.status.label + "，不能取消");
        User u = c.user();
        o.status = OrderStatus.CANCELLED;
        o.stopTime = Store.now();
        u.balanceQty189 += o.ticket189;
        u.balanceQty12 += o.ticket12;
        u.balance = Store.round2(u.balance + o.balancePaid);
        for (JsonObject cp : u.coupons) if (cp.get("couponId").getAsString().equals(o.couponId)) cp.addProperty("useState", 0);
        for (JsonElement e : o.lines) {
            JsonObject m = store.models.get(e.getAsJsonObject().get("modelId").getAsInt());
            m.addProperty("storageQty", m.get("storageQty").getAsInt() + e.getAsJsonObject().get("qty").getAsInt());
        }
        String refund = o.paid() && (o.balancePaid > 0 || o.ticket189 + o.ticket12 > 0) ? "，已退回余额和水票" : o.paid() && isOnline(o.payType) ? "，款项将原路退回" : "";
        store.addMessage(u, 2, "订单已取消", "订单" + o.code + "已取消" + refund + "。", o.code);
        return ok(true, "订单已取消" + refund);
    }

    private void sign(Order o) {
        o.status = OrderStatus.DELIVERED;
        o.signTime = Store.now();
        store.addMessage(store.usersByEid.get(o.eid), 2, "订单已送达", "订单" + o.code + "已签收，欢迎评价本次服务。", o.code);
    }

    private Object signOrder(Call c) {
        Order o = ownOrder(c);
        if (o.status != OrderStatus.DELIVERING) throw new Fail("订单" + (o.status == OrderStatus.PLACED && !o.paid() ? "待支付" : o.status.label) + "，不能签收");
        sign(o);
        return ok(true, "签收成功");
    }

    private Object urgeOrder(Call c) {
        Order o = ownOrder(c);
        if (!o.paid() || (o.status != OrderStatus.PLACED && o.status != OrderStatus.DELIVERING)) throw new Fail("当前订单不能催单");
        if (!o.urges.isEmpty() && LocalDateTime.parse(o.urges.get(o.urges.size() - 1)[0], Store.TIME).isAfter(LocalDateTime.now().minusMinutes(5))) {
            throw new Fail("您已催过单，请5分钟后再试");
        }
        o.urges.add(new String[]{Store.now(), "已催单"});
        if (o.status == OrderStatus.PLACED) {
            dispatch(o);
            return ok(true, "已为您催单，配送员已出发");
        }
        return ok(true, "已为您催单，配送员正在加速赶来");
    }

    /** Today (remaining hours), tomorrow and the day after, in one-hour slots from 08:00 to 20:00. */
    private Object appointDates() {
        JsonArray days = new JsonArray();
        String[] names = {"今天", "明天", "后天"};
        LocalDateTime now = LocalDateTime.now();
        for (int d = 0; d < 3; d++) {
            LocalDate date = now.toLocalDate().plusDays(d);
            JsonObject day = new JsonObject();
            day.addProperty("dayname", names[d]);
            day.addProperty("daydate", date.toString());
            JsonArray parts = new JsonArray();
            String[][] ranges = {{"上午", "8", "12"}, {"下午", "12", "18"}, {"晚上", "18", "20"}};
            for (String[] r : ranges) {
                JsonArray slots = new JsonArray();
                for (int h = Integer.parseInt(r[1]); h < Integer.parseInt(r[2]); h++) {
                    if (d == 0 && h <= now.getHour()) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("timename", String.format("%02d:00-%02d:00", h, h + 1));
                    s.addProperty("time", date + String.format(" %02d:00", h));
                    slots.add(s);
                }
                if (slots.isEmpty()) continue;
                JsonObject part = new JsonObject();
                part.addProperty("hourname", r[0]);
                part.add("hourinfo", slots);
                parts.add(part);
            }
            if (parts.isEmpty()) continue;
            day.add("dayinfo", parts);
            days.add(day);
        }
        return days;
    }

    // ------------------------------------------------------------------ (4) addresses

    private Object addresses(User u) {
        JsonArray out = new JsonArray();
        u.addresses.stream().filter(a -> a.get("defaultFlag").getAsBoolean()).forEach(out::add);
        u.addresses.stream().filter(a -> !a.get("defaultFlag").getAsBoolean()).forEach(out::add);
        return out;
    }

    /** The preset tags; an address's own tag is shown by the edit screen's custom-tag panel. */
    private Object addressTags(Call c) {
        return DEFAULT_TAGS;
    }

    private JsonObject address(User u, long id) {
        for (JsonObject a : u.addresses) if (a.get("id").getAsLong() == id) return a;
        throw new Fail("地址不存在");
    }

    private void makeDefault(User u, JsonObject a) {
        for (JsonObject x : u.addresses) x.addProperty("defaultFlag", x == a);
    }

    private Object saveAddress(Call c) {
        User u = c.user();
        long id = c.lng("id");
        if (c.str("clientName").isBlank()) throw new Fail("请输入联系人");
        if (!c.str("phone").matches(PHONE)) throw new Fail("请输入正确的手机号");
        if (c.str("customerAddress").isBlank() && c.str("addressName").isBlank()) throw new Fail("请选择收货地址");
        JsonObject a;
        if (id == 0) {
            if (u.addresses.size() >= 5) throw new Fail("最多只能添加5个收货地址");
            a = new JsonObject();
            a.addProperty("id", (long) store.nextAddressId++);
            a.addProperty("insertTime", Store.now());
            a.addProperty("defaultFlag", false);
            u.addresses.add(a);
        } else {
            a = address(u, id);
        }
        a.addProperty("clientCode", "");
        a.addProperty("customerId", u.eid);
        for (String k : new String[]{"customerAddress", "phone", "clientName", "provinceCode", "cityCode", "regionCode", "provinceName",
                "cityName", "regionName", "addressName", "addressDetail", "addressDesc", "addressTag"}) a.addProperty(k, c.str(k));
        a.addProperty("positionX", c.num("positionX"));
        a.addProperty("positionY", c.num("positionY"));
        a.addProperty("updateTime", Store.now());
        a.addProperty("lastDate", Store.now());
        a.addProperty("deliveryTime", 0);
        a.addProperty("remark", "");
        a.addProperty("franchiserCode", "D001");
        a.addProperty("franchiserName", "城区配送站");
        if (c.bool("defaultFlag") || u.addresses.size() == 1) makeDefault(u, a);
        return ok(true, "保存成功");
    }

    private Object setDefaultAddress(Call c) {
        User u = c.user();
        makeDefault(u, address(u, c.lng("id")));
        return ok(true, "设置成功");
    }

    private Object deleteAddress(Call c) {
        User u = c.user();
        JsonObject a = address(u, c.lng("id"));
        u.addresses.remove(a);
        if (a.get("defaultFlag").getAsBoolean() && !u.addresses.isEmpty()) makeDefault(u, u.addresses.get(0));
        return ok(true, "删除成功");
    }

    // ------------------------------------------------------------------ (5) profile and settings

    private Object changeNickName(Call c) {
        String n = c.str("nickName").trim();
        if (n.isEmpty()) throw new Fail("请输入昵称");
        if (n.length() > 16) throw new Fail("昵称不能超过16个字");
        c.user().nickname = n;
        return ok(customerInfo(c.user()), "修改成功");
    }

    private Object setAdvertising(Call c) {
        String v = c.str("advertising");
        if (!v.equals("0") && !v.equals("1")) throw new Fail("参数错误");
        c.user().advertising = v;
        return ok(v.equals("0"), "设置成功");
    }

    private Object resetPayPassword(Call c) {
        User u = c.user();
        String old = c.str("oldPayPwd"), pwd = c.str("newPayPwd"), two = c.str("newPayPwdTwo");
        // An SMS code stands for the old password (reset); without either only a first password is set.
        boolean bySms = !c.str("yzm").isEmpty();
        if (!bySms && !u.payPwdHash.isEmpty()) checkPayPwd(u, old);
        if (!pwd.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
        if (!pwd.equals(two)) throw new Fail("两次输入的密码不一致");
        if (!bySms && !u.payPwdHash.isEmpty() && pwd.equals(old)) throw new Fail("新密码不能与原密码相同");
        if (bySms) checkCode(u.phone, c.str("yzm"));
        u.paySalt = Store.randomHex(8);
        u.payPwdHash = Store.hashPassword(u.paySalt, pwd);
        return ok(true, "支付密码设置成功");
    }

    private static boolean checkPayPwd(User u, String password) {
        if (u.payPwdHash.isEmpty()) throw new Fail("你还未设置过支付密码");
        if (!Store.hashPassword(u.paySalt, password).equals(u.payPwdHash)) throw new Fail("原支付密码错误");
        return true;
    }

    /** {payPassword, payPasswordState}: no-password pay on or off, behind the pay password. */
    private Object changePayType(Call c) {
        checkPayPwd(c.user(), c.str("payPassword"));
        c.user().noPwdPay = c.bool("payPasswordState");
        return ok(true, "设置成功");
    }

    /** {mobilePhone, yzm}: the code sent to the new phone; the user signs in with it from then on. */
    private Object changeMobilePhone(Call c) {
        User u = c.user();
        String phone = c.str("mobilePhone");
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号");
        if (store.usersByPhone.containsKey(phone)) throw new Fail("该手机号已被绑定");
        checkCode(phone, c.str("yzm"));
        store.usersByPhone.remove(u.phone);
        u.phone = phone;
        store.usersByPhone.put(phone, u);
        return ok(true, "换绑成功，请重新登录");
    }

    /** Multipart "file" (+ FileType: 1 feedback picture, 2 head picture) → {fileUrl}; a head picture also updates the profile. */
    private Object uploadImg(Call c) {
        if (c.file == null || c.file.length == 0) throw new Fail("请选择图片");
        if (c.file.length > 10 * 1024 * 1024) throw new Fail("图片不能超过10M");
        String name = c.fileName.toLowerCase();
        String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : name.endsWith(".webp") ? ".webp" : ".jpg";
        Store.Upload up = new Store.Upload();
        up.bytes = c.file;
        up.contentType = c.fileType.isEmpty() || c.fileType.contains("octet") ? "image/" + (ext.equals(".jpg") ? "jpeg" : ext.substring(1)) : c.fileType;
        String key = c.user().eid + "/" + Store.randomHex(8) + ext;
        store.uploads.put(key, up);
        String fileUrl = server.rootUrl() + "files/" + key;
        JsonObject data;
        if ("2".equals(c.fields.get("FileType"))) {
            c.user().headPicurl = fileUrl;
            data = customerInfo(c.user());
        } else {
            data = new JsonObject();
        }
        data.addProperty("fileUrl", fileUrl);
        return ok(data, "上传成功");
    }

    // ------------------------------------------------------------------ (6) messages and feedback

    private Object messagePage(Call c) {
        int page = Math.max(1, c.integer("pageNum")), size = c.integer("pageSize") <= 0 ? 20 : c.integer("pageSize");
        int type = 0;
        JsonObject query = c.obj().has("query") && c.obj().get("query").isJsonObject() ? c.obj().getAsJsonObject("query") : new JsonObject();
        if (query.has("msgType")) try { type = Integer.parseInt(query.get("msgType").getAsString()); } catch (NumberFormatException ignored) { }
        final int t = type;
        List<JsonObject> list = c.user().messages.stream().filter(m -> t == 0 || m.get("msgType").getAsInt() == t).toList();
        JsonArray out = new JsonArray();
        list.stream().skip((long) (page - 1) * size).limit(size).forEach(out::add);
        return out;
    }

    private JsonObject message(Call c) {
        int id = c.integer("id");
        for (JsonObject m : c.user().messages) if (m.get("id").getAsInt() == id) return m;
        throw new Fail("消息不存在");
    }

    private Object readMessage(Call c) {
        message(c).addProperty("readState", 1);
        return true;
    }

    private Object deleteMessage(Call c) {
        c.user().messages.remove(message(c));
        return ok(true, "已删除");
    }

    private Object saveFeedback(Call c) {
        User u = c.user();
        String content = c.str("feedBackContent").trim();
        if (content.isEmpty()) throw new Fail("请输入反馈内容");
        if (content.length() > 500) throw new Fail("反馈内容不能超过500字");
        JsonObject f = new JsonObject();
        int id = store.nextFeedbackId++;
        f.addProperty("id", id);
        f.addProperty("submiterId", u.eid);
        f.addProperty("mobilephone", u.phone);
        f.addProperty("content", content);
        f.addProperty("state", 0);
        f.addProperty("createTime", Store.now());
        f.addProperty("replayTime", "");
        f.addProperty("resultContent", "");
        f.addProperty("sourceType", c.integer("sourceType"));
        JsonArray imgs = new JsonArray();
        if (c.obj().has("imageList") && c.obj().get("imageList").isJsonArray()) {
            int n = 1;
            for (JsonElement e : c.obj().getAsJsonArray("imageList")) {
                JsonObject img = new JsonObject();
                img.addProperty("id", id * 100 + n++);
                img.addProperty("targetId", String.valueOf(id));
                img.addProperty("picType", 1);
                img.addProperty("picUrl", e.getAsString());
                imgs.add(img);
            }
        }
        if (imgs.size() > 9) throw new Fail("最多上传9张图片");
        f.add("imageList", imgs);
        u.feedback.add(0, f);
        store.addMessage(u, 1, "反馈已收到", "感谢您的反馈，我们会尽快处理。", "");
        return ok(true, "提交成功");
    }

    private Object feedbackPage(Call c) {
        int page = Math.max(1, c.integer("pageNum")), size = c.integer("pageSize") <= 0 ? 20 : c.integer("pageSize");
        JsonArray out = new JsonArray();
        c.user().feedback.stream().skip((long) (page - 1) * size).limit(size).forEach(out::add);
        return out;
    }

    /** ScanCl/ScanMore {ScanUser, ScanBarCode, PostionX, PostionY}: a scanned link is opened as a page, any other code is told back. */
    private Object scanMore(Call c) {
        String code = c.str("ScanBarCode").trim();
        if (code.isEmpty()) throw new Fail("未识别到条码");
        if (code.startsWith("http://") || code.startsWith("https://")) return ok(code, "");
        return ok("已扫描条码：" + code, "扫码成功");
    }

    /** One of the user's feedback by its id (a string), as the detail screen shows it. */
    private Object feedbackDetail(Call c) {
        String id = c.str("id");
        for (JsonObject f : c.user().feedback) if (f.get("id").getAsString().equals(id)) return f;
        throw new Fail("反馈不存在");
    }

    // ------------------------------------------------------------------ pages

    /** The evaluate page's submit: a delivered order becomes evaluated. */
    boolean evaluate(String code, int stars, String text) {
        Order o = store.orders.get(code);
        if (o == null || o.status != OrderStatus.DELIVERED) return false;
        o.status = OrderStatus.EVALUATED;
        o.evaluateTime = Store.now();
        o.evaluation = stars + "星 " + text;
        return true;
    }

    Order order(String code) {
        Order o = store.orders.get(code);
        if (o != null) tick(o);
        return o;
    }
}
