package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the user-centre server (/common/v3/user, /product, /payment), the statistics event
 * endpoint and the push-registration report. It holds users by mobile, sessions by token (header
 * "token"), SMS codes, avatars, orders, received events and push reports. Answers are
 * {code, msg, data} with code 0 for success. Requests carry one form field "data": Base64 of a JSON object.
 * A payment is never confirmed by itself: only a test's own call ({@link #markPaid},
 * {@link #setVip}) makes an order paid or a user VIP.
 */
public final class UserRoutes {

    /** One user record. isVip 1 means VIP. */
    public static final class User {
        public String uuid;
        public String mobile;
        public String name;
        public String avatar;
        public int isVip;
    }

    /** One order: its user, product and whether the payment was confirmed. */
    public static final class Order {
        public String orderId;
        public String mobile;
        public Map<String, Object> product;
        public String payType;
        public boolean paid;
    }

    /** The number the carrier reports for a one-click login token. */
    public static String carrierMobile = "13800000000";

    public static final Map<String, User> users = new LinkedHashMap<>();
    public static final Map<String, String> sessions = new LinkedHashMap<>();
    private static final Map<String, String> smsCodes = new LinkedHashMap<>();
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final List<Map<String, Object>> products = new ArrayList<>();
    /** The uploaded avatars, by the path their URL serves them at. */
    private static final Map<String, byte[]> avatars = new LinkedHashMap<>();
    /** The names of the statistics events received, in order. */
    public static final List<String> events = new ArrayList<>();
    /** The common params of the last statistics report (cid, brand, model, uuid, …). */
    public static Map<String, Object> lastCommon;
    /** The push reports received: each is {reg_ids: {platform: id}, extra}. */
    public static final List<Map<String, Object>> pushReports = new ArrayList<>();

    private static final AtomicInteger counter = new AtomicInteger(1000);
    private static final int PAGE = 10;

    static {
        products.add(product("vip_month", "月度会员", "15.00"));
        products.add(product("vip_year", "年度会员", "98.00"));
    }

    private UserRoutes() {
    }

    private static Map<String, Object> product(String id, String name, String price) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("price", price);
        return map;
    }

    /** Test hook: forgets every user, session, code, avatar, order, event and report. */
    public static synchronized void reset() {
        users.clear();
        sessions.clear();
        smsCodes.clear();
        avatars.clear();
        orders.clear();
        events.clear();
        pushReports.clear();
        lastCommon = null;
        carrierMobile = "13800000000";
    }

    /** Test hook: the code the last SMS to this mobile carried. */
    public static synchronized String lastCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Test hook: sets a user's VIP state (creating the user if needed). */
    public static synchronized void setVip(String mobile, boolean vip) {
        userOf(mobile).isVip = vip ? 1 : 0;
    }

    /** Test hook: confirms an order's payment, as the pay channel's notice would; its user turns VIP. */
    public static synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order != null) {
            order.paid = true;
            userOf(order.mobile).isVip = 1;
        }
    }

    public static void register() {
        StubServer.route("/common/v3/user/sendSms", r -> sendCode(data(r)));
        StubServer.route("/common/v3/user/destroySms", r -> {
            Map<String, Object> data = data(r);
            synchronized (UserRoutes.class) {
                if (!users.containsKey(str(data, "mobile"))) return StubServer.fail(1005, "用户不存在");
            }
            return sendCode(data);
        });
        StubServer.route("/common/v3/user/smsLogin", r -> {
            Map<String, Object> data = data(r);
            String mobile = str(data, "mobile");
            synchronized (UserRoutes.class) {
                if (!checkCode(mobile, str(data, "code"))) return StubServer.fail(1002, "验证码错误");
                return ok(session(userOf(mobile), newToken(mobile)));
            }
        });
        StubServer.route("/common/v3/user/oneKeyLogin", r -> {
            String authToken = str(data(r), "token");
            synchronized (UserRoutes.class) {
                if (authToken == null || authToken.isEmpty()) return StubServer.fail(1003, "一键登录失败");
                return ok(session(userOf(carrierMobile), newToken(carrierMobile)));
            }
        });
        StubServer.route("/common/v3/user/getUserInfo", r -> {
            synchronized (UserRoutes.class) {
                User user = signedIn(r);
                if (user == null) return StubServer.fail(401, "登录已失效");
                return ok(session(user, r.headers.get("token")));
            }
        });
        StubServer.route("/common/v3/user/refreshLogin", r -> {
            synchronized (UserRoutes.class) {
                User user = signedIn(r);
                if (user == null) return StubServer.fail(401, "登录已失效");
                sessions.remove(r.headers.get("token"));
                return ok(session(user, newToken(user.mobile)));
            }
        });
        StubServer.route("/common/v3/user/updateUserInfo", r -> {
            String name = str(data(r), "name");
            synchronized (UserRoutes.class) {
                User user = signedIn(r);
                if (user == null) return StubServer.fail(401, "登录已失效");
                if (name == null || name.trim().isEmpty()) return StubServer.fail(1004, "昵称不能为空");
                user.name = name.trim();
                return ok(session(user, r.headers.get("token")));
            }
        });
        StubServer.route("/common/v3/user/updateAvatar", r -> {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            String boundary = r.headers.getOrDefault("Content-Type", "").replaceFirst(".*boundary=", "");
            // The part's headers end at a blank line; its bytes end where the next boundary starts.
            Matcher m = Pattern.compile("name=\"avatar\"; filename=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--"
                    + Pattern.quote(boundary), Pattern.DOTALL).matcher(body);
            synchronized (UserRoutes.class) {
                User user = signedIn(r);
                if (user == null) return StubServer.fail(401, "登录已失效");
                if (!m.find()) return StubServer.fail(1007, "未收到头像");
                String path = "/common/v3/user/avatar/" + user.uuid + "/" + m.group(1);
                avatars.put(path, m.group(2).getBytes(StandardCharsets.ISO_8859_1));
                user.avatar = StubServer.url() + path.substring(1);
                return ok(session(user, r.headers.get("token")));
            }
        });
        StubServer.route("/common/v3/user/avatar/", r -> {
            synchronized (UserRoutes.class) {
                byte[] image = avatars.get(r.path);
                return image != null ? image : StubServer.fail(404, "头像不存在");
            }
        });
        StubServer.route("/common/v3/user/destroyAccount", r -> {
            Map<String, Object> data = data(r);
            String mobile = str(data, "mobile");
            synchronized (UserRoutes.class) {
                if (!checkCode(mobile, str(data, "code"))) return StubServer.fail(1002, "验证码错误");
                users.remove(mobile);
                sessions.values().removeIf(mobile::equals);
                return ok(new LinkedHashMap<>());
            }
        });
        StubServer.route("/common/v3/product/getProductList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (UserRoutes.class) {
                data.put("list", new ArrayList<>(products));
            }
            return ok(data);
        });
        StubServer.route("/common/v3/payment/createOrder", r -> {
            Map<String, Object> data = data(r);
            synchronized (UserRoutes.class) {
                User user = signedIn(r);
                if (user == null) return StubServer.fail(401, "登录已失效");
                Map<String, Object> product = null;
                for (Map<String, Object> p : products) {
                    if (p.get("id").equals(str(data, "productId"))) product = p;
                }
                if (product == null) return StubServer.fail(1006, "商品不存在");
                Order order = new Order();
                order.orderId = "O" + counter.incrementAndGet();
                order.mobile = user.mobile;
                order.product = product;
                order.payType = str(data, "payType");
                orders.put(order.orderId, order);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("orderId", order.orderId);
                if ("wechat".equals(order.payType)) {
                    answer.put("partnerId", "stub_partner");
                    answer.put("prepayId", "prepay_" + order.orderId);
                    answer.put("packageValue", "Sign=WXPay");
                    answer.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    answer.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // Unlike WeChat Pay's app payment parameters, whose sign is made with the
                    // merchant's key over appid, partnerid, prepayid, package, noncestr and
                    // timestamp, this stub's sign is only the hex String hash code of the order id
                    // joined to the price, and no appId is sent.
                    answer.put("sign", Integer.toHexString((order.orderId + product.get("price")).hashCode()));
                } else {
                    // Unlike an Alipay app order string, which also carries app_id, method,
                    // sign_type and a sign over its fields, this stub's payInfo holds only the
                    // trade number, subject and amount, unsigned and not URL-encoded.
                    answer.put("payInfo", "out_trade_no=" + order.orderId + "&subject=" + product.get("name")
                            + "&total_amount=" + product.get("price"));
                }
                return ok(answer);
            }
        });
        StubServer.route("/common/v3/payment/queryOrder", r -> {
            synchronized (UserRoutes.class) {
                Order order = orders.get(r.param("order_no"));
                if (order == null) return StubServer.fail(1008, "订单不存在");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("orderId", order.orderId);
                answer.put("paid", order.paid ? 1 : 0);
                return ok(answer);
            }
        });
        StubServer.route("/common/v3/user/getPurchaseRecord", r -> {
            synchronized (UserRoutes.class) {
                User user = signedIn(r);
                if (user == null) return StubServer.fail(401, "登录已失效");
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Order order : orders.values()) {
                    if (!order.mobile.equals(user.mobile)) continue;
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("orderId", order.orderId);
                    record.put("name", order.product.get("name"));
                    record.put("price", order.product.get("price"));
                    record.put("paid", order.paid ? 1 : 0);
                    mine.add(record);
                }
                String next = r.param("next");
                int from = next == null || next.isEmpty() ? 0 : Integer.parseInt(next);
                int to = Math.min(mine.size(), from + PAGE);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("list", mine.subList(Math.min(from, to), to));
                answer.put("next", to < mine.size() ? String.valueOf(to) : "");
                return ok(answer);
            }
        });
        StubServer.route("/common/v3/statistics/report", r -> {
            Map<String, Object> report = data(r);
            Object list = report.get("data");
            synchronized (UserRoutes.class) {
                Object common = report.get("common");
                if (common instanceof Map) lastCommon = (Map<String, Object>) common;
                if (list instanceof List) {
                    for (Object item : (List<?>) list) {
                        if (item instanceof Map) events.add(String.valueOf(((Map<?, ?>) item).get("event")));
                    }
                }
            }
            return ok(null);
        });
        StubServer.route("/common/v3/push/report", r -> {
            Map<String, Object> data = data(r);
            synchronized (UserRoutes.class) {
                pushReports.add(data);
            }
            return ok(null);
        });
    }

    private static Object sendCode(Map<String, Object> data) {
        String mobile = str(data, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return StubServer.fail(1001, "手机号格式错误");
        synchronized (UserRoutes.class) {
            smsCodes.put(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
        }
        return ok(null);
    }

    private static boolean checkCode(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.remove(mobile));
    }

    private static User userOf(String mobile) {
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.uuid = UUID.randomUUID().toString();
            user.mobile = mobile;
            user.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            users.put(mobile, user);
        }
        return user;
    }

    private static String newToken(String mobile) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, mobile);
        return token;
    }

    /** The user whose session the request's header "token" names, or null; callers hold the class lock. */
    static User signedIn(StubServer.Request r) {
        String mobile = sessions.get(r.headers.get("token"));
        return mobile != null ? users.get(mobile) : null;
    }

    private static Map<String, Object> session(User user, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("token", token);
        return data;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(StubServer.Request r) {
        String encoded = r.param("data");
        if (encoded == null || encoded.isEmpty()) return new LinkedHashMap<>();
        String json = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        Map<String, Object> map = StubServer.GSON.fromJson(json, Map.class);
        return map != null ? map : new LinkedHashMap<>();
    }

    private static String str(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value != null ? String.valueOf(value) : null;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 0);
        map.put("msg", "success");
        map.put("data", data);
        return map;
    }
}
