package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's state: the catalogue from catalogue.json, users, sessions, codes, orders, uploads. */
final class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject catalogue;
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();   // goodId -> good (with "models")
    final Map<Integer, JsonObject> models = new LinkedHashMap<>();  // modelId -> model (with goodId)

    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<Integer, User> usersByEid = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();          // token -> session
    final Map<String, Code> codes = new HashMap<>();                // phone -> last code issued
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    int nextEid = 10001, nextAddressId = 1, nextMessageId = 1, nextFeedbackId = 1, nextCouponId = 1, orderSeq = 1;
    int latestVersionCode;
    String upgradeContent;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue.json is not on the classpath beside Store");
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement g : catalogue.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            goods.put(good.get("goodId").getAsInt(), good);
            for (JsonElement m : good.getAsJsonArray("models")) {
                JsonObject model = m.getAsJsonObject();
                model.addProperty("goodId", good.get("goodId").getAsInt());
                models.put(model.get("modelId").getAsInt(), model);
            }
        }
        // The settings kinbos.latestVersionName and kinbos.minVersionName override the catalogue's versions.
        for (String k : new String[] {"latestVersionName", "minVersionName"})
            if (System.getProperty("kinbos." + k) != null) catalogue.addProperty(k, System.getProperty("kinbos." + k));
        latestVersionCode = catalogue.get("latestVersionCode").getAsInt();
        upgradeContent = catalogue.get("upgradeContent").getAsString();
    }

    static final class User {
        int eid;
        String phone, unionId = "", nickname, headPicurl = "", deviceToken = "", advertising = "1";
        String payPwdHash = "", paySalt = "";
        boolean noPwdPay;
        double balance, balanceQty189, balanceQty12;
        String registered = now();
        final List<JsonObject> addresses = new ArrayList<>();          // Address model objects
        final Map<Integer, Integer> cart = new LinkedHashMap<>();      // modelId -> qty
        final List<JsonObject> coupons = new ArrayList<>();            // Coupon model objects
        final List<JsonObject> messages = new ArrayList<>();           // Message objects, newest first
        final List<JsonObject> feedback = new ArrayList<>();           // MyFeedback objects, newest first
        final List<String> homeActiveLog = new ArrayList<>();
    }

    static final class Session {
        String token, key, keystring, userCiphertext;
        int eid;
        SignatureKeys keys;
    }

    static final class Code {
        String code;
        int type;
        long issuedAt;
    }

    static final class Upload {
        byte[] bytes;
        String contentType;
    }

    enum OrderStatus {
        PLACED("待配送", "#FF9800"), DELIVERING("配送中", "#2196F3"), DELIVERED("已送达", "#4CAF50"),
        EVALUATED("已完成", "#9E9E9E"), CANCELLED("已取消", "#9E9E9E");
        final String label, color;
        OrderStatus(String label, String color) { this.label = label; this.color = color; }
    }

    static final class Order {
        String code, payType, payTypeName, phone, remark = "", yuyueTime = "", couponId = "", evaluation = "";
        int eid, payState, deliveryType = 1;
        double total, discount, payAmount, balancePaid, ticket189, ticket12;
        JsonObject address;                                   // snapshot of the Address
        JsonArray lines = new JsonArray();                    // OrderGood objects
        OrderStatus status = OrderStatus.PLACED;
        long placedAt = System.currentTimeMillis(), dispatchedAt;
        String insertTime = now(), payTime = "", sendTime = "", signTime = "", stopTime = "", evaluateTime = "";
        final List<String[]> urges = new ArrayList<>();
        double courierStartLng, courierStartLat;
        boolean paid() { return payState == 1; }
    }

    User userByPhone(String phone) { return usersByPhone.get(phone); }

    User createUser(String phone) {
        User u = new User();
        u.eid = nextEid++;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        JsonObject gift = catalogue.getAsJsonObject("newUser");
        u.balance = gift.get("balance").getAsDouble();
        u.balanceQty189 = gift.get("balanceQty189").getAsDouble();
        u.balanceQty12 = gift.get("balanceQty12").getAsDouble();
        JsonObject c = gift.getAsJsonObject("coupon");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponId", String.valueOf(nextCouponId++));
        coupon.addProperty("eid", u.eid);
        coupon.addProperty("couponCode", "C" + u.eid + "01");
        coupon.addProperty("couponName", c.get("couponName").getAsString());
        coupon.addProperty("limitMaterial", false);
        coupon.addProperty("introduction", "满" + fmt(c.get("consumptionAmount").getAsDouble()) + "元可用");
        coupon.addProperty("instructionsUse", "下单时自动抵扣，每单限用一张");
        coupon.addProperty("couponIcon", "");
        coupon.addProperty("consumptionAmount", c.get("consumptionAmount").getAsDouble());
        coupon.addProperty("deductionAmount", c.get("deductionAmount").getAsDouble());
        coupon.addProperty("outTime", LocalDateTime.now().plusDays(c.get("days").getAsInt()).format(TIME));
        coupon.addProperty("useState", 0);
        coupon.addProperty("useTime", "");
        coupon.addProperty("outTimeState", false);
        coupon.addProperty("nowUse", false);
        coupon.addProperty("nowDeduction", 0.0);
        u.coupons.add(coupon);
        usersByPhone.put(phone, u);
        usersByEid.put(u.eid, u);
        addMessage(u, 1, "欢迎使用", "欢迎注册！已为您发放新人礼包：余额、电子水票和优惠券。", "");
        return u;
    }

    void addMessage(User u, int type, String title, String content, String orderNo) {
        JsonObject m = new JsonObject();
        int id = nextMessageId++;
        m.addProperty("id", id);
        m.addProperty("msgid", id);
        m.addProperty("msgType", type);
        m.addProperty("title", title);
        m.addProperty("msgContent", content);
        m.addProperty("abstractContent", content.length() > 30 ? content.substring(0, 30) : content);
        m.addProperty("richMsgContent", content);
        m.addProperty("sendDate", now());
        m.addProperty("readState", 0);
        m.addProperty("orderNo", orderNo);
        m.addProperty("redirecturl", "");
        m.addProperty("msgUrl", "");
        m.addProperty("linkUrl", "");
        m.addProperty("sendType", 0);
        u.messages.add(0, m);
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v); }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String hashPassword(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
