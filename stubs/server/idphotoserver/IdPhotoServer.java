// Stand-in of the ID-photo app's server for this machine: serves the app's JSON routes on loopback.
package idphotoserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/** The app's HTTP server, in-process: routes relative to baseUrl(), JSON answers, images under files/. */
public final class IdPhotoServer {
    public static final int PAGE_SIZE = 3;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PAY_SECRET = "stand-in-secret";
    /** Routes that need a token (all JSON routes but login and size list). */
    private static final Set<String> USER_ROUTES = Set.of("app/user/info", "app/user/cancel", "app/integral/list",
            "app/integral/add", "app/feedback", "app/sign/data", "app/sign/create", "app/order/create",
            "app/order/list", "app/order/cancel", "app/order/delete", "app/order/query", "app/order/vip",
            "app/order/discountPay", "app/pay/alipay", "app/pay/wechat");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Path filesDir;

    /** A refusal: answered as {code, msg}. */
    static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refuse(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private IdPhotoServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        filesDir = Files.createTempDirectory("idphotoserver-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "idphotoserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static IdPhotoServer start(int port) throws IOException {
        IdPhotoServer s = new IdPhotoServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.list(filesDir)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(filesDir);
        } catch (IOException ignored) {
            // temp files are left behind
        }
    }

    public static void main(String[] args) throws IOException {
        IdPhotoServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            if (path.equals("agreement.html") || path.equals("privacy.html")) {
                String title = path.startsWith("agreement") ? "用户协议" : "隐私政策";
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>本页面由本机替身服务器提供。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            try {
                answer = route(path, ex.getRequestHeaders().getFirst("token"), body(ex));
            } catch (Refuse r) {
                answer = new JsonObject();
                answer.addProperty("code", r.code);
                answer.addProperty("msg", r.getMessage());
            } catch (RuntimeException e) {
                answer = new JsonObject();
                answer.addProperty("code", 500);
                answer.addProperty("msg", "服务器错误");
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = filesDir.resolve(name);
        if (!name.matches("[A-Za-z0-9_.-]+") || name.contains("..") || !Files.isRegularFile(p)) {
            send(ex, 404, "application/json; charset=utf-8",
                    "{\"code\":404,\"msg\":\"文件不存在\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/jpeg", Files.readAllBytes(p));
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // refused below
        }
        throw new Refuse(400, "请求格式错误");
    }

    // ---------------------------------------------------------------- routes

    private JsonObject route(String path, String token, JsonObject b) {
        switch (path) {
            case "app/photo/make":
                return makePhoto(token, b);
            case "app/photo/clothes":
                return clothes(token, b);
            case "app/user/login":
                synchronized (store) {
                    return login(b);
                }
            case "app/size/list":
                synchronized (store) {
                    return sizeList(b);
                }
            default:
                if (!USER_ROUTES.contains(path)) throw new Refuse(404, "接口不存在");
        }
        synchronized (store) {
            Store.User u = auth(token);
            switch (path) {
                case "app/user/info": return ok(userData(u));
                case "app/user/cancel":
                    store.removeUser(u);
                    return ok();
                case "app/integral/list": return integralList(u, b);
                case "app/integral/add": return integralAdd(u, b);
                case "app/feedback": return feedback(u, b);
                case "app/sign/data": {
                    JsonObject d = userData(u);
                    d.add("sign", signVO(u));
                    return ok(d);
                }
                case "app/sign/create": return sign(u);
                case "app/order/create": return orderCreate(u, b);
                case "app/order/list": return orderList(u, b);
                case "app/order/cancel": {
                    Store.Order o = ownOrder(u, str(b, "orderNo"));
                    if (o.status != 1) throw new Refuse(409, "只能取消待支付的订单");
                    o.status = 4;
                    return ok();
                }
                case "app/order/delete":
                    store.orders.remove(ownOrder(u, str(b, "orderNo")).orderNo);
                    return ok();
                case "app/order/query": return ok(orderJson(ownOrder(u, str(b, "orderNo"))));
                case "app/order/vip": return orderVip(u, b);
                case "app/order/discountPay": return discountPay(u, b);
                case "app/pay/alipay": return ok(new JsonPrimitive(alipay(payable(u, b))));
                case "app/pay/wechat": return ok(new JsonPrimitive(wechat(payable(u, b))));
                default: throw new Refuse(404, "接口不存在");
            }
        }
    }

    private Store.User auth(String token) {
        Store.User u = store.userByToken(token);
        if (u == null) throw new Refuse(1001, "请先登录");
        return u;
    }

    // ---- users

    private JsonObject login(JsonObject b) {
        String openId = str(b, "openId");
        if (openId == null || openId.isBlank()) throw new Refuse(400, "登录信息不完整");
        Store.User u = store.userByOpenId(openId);
        if (u == null) u = store.createUser(openId);
        if (notBlank(str(b, "nickName"))) u.nickName = str(b, "nickName");
        if (notBlank(str(b, "avatarUrl"))) u.avatarUrl = str(b, "avatarUrl");
        if (notBlank(str(b, "unionId"))) u.unionId = str(b, "unionId");
        if (notBlank(str(b, "loginType"))) u.loginType = str(b, "loginType");
        JsonObject d = userData(u);
        d.addProperty("token", store.issueToken(u));
        return ok(d);
    }

    private static JsonObject userData(Store.User u) {
        JsonObject user = new JsonObject();
        user.addProperty("nickName", u.nickName == null ? "" : u.nickName);
        user.addProperty("avatarUrl", u.avatarUrl == null ? "" : u.avatarUrl);
        user.addProperty("freightTime", u.freightTime);
        user.addProperty("integral", u.integral);
        user.addProperty("isVip", u.isVip);
        JsonObject d = new JsonObject();
        d.add("user", user);
        if (u.vipStartTime != null && u.vipEndTime != null) {
            JsonObject vip = new JsonObject();
            vip.addProperty("vipStartTime", time(u.vipStartTime));
            vip.addProperty("vipEndTime", time(u.vipEndTime));
            d.add("vip", vip);
        } else {
            d.add("vip", JsonNull.INSTANCE);
        }
        return d;
    }

    // ---- points, feedback, sign-in

    private JsonObject integralList(Store.User u, JsonObject b) {
        List<Store.IntegralRecord> newestFirst = new ArrayList<>(u.integralLog);
        Collections.reverse(newestFirst);
        JsonArray arr = new JsonArray();
        for (Store.IntegralRecord r : page(newestFirst, b)) {
            JsonObject o = new JsonObject();
            o.addProperty("description", r.description);
            o.addProperty("createTime", time(r.createTime));
            o.addProperty("type", r.type);
            o.addProperty("integral", r.integral);
            arr.add(o);
        }
        return ok(arr);
    }

    private JsonObject integralAdd(Store.User u, JsonObject b) {
        Integer amount = integer(b, "integral");
        if (amount == null || amount <= 0) throw new Refuse(400, "积分数量必须大于0");
        String type = str(b, "type");
        String desc = "video".equals(type) ? "观看视频奖励" : "积分奖励";
        store.addIntegral(u, amount, 1, desc);
        JsonObject a = ok();
        a.addProperty("data", amount);
        return a;
    }

    private JsonObject feedback(Store.User u, JsonObject b) {
        String title = str(b, "title"), description = str(b, "description");
        if (!notBlank(title) || !notBlank(description)) throw new Refuse(400, "标题和内容不能为空");
        Store.Feedback f = new Store.Feedback();
        f.userId = u.id;
        f.title = title;
        f.description = description;
        f.createTime = store.now();
        store.feedback.add(f);
        return ok();
    }

    private JsonObject signVO(Store.User u) {
        LocalDate today = store.today();
        boolean signed = today.equals(u.lastSignDate);
        boolean streak = signed || today.minusDays(1).equals(u.lastSignDate);
        JsonObject s = new JsonObject();
        s.addProperty("todayIsSign", signed);
        s.addProperty("signCount", streak ? u.signCount : 0);
        s.addProperty("normalDayGoldNum", store.normalDayGoldNum);
        s.addProperty("sevenDayGoldNum", store.sevenDayGoldNum);
        return s;
    }

    private JsonObject sign(Store.User u) {
        LocalDate today = store.today();
        if (today.equals(u.lastSignDate)) throw new Refuse(409, "今日已签到");
        int count = today.minusDays(1).equals(u.lastSignDate) && u.signCount < 7 ? u.signCount + 1 : 1;
        u.lastSignDate = today;
        u.signCount = count;
        int add = count == 7 ? store.sevenDayGoldNum : store.normalDayGoldNum;
        store.addIntegral(u, add, 1, "签到奖励");
        JsonObject d = new JsonObject();
        d.add("signVO", signVO(u));
        d.addProperty("addIntegral", add);
        return ok(d);
    }

    // ---- sizes and photos

    private JsonObject sizeList(JsonObject b) {
        Integer type = integer(b, "type");
        String word = str(b, "word");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : store.sizes) {
            if (type != null && s.get("type").getAsInt() != type) continue;
            if (notBlank(word) && !s.get("name").getAsString().contains(word.trim())) continue;
            hits.add(s);
        }
        JsonArray arr = new JsonArray();
        for (JsonObject s : page(hits, b)) arr.add(s.deepCopy());
        return ok(arr);
    }

    private static List<String> colours(JsonObject size) {
        List<String> list = new ArrayList<>();
        for (String c : size.get("colors").getAsString().split(",")) {
            if (ImageMaker.COLORS.containsKey(c.trim())) list.add(c.trim());
        }
        return list;
    }

    private JsonObject makePhoto(String token, JsonObject b) {
        Store.User u;
        JsonObject size;
        synchronized (store) {
            u = auth(token);
            Integer sizeId = integer(b, "sizeId");
            size = sizeId == null ? null : store.size(sizeId);
            if (size == null) throw new Refuse(404, "尺寸不存在");
        }
        BufferedImage src = ImageMaker.decode(str(b, "base64"));
        if (src == null) throw new Refuse(400, "图片无法识别");
        int w = Integer.parseInt(size.get("pixelWidth").getAsString());
        int h = Integer.parseInt(size.get("pixelHeight").getAsString());
        Store.Picture pic = new Store.Picture();
        pic.picId = store.newId();
        pic.userId = u.id;
        pic.sizeId = size.get("sizeId").getAsInt();
        pic.source = src;
        pic.originalFile = "pic" + pic.picId + "_before.jpg";
        write(src, pic.originalFile);
        pic.beforeImg = baseUrl() + "files/" + pic.originalFile;
        JsonObject img = new JsonObject();
        for (String c : colours(size)) {
            String name = "pic" + pic.picId + "_" + c + ".jpg";
            write(ImageMaker.compose(src, w, h, c), name);
            pic.img.put(c, baseUrl() + "files/" + name);
            img.addProperty(c, baseUrl() + "files/" + name);
        }
        synchronized (store) {
            store.pictures.put(pic.picId, pic);
        }
        JsonObject a = ok();
        a.addProperty("picId", pic.picId);
        a.add("img", img);
        a.addProperty("beforeImg", pic.beforeImg);
        return a;
    }

    private JsonObject clothes(String token, JsonObject b) {
        Store.Picture pic;
        JsonObject size;
        String color = str(b, "color"), key = str(b, "clothes");
        long fileId;
        synchronized (store) {
            Store.User u = auth(token);
            Long picId = longValue(b, "picId");
            pic = picId == null ? null : store.pictures.get(picId);
            if (pic == null || pic.userId != u.id) throw new Refuse(404, "照片不存在");
            size = store.size(pic.sizeId);
            if (color == null || !colours(size).contains(color)) throw new Refuse(400, "该尺寸不支持此背景色");
            if (!ImageMaker.isClothesKey(key)) throw new Refuse(400, "服装不存在");
            fileId = store.newId();
        }
        int w = Integer.parseInt(size.get("pixelWidth").getAsString());
        int h = Integer.parseInt(size.get("pixelHeight").getAsString());
        String name = "pic" + pic.picId + "_" + color + "_" + key + "_" + fileId + ".jpg";
        write(ImageMaker.withClothes(pic.source, w, h, color, key), name);
        JsonObject a = ok();
        a.addProperty("picId", pic.picId);
        a.addProperty("img", baseUrl() + "files/" + name);
        a.addProperty("clothesKey", key);
        return a;
    }

    private void write(BufferedImage img, String name) {
        try {
            ImageMaker.writeJpeg(img, filesDir.resolve(name));
        } catch (IOException e) {
            throw new Refuse(500, "图片保存失败");
        }
    }

    // ---- orders

    private Store.Order newOrder(Store.User u, int orderType, BigDecimal price) {
        Store.Order o = new Store.Order();
        o.seq = store.newSeq();
        o.oid = String.valueOf(o.seq);
        o.createTime = store.now();
        o.orderNo = o.createTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", o.seq);
        o.userId = u.id;
        o.orderType = orderType;
        o.price = price;
        store.orders.put(o.orderNo, o);
        return o;
    }

    private JsonObject orderCreate(Store.User u, JsonObject b) {
        Integer type = integer(b, "orderType");
        if (type == null || type < 1 || type > 3) throw new Refuse(400, "订单类型错误");
        BigDecimal price = decimal(b, "price");
        if (price == null) price = BigDecimal.ZERO;
        if (price.signum() < 0) throw new Refuse(400, "价格错误");
        JsonElement sizes = b.get("sizes");
        if (sizes == null || !sizes.isJsonArray() || sizes.getAsJsonArray().isEmpty()) throw new Refuse(400, "请选择尺寸");
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement e : sizes.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new Refuse(400, "请选择尺寸");
            Integer sizeId = integer(e.getAsJsonObject(), "sizeId");
            Integer num = integer(e.getAsJsonObject(), "num");
            JsonObject s = sizeId == null ? null : store.size(sizeId);
            if (s == null) throw new Refuse(404, "尺寸不存在");
            if (num == null) num = 1;
            if (num < 1) throw new Refuse(400, "数量错误");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sizeId", sizeId);
            item.put("num", num);
            item.put("sizeName", s.get("name").getAsString());
            for (String k : new String[]{"pixelWidth", "pixelHeight", "pixelUnit", "printWidth", "printHeight", "printUnit"}) {
                item.put(k, s.get(k).getAsString());
            }
            items.add(item);
        }
        Store.Order o = newOrder(u, type, price);
        o.items.addAll(items);
        o.picId = longValue(b, "picId");
        o.imgColor = str(b, "color");
        o.beforeImg = str(b, "beforeImg");
        o.clothesKey = str(b, "clothesKey");
        JsonElement after = b.get("afterImg");
        o.afterImg = after == null || after.isJsonNull() ? "{}"
                : after.isJsonPrimitive() ? after.getAsString() : GSON.toJson(after);
        return ok(orderJson(o));
    }

    private JsonObject orderList(Store.User u, JsonObject b) {
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.userId == u.id && o.orderType >= 1 && o.orderType <= 3) mine.add(o);
        }
        mine.sort(Comparator.comparingLong((Store.Order o) -> o.seq).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Order o : page(mine, b)) arr.add(orderJson(o));
        return ok(arr);
    }

    private Store.Order ownOrder(Store.User u, String orderNo) {
        Store.Order o = orderNo == null ? null : store.order(orderNo);
        if (o == null || o.userId != u.id) throw new Refuse(404, "订单不存在");
        return o;
    }

    private Store.Order ownOrderByOid(Store.User u, JsonObject b) {
        String oid = str(b, "oid");
        Store.Order o = oid == null ? null : store.orderByOid(oid);
        if (o == null || o.userId != u.id) throw new Refuse(404, "订单不存在");
        return o;
    }

    private JsonObject orderVip(Store.User u, JsonObject b) {
        Integer type = integer(b, "orderType");
        if (type != null && type != 4) throw new Refuse(400, "订单类型错误");
        Integer vipType = integer(b, "vipType");
        if (vipType == null || (vipType != 1 && vipType != 2)) throw new Refuse(400, "会员类型错误");
        BigDecimal price = decimal(b, "price");
        if (price == null) price = BigDecimal.valueOf(vipType == 1 ? 18 : 188);
        if (price.signum() < 0) throw new Refuse(400, "价格错误");
        Store.Order o = newOrder(u, 4, price);
        o.vipType = vipType;
        return ok(orderJson(o));
    }

    private JsonObject discountPay(Store.User u, JsonObject b) {
        Store.Order o = ownOrderByOid(u, b);
        if (o.status != 1) throw new Refuse(409, "订单不是待支付状态");
        if (o.orderType == 2) {
            if (u.freightTime < 1) throw new Refuse(402, "免费次数不足");
            u.freightTime -= 1;
            o.payType = 3;
        } else if (o.orderType == 3) {
            int points = o.price.setScale(0, RoundingMode.UP).intValueExact();
            if (u.integral < points) throw new Refuse(402, "积分不足");
            store.addIntegral(u, points, 0, "积分抵扣");
            o.payType = 4;
        } else {
            throw new Refuse(400, "该订单不支持优惠支付");
        }
        o.status = 2;
        o.payTime = store.now();
        return ok(orderJson(o));
    }

    static JsonObject orderJson(Store.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("oid", o.oid);
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderType", o.orderType);
        j.addProperty("payType", o.payType);
        j.addProperty("price", o.price);
        j.addProperty("status", o.status);
        j.addProperty("imgColor", o.imgColor);
        j.addProperty("afterImg", o.afterImg);
        j.addProperty("beforeImg", o.beforeImg);
        j.addProperty("clothesKey", o.clothesKey);
        j.addProperty("picId", o.picId);
        j.addProperty("createTime", time(o.createTime));
        j.addProperty("payTime", time(o.payTime));
        j.addProperty("vipType", o.vipType);
        j.add("items", GSON.toJsonTree(o.items));
        return j;
    }

    // ---- billing (never marks anything paid)

    private Store.Order payable(Store.User u, JsonObject b) {
        Store.Order o = ownOrderByOid(u, b);
        if (o.status == 2) throw new Refuse(409, "订单已支付");
        if (o.status != 1) throw new Refuse(409, "订单已取消");
        if (o.orderType == 2 || o.orderType == 3) throw new Refuse(400, "该订单请使用优惠支付");
        return o;
    }

    private static String subject(Store.Order o) {
        if (o.orderType == 4) return Integer.valueOf(2).equals(o.vipType) ? "VIP年卡" : "VIP月卡";
        return o.items.isEmpty() ? "证件照" : "证件照-" + o.items.get(0).get("sizeName");
    }

    private String alipay(Store.Order o) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.orderNo);
        biz.addProperty("total_amount", o.price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        biz.addProperty("subject", subject(o));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", "2021000000000000");
        p.put("biz_content", GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("format", "JSON");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", time(store.now()));
        p.put("version", "1.0");
        StringBuilder raw = new StringBuilder(), enc = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (raw.length() > 0) {
                raw.append('&');
                enc.append('&');
            }
            raw.append(e.getKey()).append('=').append(e.getValue());
            enc.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            // Alipay's RSA2 sign type means an SHA256withRSA signature made with the merchant's
            // private key; this stub instead signs the sorted, unencoded parameter string with
            // HMAC-SHA256 under a fixed shared secret, so Alipay itself would not accept the
            // resulting order string.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(raw.toString().getBytes(StandardCharsets.UTF_8)));
            return enc + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String wechat(Store.Order o) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", "wx0000000000000000");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", "1900000109");
        // WeChat Pay issues the prepayid from its unified-order call; this stub builds one locally
        // from the order number and the hex hash code of oid, without contacting WeChat Pay.
        p.put("prepayid", "wx" + o.orderNo + Integer.toHexString(o.oid.hashCode()));
        p.put("timestamp", String.valueOf(store.clock.instant().getEpochSecond()));
        StringBuilder raw = new StringBuilder();
        p.forEach((k, v) -> raw.append(k).append('=').append(v).append('&'));
        raw.append("key=").append(PAY_SECRET);
        String sign;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(raw.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : md5) hex.append(String.format("%02X", x));
            sign = hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject j = new JsonObject();
        j.addProperty("partnerid", p.get("partnerid"));
        j.addProperty("prepayId", p.get("prepayid"));
        j.addProperty("package", p.get("package"));
        j.addProperty("nonceStr", p.get("noncestr"));
        j.addProperty("timeStamp", p.get("timestamp"));
        j.addProperty("sign", sign);
        return GSON.toJson(j);
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject ok() {
        JsonObject a = new JsonObject();
        a.addProperty("code", 0);
        return a;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject a = ok();
        a.add("data", data);
        return a;
    }

    static String time(LocalDateTime t) {
        return t == null ? null : t.format(Store.TIME);
    }

    private static <T> List<T> page(List<T> all, JsonObject b) {
        Integer current = integer(b, "current");
        int from = (current == null || current < 1 ? 0 : current - 1) * PAGE_SIZE;
        if (from >= all.size()) return List.of();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static boolean notBlank(String s) {
        return s != null && !s.isBlank();
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static BigDecimal decimal(JsonObject b, String key) {
        String s = str(b, key);
        if (s == null || s.isBlank()) return null;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Refuse(400, "参数错误: " + key);
        }
    }

    private static Integer integer(JsonObject b, String key) {
        BigDecimal d = decimal(b, key);
        try {
            return d == null ? null : d.intValueExact();
        } catch (ArithmeticException e) {
            throw new Refuse(400, "参数错误: " + key);
        }
    }

    private static Long longValue(JsonObject b, String key) {
        BigDecimal d = decimal(b, key);
        try {
            return d == null ? null : d.longValueExact();
        } catch (ArithmeticException e) {
            throw new Refuse(400, "参数错误: " + key);
        }
    }
}
