/*
 * Serves the app's HTTP calls from in-memory state through one synchronized dispatch. A PUT stores
 * its body as an object under its path, and a GET for a stored object returns it. Any other
 * request loses a leading deliver segment and is matched by method and segment count against the
 * routes in insertion order; {} segments are collected as path variables, and a request with no
 * match gets 404. The matched request then passes a token check unless openOn registered the
 * route. A handler's value goes out in the code 200 envelope unless it is a MockResponse, a Fail
 * keeps its code and message, and any other exception answers code 500.
 */
package stub.backend;

import com.evritro.distribution.data.api.ServerAddress;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.helper.Md5Util;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the delivery platform's HTTP backend (the base address .../deliver/ with the
 * Retrofit interfaces in data/api, the gateway's /globalpt/ and /oss/stsToken/ calls) and for the
 * object store the OSS SDK puts photos into. It listens on 127.0.0.1 and answers from its own
 * in-memory state: couriers, verification codes, orders with their shops and goods, a fridge,
 * wallets, messages, ratings, courses, invites and the latest app version.
 *
 * <p>Every answer is the envelope {code, msg, data} that model.ResponseParser reads: code 200 is
 * success, {@link #ERROR} a refused request whose msg the app shows, {@link #TOKEN_ERROR} a login
 * token (cookie CCWTOKEN set by login, or the token parameter) that is unknown, logged out or
 * expired; a call that carries no token is answered. Couriers are named by the psDeliverId (or
 * deliverId) parameter the app sends.
 *
 * <p>Seed: courier 1001 (phone 13800000001, certified, trained, rider), 1002 (13800000002,
 * certified station master, no bound phone), 1003 (13800000003, not yet certified); each with the
 * plain password {@value #SEED_PASSWORD}, stored as the app's Md5Util sends it. Orders 9001-9009,
 * one or two in each state; fridge FR0001 (bluetooth C8:FD:19:4A:00:01).
 *
 * <p>{@link #start()} starts it and points the app at it through the system property
 * {@link ServerAddress#PROPERTY}; {@link #main} runs it on its own (port as the first argument).
 */
public final class DeliveryBackend extends Dispatcher {

    public static final int OK = 200;
    public static final int ERROR = 500;
    public static final int TOKEN_ERROR = 9020;

    /**
     * Order states; 1 to 5 match the list numbers the app asks order/list for. An order's status is sent
     * as the app's own code for it ({@link #appStatus}).
     */
    public static final int NEW = 1, ACCEPTED = 2, DELIVERING = 3, DELIVERED = 4, CANCELLED = 5, EXCEPTION = 6,
            PICKED_UP = 7, RETHROWN = 8;

    /** Withdrawals in fen: at least 10 yuan, 6 permille fee but at least 2 yuan, 5000 yuan a month per account. */
    static final long MIN_CASH = 1000, MIN_FEE = 200, MONTH_LIMIT = 500_000;
    static final int PERMILLE = 6;

    public static final String SEED_PASSWORD = "abc123";
    static final String MARKET = "城东菜市场";
    static final double MARKET_LAT = 22.5431, MARKET_LNG = 114.0579;
    static final long HOUR = 3_600_000L;

    interface Handler {
        Object on(Req r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Courier {
        final String id, name, phone;
        final boolean master;
        String pwd, bound, head = "", payPwd, clientId, course, idCard;
        int status, work = 1;
        Integer trainResult;
        boolean firstPass, firstTrainPass;
        double lat = MARKET_LAT, lng = MARKET_LNG;
        Map<String, Object> cert;
        final Account[] acc = {new Account(), new Account()};
        final List<Map<String, Object>> cards = new ArrayList<>(), messages = new ArrayList<>(),
                ratings = new ArrayList<>(), deposits = new ArrayList<>(), invitees = new ArrayList<>();

        Courier(String id, String name, String phone, int status, Integer trainResult, boolean master) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.pwd = Md5Util.md5(SEED_PASSWORD);
            this.status = status;
            this.trainResult = trainResult;
            this.master = master;
        }
    }

    /** One of a courier's two accounts: 0 delivery income, 1 invite income. */
    static final class Account {
        long cash, unsettled, deposit;
        final Map<String, Long> monthOut = new HashMap<>();
        final List<Map<String, Object>> income = new ArrayList<>();
    }

    static final class Order {
        final long id;
        final int type, mode;
        final String receiver, phone, address;
        final long start, end, income;
        final List<Sub> subs = new ArrayList<>();
        int state, arrivalWay = -1;
        String courier, rethrownBy, cause, cancelReason, remark = "";
        Long arrival, pick, take, closed, markedAt;
        Fridge fridge;
        Integer useCycle, lockSup;

        Order(long id, int type, int mode, String receiver, String address, long start, long income) {
            this.id = id;
            this.type = type;
            this.mode = mode;
            this.receiver = receiver;
            this.phone = "1390000" + id;
            this.address = address;
            this.start = start;
            this.end = start + HOUR;
            this.income = income;
        }

        String flowId() {
            return "LS" + id;
        }

        double lat() {
            return MARKET_LAT + (id % 10) * 0.002;
        }

        double lng() {
            return MARKET_LNG + (id % 10) * 0.002;
        }
    }

    /** The part of an order that one shop (stall) prepares: shop is {id, name, stall number, phone, trade code}. */
    static final class Sub {
        final long id;
        final Order order;
        final String[] shop;
        final List<Map<String, Object>> items = new ArrayList<>();
        boolean picked, overtime;

        Sub(long id, Order order, String[] shop) {
            this.id = id;
            this.order = order;
            this.shop = shop;
        }
    }

    static final class Fridge {
        final String no, bluetooth, nac;
        int unlockTimes = 3, useCycles = 1;
        List<String> nfc = new ArrayList<>();

        Fridge(String no, String bluetooth, String nac) {
            this.no = no;
            this.bluetooth = bluetooth;
            this.nac = nac;
        }
    }

    static final class Withdrawal {
        final Courier courier;
        final int account;
        final String card;
        final long cash, fee;
        boolean done;

        Withdrawal(Courier courier, int account, String card, long cash, long fee) {
            this.courier = courier;
            this.account = account;
            this.card = card;
            this.cash = cash;
            this.fee = fee;
        }
    }

    /** One request: query parameters first, then the fields of a JSON body (keys as sent). */
    final class Req {
        final HttpUrl url;
        final Map<String, Object> body = new HashMap<>();
        final List<String> vars = new ArrayList<>();
        String setCookie;
        /** The Range header of a resumed download ("bytes=N-"), or null. */
        final String range;

        Req(RecordedRequest raw) throws IOException {
            url = raw.getRequestUrl();
            range = raw.getHeader("Range");
            String text = raw.getBody().readUtf8().trim();
            if (text.startsWith("{")) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) json.fromJson(text)).entrySet()) {
                    body.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }

        String s(String key) {
            String v = url.queryParameter(key);
            if (v != null || !body.containsKey(key)) {
                return v;
            }
            return str(body.get(key));
        }

        int i(String key, int def) {
            String v = s(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        long l(String key) {
            return Long.parseLong(need(key));
        }

        String need(String key) {
            String v = s(key);
            if (v == null || v.trim().isEmpty()) {
                throw fail("缺少参数" + key);
            }
            return v.trim();
        }

        Courier me(String key) {
            return courier(s(key));
        }

        Order order(String id) {
            Order o = id == null ? null : orders.get(Long.valueOf(id.trim()));
            if (o == null) {
                throw fail("订单不存在");
            }
            return o;
        }

        Order mine(String id, Courier c) {
            Order o = order(id);
            if (!c.id.equals(o.courier)) {
                throw fail("不是您的订单");
            }
            return o;
        }

        List<?> list(String key) {
            Object o = body.get(key);
            return o instanceof List ? (List<?>) o : Collections.emptyList();
        }
    }

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Random random = new Random();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Courier> couriers = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, Fridge> fridges = new LinkedHashMap<>();
    private final List<Map<String, Object>> courses = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Withdrawal> withdrawals = new HashMap<>();
    private final Map<String, Map<String, Object>> pendingCards = new LinkedHashMap<>();
    private final Map<String, Integer> accessStats = new HashMap<>(), inviteStats = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>(), complaints = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final int[] lockOptions = {1, 2, 3, 5}, weekOptions = {1, 2, 4};
    private final Map<String, Object> version = new LinkedHashMap<>();
    private final byte[] apk;
    private long bonusPool = 200_000, nextId = 50_000;
    private MockWebServer server;

    public DeliveryBackend() throws IOException {
        apk = buildApk();
        seed();
        routes();
    }

    /** Starts on a free port of 127.0.0.1 and points the app at it; returns the address. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        String url = "http://127.0.0.1:" + server.getPort();
        System.setProperty(ServerAddress.PROPERTY, url);
        return url;
    }

    public void stop() throws IOException {
        System.clearProperty(ServerAddress.PROPERTY);
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        DeliveryBackend backend = new DeliveryBackend();
        String url = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("delivery backend stand-in: " + url + " (-D" + ServerAddress.PROPERTY + "=" + url
                + "), courier 13800000001 / " + SEED_PASSWORD);
        new CountDownLatch(1).await();
    }

    /** The last verification code sent to a phone (what the courier would read in the SMS). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Bytes of an uploaded photo, by object key ("images/....jpg", with or without the bucket). */
    public synchronized byte[] photo(String key) {
        return object(key);
    }

    /** What the help centre's feedback ("feedback") or the complaint screen ("complaint") submitted, oldest first. */
    public synchronized List<Map<String, Object>> submitted(String kind) {
        return new ArrayList<>("complaint".equals(kind) ? complaints : feedbacks);
    }

    /** Lets every issued login token run out, so the next call carrying one gets {@link #TOKEN_ERROR}. */
    public synchronized void expireTokens() {
        tokens.replaceAll((t, exp) -> 0L);
    }

    /** The certification a courier submitted, as sent (null before any). */
    public synchronized Map<String, Object> certification(String courierId) {
        return courier(courierId).cert;
    }

    /** The platform's review of a submitted certification: passed (status 3, first login after it) or failed (status 4). */
    public synchronized void review(String courierId, boolean passed) {
        Courier c = courier(courierId);
        c.status = passed ? 3 : 4;
        c.firstPass = passed;
    }

    /** The trainer's verdict on a courier's newcomer course: 1 passed (flag 0 at the first login after it), 2 failed. */
    public synchronized void trainingResult(String courierId, boolean passed) {
        Courier c = courier(courierId);
        c.trainResult = passed ? 1 : 2;
        c.firstTrainPass = passed;
    }

    /** A courier's payment password as set (null when none is). */
    public synchronized String payPassword(String courierId) {
        return courier(courierId).payPwd;
    }

    /** Unsets a courier's payment password, as for a courier who never set one. */
    public synchronized void clearPayPassword(String courierId) {
        courier(courierId).payPwd = null;
    }

    /** The apk the download route serves for every published version. */
    public byte[] apk() {
        return apk.clone();
    }

    private final Map<String, Integer> positionReports = new HashMap<>();

    /** A courier's last reported position and how many reports came: {latitude, longitude, reports}. */
    public synchronized double[] position(String courierId) {
        Courier c = couriers.get(courierId);
        return new double[]{c.lat, c.lng, positionReports.getOrDefault(courierId, 0)};
    }

    /** How many access reports (platform/accessStat) a courier id has sent. */
    public synchronized int accesses(String accessId) {
        return accessStats.getOrDefault(accessId, 0);
    }

    /** How many share reports (platform/inviteStat/{type}) a share type has had. */
    public synchronized int shares(String type) {
        return inviteStats.getOrDefault(type, 0);
    }

    /** A fridge's lock settings and cards as saved: unlockTimes, useCycles, nfc. */
    public synchronized Map<String, Object> fridgeState(String no) {
        Fridge f = fridges.get(no);
        return m("unlockTimes", f.unlockTimes, "useCycles", f.useCycles, "nfc", new ArrayList<>(f.nfc));
    }

    /** An order's state, with the lock settings recorded when its fridge was opened (useCycle, lockSup). */
    public synchronized Map<String, Object> orderState(long id) {
        Order o = orders.get(id);
        return m("state", o.state, "useCycle", o.useCycle, "lockSup", o.lockSup);
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public synchronized MockResponse dispatch(RecordedRequest raw) {
        List<String> segs = new ArrayList<>();
        for (String s : raw.getRequestUrl().pathSegments()) {
            if (!s.trim().isEmpty()) {
                segs.add(s.trim());
            }
        }
        String path = String.join("/", segs);
        if ("PUT".equals(raw.getMethod())) {
            byte[] bytes = raw.getBody().readByteArray();
            objects.put(path, bytes);
            return new MockResponse().addHeader("ETag", "\"" + ByteString.of(bytes).md5().hex().toUpperCase() + "\"")
                    .addHeader("x-oss-request-id", UUID.randomUUID().toString());
        }
        if ("GET".equals(raw.getMethod()) && object(path) != null) {
            return new MockResponse().addHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(object(path)));
        }
        if (!segs.isEmpty() && "deliver".equals(segs.get(0))) {
            segs.remove(0);
        }
        try {
            Req r = new Req(raw);
            String route = find(raw.getMethod(), segs, r.vars);
            if (route == null) {
                return new MockResponse().setResponseCode(404);
            }
            if (!open.contains(route)) {
                checkToken(raw, r);
            }
            Object data = routes.get(route).on(r);
            if (data instanceof MockResponse) {
                return (MockResponse) data;
            }
            MockResponse resp = envelope(OK, "成功", data);
            return r.setCookie == null ? resp : resp.addHeader("Set-Cookie", "CCWTOKEN=" + r.setCookie + "; Path=/");
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            return envelope(ERROR, "请求有误：" + e, null);
        }
    }

    private String find(String method, List<String> segs, List<String> vars) {
        for (String route : routes.keySet()) {
            String[] parts = route.split(" ", 2);
            String[] pattern = parts[1].split("/");
            if (!parts[0].equals(method) || pattern.length != segs.size()) {
                continue;
            }
            vars.clear();
            boolean match = true;
            for (int k = 0; k < pattern.length && match; k++) {
                if ("{}".equals(pattern[k])) {
                    vars.add(segs.get(k));
                } else {
                    match = pattern[k].equals(segs.get(k));
                }
            }
            if (match) {
                return route;
            }
        }
        return null;
    }

    private void checkToken(RecordedRequest raw, Req r) {
        String token = r.url.queryParameter("token");
        String cookie = raw.getHeader("Cookie");
        if (token == null && cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("CCWTOKEN=")) {
                    token = part.trim().substring("CCWTOKEN=".length());
                }
            }
        }
        Long expires = token == null ? null : tokens.get(token);
        if (token != null && (expires == null || expires < System.currentTimeMillis())) {
            throw new Fail(TOKEN_ERROR, "登录已失效，请重新登录");
        }
    }

    private MockResponse envelope(int code, String msg, Object data) {
        Map<String, Object> env = m("code", code, "msg", msg, "data", data);
        return new MockResponse().addHeader("Content-Type", "application/json;charset=UTF-8").setBody(json.toJson(env));
    }

    private byte[] object(String key) {
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().equals(key) || e.getKey().endsWith("/" + key)) {
                return e.getValue();
            }
        }
        return null;
    }

    private void on(String route, Handler h) {
        routes.put(route, h);
    }

    private void openOn(String route, Handler h) {
        open.add(route);
        routes.put(route, h);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // deliveryman, login and codes (DeliverymanApi)
        openOn("POST deliveryman/login", r -> login(r, true));
        openOn("POST deliveryman/loginPassword", r -> r.s("identifyCode") == null ? login(r, false) : resetPassword(r));
        openOn("GET deliveryman/identifyCode", r -> {
            String phone = r.need("phoneNumber");
            byPhone(phone);
            return sendCode(phone);
        });
        openOn("POST deliveryman/validateMobilephone", r -> checkCode(r.need("phoneNumber"), r.s("identifyCode")));
        on("POST authentication/deliverymanInfo", r -> {
            Courier c = r.me("psDeliverApplyId");
            c.cert = new LinkedHashMap<>(r.body);
            c.idCard = r.s("identityCard");
            c.status = 2;
            return true;
        });
        on("GET deliveryman/personStatus/{}", r -> courier(r.vars.get(0)).work);
        on("GET deliveryman/clientId", r -> {
            r.me("psDeliverApplyId").clientId = r.s("clientId");
            return true;
        });
        on("GET deliveryman/loginout", r -> {
            r.me("psDeliverId");
            tokens.remove(r.s("token"));
            return true;
        });
        openOn("GET globalpt/apps/latestVersion", r -> version);
        openOn("GET globalpt/apps/download/{}", r -> {
            // A resumed download asks for the rest from byte N on and gets 206 with just that part.
            int from = r.range == null ? 0 : Integer.parseInt(r.range.replaceAll("bytes=(\\d+)-.*", "$1"));
            MockResponse resp = new MockResponse().addHeader("Content-Type", "application/vnd.android.package-archive");
            if (from >= apk.length) {
                return resp.setResponseCode(416).addHeader("Content-Range", "bytes */" + apk.length);
            }
            resp.setBody(new Buffer().write(apk, from, apk.length - from));
            return from == 0 ? resp : resp.setResponseCode(206)
                    .addHeader("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        });
        openOn("GET globalpt/platform/accessStat", r -> accessStats.merge(r.need("accessId"), 1, Integer::sum));
        openOn("GET oss/stsToken/distribution", r -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("GMT"));
            return m("accessKeyId", "STS.standin", "accessKeySecret", UUID.randomUUID().toString(),
                    "securityToken", UUID.randomUUID().toString(), "expiration", iso.format(new Date(System.currentTimeMillis() + HOUR)));
        });

        // training
        on("GET trainCourse/list", r -> {
            Courier c = r.me("psDeliverId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> course : courses) {
                if (r.i("types", 1) != 2 || course.get("psTrainCourseId").equals(c.course)) {
                    list.add(course(course, c));
                }
            }
            return page(list, r, null);
        });
        on("GET trainCourse/apply", r -> apply(r.me("psDeliverId"), course(r.need("courseNo"))));
        on("GET trainCourse/{}/{}", r -> {
            boolean first = findCourse(r.vars.get(0)) != null;
            return course(course(r.vars.get(first ? 0 : 1)), couriers.get(r.vars.get(first ? 1 : 0)));
        });

        // orders (FridgeOrderApi, UnusualOrderApi)
        on("GET order/superscript", r -> superscript(r.me("psDeliverId")));
        on("GET order/list", r -> orderPage(r, r.i("status", NEW)));
        on("GET order/unusualOrder", r -> orderPage(r, EXCEPTION));
        on("GET order/forPickup", r -> pickupPage(r));
        on("GET search/{}", r -> {
            Courier c = r.me("psDeliverId");
            String key = r.vars.get(0);
            List<Object> found = new ArrayList<>();
            for (Order o : orders.values()) {
                boolean visible = c.id.equals(o.courier) || receivable(o, c);
                if (visible && (o.flowId().contains(key) || String.valueOf(o.id).equals(key))) {
                    found.add(record(o, c));
                }
            }
            return found;
        });
        on("GET order/receiveOrder/{}", r -> receive(r.order(r.vars.get(0)), r.me("psDeliverId")));
        on("GET order/viewOrder/{}", r -> detail(r.order(r.vars.get(0)), r.me("psDeliverId")));
        on("GET order/goodsDetail/{}", r -> goods(r.order(r.vars.get(0)), r.me("psDeliverId")));
        on("GET order/pickGoods", r -> pick(r.me("psDeliverId"), r.l("coSubOrderId")));
        on("GET order/pointsPickGoods", r -> {
            Order o = r.mine(r.s("expressId"), r.me("psDeliverId"));
            require(o.state == ACCEPTED || o.state == PICKED_UP);
            o.subs.forEach(s -> s.picked = true);
            o.state = DELIVERING;
            o.take = System.currentTimeMillis();
            return true;
        });
        on("GET order/tagStallOvertime", r -> {
            Order o = r.mine(r.s("expressId"), r.me("psDeliverId"));
            for (Sub s : o.subs) {
                if (s.shop[0].equals(r.s("shopId"))) {
                    s.overtime = true;
                    return true;
                }
            }
            throw fail("店铺不存在");
        });
        on("POST order/tagOutOfStock", r -> {
            // goodIds are the goods' coOrderDetailId; the app reads 1 as marked.
            int marked = 0;
            for (Map<String, Object> item : sub(r.l("coSubOrderId")).items) {
                for (Object id : r.list("goodIds")) {
                    if (((Number) id).longValue() == (Long) item.get("coOrderDetailId")) {
                        item.put("status", LoginInfoUtil.outOfStockStatus);
                        marked++;
                    }
                }
            }
            return marked > 0 ? 1 : 0;
        });
        on("GET order/orderStatus/{}", r -> status(r, "extCause"));
        on("GET order/pointsOrderStatus/{}", r -> status(r, "exceptionCause"));
        on("GET order/rethrow/{}", r -> {
            Courier c = r.me("psDeliverId");
            Order o = r.mine(r.vars.get(0), c);
            require(o.state == ACCEPTED);
            o.state = RETHROWN;
            o.rethrownBy = c.id;
            o.courier = null;
            return true;
        });
        on("POST order/recordPosition", r -> {
            Courier c = r.me("psDeliverId");
            c.lat = Double.parseDouble(r.need("latitude"));
            c.lng = Double.parseDouble(r.need("longitude"));
            positionReports.merge(c.id, 1, Integer::sum);
            return true;
        });

        // fridge
        on("GET order/getFridge", r -> m("ptFridgeSettingLockList", options(lockOptions, 1),
                "ptFridgeSettingWeekList", options(weekOptions, 2)));
        on("GET myCenter/getFridge", r -> {
            Fridge f = fridge(r.need("bluetooth"));
            return m("fridgeNo", f.no, "ptFridgeNfcList", f.nfc);
        });
        on("POST order/saveFridgeNFC", r -> {
            Fridge f = fridge(r.need("fridgeNo"));
            f.nfc = new ArrayList<>();
            r.list("nfcList").forEach(card -> f.nfc.add(String.valueOf(card)));
            return f.nfc.size();
        });
        on("POST order/saveFridgeArg", r -> {
            Fridge f = fridge(r.need("fridgeNo"));
            f.unlockTimes = r.i("unlockTimes", f.unlockTimes);
            f.useCycles = r.i("useCycles", f.useCycles);
            return 1;
        });

        // personal centre (CenterService)
        on("GET myCenter", r -> personal(r.me("deliverId")));
        on("POST myCenter/updatePersonStatus", r -> {
            int status = r.i("personStatus", 0);
            require(status == 1 || status == 2);
            r.me("psDeliverId").work = status;
            return 1;
        });
        on("GET myCenter/verifyMobileno", r -> {
            r.me("psDeliverId");
            return sendCode(r.need("mobileno"));
        });
        on("GET myCenter/bindPhone", r -> {
            Courier c = r.me("psDeliverId");
            checkCode(r.need("mobileno"), r.s("code"));
            c.bound = r.need("mobileno");
            return "1";
        });
        on("GET myCenter/help/warden", r -> {
            Courier c = r.me("psDeliverId");
            for (Courier other : couriers.values()) {
                if (other.master && other != c) {
                    return other.phone;
                }
            }
            throw fail("暂无站长");
        });
        on("GET myCenter/setting/changeHeader", r -> {
            r.me("deliverId").head = r.need("headerUrl");
            return 1;
        });
        on("GET myCenter/messages", r -> {
            List<Map<String, Object>> msgs = r.me("deliverId").messages;
            Map<String, Object> page = page(copies(msgs), r, null);
            msgs.forEach(msg -> msg.put("isRead", "1"));
            return page;
        });
        on("GET myCenter/rating", r -> ratings(r, r.me("deliverId"), false));
        on("GET myCenter/negative", r -> ratings(r, r.me("deliverId"), true));
        on("GET myCenter/viewMore", r -> {
            for (Courier c : couriers.values()) {
                for (Map<String, Object> rating : c.ratings) {
                    if (String.valueOf(rating.get("coOrderId")).equals(r.s("orderId"))) {
                        return m("content", rating.get("ratingContent"), "picList", rating.get("picList"), "rkShop", rating.get("rkShop"));
                    }
                }
            }
            throw fail("评价不存在");
        });
        on("GET myCenter/income", r -> {
            Courier c = r.me("deliverId");
            Account a = account(c, r.i("type", 1));
            String month = r.s("arriveTime");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rec : a.income) {
                if (month == null || month.isEmpty() || month((Long) rec.get("recordTime")).equals(month)) {
                    list.add(rec);
                }
            }
            Collections.reverse(list);
            // the account screen shows psDeliverIncome as the balance and cashable as the amount not yet settled
            return page(list, r, m("cashable", a.unsettled, "psDeliverIncome", a.cash, "limit", remaining(a), "deposit", a.deposit));
        });
        on("POST myCenter/help/feedback/{}", r -> {
            courier(r.vars.get(0));
            feedbacks.add(m("psDeliverId", r.vars.get(0), "feedback", new LinkedHashMap<>(r.body), "time", System.currentTimeMillis()));
            return true;
        });
        on("GET myCenter/complain/complainObject", r -> {
            Courier c = r.me("psDeliverId");
            Map<String, Object> shops = new LinkedHashMap<>();
            for (Order o : orders.values()) {
                if (c.id.equals(o.courier)) {
                    o.subs.forEach(s -> shops.put(s.shop[0], m("msShopId", s.shop[0], "shopName", s.shop[1])));
                }
            }
            Courier master = null;
            for (Courier other : couriers.values()) {
                master = other.master && master == null ? other : master;
            }
            return m("msShopVOList", new ArrayList<>(shops.values()),
                    "psDeliver", master == null ? null : m("name", master.name, "psDeliverId", master.id));
        });
        on("POST myCenter/complain/saveComplain", r -> {
            require(r.s("reason") != null && r.s("defendant") != null);
            complaints.add(new LinkedHashMap<>(r.body));
            return true;
        });

        // wallet (WalletApi)
        on("GET myCenter/walletManager", r -> {
            Courier c = r.me("psDeliverId");
            return m("isBindBandcard", c.cards.isEmpty() ? 0 : 1, "isSetPassword", c.payPwd == null ? 0 : 1);
        });
        on("POST myCenter/myAccount/setPassword", r -> {
            r.me("psDeliverId").payPwd = r.need("paymentPassword");
            return 1;
        });
        on("GET myCenter/myAccount/sendCode", r -> sendCode(r.need("mobileno")));
        on("POST myCenter/myAccount/validateCode", r -> validate(r));
        on("GET myCenter/isRealName", r -> r.me("psDeliverId").status == 3 ? "1" : "0");
        on("GET myCenter/myAccount/bankCard", r -> r.me("psDeliverId").cards);
        on("GET myCenter/myAccount/bankCardInfo", r -> cardInfo(r.need("cardNumber")));
        on("POST myCenter/myAccount/bankCardVerify", r -> {
            Courier c = r.me("psDeliverId");
            String number = r.need("cardNumber");
            for (Map<String, Object> card : c.cards) {
                if (card.get("cardNumber").equals(number)) {
                    throw fail("该银行卡已绑定");
                }
            }
            Map<?, ?> info = (Map<?, ?>) cardInfo(number).get("bankCardVO");
            if (info == null || !r.need("reserveMobile").matches("\\d{11}")) {
                throw fail("银行卡信息有误");
            }
            String trance = String.valueOf(nextId++);
            String idCard = r.s("idCard") != null ? r.s("idCard") : c.idCard;
            pendingCards.put(trance, card(c, number, (String) info.get("bankName"), (String) info.get("abbreviation"),
                    r.need("owner"), idCard, r.need("reserveMobile")));
            sendCode(r.need("reserveMobile")); // the app's next step says the code is on its way
            return m("tranceNum", trance, "transDate", day(System.currentTimeMillis()), "msg", "验证通过", "status", "1");
        });
        on("POST myCenter/myAccount/bindCardSendCode", r -> {
            r.me("psDeliverId");
            for (Map.Entry<String, Map<String, Object>> e : pendingCards.entrySet()) {
                if (e.getValue().get("cardNumber").equals(r.s("cardNumber"))) {
                    sendCode((String) e.getValue().get("reserveMobile"));
                    return m("tranceNum", e.getKey(), "transDate", day(System.currentTimeMillis()));
                }
            }
            throw fail("请先验证银行卡信息");
        });
        on("POST myCenter/myAccount/unbindBankcard", r -> {
            Courier c = r.me("psDeliverId");
            checkCode(r.need("mobileno"), r.s("code"));
            if (!c.cards.removeIf(card -> card.get("cardNumber").equals(r.s("cardNumber")))) {
                throw fail("银行卡不存在");
            }
            return "1";
        });
        on("GET myCenter/myAccount/toCashInfo", r -> {
            Courier c = r.me("psDeliverId");
            Account a = account(c, r.i("flag", 1));
            Map<String, Object> card = c.cards.isEmpty() ? new HashMap<>() : c.cards.get(0);
            return m("bankName", card.get("bankName"), "bankIcon", card.get("bankIcon"), "cardNumber", card.get("cardNumber"),
                    "fourCardNumber", card.get("fourCardNumber"), "cardType", card.get("cardType"), "cashable", a.cash,
                    "limit", MIN_FEE, "permille", PERMILLE / 1000.0); // the fee rule: rate and minimum fee in fen
        });
        on("GET myCenter/myAccount/confirmCash", r -> confirmCash(r));
        on("POST myCenter/myAccount/inputPsw", r -> withdraw(r));
        on("GET myCenter/deposit", r -> page(r.me("psDeliverId").deposits, r, null));
        on("GET myCenter/bonusPool", r -> bonus(r.need("beginTime"), r.need("endTime")));

        // invites
        on("GET account/myIncome", r -> {
            Courier c = r.me("psDeliverId");
            Account a = c.acc[1];
            return m("cashable", a.cash, "coins", 0, "currentCash", a.cash, "levelOneCount", invitees(c, 1).size(),
                    "levelTwoCount", invitees(c, 2).size(), "limitCash", remaining(a), "noWithdraw", a.unsettled,
                    "totalCash", inviteCash(c));
        });
        on("GET account/myIncomeTwo", r -> m("records", invitees(r.me("psDeliverId"), r.i("level", 1))));
        on("GET account/deliverIncome", r -> {
            Courier c = r.me("psDeliverId");
            List<Courier> ranked = new ArrayList<>(couriers.values());
            ranked.sort((x, y) -> Long.compare(inviteCash(y), inviteCash(x)));
            List<Object> ranking = new ArrayList<>();
            // the ranking and the total in whole yuan, as the screen shows them
            ranked.forEach(x -> ranking.add(m("cash", inviteCash(x) / 100, "headUrl", x.head, "name", x.name, "visitCount", invitees(x, 1).size())));
            return m("deliverLimit", 10, "headUrl", c.head, "levelOneCount", invitees(c, 1).size(), "rating", ranked.indexOf(c) + 1,
                    "ratingRespVOS", ranking, "shareUrlVOList", shareUrls(c), "totalCash", inviteCash(c) / 100);
        });
        on("GET account/stationIncome", r -> {
            Courier c = r.me("psDeliverId");
            int one = invitees(c, 1).size(), two = invitees(c, 2).size();
            return m("totalCash", inviteCash(c) / 100, "levelCount", one + two, "levelOneCount", one, "levelTwoCount", two,
                    "deliverLimit", m("deliverLimit", 10, "havePeople", one, "nextTotalPeople", 20, "sellerLimit", 5, "stationLimit", 3),
                    "shareUrlVOList", shareUrls(c));
        });
        openOn("GET globalpt/platform/inviteStat/{}", r -> inviteStats.merge(r.vars.get(0), 1, Integer::sum));
    }

    // ---------------------------------------------------------------- login and codes

    private Object login(Req r, boolean full) {
        Courier c = null;
        for (Courier each : couriers.values()) {
            c = each.phone.equals(r.s("phoneNumber")) ? each : c;
        }
        if (c == null || !c.pwd.equalsIgnoreCase(String.valueOf(r.s("password")))) {
            throw fail("手机号或密码错误");
        }
        r.setCookie = UUID.randomUUID().toString().replace("-", "");
        tokens.put(r.setCookie, System.currentTimeMillis() + 7 * 24 * HOUR);
        if (r.s("clientId") != null) {
            c.clientId = r.s("clientId");
        }
        if (!full) {
            return r.setCookie;
        }
        Map<String, Object> info = m("employType", 1, "isFirstPass", c.firstPass, "status", c.status, "personStatus", c.work,
                "isSendClientId", c.clientId == null ? 0 : 1, "token", r.setCookie, "psDeliverId", c.id,
                "isStationMaster", c.master ? 2 : 1, "mobileno", c.phone, "marketName", MARKET, "flag", c.firstTrainPass ? 0 : 1,
                "trainResult", c.trainResult);
        c.firstPass = c.firstTrainPass = false;
        return info;
    }

    private Object resetPassword(Req r) {
        Courier c = byPhone(r.need("phoneNumber"));
        checkCode(c.phone, r.s("identifyCode"));
        c.pwd = r.need("password");
        codes.remove(c.phone);
        return "1";
    }

    private Courier byPhone(String phone) {
        for (Courier c : couriers.values()) {
            if (c.phone.equals(phone)) {
                return c;
            }
        }
        throw fail("该手机号未注册");
    }

    private Courier courier(String id) {
        Courier c = couriers.get(id);
        if (c == null) {
            throw fail("配送员不存在");
        }
        return c;
    }

    /** "Sends" a new six-digit code to the phone; the app reads "1" as sent. */
    private String sendCode(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return "1";
    }

    private boolean checkCode(String phone, String code) {
        if (code == null || !code.trim().equals(codes.get(phone))) {
            throw fail("验证码错误");
        }
        return true;
    }

    /** Payment-password and card-binding codes; a tranceNum binds the card verified under it. */
    private Object validate(Req r) {
        Courier c = r.me("psDeliverId");
        String phone = r.s("mobileno") != null ? r.s("mobileno") : c.bound != null ? c.bound : c.phone;
        checkCode(phone, r.s("code"));
        if (r.s("tranceNum") != null) {
            Map<String, Object> card = pendingCards.remove(r.s("tranceNum"));
            if (card == null) {
                throw fail("请先验证银行卡信息");
            }
            c.cards.add(card);
        }
        return true;
    }

    // ---------------------------------------------------------------- training

    private Map<String, Object> findCourse(String id) {
        for (Map<String, Object> course : courses) {
            if (course.get("psTrainCourseId").equals(id) || course.get("courseNo").equals(id)) {
                return course;
            }
        }
        return null;
    }

    private Map<String, Object> course(String id) {
        Map<String, Object> course = findCourse(id);
        if (course == null) {
            throw fail("课程不存在");
        }
        return course;
    }

    private Map<String, Object> course(Map<String, Object> course, Courier c) {
        Map<String, Object> out = new LinkedHashMap<>(course);
        boolean full = (Integer) course.get("enrolment") >= Integer.parseInt((String) course.get("upperLimit"));
        out.put("isApply", c != null && course.get("psTrainCourseId").equals(c.course) ? 1 : full ? 2 : 0);
        out.put("enrolment", String.valueOf(course.get("enrolment")));
        return out;
    }

    /** 1 signed up, 2 already signed up for another course, 0 full or ended. */
    private int apply(Courier c, Map<String, Object> course) {
        String id = (String) course.get("psTrainCourseId");
        if (id.equals(c.course)) {
            return 1;
        }
        if (c.course != null) {
            return 2;
        }
        int enrolled = (Integer) course.get("enrolment");
        if (enrolled >= Integer.parseInt((String) course.get("upperLimit")) || (Integer) course.get("status") == 3) {
            return 0;
        }
        course.put("enrolment", enrolled + 1);
        c.course = id;
        c.trainResult = 0;
        return 1;
    }

    // ---------------------------------------------------------------- orders

    private boolean receivable(Order o, Courier c) {
        return (o.state == NEW || o.state == RETHROWN) && !c.id.equals(o.rethrownBy);
    }

    private boolean inList(Order o, Courier c, int list) {
        boolean mine = c.id.equals(o.courier);
        switch (list) {
            case NEW:
                return receivable(o, c);
            case ACCEPTED:
                return mine && o.state == ACCEPTED;
            case DELIVERING:
                return mine && (o.state == PICKED_UP || o.state == DELIVERING);
            default:
                return mine && o.state == list;
        }
    }

    private Object orderPage(Req r, int list) {
        Courier c = r.me("psDeliverId");
        List<Object> records = new ArrayList<>();
        for (Order o : orders.values()) {
            if (inList(o, c, list)) {
                records.add(record(o, c));
            }
        }
        return page(records, r, null);
    }

    private Map<String, Object> superscript(Courier c) {
        int[] n = new int[9];
        int pick = 0;
        for (Order o : orders.values()) {
            for (int list = NEW; list <= EXCEPTION; list++) {
                n[list] += inList(o, c, list) ? 1 : 0;
            }
            pick += inList(o, c, ACCEPTED) && o.subs.stream().anyMatch(s -> !s.picked) ? 1 : 0;
        }
        long unread = c.messages.stream().filter(msg -> "0".equals(msg.get("isRead"))).count();
        return m("fresh", n[NEW], "have", n[ACCEPTED], "pick", pick, "delivery", n[DELIVERING], "finish", n[DELIVERED],
                "cancel", n[CANCELLED], "exception", n[EXCEPTION], "myCenter", unread);
    }

    private Object receive(Order o, Courier c) {
        if (c.status != 3) {
            throw fail("您尚未通过认证，不能接单");
        }
        if (c.work != 1) {
            throw fail("休息中不能接单");
        }
        if (!receivable(o, c)) {
            throw fail("订单已被抢");
        }
        o.state = ACCEPTED;
        o.courier = c.id;
        return true;
    }

    private Sub sub(long id) {
        for (Order o : orders.values()) {
            for (Sub s : o.subs) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        throw fail("订单不存在");
    }

    /** One shop's goods picked; the last of an order's shops makes it picked up. */
    private Object pick(Courier c, long subId) {
        Sub s = sub(subId);
        Order o = s.order;
        // someone else's order, or one already picked: false, which the scan result shows as an exception
        if (!c.id.equals(o.courier) || o.state != ACCEPTED || s.picked) {
            return false;
        }
        s.picked = true;
        if (o.subs.stream().allMatch(x -> x.picked)) {
            o.state = PICKED_UP;
            o.pick = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * The courier's action on an order: 0 exception (with a cause), 1 signed face to face, 2 put
     * into the fridge, 3 delivered to the pick-up point, 4 refused by the customer (an exception).
     */
    private Object status(Req r, String causeKey) {
        Courier c = r.me("psDeliverId");
        Order o = r.mine(r.vars.get(0), c);
        int action = r.i("status", -1);
        String cause = r.s(causeKey);
        long now = System.currentTimeMillis();
        if (action == 0 || action == 4 || cause != null && !cause.isEmpty()) {
            require(o.state == ACCEPTED || o.state == PICKED_UP || o.state == DELIVERING);
            o.state = EXCEPTION;
            o.cause = action == 4 ? "用户拒收" : cause;
            o.markedAt = now;
            return true;
        }
        require(action >= 1 && action <= 3 && (o.state == PICKED_UP || o.state == DELIVERING));
        if (r.s("useCycle") != null) {
            o.useCycle = r.i("useCycle", 0);
            o.lockSup = r.i("lockSup", 0);
        }
        o.state = DELIVERED;
        o.arrivalWay = action;
        o.arrival = now;
        c.acc[0].cash += o.income;
        c.acc[0].income.add(m("amount", o.income, "recordTime", now, "incomeTypes", 1, "type", 1));
        return true;
    }

    private Map<String, Object> base(Order o, Courier c) {
        return m("address", o.address, "arrivalTime", o.arrival, "buildingName", "2栋", "coExpressId", o.id,
                "deliveryMode", o.mode, "distance", distance(c.lat, c.lng, o.lat(), o.lng()), "endTime", o.end,
                "floor", "8楼", "flowId", o.flowId(), "marketLatitude", MARKET_LAT, "marketLongitude", MARKET_LNG,
                "marketName", MARKET, "mcLatitude", o.lat(), "mcLongitude", o.lng(), "remark", o.remark,
                "startTime", o.start, "status", appStatus(o.state));
    }

    /**
     * The status the app reads for a state (LoginInfoUtil's codes, as OrderListAdapter.getState and
     * OrderDetailsActivity compare them): open orders RE_THROW, accepted ASSIGNED, on the way TAKE_ORDER,
     * delivered FINISHED, cancelled EXCEPTION, exception ABNORMAL.
     */
    static int appStatus(int state) {
        switch (state) {
            case ACCEPTED:
                return LoginInfoUtil.ASSIGNED;
            case PICKED_UP:
            case DELIVERING:
                return LoginInfoUtil.TAKE_ORDER;
            case DELIVERED:
                return LoginInfoUtil.FINISHED;
            case CANCELLED:
                return LoginInfoUtil.EXCEPTION;
            case EXCEPTION:
                return LoginInfoUtil.ABNORMAL;
            default:
                return LoginInfoUtil.RE_THROW;
        }
    }

    /** Minutes past the end of the delivery window, 0 while within it. */
    private static long overtime(Order o) {
        return Math.max(0, (System.currentTimeMillis() - o.end) / 60_000);
    }

    private Map<String, Object> record(Order o, Courier c) {
        Map<String, Object> m = base(o, c);
        List<Object> shops = new ArrayList<>();
        o.subs.forEach(s -> shops.add(m("coOderId", s.id, "storeId", s.shop[0], "storeName", s.shop[1], "shopNo", s.shop[2],
                "businessDictCode", s.shop[4], "isShopOvertime", s.overtime ? 1 : 0)));
        m.putAll(m("coOrderId", 70_000 + o.id, "isCanReceive", receivable(o, c),
                "isCanRethrow", o.state == ACCEPTED && c.id.equals(o.courier), "cancelOrFinishTime", o.closed,
                "cancelReason", o.cancelReason, "exceptionCause", o.cause, "arrivalWay", o.arrivalWay, "assignMode", 0,
                "deliveryZone", 1, "isFirstOrder", 0, "isMarkExp", o.cause == null ? 0 : 1, "isNewOrder", o.state == NEW ? 1 : 0,
                "markExceptionAt", o.markedAt, "orderIncome", o.income, "orderType", o.type,
                "overtime", overtime(o), "psMarketId", 1,
                "shopStatus", o.subs.stream().allMatch(s -> s.picked) ? 1 : 0, "shoppingInfoList", shops));
        if (o.fridge != null) {
            m.putAll(m("fridgeNo", o.fridge.no, "nac", o.fridge.nac, "nfc", o.fridge.nfc, "fridgeUseTypes", 1));
        }
        return m;
    }

    private Map<String, Object> detail(Order o, Courier c) {
        Map<String, Object> m = base(o, c);
        List<Object> shops = new ArrayList<>();
        o.subs.forEach(s -> shops.add(m("businessDictCode", s.shop[4], "name", s.shop[1])));
        m.putAll(m("contactNumber", o.phone, "receiver", o.receiver, "isCanReceive", receivable(o, c),
                "isCanPick", o.state == ACCEPTED && c.id.equals(o.courier), "orderStatus", appStatus(o.state),
                "orderWeight", 1.5 * o.subs.size(), "pickShopNoList", shops, "pickTime", o.pick, "takeTime", o.take));
        return m;
    }

    private Map<String, Object> goods(Order o, Courier c) {
        Map<String, Object> m = detail(o, c);
        List<Object> shops = new ArrayList<>(), picks = new ArrayList<>();
        for (Sub s : o.subs) {
            shops.add(m("businessDictCode", s.shop[4], "coOderId", s.id, "isShopOvertime", s.overtime ? 1 : 0,
                    "itemsList", s.items, "mobileno", s.shop[3], "shopNo", s.shop[2], "storeId", s.shop[0], "storeName", s.shop[1]));
            picks.add(m("businessDictCode", s.shop[4], "name", s.shop[1], "shopNo", Collections.singletonList(s.shop[2])));
        }
        m.putAll(m("coOrderId", 70_000 + o.id, "psMarketId", 1, "selfPickAddress", MARKET + "自提点",
                "pickShopNoList", picks, "shoppingInfoList", shops));
        return m;
    }

    /** The courier's accepted orders still to be picked, one entry per shop and order type. */
    @SuppressWarnings("unchecked")
    private Object pickupPage(Req r) {
        Courier c = r.me("psDeliverId");
        Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
        for (Order o : orders.values()) {
            if (!inList(o, c, ACCEPTED)) {
                continue;
            }
            for (Sub s : o.subs) {
                if (s.picked) {
                    continue;
                }
                // a shop's points orders (type 3) come as an entry of their own: the app takes the order type per entry
                Map<String, Object> store = stores.computeIfAbsent(s.shop[0] + "/" + o.type, k -> m("mobileno", s.shop[3], "orderType", o.type,
                        "storeId", s.shop[0], "storeName", s.shop[1], "shopNo", s.shop[2], "isOpen", false,
                        "pickRecordList", new ArrayList<>()));
                ((List<Object>) store.get("pickRecordList")).add(m("coExpressId", o.id, "coSubOrderId", s.id,
                        "endTime", o.end, "flowId", o.flowId(), "isFirstOrder", 0, "isNewOrder", 0,
                        "isShopOvertime", s.overtime ? 1 : 0, "itemList", s.items,
                        "overTime", overtime(o), "startTime", o.start,
                        "storeId", s.shop[0], "isOpen", false));
            }
        }
        return page(new ArrayList<>(stores.values()), r, null);
    }

    private Fridge fridge(String key) {
        for (Fridge f : fridges.values()) {
            if (f.no.equals(key) || f.bluetooth.equalsIgnoreCase(key)) {
                return f;
            }
        }
        throw fail("未找到该冰箱");
    }

    private List<Object> options(int[] values, int type) {
        List<Object> list = new ArrayList<>();
        for (int v : values) {
            list.add(m("attributeType", type, "attributeValue", v, "createdAt", 0L, "isDelete", 0,
                    "ptFridgeSettingId", (long) type * 100 + v, "versionid", 1));
        }
        return list;
    }

    // ---------------------------------------------------------------- personal centre

    private Map<String, Object> personal(Courier c) {
        Map<String, Object> cert = c.cert != null ? c.cert : new HashMap<>();
        return m("birthday", cert.get("birthday"), "education", str(cert.get("education")),
                "headUrl", c.head, "identityNo", c.idCard, "isBindMobileno", c.bound == null ? 0 : 1, "mobileno", c.bound,
                "marketName", MARKET, "name", c.name, "nickname", c.name, "psDeliverId", c.id, "psEmpno", "E" + c.id,
                "shareUrlVOList", shareUrls(c), "starLevel", averageStars(c));
    }

    private double averageStars(Courier c) {
        return c.ratings.stream().mapToInt(x -> (Integer) x.get("starLevel")).average().orElse(5.0);
    }

    /** A courier's ratings (a station master's: all), bad ones only for negative; month as yyyy-MM. */
    private Object ratings(Req r, Courier c, boolean negative) {
        String month = r.s("arrivalTime");
        List<Map<String, Object>> list = new ArrayList<>();
        long bad = 0, total = 0, punish = 0;
        for (Courier each : couriers.values()) {
            if (each != c && !c.master) {
                continue;
            }
            for (Map<String, Object> rating : each.ratings) {
                if (month != null && !month.isEmpty() && !month((Long) rating.get("arrivalTime")).equals(month)) {
                    continue;
                }
                boolean isBad = (Integer) rating.get("starLevel") <= 2;
                total++;
                bad += isBad ? 1 : 0;
                punish += (Long) rating.get("ratingWithhold");
                if (isBad || !negative) {
                    list.add(rating);
                }
            }
        }
        return page(list, r, m("negativeTotal", bad, "ratingTotal", total, "monthPunishAmount", punish));
    }

    private List<Map<String, Object>> invitees(Courier c, int level) {
        List<Map<String, Object>> list = new ArrayList<>();
        c.invitees.stream().filter(x -> (Integer) x.get("level") == level).forEach(list::add);
        return list;
    }

    private long inviteCash(Courier c) {
        return c.invitees.stream().mapToLong(x -> (Long) x.get("acquiredCash")).sum();
    }

    private List<Object> shareUrls(Courier c) {
        List<Object> list = new ArrayList<>();
        // the app's share types: 1 merchant, 2 rider, 3 user (a station master's 3: station master); no 4 (PLUS member)
        String[] titles = {"邀请商户", "邀请骑手", c.master ? "邀请站长" : "邀请用户"};
        for (int type = 1; type <= 3; type++) {
            list.add(m("headUrl", c.head, "msg", "一起来送菜，收入看得见", "shareUrl", "http://127.0.0.1/invite/" + type + "/" + c.id,
                    "title", titles[type - 1], "types", type));
        }
        return list;
    }

    // ---------------------------------------------------------------- wallet

    /** Account types as the app sends them: 1 delivery income, 2 invite income. */
    private Account account(Courier c, int type) {
        require(type == 1 || type == 2);
        return c.acc[type - 1];
    }

    private long remaining(Account a) {
        return MONTH_LIMIT - a.monthOut.getOrDefault(month(System.currentTimeMillis()), 0L);
    }

    static long fee(long cash) {
        return Math.max(MIN_FEE, Math.round(cash * PERMILLE / 1000.0));
    }

    /** Checks the amount and sends the courier a code to confirm it with. */
    private Object confirmCash(Req r) {
        Courier c = r.me("psDeliverId");
        int type = r.i("accountType", 1);
        Account a = account(c, type);
        String card = r.need("bankCard");
        long cash = r.l("cash");
        if (c.cards.stream().noneMatch(x -> x.get("cardNumber").equals(card))) {
            throw fail("银行卡不存在");
        }
        if (cash < MIN_CASH) {
            throw fail("提现金额不得少于10元");
        }
        if (cash > a.cash) {
            throw fail("可提现余额不足");
        }
        if (cash > remaining(a)) {
            throw fail("超过了提现额度");
        }
        long id = nextId++;
        withdrawals.put(id, new Withdrawal(c, type, card, cash, fee(cash)));
        sendCode(c.bound != null ? c.bound : c.phone);
        return m("recordId", id, "serviceCash", fee(cash));
    }

    /** "1" over the month's limit, "2" paid out, "3" failed. */
    private Object withdraw(Req r) {
        Withdrawal w = withdrawals.get(Long.valueOf(r.need("recordId")));
        if (w == null || w.done || w.cash != r.l("cash")) {
            return "3";
        }
        Courier c = w.courier;
        checkCode(c.bound != null ? c.bound : c.phone, r.s("code"));
        Account a = c.acc[w.account - 1];
        if (w.cash > remaining(a)) {
            return "1";
        }
        if (w.cash > a.cash) {
            return "3";
        }
        long now = System.currentTimeMillis();
        w.done = true;
        a.cash -= w.cash;
        a.monthOut.merge(month(now), w.cash, Long::sum);
        // listed as a withdrawal: type 3 in the delivery account, incomeTypes 1 in the invite account
        a.income.add(m("amount", w.cash, "recordTime", now, "incomeTypes", 1, "type", w.account == 1 ? 3 : w.account));
        c.messages.add(0, message(c, "提现申请已受理", "您申请提现" + w.cash / 100.0 + "元，手续费" + w.fee / 100.0 + "元，预计1-3个工作日到账", 1));
        return "2";
    }

    private Map<String, Object> cardInfo(String number) {
        String[][] bins = {{"622202", "工商银行", "ICBC"}, {"622848", "农业银行", "ABC"}, {"621700", "建设银行", "CCB"},
                {"622588", "招商银行", "CMB"}};
        for (String[] bin : bins) {
            if (number.matches("\\d{16,19}") && number.startsWith(bin[0])) {
                return m("bankCardVO", m("bankName", bin[1], "cardName", "借记卡", "cardNumber", number, "cardType", 0,
                        "abbreviation", bin[2], "bankIcon", ""), "reseanVO", null);
            }
        }
        return m("bankCardVO", null, "reseanVO", m("error_code", "201", "reason", "暂不支持该银行卡"));
    }

    private Map<String, Object> card(Courier c, String number, String bank, String code, String owner, String idCard, String mobile) {
        return m("bankName", bank, "banknum", code, "bankIcon", "", "cardName", "借记卡", "cardNumber", number, "cardType", 0,
                "fourCardNumber", number.substring(number.length() - 4), "psDeliverId", c.id, "abbreviation", code,
                "idCard", idCard, "owner", owner, "reserveMobile", mobile);
    }

    /** The pool shared by delivered orders in the period, in proportion to each courier's count. */
    private Object bonus(String a, String b) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long from = Math.min(f.parse(a).getTime(), f.parse(b).getTime());
        long to = Math.max(f.parse(a).getTime(), f.parse(b).getTime()) + 24 * HOUR;
        Map<String, Integer> scores = new LinkedHashMap<>();
        int total = 0;
        for (Order o : orders.values()) {
            if (o.state == DELIVERED && o.arrival >= from && o.arrival < to) {
                scores.merge(o.courier, 1, Integer::sum);
                total++;
            }
        }
        List<Object> records = new ArrayList<>();
        for (Map.Entry<String, Integer> e : scores.entrySet()) {
            Courier c = couriers.get(e.getKey());
            records.add(m("name", c.name, "psDeliverBonus", bonusPool * e.getValue() / total, "psDeliverId", c.id,
                    "psEmpno", "E" + c.id, "score", e.getValue()));
        }
        return m("bonus", bonusPool, "records", records);
    }

    // ---------------------------------------------------------------- helpers

    private static Fail fail(String msg) {
        return new Fail(ERROR, msg);
    }

    private static void require(boolean allowed) {
        if (!allowed) {
            throw fail("当前状态不允许此操作");
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            map.put((String) kv[k], kv[k + 1]);
        }
        return map;
    }

    /** A JSON value as text; whole numbers without ".0". */
    static String str(Object o) {
        return o == null ? null : o instanceof Double && (Double) o == Math.rint((Double) o)
                ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        list.forEach(x -> out.add(new LinkedHashMap<>(x)));
        return out;
    }

    /** PageData: pages counted from 1. */
    private static Map<String, Object> page(List<?> all, Req r, Object ext) {
        int number = Math.max(1, r.i("pageNumber", 1)), size = Math.max(1, r.i("pageSize", 10));
        int from = Math.min(all.size(), (number - 1) * size);
        return m("current", number, "records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "pages", (all.size() + size - 1) / size, "total", all.size(), "ext", ext);
    }

    private static String month(long time) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(time));
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(time));
    }

    /** Metres between two points, on a flat approximation that is close enough across a town. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2)), y = Math.toRadians(lat2 - lat1);
        return Math.round(Math.sqrt(x * x + y * y) * 6_371_000);
    }

    private Map<String, Object> message(Courier c, String title, String content, int types) {
        return m("content", content, "expressId", null, "flowId", null, "outline", content, "pushTime", System.currentTimeMillis(),
                "title", title, "types", types, "smMssageId", String.valueOf(nextId++), "isRead", "0");
    }

    private static byte[] buildApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.evritro.distribution\"/>".getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        long now = System.currentTimeMillis();
        Courier rider = new Courier("1001", "张三", "13800000001", 3, 1, false);
        Courier master = new Courier("1002", "李四", "13800000002", 3, 1, true);
        Courier fresh = new Courier("1003", "王五", "13800000003", 1, null, false);
        for (Courier c : Arrays.asList(rider, master, fresh)) {
            couriers.put(c.id, c);
        }
        rider.bound = rider.phone;
        rider.idCard = "440301199001011234";
        rider.payPwd = Md5Util.md5("123456");
        rider.cards.add(card(rider, "6222020000001234", "工商银行", "ICBC", "张三", rider.idCard, rider.phone));
        rider.acc[0].cash = 52_000;
        rider.acc[0].unsettled = 3_000;
        rider.acc[0].deposit = 30_000;
        rider.acc[0].income.add(m("amount", 52_000L, "recordTime", now - 48 * HOUR, "incomeTypes", 1, "type", 1));
        rider.acc[1].cash = 8_000;
        rider.acc[1].income.add(m("amount", 8_000L, "recordTime", now - 24 * HOUR, "incomeTypes", 0, "type", 1));
        rider.deposits.add(m("amount", 30_000L, "changeType", 1, "date", now - 30 * 24 * HOUR, "objId", 1L));
        rider.invitees.add(invitee("2001", "赵六", 1, 5_000L, now - 10 * 24 * HOUR));
        rider.invitees.add(invitee("2002", "孙七", 1, 3_000L, now - 5 * 24 * HOUR));
        rider.invitees.add(invitee("2003", "周八", 2, 1_000L, now - 2 * 24 * HOUR));
        master.invitees.add(invitee("2004", "吴九", 1, 2_500L, now - 3 * 24 * HOUR));
        rider.messages.add(message(rider, "新订单提醒", "您有新的订单待接单", 2));
        rider.messages.add(message(rider, "系统通知", "本周六系统维护，暂停接单两小时", 1));
        rider.messages.add(message(rider, "培训通知", "冷链配送规范课程开始报名", 1));
        rider.messages.get(2).put("isRead", "1");
        // a message whose content is a link: the app opens it as a web page
        rider.messages.add(message(rider, "活动说明", "http://127.0.0.1/notice/1", 1));
        rider.messages.get(3).put("isRead", "1");
        master.payPwd = null;

        String[] meat = {"S01", "鲜肉档", "A-01", "13700000001", "11"}, veg = {"S02", "蔬菜档", "B-07", "13700000002", "12"},
                fish = {"S03", "水产档", "C-03", "13700000003", "13"};
        // the code on the fridge is its lock's address: the app checks it against the order's nac, looks the
        // fridge up by it and connects to it
        fridges.put("FR0001", new Fridge("FR0001", "C8:FD:19:4A:00:01", "C8:FD:19:4A:00:01"));
        fridges.get("FR0001").nfc.add("04A1B2C3");
        Object[][] seed = {
                {9001L, NEW, null, meat, veg}, {9002L, NEW, null, fish, null}, {9003L, ACCEPTED, rider, meat, fish},
                {9004L, PICKED_UP, rider, veg, null}, {9005L, DELIVERING, rider, meat, null}, {9006L, DELIVERED, rider, veg, fish},
                {9007L, CANCELLED, rider, fish, null}, {9008L, EXCEPTION, rider, meat, null}, {9009L, RETHROWN, null, veg, null}};
        String[][] goods = {{"五花肉", "500g"}, {"排骨", "1kg"}, {"上海青", "300g"}, {"西红柿", "500g"}, {"鲈鱼", "600g"}, {"基围虾", "250g"}};
        for (Object[] s : seed) {
            long id = (Long) s[0];
            Order o = new Order(id, id == 9002L ? 3 : 1, id == 9004L ? 2 : 1, "客户" + (id - 9000), "城东花园" + (id - 9000) + "号",
                    now + (id - 9004) * HOUR, 800);
            o.state = (Integer) s[1];
            o.courier = s[2] == null ? null : ((Courier) s[2]).id;
            for (int k = 3; k < 5 && s[k] != null; k++) {
                Sub sub = new Sub(id * 10 + k, o, (String[]) s[k]);
                for (int g = 0; g < 2; g++) {
                    String[] item = goods[Arrays.asList(meat, veg, fish).indexOf(s[k]) * 2 + g];
                    sub.items.add(m("coOrderDetailId", sub.id * 10 + g, "names", item[1], "productName", item[0],
                            "productProperty", item[1], "spItemId", sub.id * 10 + g, "status", 0, "unit", g + 1));
                }
                sub.picked = o.state != NEW && o.state != ACCEPTED && o.state != RETHROWN;
                o.subs.add(sub);
            }
            orders.put(id, o);
        }
        orders.get(9005L).fridge = fridges.get("FR0001");
        orders.get(9006L).arrivalWay = 1;
        orders.get(9006L).arrival = now - 3 * HOUR;
        orders.get(9007L).closed = now - 5 * HOUR;
        orders.get(9007L).cancelReason = "用户取消订单";
        orders.get(9008L).cause = "商品损坏";
        orders.get(9008L).markedAt = now - HOUR;
        orders.get(9009L).rethrownBy = master.id;

        rider.ratings.add(rating(9006L, "王女士", 5, "送货很快，态度好", 0L, now - 2 * HOUR, "准时送达"));
        rider.ratings.add(rating(9005L, "陈先生", 4, "不错", 0L, now - 26 * HOUR, "服务热情"));
        rider.ratings.add(rating(9008L, "刘女士", 2, "送晚了，鱼不新鲜", 200L, now - 50 * HOUR, "配送超时"));
        // a bad rating of a stall (objType 2), which a station master opens for the detail
        Map<String, Object> stall = rating(9004L, "赵女士", 1, "菜叶发黄", 0L, now - 3 * HOUR, "商品不新鲜");
        stall.putAll(m("objId", "S02", "objName", "蔬菜档", "objType", 2, "objEmpno", "B-07"));
        master.ratings.add(stall);

        courses.add(m("psTrainCourseId", "101", "courseNo", "KC101", "courseName", "新人入门培训", "status", 1, "address", MARKET + "二楼培训室",
                "trainingDate", now + 72 * HOUR, "upperLimit", "30", "enrolment", 12, "content", "接单、取货、配送流程与平台规则", "coursePic", ""));
        courses.add(m("psTrainCourseId", "102", "courseNo", "KC102", "courseName", "冷链配送规范", "status", 2, "address", MARKET + "二楼培训室",
                "trainingDate", now - 2 * HOUR, "upperLimit", "2", "enrolment", 2, "content", "保温箱与冷柜的使用", "coursePic", ""));
        courses.add(m("psTrainCourseId", "103", "courseNo", "KC103", "courseName", "安全骑行", "status", 3, "address", MARKET + "一楼",
                "trainingDate", now - 240 * HOUR, "upperLimit", "50", "enrolment", 40, "content", "电动车安全驾驶", "coursePic", ""));

        publishVersion("1.0.0", 24, false);
    }

    /** The latest app version the version check answers with; the seed is the app's own (manifest) version. */
    public synchronized void publishVersion(String name, int build, boolean force) {
        version.putAll(m("forceUpdate", force ? 1 : 0, "appVersion", name, "buildVersion", (double) build,
                "content", "修复已知问题@@优化接单体验", "downloadUrl", "apps/download/courier-" + name + ".apk"));
    }

    private static Map<String, Object> invitee(String id, String name, int level, long cash, long time) {
        return m("userId", id, "userName", name, "level", level, "userType", 1, "acquiredCash", cash, "acquiredCoins", 0,
                "batch", 1, "createTime", time, "arrivtedTime", month(time), "headUrl", "", "levelOneCount", 0, "rank", 0);
    }

    private Map<String, Object> rating(long order, String customer, int stars, String content, long withhold, long time, String tag) {
        return m("flowId", "LS" + order, "coFlowId", 70_000L + order, "coOrderId", 70_000L + order, "coExpressId", order,
                "ratingContent", content, "types", "1", "custName", customer, "arrivalTime", time, "headerUrl", "",
                "starLevel", stars, "ratingWithhold", withhold, "isMalicious", 0, "penaltyFlow", withhold > 0 ? order : null,
                "rkTagList", Collections.singletonList(m("tagContent", tag)), "objId", "1001", "objName", "张三", "objType", 1,
                "objEmpno", "E1001", "picList", new ArrayList<>(),
                "rkShop", Collections.singletonList(m("isWell", stars > 2 ? 1 : 0, "shop", "鲜肉档")));
    }
}
