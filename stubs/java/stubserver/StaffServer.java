// Stand-in for the staff API server (see shared API.md): in-memory state, started in-process by tests and the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * A small staff API server: {@code POST /api.php?API=<name>} with a JSON body and a {@code token}
 * header, answered with {@code {"error","message","data"}}. All state lives in memory and starts
 * from the data file (cities, one staff account with its orders, the release record, protocol URLs).
 * Every call runs under this object's lock, so tests may read and change the state while it serves.
 */
public final class StaffServer {
    /** The demo account of stubs/staff-data.json. */
    public static final String DEMO_TOKEN = "demo-token-0001";
    public static final String DEMO_MOBILE = "13800000001";
    public static final String DEMO_PASSWD = "123456";

    private static final String OK = "0";
    private static final String NOT_LOGGED_IN = "101";
    private static final String REFUSED = "1";
    private static final String IMG_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer http;
    private final Random random = new SecureRandom();

    private final JsonArray cities;                                     // as staff/data/cb returns them
    private final List<JsonObject> accounts = new ArrayList<>();        // live accounts (with passwd)
    private final List<JsonObject> orders = new ArrayList<>();          // every order; staff_id = owner ("" after a transfer)
    private final Map<String, JsonArray> messages = new HashMap<>();    // staff_id -> messages, newest first
    private final Map<String, JsonObject> tokens = new HashMap<>();     // token -> account
    private final Map<String, String> sentSms = new HashMap<>();        // mobile -> last code sent
    private final Set<String> openImageCodes = new HashSet<>();         // issued and not yet used
    private final JsonObject release;
    private final JsonObject protocol;
    private String lastImageCode;
    private long nextId = 1;

    /** Signals a refused call; the code and message go back to the app as they are. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- public API (tests, start)

    /** Loads the data file (system property "stub.data", else stubs/staff-data.json) and serves it on 127.0.0.1, a free port. */
    public static StaffServer start() throws IOException {
        String path = System.getProperty("stub.data", "stubs/staff-data.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        StaffServer server = new StaffServer(JsonParser.parseString(text).getAsJsonObject());
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public synchronized String lastSms(String mobile) {
        return sentSms.get(mobile);
    }

    /** The last code drawn by magic/imgcode, or null. */
    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    /** The live account object behind a token (it holds passwd too), or null. */
    public synchronized JsonObject account(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Adds a waiting order for the token's account, dated now, and returns the live order. */
    public synchronized JsonObject addOrder(String token, String from, String title, String amount) {
        JsonObject me = account(token);
        if (me == null) throw new IllegalArgumentException("unknown token " + token);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(nextId++));
        o.addProperty("staff_id", str(me, "staff_id"));
        o.addProperty("from", from);
        o.addProperty("title", title);
        o.addProperty("addr", "测试地址 1号");
        o.addProperty("amount", money(new BigDecimal(amount)));
        o.addProperty("dateline", String.valueOf(now()));
        o.addProperty("status", "0");
        o.addProperty("contact", "测试联系人");
        o.addProperty("contact_mobile", "13900000000");
        o.addProperty("note", "");
        orders.add(o);
        return o;
    }

    /** Changes the release record that magic/appver reports. */
    public synchronized void setRelease(String version, String force) {
        release.addProperty("apk_staff_version", version);
        release.addProperty("apk_staff_force_update", force);
    }

    /** The live message list (newest first) of the token's account, or null. */
    public synchronized JsonArray messages(String token) {
        JsonObject me = account(token);
        return me == null ? null : messages.get(str(me, "staff_id"));
    }

    // ---------------------------------------------------------------- loading

    private StaffServer(JsonObject data) throws IOException {
        cities = data.getAsJsonArray("cities");
        release = data.getAsJsonObject("release");
        protocol = data.getAsJsonObject("protocol");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray msgs = a.has("messages") ? a.remove("messages").getAsJsonArray() : new JsonArray();
            JsonArray sorted = new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : msgs) list.add(dated(m.getAsJsonObject()));
            list.sort((x, y) -> Long.compare(dateline(y), dateline(x)));
            for (JsonObject m : list) sorted.add(m);
            messages.put(str(a, "staff_id"), sorted);
            if (a.has("token")) tokens.put(a.remove("token").getAsString(), a);
            accounts.add(a);
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = dated(e.getAsJsonObject());
            orders.add(o);
            nextId = Math.max(nextId, Long.parseLong(str(o, "order_id")) + 1);
        }
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Turns days_ago + time ("HH:mm", local) into a unix-seconds dateline; today's are never in the future. */
    private static JsonObject dated(JsonObject o) {
        if (o.has("days_ago")) {
            int daysAgo = o.remove("days_ago").getAsInt();
            LocalTime time = o.has("time") ? LocalTime.parse(o.remove("time").getAsString()) : LocalTime.NOON;
            LocalDateTime at = LocalDate.now(zone()).minusDays(daysAgo).atTime(time);
            long secs = at.atZone(zone()).toEpochSecond();
            o.addProperty("dateline", String.valueOf(daysAgo == 0 ? Math.min(secs, now()) : secs));
        }
        return o;
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String api = query.getOrDefault("API", "");
            byte[] raw = readAll(ex.getRequestBody());
            if (api.equals("magic/imgcode")) {
                byte[] png;
                synchronized (this) {
                    png = imageCode();
                }
                send(ex, 200, "image/png", png);
                return;
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject in = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            JsonObject reply = new JsonObject();
            try {
                JsonElement data;
                synchronized (this) {
                    data = call(api, in, token == null ? "" : token.trim());
                }
                reply.addProperty("error", OK);
                reply.addProperty("message", "成功");
                reply.add("data", data);
            } catch (Refused r) {
                reply.addProperty("error", r.code);
                reply.addProperty("message", r.getMessage());
                reply.add("data", new JsonObject());
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                out.put(k, v);
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- calls

    private JsonElement call(String api, JsonObject in, String token) {
        JsonObject me = null;
        if (api.startsWith("staff/account/") || api.startsWith("staff/order/") || api.startsWith("staff/count/")
                || api.startsWith("staff/msg/") || api.startsWith("staff/verify/")) {
            me = tokens.get(token);
            if (me == null) throw new Refused(NOT_LOGGED_IN, "请先登录");
        }
        switch (api) {
            case "staff/account/index": {
                JsonObject copy = me.deepCopy();
                copy.remove("passwd");
                return copy;
            }
            case "staff/account/set_status":
                me.addProperty("status", oneOf(in, "status", "状态只能是 0 或 1", "0", "1"));
                return new JsonObject();
            case "staff/account/sex":
                me.addProperty("sex", oneOf(in, "sex", "性别只能是 1 或 2", "1", "2"));
                return new JsonObject();
            case "staff/account/update_intro":
                me.addProperty("intro", str(in, "intro"));
                return new JsonObject();
            case "staff/account/update_mobile": {
                String mobile = str(in, "mobile");
                checkSms(mobile, str(in, "sms_code"));
                if (findByMobile(mobile) != null) refuse("该手机号已被使用");
                me.addProperty("mobile", mobile);
                return new JsonObject();
            }
            case "staff/account/passwd": {
                checkSms(str(me, "mobile"), str(in, "sms_code"));
                String passwd = str(in, "passwd");
                if (passwd.length() < 6) refuse("密码至少 6 位");
                me.addProperty("passwd", passwd);
                return new JsonObject();
            }
            case "staff/account/bank": {
                String name = str(in, "account_name"), number = str(in, "account_number"), bank = str(in, "bank_name");
                if (name.isEmpty() || number.isEmpty() || bank.isEmpty()) refuse("请填写完整的银行卡信息");
                JsonObject info = me.getAsJsonObject("account_info");
                info.addProperty("account_name", name);
                info.addProperty("account_number", number);
                info.addProperty("bank_name", bank);
                return new JsonObject();
            }
            case "staff/verify/apply": {
                String idNumber = str(in, "id_number");
                if (idNumber.length() != 18) refuse("请输入 18 位身份证号");
                JsonObject verify = me.getAsJsonObject("verify");
                verify.addProperty("verify", "0");
                verify.addProperty("name", str(in, "name"));
                verify.addProperty("id_number", idNumber);
                message(me, "认证已提交", "您的实名认证资料已提交，请等待审核。");
                return new JsonObject();
            }
            case "staff/order/items": {
                String status = str(in, "status"), orderId = str(in, "order_id");
                JsonArray items = new JsonArray();
                for (JsonObject o : mine(me)) {
                    if ((status.isEmpty() || str(o, "status").equals(status))
                            && (orderId.isEmpty() || str(o, "order_id").equals(orderId))) items.add(summary(o));
                }
                return items(items);
            }
            case "staff/order/accept":
                move(me, in, "0", "1", "已接单", "您已接单：");
                return new JsonObject();
            case "staff/order/reject":
                move(me, in, "0", "-1", "已拒单", "您已拒绝订单：");
                return new JsonObject();
            case "staff/order/complete":
                move(me, in, "1", "2", "订单完成", "订单已送达完成：");
                return new JsonObject();
            case "staff/order/transfer": {
                String type = oneOf(in, "type", "转派类型只能是 18（转给骑手）或 19（转给平台）", "18", "19");
                JsonObject o = myOrder(me, in);
                if (!str(o, "status").equals("0") && !str(o, "status").equals("1")) refuse("该订单已结束，无法转派");
                o.addProperty("staff_id", "");
                o.addProperty("status", "0");
                o.addProperty("transfer_type", type);
                message(me, "订单已转派", (type.equals("18") ? "订单已转给其他骑手：" : "订单已转回平台：") + describe(o));
                return new JsonObject();
            }
            case "staff/order/detail": {
                JsonObject o = myOrder(me, in);
                JsonObject d = summary(o);
                for (String k : new String[]{"contact", "contact_mobile", "note"}) d.addProperty(k, str(o, k));
                return d;
            }
            case "staff/order/history":
                return history(me, in);
            case "staff/count/order":
            case "staff/count/income":
                return count(me, api.endsWith("income"));
            case "staff/msg/items":
                return items(messages.get(str(me, "staff_id")).deepCopy());
            case "magic/sendsms":
                return sendSms(str(in, "mobile"), str(in, "img_code"));
            case "magic/appver":
                return release.deepCopy();
            case "magic/protocol":
                return protocol.deepCopy();
            case "staff/entry/login": {
                JsonObject a = findByMobile(str(in, "mobile"));
                if (a == null || !str(a, "passwd").equals(str(in, "passwd"))) refuse("手机号或密码错误");
                String fresh = UUID.randomUUID().toString().replace("-", "");
                tokens.put(fresh, a);
                JsonObject d = new JsonObject();
                d.addProperty("token", fresh);
                return d;
            }
            case "staff/entry/logout":
                tokens.remove(token);
                return new JsonObject();
            case "staff/entry/combine":
                return combine(in);
            case "staff/data/city":
                return provinces();
            case "staff/data/cb":
                return cities.deepCopy();
            default:
                throw new Refused(REFUSED, "未知接口：" + api);
        }
    }

    private JsonObject sendSms(String mobile, String imgCode) {
        if (!mobile.matches("\\d{11}")) refuse("请输入 11 位手机号");
        JsonObject d = new JsonObject();
        if (sentSms.containsKey(mobile)) {
            String key = imgCode.trim().toUpperCase();
            if (!openImageCodes.remove(key)) {
                d.addProperty("sms_code", "1");
                return d;
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sentSms.put(mobile, code);
        System.out.println("[stub SMS] to " + mobile + ": 验证码 " + code);
        d.addProperty("sms_code", "0");
        return d;
    }

    private void checkSms(String mobile, String code) {
        String sent = sentSms.get(mobile);
        if (sent == null || !sent.equals(code.trim())) refuse("短信验证码错误");
    }

    private JsonObject combine(JsonObject in) {
        String mobile = str(in, "mobile"), cityId = str(in, "city_id");
        checkSms(mobile, str(in, "sms_code"));
        if (findByMobile(mobile) != null) refuse("该手机号已注册");
        boolean cityKnown = false;
        for (JsonElement c : cities) cityKnown |= str(c.getAsJsonObject(), "city_id").equals(cityId);
        if (!cityKnown) refuse("所选城市不存在");
        long id = 1;
        for (JsonObject a : accounts) id = Math.max(id, Long.parseLong(str(a, "staff_id")) + 1);
        JsonObject a = new JsonObject();
        a.addProperty("staff_id", String.valueOf(id));
        a.addProperty("mobile", mobile);
        a.addProperty("passwd", str(in, "passwd"));
        a.addProperty("name", str(in, "uname"));
        a.addProperty("from", str(in, "from"));
        a.addProperty("status", "0");
        a.addProperty("sex", "0");
        a.addProperty("face", "");
        a.addProperty("intro", "");
        a.addProperty("city_id", cityId);
        a.addProperty("business_id", str(in, "business_id"));
        if (in.has("options")) a.add("options", in.get("options"));
        JsonObject verify = new JsonObject(), group = new JsonObject(), info = new JsonObject();
        verify.addProperty("verify", "3");
        group.addProperty("group_name", "");
        info.addProperty("account_name", "");
        a.add("verify", verify);
        a.add("group", group);
        a.add("account_info", info);
        accounts.add(a);
        message(a, "注册成功", "欢迎加入，请完善个人资料后开始接单。");
        JsonObject d = new JsonObject();
        d.addProperty("staff_id", String.valueOf(id));
        return d;
    }

    /** Cities grouped by province, in data-file order. */
    private JsonArray provinces() {
        Map<String, JsonObject> byProvince = new LinkedHashMap<>();
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = byProvince.get(str(c, "province_id"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("province_id", str(c, "province_id"));
                p.addProperty("province_name", str(c, "province_name"));
                p.add("children", new JsonArray());
                byProvince.put(str(c, "province_id"), p);
            }
            JsonObject child = new JsonObject();
            child.addProperty("city_id", str(c, "city_id"));
            child.addProperty("city_name", str(c, "city_name"));
            p.getAsJsonArray("children").add(child);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : byProvince.values()) out.add(p);
        return out;
    }

    // ---------------------------------------------------------------- orders

    /** This staff's orders, newest first. */
    private List<JsonObject> mine(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (str(o, "staff_id").equals(str(me, "staff_id"))) out.add(o);
        out.sort((x, y) -> Long.compare(dateline(y), dateline(x)));
        return out;
    }

    private JsonObject myOrder(JsonObject me, JsonObject in) {
        String id = str(in, "order_id");
        if (id.isEmpty()) refuse("缺少订单号");
        for (JsonObject o : mine(me)) if (str(o, "order_id").equals(id)) return o;
        throw new Refused(REFUSED, "订单不存在");
    }

    private void move(JsonObject me, JsonObject in, String from, String to, String title, String text) {
        JsonObject o = myOrder(me, in);
        if (!str(o, "status").equals(from)) refuse("订单状态已变化，无法操作");
        o.addProperty("status", to);
        message(me, title, text + describe(o));
    }

    private static JsonObject summary(JsonObject o) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"order_id", "from", "title", "addr", "amount", "dateline", "status"}) {
            s.addProperty(k, str(o, k));
        }
        return s;
    }

    private static String describe(JsonObject o) {
        return "#" + str(o, "order_id") + " " + str(o, "title");
    }

    private JsonObject history(JsonObject me, JsonObject in) {
        String type = str(in, "type");
        String status = type.equals("complete") ? "2" : type.equals("abnormal") ? "-1" : null;
        if (status == null) refuse("type 只能是 complete 或 abnormal");
        LocalDate date = in.has("date") && !str(in, "date").isEmpty() ? parseDate(str(in, "date")) : null;
        String orderId = str(in, "order_id"), dealTime = str(in, "deal_time");
        if (!dealTime.isEmpty() && !dealTime.equals("week") && !dealTime.equals("month")) refuse("deal_time 只能是 week 或 month");
        String startText = str(in, "start_time"), endText = str(in, "end_time");
        boolean range = !startText.isEmpty() || !endText.isEmpty();
        long start = 0, end = 0;
        if (range) {
            try {
                start = new BigDecimal(startText).longValue();
                end = new BigDecimal(endText).longValue();
            } catch (NumberFormatException e) {
                refuse("请同时给出开始和结束时间（毫秒）");
            }
        }
        LocalDate today = LocalDate.now(zone());
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        JsonArray items = new JsonArray();
        for (JsonObject o : mine(me)) {
            LocalDate day = day(o);
            boolean keep = str(o, "status").equals(status)
                    && (date == null || day.equals(date))
                    && (orderId.isEmpty() || str(o, "order_id").equals(orderId))
                    && (!dealTime.equals("week") || (!day.isBefore(monday) && day.isBefore(monday.plusDays(7))))
                    && (!dealTime.equals("month") || YearMonth.from(day).equals(YearMonth.from(today)))
                    && (!range || (start <= dateline(o) * 1000 && dateline(o) * 1000 < end));
            if (keep) items.add(summary(o));
        }
        return items(items);
    }

    /** "y-M-d" with or without padding. */
    private static LocalDate parseDate(String text) {
        String[] p = text.split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Refused(REFUSED, "日期格式错误，应为 年-月-日");
        }
    }

    private JsonObject count(JsonObject me, boolean income) {
        LocalDate today = LocalDate.now(zone());
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject o : mine(me)) {
            if (!str(o, "status").equals("2")) continue;
            BigDecimal v = income ? new BigDecimal(str(o, "amount")) : BigDecimal.ONE;
            LocalDate day = day(o);
            if (day.equals(today)) sums[0] = sums[0].add(v);
            if (YearMonth.from(day).equals(YearMonth.from(today))) sums[1] = sums[1].add(v);
            sums[2] = sums[2].add(v);
        }
        JsonObject d = new JsonObject();
        String[] keys = {"today", "month", "total"};
        for (int i = 0; i < 3; i++) d.addProperty(keys[i], income ? money(sums[i]) : sums[i].toPlainString());
        return d;
    }

    // ---------------------------------------------------------------- messages, image code

    private void message(JsonObject account, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("dateline", String.valueOf(now()));
        JsonArray list = messages.computeIfAbsent(str(account, "staff_id"), k -> new JsonArray());
        JsonArray older = list.deepCopy();
        while (list.size() > 0) list.remove(0);
        list.add(m);
        list.addAll(older);
    }

    /** Draws a fresh 4-character code as a PNG and opens it for one magic/sendsms. */
    private byte[] imageCode() throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(IMG_CHARS.charAt(random.nextInt(IMG_CHARS.length())));
        lastImageCode = code.toString();
        openImageCodes.add(lastImageCode);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 244, 248));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            double angle = (random.nextDouble() - 0.5) * 0.5;
            int x = 10 + i * 26, y = 32;
            g.rotate(angle, x + 8, y - 10);
            g.drawString(String.valueOf(code.charAt(i)), x, y);
            g.rotate(-angle, x + 8, y - 10);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject findByMobile(String mobile) {
        for (JsonObject a : accounts) if (str(a, "mobile").equals(mobile)) return a;
        return null;
    }

    private static void refuse(String message) {
        throw new Refused(REFUSED, message);
    }

    /** The field as a string, whatever JSON type it came as ("" when absent or null). */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String oneOf(JsonObject in, String key, String message, String... allowed) {
        String v = str(in, key).trim();
        for (String a : allowed) if (a.equals(v)) return v;
        throw new Refused(REFUSED, message);
    }

    private static JsonObject items(JsonArray items) {
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long dateline(JsonObject o) {
        return Long.parseLong(str(o, "dateline"));
    }

    private static LocalDate day(JsonObject o) {
        return Instant.ofEpochSecond(dateline(o)).atZone(zone()).toLocalDate();
    }
}
