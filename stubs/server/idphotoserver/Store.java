// Stand-in of the ID-photo app's server for this machine: the in-memory data behind IdPhotoServer.
package idphotoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All server state. Handlers synchronize on this object; tests may read and change the public
 * fields directly (synchronize on the store while the server runs).
 */
public final class Store {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Replaceable clock: "now" and "today" of every route. */
    public volatile Clock clock = Clock.systemDefaultZone();
    public int normalDayGoldNum = 10;
    public int sevenDayGoldNum = 50;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Orders by orderNo, in creation order. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<Long, Picture> pictures = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** Sizes from sizes.json, in file order. */
    public final List<JsonObject> sizes;

    private long nextId = 1;
    private long nextSeq = 1;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("sizes.json")) {
            if (in == null) throw new IOException("sizes.json not on the class path");
            JsonArray arr = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr) list.add(e.getAsJsonObject());
            sizes = Collections.unmodifiableList(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final class User {
        public long id;
        public String openId, unionId, loginType, nickName, avatarUrl;
        public int integral, freightTime, isVip;
        public LocalDateTime vipStartTime, vipEndTime;
        /** Last day signed, and the day count of the current streak (1..7). */
        public LocalDate lastSignDate;
        public int signCount;
        /** Points history, oldest first. */
        public final List<IntegralRecord> integralLog = new ArrayList<>();
    }

    public static final class IntegralRecord {
        public String description;
        public LocalDateTime createTime;
        /** 1 gained, 0 spent. */
        public int type;
        public int integral;
    }

    public static final class Feedback {
        public long userId;
        public String title, description;
        public LocalDateTime createTime;
    }

    public static final class Picture {
        public long picId, userId;
        public int sizeId;
        /** Name of the saved original under the files directory. */
        public String originalFile;
        public String beforeImg;
        /** The decoded upload, kept for the outfit route. */
        public BufferedImage source;
        /** colour to URL of the made images. */
        public final Map<String, String> img = new LinkedHashMap<>();
    }

    public static final class Order {
        public String oid, orderNo;
        public long userId;
        public long seq;
        public int orderType;
        public Integer payType;
        public BigDecimal price;
        /** 1 unpaid, 2 paid, 4 cancelled. */
        public int status = 1;
        public String imgColor, afterImg, beforeImg, clothesKey;
        public Long picId;
        public Integer vipType;
        public LocalDateTime createTime, payTime;
        public final List<Map<String, Object>> items = new ArrayList<>();
    }

    // ---- look-ups ----

    public synchronized User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User userByOpenId(String openId) {
        for (User u : users.values()) if (u.openId != null && u.openId.equals(openId)) return u;
        return null;
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized Order orderByOid(String oid) {
        for (Order o : orders.values()) if (o.oid.equals(oid)) return o;
        return null;
    }

    public synchronized JsonObject size(int sizeId) {
        for (JsonObject s : sizes) if (s.get("sizeId").getAsInt() == sizeId) return s;
        return null;
    }

    // ---- changes ----

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public synchronized long newId() {
        return nextId++;
    }

    public synchronized long newSeq() {
        return nextSeq++;
    }

    public synchronized User createUser(String openId) {
        User u = new User();
        u.id = newId();
        u.openId = openId;
        users.put(u.id, u);
        return u;
    }

    public synchronized String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public synchronized void removeUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
    }

    /** Changes the user's points by +amount (type 1) or -amount (type 0) and records it. */
    public synchronized void addIntegral(User u, int amount, int type, String description) {
        u.integral += type == 1 ? amount : -amount;
        IntegralRecord r = new IntegralRecord();
        r.description = description;
        r.createTime = now();
        r.type = type;
        r.integral = amount;
        u.integralLog.add(r);
    }
}
