// Stand-in for the app's backend, used by tests and the start command: in-memory state and endpoint logic.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

final class Backend {
    String filesUrl;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class Account {
        final String id;
        JsonObject user;
        String token;
        String firebaseUid;
        String invitedBy;
        final List<JsonObject> warehouse = new ArrayList<>();
        final List<JsonObject> ledger = new ArrayList<>();
        final List<JsonObject> goodsRecords = new ArrayList<>();
        final List<JsonObject> mailOrders = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orderRecords = new ArrayList<>();
        final Map<String, Integer> props = new LinkedHashMap<>();
        int signInStep;
        String signInDate;

        Account(String id) {
            this.id = id;
        }
    }

    static final int AUTH = 1, NO_COINS = 3, BAD_REQUEST = 4, NOT_FOUND = 404, MACHINE_CHANGED = 201;
    static final int SRC_BOX = 1, SRC_SELL = 2, SRC_SHOP = 3, SRC_INVITE = 4, SRC_REFUND = 5, SRC_OPERATION = 7;
    static final int SRC_MAIL = 8, SRC_SYNTHESIS = 9;
    /** The coin ledger's code for each source, as the app's coin records label them (buy boxes, prize sell, shop buy...). */
    static final Map<Integer, Integer> COIN_SOURCE = Map.of(SRC_BOX, 20, SRC_SELL, 1, SRC_SHOP, 4, SRC_INVITE, 8,
            SRC_REFUND, 21, SRC_OPERATION, 23, SRC_MAIL, 9, SRC_SYNTHESIS, 2);
    static final long FREIGHT = 1500, FREE_FREIGHT_PIECES = 5;
    static final int PAGE = 20;
    static final long OCCUPY_MS = 60_000;
    static final String REFUND_TAG = "1000021_newbieAllRefund", INVITE_TAG = "1000023_inviteCode";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final JsonObject seed;
    private final Random random;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> propsCatalog = new LinkedHashMap<>();
    private final Map<String, JsonObject> suppliers = new LinkedHashMap<>();
    private final Map<String, JsonObject> machines = new LinkedHashMap<>();
    private final Map<String, JsonObject> synthesisMaps = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> machineTags = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> games = new LinkedHashMap<>();
    private final Map<String, String> gameOwner = new HashMap<>();
    private final Map<String, Long> paidFor = new HashMap<>();
    private final Map<String, String> paidAt = new HashMap<>();
    private final Map<String, JsonObject> occupancy = new HashMap<>();
    private final Map<String, Integer> soldCount = new HashMap<>();
    private final List<JsonObject> openAwards = new ArrayList<>();
    private long nextId = 1000;

    Backend(JsonObject seed) {
        this.seed = seed;
        random = new Random(seed.get("RandomSeed").getAsLong());
        routes();
        for (JsonElement e : seed.getAsJsonArray("Goods")) goods.put(str(e, "ObjectId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("PropsCatalog")) propsCatalog.put(str(e, "PropsId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("Suppliers")) suppliers.put(str(e, "ObjectId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("Machines")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            Set<Integer> tags = new HashSet<>();
            for (JsonElement t : m.remove("Tags").getAsJsonArray()) tags.add(t.getAsInt());
            JsonArray awards = new JsonArray();
            long lo = Long.MAX_VALUE, hi = 0;
            for (JsonElement a : m.remove("Awards").getAsJsonArray()) {
                JsonObject g = goodsObj(str(a, "GoodsId"));
                awards.add(obj("Count", num(a, "Count"), "Level", num(a, "Level"), "GoodsObj", g));
                lo = Math.min(lo, num(g, "Price"));
                hi = Math.max(hi, num(g, "Price"));
            }
            m.add("AwardDetailList", awards);
            m.add("OccupyData", JsonNull.INSTANCE);
            m.getAsJsonObject("Remark").addProperty("LowestPrice", lo);
            m.getAsJsonObject("Remark").addProperty("HighestPrice", hi);
            machines.put(str(m, "ObjectId"), m);
            machineTags.put(str(m, "ObjectId"), tags);
        }
        for (JsonElement e : seed.getAsJsonArray("Users")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = s.getAsJsonObject("User").deepCopy();
            Account a = new Account(str(u, "ObjectId"));
            a.token = str(u.remove("SessionToken"));
            a.firebaseUid = str(s, "FirebaseUid");
            a.user = baseUser(a.id);
            u.entrySet().forEach(en -> a.user.add(en.getKey(), en.getValue()));
            for (JsonElement w : s.getAsJsonArray("Warehouse"))
                a.warehouse.add(record(str(w, "GoodsRecordId"), goodsObj(str(w, "GoodsId")), num(w, "Count"), num(w, "Level")));
            for (JsonElement l : s.getAsJsonArray("Ledger")) a.ledger.add(l.getAsJsonObject().deepCopy());
            for (JsonElement r : s.getAsJsonArray("GoodsRecords")) {
                JsonObject gr = r.getAsJsonObject().deepCopy();
                gr.add("GoodsObj", goodsObj(str(gr.remove("GoodsId"))));
                a.goodsRecords.add(gr);
            }
            s.getAsJsonObject("Props").entrySet().forEach(p -> a.props.put(p.getKey(), p.getValue().getAsInt()));
            for (JsonElement mo : s.getAsJsonArray("MailOrders")) a.mailOrders.add(mailOrder(mo.getAsJsonObject()));
            if (s.has("Addresses")) for (JsonElement ad : s.getAsJsonArray("Addresses")) a.addresses.add(ad.getAsJsonObject().deepCopy());
            accounts.put(a.id, a);
        }
        if (seed.has("SynthesisMaps")) for (JsonElement e : seed.getAsJsonArray("SynthesisMaps")) synthesisMaps.put(str(e, "ObjectId"), e.getAsJsonObject());
        long past = System.currentTimeMillis() - 3_600_000;
        for (JsonElement e : seed.getAsJsonArray("Games")) {
            Account a = accounts.get(str(e, "UserId"));
            JsonObject m = machine(str(e, "MachineId"));
            JsonObject d = newGame(a, m, newId("bbo"));
            award(a, m, d, (int) num(e, "AwardIndex"), 0, past, false);
        }
    }

    record Req(Account me, Headers h, JsonObject body, Map<String, String> q) {
        String str(String key) {
            return Backend.str(body, key);
        }
    }

    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    private void routes() {
        on("GET unauth/getBasicInfo", r -> basicInfo(r.h));
        on("GET unauth/getAndroidVersionInfo", r -> appVersion(r.h));
        on("GET unauth/getPayConfig", r -> payConfig());
        on("POST unauth/loginWithFirebase", r -> login(r.body));
        on("POST account/getSelfInfo", r -> userView(r.me));
        on("POST account/signOut", r -> { r.me.token = null; return new JsonObject(); });
        on("POST account/cancelAccount", r -> { accounts.remove(r.me.id); return new JsonObject(); });
        on("POST account/syncSelfAppInfo", r -> sync(r.me, r.body));
        on("POST account/getFireCoinRecordList", r -> coinRecords(r.me, r.body));
        on("POST operation/1000023/setInviteCode", r -> setInviteCode(r.me, r.str("InviteCode").trim()));
        on("POST operation/collectAwardFromOperation", r -> collect(r.me, r.str("OperationNameEnum")));
        on("GET account/getShoppingList", r -> shoppingList(r.q));
        on("POST account/buyGoods", r -> buyGoods(r.me, r.str("GoodsId"), num(r.body, "Amount")));
        on("POST account/sellGoodsList", r -> sell(r.me, strings(r.body, "GoodsRecordIdList"), false));
        on("POST account/sellAllGoods", r -> sellAll(r.me));
        on("GET account/getPropsList", r -> propsList(r.me));
        on("POST account/getGoodsRecordList", r -> page(r.me.goodsRecords, r.str("PageMark")));
        on("GET account/getOpenAwardList", r -> toArray(openAwards));
        on("POST blindbox/getRTBlindboxMachineListByTags", r -> machineList(r.body));
        on("POST blindbox/enterBlindboxGameByMachine", r -> enterRtGame(r.me, machine(r.str("BlindboxMachineId"))));
        on("POST blindbox/querySynthesis", r -> machineSynthesis(r.me, r.str("BlindboxMachineId")));
        on("POST blindbox/lockRtBox", r -> lockRtBox(r.me, r.body));
        on("POST blindbox/releaseRtBox", r -> releaseRtBox(r.me, r.body));
        on("POST blindbox/createOrderDrawPrize", r -> createBoxOrder(r.me, r.body, false));
        on("POST blindbox/checkOrder", r -> checkOrder(r.me, r.body));
        on("POST blindbox/lookupLockedGame", r -> {
            BoxRound g = round(r.str("BlindboxGameId"));
            return obj("BlindboxGameId", g.id, "BoxIndexList", ints(g.lockedBy(r.me.id)));
        });
        on("POST blindbox/getMachineBoxes", r -> freeBoxes(rtRound(r.str("BlindboxMachineId"))));
        on("POST market/getBoxList", r -> freeBoxes(period(r.str("BlindboxMachineId"))));
        on("POST market/getBoxListByGame", r -> freeBoxes(round(r.str("BlindboxGameId"))));
        on("POST market/enterGame", r -> enterPeriod(r.body));
        on("POST market/lockRandomBox", r -> lockRandomBox(r.me, r.body));
        on("POST market/lockBox", r -> setPeriodLocks(r.me, r.body));
        on("POST market/createUnlimitedOrderDrawPrize", r -> createBoxOrder(r.me, r.body, true));
        on("POST blindbox/createRTRandomBlindboxOrder", r -> createOrder(r.me, r.body, "http://" + r.h.getFirst("Host") + "/"));
        on("POST blindbox/getBlindboxGameDetail", r -> gameDetail(r.me, r.str("BlindboxGameId")));
        on("POST account/getRefundInfo", r -> refundInfo(r.me, machine(r.str("BlindboxMachineId"))));
        on("POST account/refundGoods", r -> refundGoods(r.me, r.str("GoodsRecordId")));
        on("GET occupy/getOccupyData", r -> occupyView(machine(r.q.get("BlindboxMachineId"))));
        on("POST blindbox/getBlindboxeListBySupplierForWarehouse", r -> warehouse(r.me));
        on("POST blindbox/getMailOrderByStatus", r -> mailOrders(r.me, r.body));
        on("POST account/getAddrList", r -> page(r.me.addresses, r.str("PageMark")));
        on("POST blindbox/createMailOrder", r -> createMailOrder(r.me, r.body));
        on("POST account/getOrderRecords", r -> page(r.me.orderRecords, r.str("PageMark")));
        on("POST account/getTags", r -> r.me.user.getAsJsonArray("Tags").deepCopy());
        on("POST account/getSynthesisMap", r -> synthesisDetail(r.me, synthesisMap(r.str("SynthesisMapId")), null, 0));
        on("POST account/synthesisAll", r -> synthesize(r.me, synthesisMap(r.str("SynthesisMapId"))));
    }

    private void on(String route, Function<Req, JsonElement> f) {
        routes.put(route, f);
    }

    JsonElement call(String method, String path, Headers h, JsonObject body, Map<String, String> q) {
        Function<Req, JsonElement> f = routes.get(method + " " + path);
        if (f == null) throw new Fail(NOT_FOUND, "No such endpoint: " + method + " " + path);
        return f.apply(new Req(path.startsWith("unauth/") ? null : auth(h), h, body, q));
    }

    // ---- accessors for FakeServer

    Long balance(String userId) {
        Account a = accounts.get(userId);
        return a == null ? null : balance(a);
    }

    List<String> warehouseGoodsIds(String userId) {
        List<String> out = new ArrayList<>();
        Account a = accounts.get(userId);
        if (a != null) for (JsonObject r : a.warehouse) out.add(str(r.get("Goods"), "ObjectId"));
        return out;
    }

    String sessionToken(String userId) {
        Account a = accounts.get(userId);
        return a == null ? null : a.token;
    }

    // ---- MQTT: the broker checks the credentials of the user view; the server publishes to a user's own topic

    /** Sends a published message on to the broker: (topic, payload); set by whoever runs the broker. */
    java.util.function.BiConsumer<String, String> mqtt = (topic, payload) -> { };

    static String userTopic(String userId) {
        return "Topic_User/" + userId;
    }

    boolean mqttLogin(String username, String password) {
        Account a = accounts.get(username);
        return a != null && !password.isEmpty() && password.equals(str(a.user, "MQTTPassword"));
    }

    void publish(String userId, String source, JsonObject body) {
        mqtt.accept(userTopic(userId), obj("To", userId, "From", "server", "ChatType", 0, "Source", source,
                "Body", body.toString()).toString());
    }

    // ---- auth and accounts

    private Account auth(Headers h) {
        Account a = accounts.get(h.getFirst("bbcid"));
        String token = h.getFirst("bbctoken");
        if (a == null || a.token == null || token == null || !a.token.equals(token))
            throw new Fail(AUTH, "Your session has expired, please log in again");
        return a;
    }

    private JsonObject login(JsonObject b) {
        String token = str(b, "IDToken"), platform = str(b, "LoginPlatform");
        if (token.isEmpty() || platform.isEmpty()) throw new Fail(BAD_REQUEST, "Missing login token");
        String uid = token;
        try {
            JsonElement info = JsonParser.parseString(str(b, "FireBaseUserInfo"));
            if (info.isJsonObject() && !str(info, "uid").isEmpty()) uid = str(info, "uid");
        } catch (RuntimeException ignored) {
        }
        Account a = null;
        for (Account x : accounts.values()) if (uid.equals(x.firebaseUid)) a = x;
        if (a == null) {
            a = new Account(newId("u"));
            a.firebaseUid = uid;
            a.user = baseUser(a.id);
            String displayId = String.valueOf(100000 + nextId);
            String name = str(b, "DisplayName"), photo = str(b, "PhotoUrl");
            a.user.addProperty("DisplayId", displayId);
            a.user.addProperty("Nickname", name.isEmpty() || name.equals("null") ? "Player" + displayId : name);
            a.user.addProperty("AvatarUrl", photo.isEmpty() || photo.equals("null") ? "http://127.0.0.1/img/avatar/default.png" : photo);
            a.user.addProperty("FireCoinBalance", num(seed, "NewUserCoins"));
            a.user.addProperty("InviteCode", "INV" + displayId);
            a.user.getAsJsonArray("Tags").add(REFUND_TAG);
            accounts.put(a.id, a);
        }
        a.token = "tok-" + UUID.randomUUID().toString().replace("-", "");
        return userView(a);
    }

    private static JsonObject baseUser(String id) {
        return obj("ObjectId", id, "Nickname", "", "AvatarUrl", "", "DisplayId", "", "FireCoinBalance", 0,
                "GoldsBalance", 0, "Tags", new JsonArray(), "CurrencyMark", "$", "CurrencyRate", 100, "InviteCode", "",
                "MQTTSub", new JsonArray(), "GameLobbyFloatingItems", new JsonArray(), "MQTTPub", "",
                "MQTTTokenVersion", 1, "MQTTClientId", "android_" + id, "MQTTUsername", id, "MQTTPassword", UUID.randomUUID().toString(),
                "MQTTExpiredAt", "");
    }

    private JsonObject userView(Account a) {
        JsonObject u = a.user.deepCopy();
        long count = 0, sum = 0;
        for (JsonObject r : a.warehouse) {
            count += num(r, "Count");
            sum += num(r, "Count") * num(r.get("Goods"), "Price");
        }
        int unshipped = 0, delivered = 0;
        for (JsonObject o : a.mailOrders) {
            if (num(o, "Status") == 1) unshipped++;
            if (num(o, "Status") == 3) delivered++;
        }
        if (a.invitedBy == null) u.getAsJsonArray("Tags").add(INVITE_TAG);
        u.addProperty("SessionToken", a.token);
        u.addProperty("ItemCountInStock", count);
        u.addProperty("ItemPriceSumInStock", sum);
        u.addProperty("OrderCountUnShipped", unshipped);
        u.addProperty("OrderCountDelivered", delivered);
        u.addProperty("UnAchievedAwardCount", signInAvailable(a) ? 1 : 0);
        u.add("TagExtend", tagExtend(a));
        JsonArray topics = new JsonArray();
        topics.add(userTopic(a.id));
        topics.addAll(seed.getAsJsonObject("BasicInfo").getAsJsonArray("MQTTSub"));
        u.add("MQTTSub", topics);
        u.add("MQTTPub", seed.getAsJsonObject("BasicInfo").get("MQTTPub"));
        return u;
    }

    private JsonObject tagExtend(Account a) {
        if (a.invitedBy != null) return obj("1000023_inviteCode", null);
        JsonArray props = new JsonArray();
        for (JsonElement p : seed.getAsJsonObject("InviteAward").getAsJsonArray("Props"))
            props.add(newProps(str(p, "PropsId"), (int) num(p, "Count")));
        return obj("1000023_inviteCode", obj("PropsList", props));
    }

    private JsonObject sync(Account a, JsonObject b) {
        Set<Integer> want = new HashSet<>();
        if (b.has("SyncEnumList")) for (JsonElement e : b.getAsJsonArray("SyncEnumList")) want.add(e.getAsInt());
        JsonObject u = userView(a), r = new JsonObject();
        String[] keys = {"TagExtend", "FireCoinBalance", "ItemCountInStock", "ItemPriceSumInStock", "GoldsBalance",
                "OrderCountUnShipped", "OrderCountDelivered"};
        for (int i = 0; i < keys.length; i++)
            if (want.isEmpty() || want.contains(i) || i == 1) r.add(String.valueOf(i), u.get(keys[i]));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("SyncStatic").entrySet())
            if (want.isEmpty() || want.contains(Integer.parseInt(e.getKey()))) r.add(e.getKey(), e.getValue().deepCopy());
        if (want.isEmpty() || want.contains(11)) r.add("11", signInAward(a));
        return r;
    }

    // ---- static config

    private JsonObject appVersion(Headers h) {
        JsonObject v = seed.getAsJsonObject("AndroidVersion").deepCopy();
        int client;
        try {
            client = Integer.parseInt(h.getFirst("bbVersionCode"));
        } catch (RuntimeException e) {
            client = Integer.MAX_VALUE;
        }
        v.addProperty("forceUpdate", client < num(seed, "MinVersionCode"));
        return v;
    }

    private JsonObject basicInfo(Headers h) {
        JsonObject b = seed.getAsJsonObject("BasicInfo").deepCopy();
        b.add("AndroidVersion", appVersion(h));
        JsonObject lobby = seed.getAsJsonObject("SyncStatic");
        b.add("GameLobbyFloatingItems", lobby.get("7").deepCopy());
        b.add("DisplayGameLobbyPage", lobby.get("8").deepCopy());
        b.add("DisplayGameConfig", lobby.get("9").deepCopy());
        for (JsonElement z : b.getAsJsonArray("ZipVersion")) // the seed names the file; the file host serves it
            z.getAsJsonObject().addProperty("ZipUrl", filesUrl + "files/" + str(z, "ZipUrl"));
        return b;
    }

    private JsonObject payConfig() {
        JsonObject p = seed.getAsJsonObject("PayConfig").deepCopy();
        p.addProperty("ExpireTimestamp", System.currentTimeMillis() + 3_600_000);
        return p;
    }

    // ---- coins, props, awards

    private static long balance(Account a) {
        return num(a.user, "FireCoinBalance");
    }

    private void changeCoins(Account a, long delta, int source) {
        if (delta == 0) return;
        if (balance(a) + delta < 0) throw new Fail(NO_COINS, "Insufficient coins");
        a.user.addProperty("FireCoinBalance", balance(a) + delta);
        a.ledger.add(0, obj("ObjectId", newId("fc"), "Type", delta > 0, "FireCoin", Math.abs(delta), "Source", COIN_SOURCE.get(source),
                "RecordTime", now()));
    }

    private JsonObject coinRecords(Account a, JsonObject b) {
        Set<Integer> tags = new HashSet<>();
        if (b.has("tags")) for (JsonElement t : b.getAsJsonArray("tags")) if (!t.isJsonNull()) tags.add(t.getAsInt());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : a.ledger) if (tags.isEmpty() || tags.contains((int) num(l, "Source"))) rows.add(l);
        return obj("FireCoinBalance", balance(a), "FireCoinLogList", page(rows, str(b, "PageMark")));
    }

    private JsonObject newProps(String propsId, int count) {
        JsonObject c = propsCatalog.get(propsId);
        return obj("Props", obj("ObjectId", propsId, "MainPicUrl", str(c, "MainPicUrl"), "Count", count,
                "FirstId", str(c, "FirstId"), "Type", num(c, "PropsType")), "Count", count);
    }

    private JsonObject grant(Account a, JsonObject spec, int source) {
        changeCoins(a, num(spec, "Coins"), source);
        for (JsonElement p : spec.getAsJsonArray("Props")) a.props.merge(str(p, "PropsId"), (int) num(p, "Count"), Integer::sum);
        for (JsonElement g : spec.getAsJsonArray("Goods"))
            addToWarehouse(a, goodsObj(str(g, "GoodsId")), num(g, "Count"), num(g, "Level"), source);
        pushBalance(a);
        return awardShown(spec);
    }

    /** Tells the app the user's new balances: UpdateUserInfo to the user's topic. */
    private JsonObject pushBalance(Account a) {
        JsonObject u = userView(a);
        publish(a.id, "UpdateUserInfo", obj("ClientInfo", obj("FireCoinBalance", u.get("FireCoinBalance"),
                "GoldsBalance", u.get("GoldsBalance"), "ItemCountInStock", u.get("ItemCountInStock"),
                "ItemPriceSumInStock", u.get("ItemPriceSumInStock"))));
        return u;
    }

    /** An award spec (Props, Goods) as the app shows it: GoodsList and PropsList. */
    private JsonObject awardShown(JsonObject spec) {
        JsonArray props = new JsonArray(), goodsList = new JsonArray();
        for (JsonElement p : spec.getAsJsonArray("Props")) props.add(newProps(str(p, "PropsId"), (int) num(p, "Count")));
        for (JsonElement g : spec.getAsJsonArray("Goods"))
            goodsList.add(obj("Count", num(g, "Count"), "Level", num(g, "Level"), "GoodsObj", goodsObj(str(g, "GoodsId"))));
        return obj("GoodsList", goodsList, "PropsList", props);
    }

    private JsonObject setInviteCode(Account a, String code) {
        if (a.invitedBy != null) throw new Fail(BAD_REQUEST, "Invite code already set");
        Account owner = null;
        for (Account x : accounts.values()) if (!code.isEmpty() && code.equalsIgnoreCase(str(x.user, "InviteCode"))) owner = x;
        if (owner == null) throw new Fail(BAD_REQUEST, "Invalid invite code");
        if (owner == a) throw new Fail(BAD_REQUEST, "You cannot use your own invite code");
        a.invitedBy = owner.id;
        return grant(a, seed.getAsJsonObject("InviteAward"), SRC_INVITE);
    }

    /** The seven-day sign-in: one operation whose days are claimed in turn, one a day. */
    private JsonObject collect(Account a, String name) {
        if (!seed.getAsJsonObject("Operations").has(name)) throw new Fail(BAD_REQUEST, "Unknown operation");
        if (!signInAvailable(a)) throw new Fail(BAD_REQUEST, "Award already collected");
        a.signInDate = now().substring(0, 10);
        return grant(a, signInDays().get(a.signInStep++).getAsJsonObject(), SRC_OPERATION);
    }

    private JsonArray signInDays() {
        return seed.getAsJsonObject("Operations").getAsJsonArray("1000029_NewbieCheckIn");
    }

    private boolean signInAvailable(Account a) {
        return a.signInStep < signInDays().size() && !now().startsWith(String.valueOf(a.signInDate));
    }

    private JsonObject signInAward(Account a) {
        JsonArray days = new JsonArray();
        for (JsonElement d : signInDays()) days.add(awardShown(d.getAsJsonObject()));
        return obj("Data", days, "TodayAvailable", signInAvailable(a), "Step", a.signInStep);
    }

    private JsonArray propsList(Account a) {
        JsonArray out = new JsonArray();
        a.props.forEach((id, count) -> {
            if (count <= 0) return;
            JsonObject c = propsCatalog.get(id);
            out.add(obj("PropsId", id, "Count", count, "PropsType", num(c, "PropsType"), "Title", str(c, "Title"),
                    "MainPicUrl", str(c, "MainPicUrl"), "FirstId", str(c, "FirstId"), "Remark", c.get("Remark")));
        });
        return out;
    }

    // ---- goods, warehouse, shop

    private JsonObject goodsObj(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new Fail(BAD_REQUEST, "Goods not found");
        return g.deepCopy();
    }

    private static JsonObject record(String id, JsonObject g, long count, long level) {
        return obj("GoodsRecordId", id, "Goods", g, "Count", count, "Level", level, "OutOfStock", false,
                "Extend", g.get("Extend"));
    }

    private String addToWarehouse(Account a, JsonObject g, long count, long level, int sourceType) {
        String id = newId("wr");
        a.warehouse.add(record(id, g, count, level));
        goodsRecord(a, true, sourceType, g);
        return id;
    }

    private void goodsRecord(Account a, boolean in, int sourceType, JsonObject g) {
        a.goodsRecords.add(0, obj("ObjectId", newId("gr"), "Type", in, "SourceType", sourceType, "RecordTime", now(),
                "GoodsObj", g));
    }

    private JsonArray warehouse(Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject s : suppliers.values()) {
            JsonArray recs = new JsonArray();
            for (JsonObject r : a.warehouse) if (str(r.get("Goods"), "SupplierId").equals(str(s, "ObjectId"))) recs.add(r);
            if (recs.size() == 0) continue;
            JsonObject v = s.deepCopy();
            v.add("WarehouseRecordWithGoods", recs);
            v.add("WarehouseRecordWithoutGoods", JsonNull.INSTANCE);
            out.add(v);
        }
        return out;
    }

    private JsonObject sell(Account a, List<String> ids, boolean all) {
        if (ids.isEmpty() && !all) throw new Fail(BAD_REQUEST, "No goods selected");
        JsonArray sold = new JsonArray();
        for (String id : ids) {
            JsonObject r = findRecord(a, id);
            if (r == null) continue;
            a.warehouse.remove(r);
            paidFor.remove(id);
            changeCoins(a, num(r, "Count") * num(r.get("Goods"), "Price"), SRC_SELL);
            goodsRecord(a, false, SRC_SELL, r.getAsJsonObject("Goods"));
            sold.add(id);
        }
        return obj("FireCoinBalance", balance(a), "SuccessGoodsRecordIdList", sold);
    }

    private JsonObject sellAll(Account a) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : a.warehouse) ids.add(str(r, "GoodsRecordId"));
        return sell(a, ids, true);
    }

    private JsonObject findRecord(Account a, String id) {
        for (JsonObject r : a.warehouse) if (str(r, "GoodsRecordId").equals(id)) return r;
        return null;
    }

    private JsonArray shoppingList(Map<String, String> q) {
        int type = intParam(q, "ShoppingType", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : seed.getAsJsonArray("Shop")) {
            JsonObject g = goodsObj(id.getAsString());
            if (type == 0 || num(g, "Type") == type) list.add(g);
        }
        Comparator<JsonObject> byPrice = Comparator.<JsonObject>comparingLong(g -> num(g, "Price")).thenComparing(g -> str(g, "ObjectId"));
        list.sort(intParam(q, "SortAscByPrice", 1) == 1 ? byPrice : byPrice.reversed());
        return page(list, q.get("PageMark"));
    }

    private JsonObject buyGoods(Account a, String id, long amount) {
        boolean inShop = false;
        for (JsonElement e : seed.getAsJsonArray("Shop")) inShop |= e.getAsString().equals(id);
        if (!inShop) throw new Fail(BAD_REQUEST, "Goods not found");
        if (amount < 1) throw new Fail(BAD_REQUEST, "Invalid amount");
        JsonObject g = goodsObj(id);
        changeCoins(a, -num(g, "Price") * amount, SRC_SHOP);
        addToWarehouse(a, g, amount, num(g, "level"), SRC_SHOP);
        return obj("BuyGoodsOrderId", newId("bgo"), "FireCoinBalance", balance(a));
    }

    private JsonObject mailOrder(JsonObject s) {
        JsonArray recs = new JsonArray();
        int i = 0;
        for (JsonElement g : s.getAsJsonArray("Goods")) {
            JsonObject go = goodsObj(str(g, "GoodsId"));
            recs.add(record(str(s, "ObjectId") + "-" + i++, go, num(g, "Count"), num(go, "level")));
        }
        JsonObject sup = suppliers.get(str(s, "SupplierId")).deepCopy();
        return obj("Status", num(s, "Status"), "Order", obj("ObjectId", str(s, "ObjectId"), "ReceiverExtendInfo", "",
                "Price", num(s, "Price"), "CashPrice", num(s, "CashPrice"), "WarehouseRecordWithGoods", recs, "SupplierObj", sup));
    }

    private JsonArray mailOrders(Account a, JsonObject b) {
        long status = num(b, "Status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : a.mailOrders) if (status == 0 || num(o, "Status") == status) list.add(o.getAsJsonObject("Order"));
        return page(list, str(b, "PageMark"));
    }

    /** Ships the chosen goods of one supplier to one of the user's addresses; below five pieces the freight is paid in coins. */
    private JsonObject createMailOrder(Account a, JsonObject b) {
        String supplierId = str(b, "SupplierId");
        JsonObject supplier = suppliers.get(supplierId);
        if (supplier == null) throw new Fail(BAD_REQUEST, "Supplier not found");
        boolean known = false;
        for (JsonObject ad : a.addresses) known |= str(ad, "ObjectId").equals(str(b, "AddressId"));
        if (!known) throw new Fail(BAD_REQUEST, "Please choose a shipping address");
        List<String> ids = strings(b, "GoodsIds");
        List<JsonObject> picked = new ArrayList<>();
        long pieces = 0;
        for (JsonObject rec : a.warehouse) {
            JsonElement g = rec.get("Goods");
            if (str(g, "SupplierId").equals(supplierId) && ids.contains(str(g, "ObjectId"))) {
                picked.add(rec);
                pieces += num(rec, "Count");
            }
        }
        if (picked.isEmpty()) throw new Fail(BAD_REQUEST, "No goods to ship");
        long freight = pieces < FREE_FREIGHT_PIECES ? FREIGHT : 0;
        changeCoins(a, -freight, SRC_MAIL);
        a.warehouse.removeAll(picked);
        JsonArray recs = new JsonArray();
        picked.forEach(recs::add);
        JsonObject order = obj("ObjectId", newId("mo"), "ReceiverExtendInfo", "", "Price", freight, "CashPrice", 0,
                "WarehouseRecordWithGoods", recs, "SupplierObj", supplier.deepCopy());
        a.mailOrders.add(0, obj("Status", 1, "Order", order));
        return order;
    }

    // ---- synthesis maps

    private JsonObject synthesisMap(String id) {
        JsonObject m = id == null ? null : synthesisMaps.get(id);
        if (m == null) throw new Fail(BAD_REQUEST, "Synthesis map not found");
        return m;
    }

    private static long piecesOf(Account a, String goodsId) {
        long n = 0;
        for (JsonObject rec : a.warehouse) if (str(rec.get("Goods"), "ObjectId").equals(goodsId)) n += num(rec, "Count");
        return n;
    }

    /** The map's items, the user's pieces of each of their goods, and the coins a full synthesis would gain. */
    private JsonObject synthesisDetail(Account a, JsonObject m, JsonArray produced, long producedCoins) {
        JsonArray awards = new JsonArray(), items = new JsonArray();
        long gain = 0, produceCount = 0;
        for (JsonElement e : m.getAsJsonArray("Items")) {
            JsonObject g = goodsObj(str(e, "GoodsId"));
            long have = piecesOf(a, str(g, "ObjectId"));
            if (have > 0) awards.add(obj("Count", have, "Level", num(g, "level"), "GoodsObj", g));
            if (num(e, "TargetIndex") >= 0 && num(e, "ConsumeCount") > 0) gain += have / num(e, "ConsumeCount") * num(e, "FireCoinChange");
            items.add(obj("ObjectId", str(m, "ObjectId") + "-" + num(e, "InnerIndex"), "SynthesisMapId", str(m, "ObjectId"),
                    "GoodsObj", g, "SynthesisMapInnerIndex", num(e, "InnerIndex"), "SynthesisTargetIndex", num(e, "TargetIndex"),
                    "SynthesisConsumeCount", num(e, "ConsumeCount"), "SynthesisProduceCount", num(e, "ProduceCount"),
                    "FireCoinChange", num(e, "FireCoinChange"), "materialCount", 0));
        }
        if (produced != null) for (JsonElement p : produced) produceCount += num(p, "Count");
        return obj("AwardDetailList", awards, "SynthesisMapItemList", items, "FireCoinBalance", balance(a),
                "GainFireCoin", gain, "ProduceCount", produceCount, "ProduceFireCoin", producedCoins,
                "ProduceAwardList", produced == null ? JsonNull.INSTANCE : produced);
    }

    /** Every item with enough pieces is consumed in whole batches into its target item's goods, gaining its coins. */
    private JsonObject synthesize(Account a, JsonObject m) {
        JsonArray items = m.getAsJsonArray("Items"), produced = new JsonArray();
        long coins = 0;
        for (JsonElement e : items) {
            long consume = num(e, "ConsumeCount"), target = num(e, "TargetIndex");
            if (target < 0 || consume <= 0) continue;
            long batches = piecesOf(a, str(e, "GoodsId")) / consume;
            if (batches == 0) continue;
            takePieces(a, str(e, "GoodsId"), batches * consume);
            JsonObject out = null;
            for (JsonElement t : items) if (num(t, "InnerIndex") == target) out = goodsObj(str(t, "GoodsId"));
            if (out == null) throw new Fail(BAD_REQUEST, "Synthesis target not found");
            long count = batches * num(e, "ProduceCount");
            addToWarehouse(a, out, count, num(out, "level"), SRC_SYNTHESIS);
            produced.add(obj("Count", count, "Level", num(out, "level"), "GoodsObj", out));
            coins += batches * num(e, "FireCoinChange");
        }
        if (produced.size() == 0) throw new Fail(BAD_REQUEST, "Not enough materials");
        changeCoins(a, coins, SRC_SYNTHESIS);
        return synthesisDetail(a, m, produced, coins);
    }

    private static void takePieces(Account a, String goodsId, long pieces) {
        for (java.util.Iterator<JsonObject> it = a.warehouse.iterator(); it.hasNext() && pieces > 0; ) {
            JsonObject rec = it.next();
            if (!str(rec.get("Goods"), "ObjectId").equals(goodsId)) continue;
            long take = Math.min(pieces, num(rec, "Count"));
            pieces -= take;
            if (take == num(rec, "Count")) it.remove();
            else rec.addProperty("Count", num(rec, "Count") - take);
        }
    }

    // ---- machines and boxes

    private JsonObject machine(String id) {
        JsonObject m = id == null ? null : machines.get(id);
        if (m == null) throw new Fail(BAD_REQUEST, "Blind box not found");
        return m;
    }

    private JsonObject machineView(JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonObject o = occupyView(m);
        v.add("OccupyData", o.get("ClientLite").isJsonNull() ? JsonNull.INSTANCE : o);
        return v;
    }

    private JsonObject machineList(JsonObject b) {
        List<Integer> tags = new ArrayList<>();
        if (b.has("tags")) for (JsonElement t : b.getAsJsonArray("tags")) if (!t.isJsonNull()) tags.add(t.getAsInt());
        if (tags.isEmpty()) tags = List.of(0, 1);
        JsonObject out = new JsonObject();
        for (int t : tags) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : machines.values()) if (machineTags.get(str(m, "ObjectId")).contains(t)) list.add(machineView(m));
            out.add(String.valueOf(t), page(list, str(b, "PageMark")));
        }
        return out;
    }

    private JsonObject liveOccupancy(String machineId) {
        JsonObject o = occupancy.get(machineId);
        if (o == null || num(o, "EndTimestamp") <= System.currentTimeMillis() || !accounts.containsKey(str(o, "UserId")))
            return null;
        return o;
    }

    private JsonObject occupyView(JsonObject m) {
        String mid = str(m, "ObjectId");
        JsonObject o = liveOccupancy(mid);
        if (o == null) return obj("BlindboxMachineId", mid, "ClientLite", null, "ComboCount", 0, "Profit", "0",
                "StartTimestamp", 0, "EndTimestamp", 0);
        return obj("BlindboxMachineId", mid, "ClientLite", lite(accounts.get(str(o, "UserId"))),
                "ComboCount", num(o, "ComboCount"), "Profit", String.valueOf(num(o, "Profit")),
                "StartTimestamp", num(o, "StartTimestamp"), "EndTimestamp", num(o, "EndTimestamp"));
    }

    private static JsonObject lite(Account a) {
        return obj("ObjectId", a.id, "Nickname", str(a.user, "Nickname"), "AvatarUrl", str(a.user, "AvatarUrl"));
    }

    private JsonObject enterGame(Account a, JsonObject m) {
        String mid = str(m, "ObjectId");
        JsonArray records = new JsonArray();
        List<JsonObject> all = new ArrayList<>(games.values());
        Collections.reverse(all);
        for (JsonObject d : all) {
            JsonObject game = d.getAsJsonObject("BlindboxGame");
            JsonArray sold = d.getAsJsonArray("BlindboxSoldList");
            if (records.size() >= PAGE || sold.size() == 0 || !str(game.get("BlindboxMachine"), "ObjectId").equals(mid)) continue;
            JsonArray brief = new JsonArray();
            for (JsonElement s : sold)
                brief.add(obj("BoxSeqIndex", num(s, "BoxSeqIndex"), "Level", num(s, "Level"), "AwardIndex", num(s, "AwardIndex")));
            JsonObject first = sold.get(0).getAsJsonObject();
            records.add(obj("ObjectId", str(game, "ObjectId"), "ClientLite", first.get("ClientLite"), "DisplayId",
                    str(game, "DisplayId"), "BlindboxSoldList", brief, "RecordTime", str(first, "RecordTime")));
        }
        JsonObject o = liveOccupancy(mid);
        long combo = o != null && str(o, "UserId").equals(a.id) ? num(o, "ComboCount") : 0;
        JsonObject main = obj("BlindboxMachineId", mid, "Type", num(m, "BlindboxType"), "DisplayId", str(m, "DisplayIndex"),
                "ModifyId", str(m, "ModifyId"), "MachineRecordList", records, "MachineDetail", machineView(m));
        return obj("MainMachine", main, "CurrentClientInfo", userView(a), "Alert", null, "CurrentClientComboCount", combo);
    }

    private JsonObject createOrder(Account a, JsonObject b, String base) {
        JsonObject m = machine(str(b, "BlindboxMachineId"));
        if (!str(m, "ModifyId").equals(str(b, "BlindboxMachineModifyId")))
            throw new Fail(MACHINE_CHANGED, "This blind box has changed, please refresh");
        String pay = str(b, "PaywayId");
        boolean known = false;
        for (JsonElement p : seed.getAsJsonObject("PayConfig").getAsJsonArray("BlindboxBoxPayMethods"))
            known |= str(p, "PaywayId").equals(pay);
        if (!known) throw new Fail(BAD_REQUEST, "Unsupported payment method");
        boolean coins = pay.equals(str(seed, "CoinPayway"));
        String discount = heldProps(a, 2, str(m, "ObjectId"));
        long price = discount == null ? num(m, "TicketPrice")
                : num(m, "BaseTicketPrice") * num(propsCatalog.get(discount).get("Remark"), "Rate") / 100;
        if (coins) changeCoins(a, -price, SRC_BOX);
        if (coins && discount != null) a.props.merge(discount, -1, Integer::sum);
        String orderId = newId("bbo");
        JsonObject d = newGame(a, m, orderId);
        if (coins) award(a, m, d, pick(m), price, System.currentTimeMillis(), true);
        if (coins) a.orderRecords.add(0, obj("ObjectId", orderId, "Count", 1, "RecordTime", now(), "Price", price, "CashPrice", 0));
        else cardOrders.put(orderId, str(d.get("BlindboxGame"), "ObjectId"));
        JsonObject payInfo = obj("timestamp", String.valueOf(System.currentTimeMillis()), "payInfoType", coins ? 0 : 4,
                "paywayId", pay, "finalUrl", coins ? "" : base + "pay/" + orderId, "payData", coins ? "" : base + "pay/" + orderId,
                "extendData", "");
        return obj("BlindboxGame", d.get("BlindboxGame"), "BlindboxSoldList", d.get("BlindboxSoldList"),
                "ComboCount", num(d, "ComboCount"), "FireCoinBalance", balance(a), "Type", num(d, "Type"),
                "BlindboxOrderId", orderId, "BBOrderId", orderId, "BBOrderType", coins ? 0 : 1, "PaywayId", pay,
                "PayInfo", payInfo);
    }

    /** Card orders waiting for the card provider, by order id: their game's id. */
    private final Map<String, String> cardOrders = new HashMap<>();

    /** The card provider's pay page of an order: the provider here never takes a payment, so it says not paid. */
    String payPage(String orderId) {
        String state = cardOrders.containsKey(orderId) ? "Not paid" : gameOfOrder(orderId) != null ? "Paid" : "Order not found";
        return "<html><head><title>" + state + "</title></head><body><h1>" + state + "</h1><p>Order " + orderId
                + (state.equals("Not paid") ? ": the card payment was not completed." : "") + "</p></body></html>";
    }

    private String gameOfOrder(String orderId) {
        for (Map.Entry<String, JsonObject> e : games.entrySet()) if (orderId.equals(str(e.getValue(), "BlindboxOrderId"))) return e.getKey();
        return null;
    }

    /** The card provider's notice that it took the payment of an order: the box opens and the user is told (CashBuyBox). */
    void cardPaid(String orderId) {
        String gid = cardOrders.remove(orderId);
        if (gid == null) throw new Fail(BAD_REQUEST, "Order not found");
        Account a = accounts.get(gameOwner.get(gid));
        JsonObject d = games.get(gid), m = machine(str(d.getAsJsonObject("BlindboxGame").get("BlindboxMachine"), "ObjectId"));
        award(a, m, d, pick(m), 0, System.currentTimeMillis(), true);
        publish(a.id, "CashBuyBox", obj("GameId", gid));
    }

    private int pick(JsonObject m) {
        JsonArray awards = m.getAsJsonArray("AwardDetailList");
        long total = 0;
        for (JsonElement a : awards) total += num(a, "Count");
        long r = (long) (random.nextDouble() * total);
        for (int i = 0; i < awards.size(); i++) {
            r -= num(awards.get(i), "Count");
            if (r < 0) return i;
        }
        return awards.size() - 1;
    }

    private JsonObject newGame(Account a, JsonObject m, String orderId) {
        String gid = newId("bg");
        JsonObject game = obj("AwardSeq", null, "BlindboxMachine", machineView(m), "BlindboxType", num(m, "BlindboxType"),
                "DisplayId", String.valueOf(nextId), "ObjectId", gid, "Status", 0,
                "BoxSoldAmount", soldCount.getOrDefault(str(m, "ObjectId"), 0));
        JsonObject d = obj("BlindboxGame", game, "BlindboxSoldList", new JsonArray(), "ComboCount", 0,
                "FireCoinBalance", balance(a), "Type", num(m, "BlindboxType"), "BlindboxOrderId", orderId);
        games.put(gid, d);
        gameOwner.put(gid, a.id);
        return d;
    }

    private void award(Account a, JsonObject m, JsonObject d, int index, long paid, long at, boolean toWarehouse) {
        JsonObject aw = m.getAsJsonArray("AwardDetailList").get(index).getAsJsonObject();
        JsonObject g = aw.getAsJsonObject("GoodsObj").deepCopy();
        String mid = str(m, "ObjectId");
        String rec = toWarehouse ? addToWarehouse(a, g, 1, num(aw, "Level"), SRC_BOX) : "";
        if (paid > 0) paidFor.put(rec, paid);
        if (paid > 0) paidAt.put(rec, mid);
        int seq = soldCount.merge(mid, 1, Integer::sum);
        JsonObject game = d.getAsJsonObject("BlindboxGame");
        game.addProperty("Status", 1);
        game.addProperty("BoxSoldAmount", seq);
        game.addProperty("AwardSeq", String.valueOf(index));
        d.getAsJsonArray("BlindboxSoldList").add(obj("ObjectId", newId("bs"), "BlindboxGameId", str(game, "ObjectId"),
                "BlindboxOrderId", str(d, "BlindboxOrderId"), "BoxSeqIndex", seq, "ClientLite", lite(a),
                "Level", num(aw, "Level"), "AwardIndex", index, "RecordTime", TIME.format(Instant.ofEpochMilli(at)),
                "GoodsRecordId", rec));
        openAwards.add(0, obj("ClientLite", lite(a), "AwardRecord", obj("Level", num(aw, "Level"),
                "GoodsMainPicUrl", str(g, "MainPicUrl"), "MachineId", mid, "Price", num(g, "Price"))));
        if (openAwards.size() > PAGE) openAwards.remove(PAGE);
        JsonObject o = occupancy.get(mid);
        boolean same = o != null && str(o, "UserId").equals(a.id) && num(o, "EndTimestamp") > at;
        long combo = same ? num(o, "ComboCount") + 1 : 1;
        occupancy.put(mid, obj("UserId", a.id, "ComboCount", combo,
                "Profit", (same ? num(o, "Profit") : 0) + num(g, "Price") - paid,
                "StartTimestamp", same ? num(o, "StartTimestamp") : at, "EndTimestamp", at + OCCUPY_MS));
        d.addProperty("ComboCount", combo);
        d.addProperty("FireCoinBalance", balance(a));
    }

    private JsonObject gameDetail(Account a, String gameId) {
        JsonObject d = games.get(gameId);
        if (d == null || (!a.id.equals(gameOwner.get(gameId)) && !publicGames.contains(gameId))) throw new Fail(BAD_REQUEST, "Game not found");
        return d;
    }

    private JsonObject refundInfo(Account a, JsonObject m) {
        if (!hasRefund(a) && heldProps(a, 3, str(m, "ObjectId")) == null) throw new Fail(BAD_REQUEST, "No refund available");
        long paid = num(m, "TicketPrice"); // what refundGoods gives back: the paid price of the latest box from this machine
        for (JsonObject r : a.warehouse) {
            String id = str(r, "GoodsRecordId");
            if (str(m, "ObjectId").equals(paidAt.get(id)) && paidFor.containsKey(id)) paid = paidFor.get(id);
        }
        return obj("Content", String.format(str(seed, "RefundText"), str(m, "Title"), paid));
    }

    private JsonObject refundGoods(Account a, String recordId) {
        String card = hasRefund(a) ? null : heldProps(a, 3, paidAt.get(recordId));
        if (!hasRefund(a) && card == null) throw new Fail(BAD_REQUEST, "No refund available");
        JsonObject r = findRecord(a, recordId);
        Long paid = paidFor.get(recordId);
        if (r == null || paid == null) throw new Fail(BAD_REQUEST, "This item cannot be refunded");
        a.warehouse.remove(r);
        paidFor.remove(recordId);
        changeCoins(a, paid, SRC_REFUND);
        goodsRecord(a, false, SRC_REFUND, r.getAsJsonObject("Goods"));
        if (card != null) a.props.merge(card, -1, Integer::sum);
        else a.user.getAsJsonArray("Tags").remove(new JsonPrimitive(REFUND_TAG));
        return pushBalance(a); // the app learns the refunded balance from this push
    }

    /** The id of a prop of this type for the machine that the user holds, or null. */
    private String heldProps(Account a, int type, String machineId) {
        for (Map.Entry<String, Integer> p : a.props.entrySet()) {
            JsonObject c = propsCatalog.get(p.getKey());
            if (p.getValue() > 0 && num(c, "PropsType") == type && str(c, "FirstId").equals(machineId)) return p.getKey();
        }
        return null;
    }

    private static boolean hasRefund(Account a) {
        return a.user.getAsJsonArray("Tags").contains(new JsonPrimitive(REFUND_TAG));
    }

    // ---- box-picking machines: real-time games (blindbox/*Rt*, createOrderDrawPrize) and periods (market/*)

    /** One game of a box-picking machine: its boxes, who holds each unpaid one, and each sold one's entry. */
    static final class BoxRound {
        final String id, machineId, displayId;
        final int boxCount;
        final boolean period;
        final Map<Integer, String> locks = new HashMap<>();
        final Map<Integer, JsonObject> sold = new java.util.TreeMap<>();

        BoxRound(String id, String machineId, String displayId, int boxCount, boolean period) {
            this.id = id;
            this.machineId = machineId;
            this.displayId = displayId;
            this.boxCount = boxCount;
            this.period = period;
        }

        List<Integer> free() {
            List<Integer> out = new ArrayList<>();
            for (int i = 0; i < boxCount; i++) if (!locks.containsKey(i) && !sold.containsKey(i)) out.add(i);
            return out;
        }

        List<Integer> lockedBy(String userId) {
            List<Integer> out = new ArrayList<>();
            locks.forEach((i, u) -> { if (u.equals(userId)) out.add(i); });
            Collections.sort(out);
            return out;
        }
    }

    /** A box order: paid at once with the balance, else it waits for a payment that never comes here. */
    static final class BoxOrder {
        final String id, userId, roundId;
        final List<Integer> boxes;
        final int payway;
        final long price;
        boolean paid;

        BoxOrder(String id, String userId, String roundId, List<Integer> boxes, int payway, long price) {
            this.id = id;
            this.userId = userId;
            this.roundId = roundId;
            this.boxes = boxes;
            this.payway = payway;
            this.price = price;
        }
    }

    /** A real-time game has this many boxes; CreateOrder.Payway 3 pays with the balance (1 Alipay, 2 WeChat Pay). */
    static final int RT_BOXES = 20, PAYWAY_BALANCE = 3;
    private final Map<String, BoxRound> rtRounds = new HashMap<>(), periods = new HashMap<>(), roundsById = new HashMap<>();
    private final Map<String, BoxOrder> boxOrders = new HashMap<>();
    private final Set<String> publicGames = new HashSet<>();

    private BoxRound newRound(String machineId, boolean period) {
        Map<String, BoxRound> current = period ? periods : rtRounds;
        BoxRound old = current.get(machineId);
        String display = String.valueOf(old == null ? 1 : Long.parseLong(old.displayId) + 1);
        int count = period ? (int) num(machine(machineId), "BoxCount") : RT_BOXES;
        BoxRound r = new BoxRound(newId("bg"), machineId, display, count, period);
        current.put(machineId, r);
        roundsById.put(r.id, r);
        return r;
    }

    private BoxRound rtRound(String machineId) {
        BoxRound r = rtRounds.get(machineId);
        return r != null ? r : newRound(str(machine(machineId), "ObjectId"), false);
    }

    private BoxRound period(String machineId) {
        BoxRound r = periods.get(machineId);
        return r != null ? r : newRound(str(machine(machineId), "ObjectId"), true);
    }

    private BoxRound round(String gameId) {
        BoxRound r = gameId == null ? null : roundsById.get(gameId);
        if (r == null) throw new Fail(BAD_REQUEST, "Game not found");
        return r;
    }

    private static JsonArray ints(List<Integer> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static List<Integer> intList(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    /** Locks the picked boxes of the machine's current real-time game for the user, in place of the ones held before. */
    private JsonObject lockRtBox(Account a, JsonObject b) {
        BoxRound r = rtRound(str(b, "BlindboxMachineId"));
        String result = str(b, "BlindboxGameResultId");
        if (!result.isEmpty() && !result.equals(r.id)) throw new Fail(MACHINE_CHANGED, "This game is over, please pick again");
        List<Integer> want = intList(b, "BoxIndexList");
        if (want.isEmpty()) throw new Fail(BAD_REQUEST, "No box picked");
        for (int i : want) {
            String holder = r.locks.get(i);
            if (i < 0 || i >= r.boxCount || r.sold.containsKey(i) || (holder != null && !holder.equals(a.id)))
                throw new Fail(BAD_REQUEST, "Box " + (i + 1) + " is taken, please pick another");
        }
        r.locks.values().removeIf(a.id::equals);
        for (int i : want) r.locks.put(i, a.id);
        return obj("BlindboxGameId", r.id, "BoxIndexList", ints(r.lockedBy(a.id)));
    }

    private JsonObject releaseRtBox(Account a, JsonObject b) {
        BoxRound r = rtRound(str(b, "BlindboxMachineId"));
        r.locks.values().removeIf(a.id::equals);
        return obj("BlindboxGameId", r.id, "BoxIndexList", new JsonArray());
    }

    /**
     * Orders the user's locked boxes [BoxIndexList] of game BlindboxGameId. With the balance the boxes
     * are paid and sold at once; otherwise the order waits unpaid with the wallet's pay info.
     */
    private JsonObject createBoxOrder(Account a, JsonObject b, boolean period) {
        BoxRound r = round(str(b, "BlindboxGameId"));
        if (r.period != period) throw new Fail(BAD_REQUEST, "Game not found");
        List<Integer> boxes = intList(b, "BoxIndexList");
        if (boxes.isEmpty()) throw new Fail(BAD_REQUEST, "No box picked");
        for (int i : boxes) if (!a.id.equals(r.locks.get(i))) throw new Fail(BAD_REQUEST, "Box " + (i + 1) + " is not held for you");
        JsonObject m = machine(r.machineId);
        int payway = (int) num(b, "Payway");
        long price = num(m, "TicketPrice") * boxes.size();
        BoxOrder o = new BoxOrder(newId("bbo"), a.id, r.id, boxes, payway, price);
        if (payway == PAYWAY_BALANCE) {
            changeCoins(a, -price, SRC_BOX);
            o.paid = true;
            sellBoxes(a, r, o);
        }
        boxOrders.put(o.id, o);
        String wx = payway == 2 && !o.paid ? obj("appid", "wx-app", "partnerid", "shop", "prepayid", o.id, "noncestr", o.id,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned").toString() : "";
        // Alipay's app SDK expects a signed order string whose biz_content is JSON. This string
        // has no sign parameter and uses the bare order id as biz_content, so it cannot start a
        // payment. total_amount is the price divided by 100: for example, 1500 gives 15.0.
        String ali = payway == 1 && !o.paid ? "app_id=shop&biz_content=" + o.id + "&total_amount=" + price / 100.0 : "";
        return obj("ObjectId", o.id, "CreatedAt", now(), "UpdatedAt", now(), "SupplierId", str(m, "SupplierId"),
                "ClientId", a.id, "AddressId", "", "GoodsIds", "", "Status", o.paid ? 1 : 0, "Price", price,
                "WXPayInfo", wx, "ALIPayInfo", ali, "PaymentId", String.valueOf(payway));
    }

    /**
     * The paid boxes leave the locks. A real-time game opens them at once, each with a random award of
     * the machine into the user's warehouse; a period opens all its boxes once every box is sold.
     * A game whose boxes are all sold is over and the machine starts the next one.
     */
    private void sellBoxes(Account a, BoxRound r, BoxOrder o) {
        JsonObject m = machine(r.machineId);
        JsonObject d = games.get(r.id);
        if (d == null) {
            d = obj("BlindboxGame", obj("AwardSeq", null, "BlindboxMachine", machineView(m), "BlindboxType",
                    num(m, "BlindboxType"), "DisplayId", r.displayId, "ObjectId", r.id, "Status", 0, "BoxSoldAmount", 0),
                    "BlindboxSoldList", new JsonArray(), "ComboCount", 0, "FireCoinBalance", balance(a),
                    "Type", num(m, "BlindboxType"), "BlindboxOrderId", o.id);
            games.put(r.id, d);
            gameOwner.put(r.id, a.id);
            publicGames.add(r.id);
        }
        for (int i : o.boxes) {
            r.locks.remove(i);
            JsonObject s = obj("ObjectId", newId("bs"), "BlindboxGameId", r.id, "BlindboxOrderId", o.id, "BoxSeqIndex", i,
                    "ClientLite", lite(a), "Level", 0, "AwardIndex", -1, "RecordTime", now(), "GoodsRecordId", "");
            r.sold.put(i, s);
            if (!r.period) openBox(accounts.get(o.userId), m, s);
        }
        if (r.period && r.sold.size() == r.boxCount)
            for (JsonObject s : r.sold.values()) openBox(accounts.get(str(s.get("ClientLite"), "ObjectId")), m, s);
        JsonArray list = new JsonArray();
        r.sold.values().forEach(list::add);
        d.add("BlindboxSoldList", list);
        d.getAsJsonObject("BlindboxGame").addProperty("BoxSoldAmount", r.sold.size());
        d.addProperty("FireCoinBalance", balance(a));
        if (r.sold.size() == r.boxCount) {
            d.getAsJsonObject("BlindboxGame").addProperty("Status", 1);
            newRound(r.machineId, r.period);
        }
    }

    private void openBox(Account owner, JsonObject m, JsonObject s) {
        int index = pick(m);
        JsonObject aw = m.getAsJsonArray("AwardDetailList").get(index).getAsJsonObject();
        JsonObject g = aw.getAsJsonObject("GoodsObj").deepCopy();
        String rec = owner == null ? "" : addToWarehouse(owner, g, 1, num(aw, "Level"), SRC_BOX);
        s.addProperty("Level", num(aw, "Level"));
        s.addProperty("AwardIndex", index);
        s.addProperty("GoodsRecordId", rec);
    }

    private JsonObject checkOrder(Account a, JsonObject b) {
        BoxOrder o = boxOrders.get(str(b, "OrderId"));
        if (o == null || !o.userId.equals(a.id)) throw new Fail(BAD_REQUEST, "Order not found");
        return obj("OrderId", o.id, "OrderType", num(b, "OrderType"), "isPayed", o.paid);
    }

    /** The real-time machine's enter state, with the id of its current game. */
    private JsonObject enterRtGame(Account a, JsonObject m) {
        JsonObject e = enterGame(a, m);
        e.getAsJsonObject("MainMachine").addProperty("ResultId", rtRound(str(m, "ObjectId")).id);
        return e;
    }

    /** A period of a machine: its game (the period) and its sold boxes, each with its buyer. */
    private JsonObject enterPeriod(JsonObject b) {
        String gameId = str(b, "BlindboxGameId");
        BoxRound r = gameId.isEmpty() || !roundsById.containsKey(gameId) ? period(str(b, "BlindboxMachineId")) : round(gameId);
        JsonObject m = machine(r.machineId);
        JsonArray sold = new JsonArray();
        for (JsonObject s : r.sold.values())
            sold.add(obj("ObjectId", str(s, "ObjectId"), "BlindboxGameId", r.id, "BoxSeqIndex", num(s, "BoxSeqIndex"),
                    "ClientLite", s.get("ClientLite"), "BlindboxOrderId", str(s, "BlindboxOrderId"), "RecordTime", str(s, "RecordTime")));
        JsonObject game = obj("AwardSeq", null, "BlindboxMachine", machineView(m), "BlindboxType", num(m, "BlindboxType"),
                "DisplayId", r.displayId, "ObjectId", r.id, "Status", r.sold.size() == r.boxCount ? 1 : 0,
                "BoxSoldAmount", r.sold.size());
        return obj("Type", num(m, "BlindboxType"), "BlindboxGame", game, "BlindboxSoldList", sold);
    }

    /** Holds one random free box of the machine's current period for the user. */
    private JsonObject lockRandomBox(Account a, JsonObject b) {
        BoxRound r = period(str(b, "BlindboxMachineId"));
        List<Integer> free = r.free();
        if (free.isEmpty()) throw new Fail(BAD_REQUEST, "All boxes of this period are taken");
        int box = free.get(random.nextInt(free.size()));
        r.locks.put(box, a.id);
        return obj("LockedIndex", box, "LeftCount", free.size() - 1, "AllLockedIndex", ints(r.lockedBy(a.id)));
    }

    /** The user's unpaid boxes of the period become those of BoxIndexList that the user already held. */
    private JsonObject setPeriodLocks(Account a, JsonObject b) {
        BoxRound r = round(str(b, "BlindboxGameId"));
        List<Integer> keep = intList(b, "BoxIndexList");
        r.locks.entrySet().removeIf(e -> e.getValue().equals(a.id) && !keep.contains(e.getKey()));
        return obj("LockedIndex", ints(r.lockedBy(a.id)));
    }

    private JsonObject freeBoxes(BoxRound r) {
        return obj("BoxSet", ints(r.free()));
    }

    /** The items of the synthesis maps bound to the machine, each with the user's pieces of its goods. */
    private JsonArray machineSynthesis(Account a, String machineId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : synthesisMaps.values()) {
            if (!str(m, "BindBlindboxMachineId").equals(machineId)) continue;
            for (JsonElement e : synthesisDetail(a, m, null, 0).getAsJsonArray("SynthesisMapItemList")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("materialCount", piecesOf(a, str(item.get("GoodsObj"), "ObjectId")));
                out.add(item);
            }
        }
        return out;
    }

    // ---- helpers

    private String newId(String prefix) {
        return prefix + (++nextId);
    }

    private static String now() {
        return TIME.format(Instant.now());
    }

    /** Rows after the one whose ObjectId (or GoodsRecordId) equals mark; an unknown mark gives an empty page. */
    private static JsonArray page(List<JsonObject> rows, String mark) {
        int start = 0;
        if (mark != null && !mark.isEmpty()) {
            start = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject r = rows.get(i);
                if (mark.equals(str(r, "ObjectId")) || mark.equals(str(r, "GoodsRecordId"))) start = i + 1;
            }
        }
        return toArray(rows.subList(start, Math.min(rows.size(), start + PAGE)));
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static int intParam(Map<String, String> q, String key, int dflt) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v instanceof Number
                    ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(JsonElement o, String key) {
        return o != null && o.isJsonObject() ? str(o.getAsJsonObject().get(key)) : "";
    }

    private static long num(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            throw new Fail(BAD_REQUEST, "Bad value for " + key);
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(str(e));
        return out;
    }
}
