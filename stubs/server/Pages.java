package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** The small web pages the app opens: help, agreements, customer service, ordering water, pay and evaluate. */
final class Pages {
    static String page(StubServer s, String name, Map<String, String> q) {
        String code = esc(q.getOrDefault("orderCode", ""));
        switch (name) {
            case "help.html":
                return html("帮助中心", "<h3>如何订水？</h3><p>在首页或订水页选择水品和数量，提交订单并支付，配送员将在预约时间内送达。</p>"
                        + "<h3>如何使用电子水票？</h3><p>下单时选择“电子水票”，每桶抵扣一张对应规格的水票。</p>"
                        + "<h3>订单可以取消吗？</h3><p>配送员接单前可在订单详情中取消，已付的余额和水票原路退回。</p>"
                        + "<h3>水桶上的码</h3><p><button id=\"scan\" onclick=\"app.runscan()\">扫一扫</button> <span id=\"code\"></span></p>"
                        + "<script>function runscanCallBack(code) { document.getElementById('code').textContent = code; }</script>"
                        + "<p><a id=\"manual\" href=\"javascript:app.loadPDF(location.href.replace('help.html', 'manual.pdf'))\">用户手册（PDF）</a></p>");
            case "agreement.html":
                return html("用户协议", "<p>欢迎使用本送水服务。注册即表示您同意按本协议使用下单、支付和配送服务，并对账号下的操作负责。</p>");
            case "privacy.html":
                return html("隐私政策", "<p>我们仅为完成订单收集手机号、收货地址和位置信息，不会向无关第三方提供。您可在设置中关闭个性化推荐。</p>");
            case "service.html": {
                // In the app the page asks who is signed in (app.getuser(): DES of "EID|phone") and reloads with it.
                Store.User u = user(s, q.get("user"));
                return html("在线客服", "<p id=\"hello\">您好，" + (u == null ? "游客" : esc(u.nickname + " " + u.phone)) + "</p>"
                        + "<p>客服热线：400-000-0000（08:00-20:00）。</p><p>也可在“意见反馈”中留言，我们会尽快回复。</p>"
                        + "<p><a id=\"orders\" href=\"javascript:app.gotoOrderList()\">查看我的订单</a></p>"
                        + "<script>if (window.app && location.search.indexOf('user=') < 0) location.replace('service.html?user=' + encodeURIComponent(app.getuser()));</script>");
            }
            case "download.html":
                return html("下载新版本", "<p>当前已是最新版本。</p>");
            case "order.html":
                // The Home menu 我要订水: the app's bridge (app.gotoOrderWater()) shows the main screen's water tab.
                return html("我要订水", "<p><a id=\"order\" href=\"javascript:app.gotoOrderWater()\">去订水</a></p>"
                        + "<script>if (window.app) app.gotoOrderWater();</script>");
            case "pay.html": {
                Store.Order o = s.endpoints().order(q.getOrDefault("orderCode", ""));
                if (o == null) return html("支付", "<p>订单不存在。</p>");
                if ("1".equals(q.get("confirm"))) s.endpoints().markPaid(o.code);
                if (o.paid()) return html("支付", "<p>订单 " + code + " 已支付 ¥" + Store.fmt(o.payAmount) + "。</p>"
                        + "<p><a id=\"orders\" href=\"javascript:app.gotoOrderList()\">查看订单</a></p>");
                return html("支付", "<p>订单 " + code + "，应付 ¥" + Store.fmt(o.payAmount) + "（" + esc(o.payTypeName) + "）。</p>"
                        + "<p><a id=\"pay\" href=\"pay.html?orderCode=" + code + "&confirm=1\">确认支付</a></p>");
            }
            case "evaluate.html": {
                Store.Order o = s.endpoints().order(q.getOrDefault("orderCode", ""));
                if (o == null) return html("评价", "<p>订单不存在。</p>");
                if (q.containsKey("stars")) {
                    int stars;
                    try { stars = Math.max(1, Math.min(5, Integer.parseInt(q.get("stars")))); } catch (NumberFormatException e) { stars = 5; }
                    s.endpoints().evaluate(o.code, stars, q.getOrDefault("text", ""));
                }
                if (o.status == Store.OrderStatus.EVALUATED) return html("评价", "<p>订单 " + code + " 的评价：" + esc(o.evaluation) + "</p>");
                return html("评价", "<form action=\"evaluate.html\"><input type=\"hidden\" name=\"orderCode\" value=\"" + code + "\">"
                        + "<p>评分：<select name=\"stars\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select></p>"
                        + "<p><textarea name=\"text\" placeholder=\"说说本次配送服务\"></textarea></p><button id=\"submit\">提交评价</button></form>");
            }
            default:
                return null;
        }
    }

    /** The user manual the help page opens with app.loadPDF: a one-page PDF, with the binary comment line PDF files carry. */
    static byte[] manualPdf() {
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String text = "BT /F1 18 Tf 40 100 Td (User manual) Tj ET";
        objs[3] = "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The user named by the app's "EID|phone" token (DES/CBC, key and IV the key's first 8 bytes), or null. */
    static Store.User user(StubServer s, String token) {
        if (token == null) return null;
        try {
            byte[] key = Arrays.copyOf("YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8), 8);
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
            String[] eidPhone = new String(c.doFinal(Base64.getDecoder().decode(token)), StandardCharsets.UTF_8).split("\\|", 2);
            Store.User u = s.store.usersByPhone.get(eidPhone.length > 1 ? eidPhone[1] : "");
            return u != null && String.valueOf(u.eid).equals(eidPhone[0]) ? u : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
