/*
 * Stand-in for the app's server and its storage (not rebuilt): a small working server on loopback
 * for the endpoints the app calls. It checks the request sign with the app's sign secret, answers
 * from its data file (server-data.json) and its own state (config version, devices, shops and
 * models, pay orders, STS credentials, stored objects and videos, face-verify tokens, files to
 * download).
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * PUT requests and /files/ paths are answered before any sign check. Every other request must
 * carry a sign header that passes signOk, and then form fields override query parameters of the
 * same name. The route method picks the handler by path, and any exception becomes a 500 reply.
 */
public class AppServer {
    /** Server code for a request whose user has no session. */
    public static final String CODE_NOT_LOGGED_IN = "401";

    private static final String IMAGE_BUCKET = "halo-images";
    private static final String VIDEO_BUCKET = "halo-videos";

    private final Gson gson = new Gson();
    private final String signSecret;
    private final HttpServer server;
    private final JsonObject data;

    private String configVersion;
    private JsonObject configValues;
    /** Each device registration, its form fields. */
    public final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();
    /** Stored objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Files served for download by path, such as "/files/app.apk". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Videos whose transcode was asked for. */
    public final List<String> transcoded = new CopyOnWriteArrayList<>();
    /** STS credentials issued: access key id to {secret, token}. */
    private final Map<String, String[]> credentials = new ConcurrentHashMap<>();
    /** Video upload auths: security token to video id. */
    private final Map<String, String> videoTokens = new ConcurrentHashMap<>();
    /** Video ids to the key of their uploaded file. */
    private final Map<String, String> videoFiles = new ConcurrentHashMap<>();
    /** Pay orders by number: appId and channelState ("0" unpaid, "1" pay created, "2" paid). */
    private final Map<String, String[]> orders = new ConcurrentHashMap<>();

    public AppServer(int port, String signSecret) throws IOException {
        this.signSecret = signSecret;
        try (InputStream in = AppServer.class.getResourceAsStream("/server-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject config = data.getAsJsonObject("config");
        configVersion = config.get("version").getAsString();
        configValues = config.getAsJsonObject("values");
        for (JsonElement order : data.getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            orders.put(o.get("orderNum").getAsString(), new String[]{o.get("appId").getAsString(), "0"});
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Publishes a new global config, as an operator would. */
    public synchronized void publishConfig(String version, JsonObject values) {
        configVersion = version;
        configValues = values;
    }

    /** The payment provider's notice that an order was paid. */
    public void markPaid(String orderNum) {
        orders.get(orderNum)[1] = "2";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("PUT".equals(method)) {
                putObject(exchange, path, body);
                return;
            }
            if (path.startsWith("/files/")) {
                download(exchange, path);
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = new LinkedHashMap<>();
            if (body.length > 0) {
                form = parse(new String(body, StandardCharsets.UTF_8));
            }
            if (!signOk(exchange, params, form)) {
                send(exchange, 403, "{\"code\":\"403\",\"msg\":\"签名错误\"}");
                return;
            }
            params.putAll(form);
            route(exchange, path, params);
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":\"500\",\"msg\":" + gson.toJson(String.valueOf(e)) + "}");
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        Matcher m;
        if (path.equals("/app/global/config")) {
            globalConfig(exchange, p);
        } else if (path.equals("/device/handler/device/info")) {
            if (isEmpty(p.get("regId"))) {
                result(exchange, "1", "regId 为空", null, null);
            } else {
                synchronized (devices) {
                    devices.add(p);
                }
                result(exchange, "0", "", new JsonObject(), null);
            }
        } else if ((m = match("/carport/business/lbs/v2/shop/([^/]+)", path)) != null) {
            shop(exchange, m.group(1));
        } else if ((m = match("/carport/goods/shopRelGoods/([^/]+)/v2", path)) != null) {
            models(exchange, m.group(1), p);
        } else if (path.equals("/pirate/media/aliyun/v2/sts")) {
            sts(exchange, p);
        } else if (path.equals("/pirate/media/aliyun/video/upload/auth")) {
            videoAuth(exchange, p);
        } else if (path.equals("/pirate/media/aliyun/video/info")) {
            String key = videoFiles.get(String.valueOf(p.get("videoId")));
            if (key == null) {
                result(exchange, "404", "视频不存在", null, null);
            } else {
                JsonObject info = new JsonObject();
                info.addProperty("sourceVideoUrl", baseUrl() + "/" + key);
                result(exchange, "0", "", info, null);
            }
        } else if (path.equals("/pirate/media/aliyun/video/transcode")) {
            transcoded.add(p.get("videoId"));
            result(exchange, "0", "", gson.toJsonTree(p.get("videoId")), null);
        } else if (path.startsWith("/pirate/unite/order/pay/")) {
            cashier(exchange, path.substring("/pirate/unite/order/pay/".length()), p);
        } else if (path.equals("/expands/realuser/faceVerify/getToken")) {
            if (!loggedIn(p.get("uid"))) {
                result(exchange, "1", "请先登录", null, null);
            } else {
                JsonObject token = new JsonObject();
                token.addProperty("certifyId", "cert" + UUID.randomUUID().toString().replace("-", ""));
                result(exchange, "0", "", token, null);
            }
        } else {
            send(exchange, 404, "{\"code\":\"404\",\"msg\":\"not found\"}");
        }
    }

    private synchronized void globalConfig(HttpExchange exchange, Map<String, String> p) throws IOException {
        JsonElement value = configVersion.equals(p.get("apiVersion")) ? null : gson.toJsonTree(configValues.toString());
        result(exchange, "0", "", value, gson.toJsonTree(configVersion));
    }

    private JsonObject findShop(String shopId) {
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                return shop.getAsJsonObject();
            }
        }
        return null;
    }

    private void shop(HttpExchange exchange, String shopId) throws IOException {
        JsonObject shop = findShop(shopId);
        if (shop == null) {
            result(exchange, "404", "店铺不存在", null, null);
            return;
        }
        JsonObject agency = new JsonObject();
        agency.addProperty("shopId", shopId);
        agency.addProperty("shopName", shop.get("shopName").getAsString());
        agency.add("brands", shop.get("brands"));
        result(exchange, "0", "", agency, null);
    }

    /** The shop's models of a brand, a page of rows at a time; ext.haveNextPage tells whether more follow. */
    private void models(HttpExchange exchange, String brandId, Map<String, String> p) throws IOException {
        if (findShop(String.valueOf(p.get("shopId"))) == null) {
            result(exchange, "404", "店铺不存在", null, null);
            return;
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("models")) {
            JsonObject model = e.getAsJsonObject();
            if (!model.get("brandId").getAsString().equals(brandId)) {
                continue;
            }
            int count = model.get("count").getAsInt();
            for (int i = 1; i <= count; i++) {
                JsonObject vo = new JsonObject();
                vo.addProperty("goodId", Integer.parseInt(brandId) * 1000 + i);
                vo.addProperty("goodName", model.get("namePrefix").getAsString() + i);
                vo.addProperty("brandId", brandId);
                vo.addProperty("seriesName", model.get("seriesName").getAsString());
                int min = model.get("minPrice").getAsInt(), max = model.get("maxPrice").getAsInt();
                int price = min + (max - min) * (i - 1) / Math.max(1, count - 1);
                vo.addProperty("minPrice", String.valueOf(price));
                vo.addProperty("maxPrice", String.valueOf(price));
                vo.addProperty("goodPic", "");
                vo.addProperty("minActivityPrice", "0");
                vo.addProperty("maxActivityPrice", "0");
                vo.addProperty("saleStatus", 1);
                vo.addProperty("carCount", i % 3);
                all.add(vo);
            }
        }
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int rows = Integer.parseInt(p.getOrDefault("rows", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            list.add(all.get(i));
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("haveNextPage", page * rows < all.size() ? "1" : "0");
        result(exchange, "0", "", list, ext);
    }

    private void sts(HttpExchange exchange, Map<String, String> p) throws IOException {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        // Issued credentials are kept for the server's lifetime and never expire, unlike Aliyun
        // STS credentials, which carry an expiration time and stop working after it.
        credentials.put(id, new String[]{secret, token});
        JsonObject sign = new JsonObject();
        sign.addProperty("accessKeyId", id);
        sign.addProperty("accessKeySecret", secret);
        sign.addProperty("stsToken", token);
        sign.addProperty("bucket", IMAGE_BUCKET);
        sign.addProperty("folder", "business" + p.getOrDefault("businessType", "0"));
        sign.addProperty("realmName", baseUrl() + "/" + IMAGE_BUCKET + "/");
        result(exchange, "0", "", sign, null);
    }

    private void videoAuth(HttpExchange exchange, Map<String, String> p) throws IOException {
        String videoId = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        videoTokens.put(token, videoId);
        JsonObject address = new JsonObject();
        address.addProperty("Endpoint", baseUrl());
        address.addProperty("Bucket", VIDEO_BUCKET);
        address.addProperty("FileName", "video/" + videoId + "/" + p.get("fileName"));
        JsonObject auth = new JsonObject();
        auth.addProperty("SecurityToken", token);
        auth.addProperty("VideoId", videoId);
        JsonObject result = new JsonObject();
        result.addProperty("requestId", UUID.randomUUID().toString());
        result.addProperty("videoId", videoId);
        result.addProperty("regionId", "cn-shanghai");
        result.addProperty("uploadAddress", Base64.getEncoder().encodeToString(address.toString().getBytes(StandardCharsets.UTF_8)));
        result.addProperty("uploadAuth", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
        result(exchange, "0", "", result, null);
    }

    /**
     * Object storage, path style: PUT /bucket/key. Images need the OSS signature of an issued STS
     * credential and a matching Content-MD5; videos need the security token of their upload auth.
     */
    private void putObject(HttpExchange exchange, String path, byte[] body) throws Exception {
        String key = path.substring(1);
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        // Aliyun OSS needs an upload made with VOD upload auth to be signed with the auth's access
        // key, but here a video PUT passes on the x-oss-security-token header alone, with no
        // signature or Content-MD5 check.
        if (key.startsWith(VIDEO_BUCKET + "/")) {
            String videoId = token == null ? null : videoTokens.get(token);
            if (videoId == null) {
                send(exchange, 403, "InvalidSecurityToken");
                return;
            }
            videoFiles.put(videoId, key);
        } else {
            String error = checkOssRequest(exchange, key, body, token);
            if (error != null) {
                // Errors go back as the bare OSS error code in plain text, not as the XML error
                // document that Aliyun OSS returns.
                send(exchange, 403, error);
                return;
            }
        }
        objects.put(key, body);
        exchange.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase(Locale.ROOT) + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        send(exchange, 200, "");
    }

    private String checkOssRequest(HttpExchange exchange, String key, byte[] body, String token) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("OSS ")) {
            return "AccessDenied";
        }
        String[] idAndSignature = authorization.substring(4).split(":", 2);
        String[] credential = credentials.get(idAndSignature[0]);
        if (credential == null || !credential[1].equals(token)) {
            return "InvalidAccessKeyId";
        }
        // Aliyun OSS accepts a PUT without Content-MD5 and checks the digest only when it is sent;
        // this stub rejects a missing one as InvalidDigest.
        String md5 = exchange.getRequestHeaders().getFirst("Content-MD5");
        if (md5 == null || !md5.equals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body)))) {
            return "InvalidDigest";
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue().get(0).trim());
            }
        }
        // The Date line goes into the string to sign but is never checked against the clock,
        // whereas OSS refuses requests whose Date is too far from its own time.
        StringBuilder toSign = new StringBuilder("PUT\n").append(md5).append('\n')
                .append(nullToEmpty(exchange.getRequestHeaders().getFirst("Content-Type"))).append('\n')
                .append(nullToEmpty(exchange.getRequestHeaders().getFirst("Date"))).append('\n');
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        toSign.append('/').append(key);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(credential[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        return expected.equals(idAndSignature[1]) ? null : "SignatureDoesNotMatch";
    }

    /** Files, with byte ranges for resumed downloads. */
    private void download(HttpExchange exchange, String path) throws IOException {
        byte[] file = files.get(path);
        if (file == null) {
            send(exchange, 404, "");
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        byte[] part = java.util.Arrays.copyOfRange(file, Math.min(from, file.length), file.length);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, part.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(part);
        }
    }

    private void cashier(HttpExchange exchange, String op, Map<String, String> p) throws IOException {
        Matcher m;
        if (op.equals("payWays")) {
            payWays(exchange, p.get("appId"));
        } else if ((m = match("channel/appid/([^/]+)", op)) != null) {
            payWays(exchange, m.group(1));
        } else if ((m = match("channel/order-no/([^/]+)", op)) != null) {
            String[] order = orders.get(m.group(1));
            JsonElement ways = order == null ? new JsonArray() : data.getAsJsonObject("payWays").get(order[0]);
            cashierResult(exchange, 0, ways == null ? new JsonArray() : ways, "");
        } else if (op.equals("center") || op.equals("purchase")) {
            createPay(exchange, p);
        } else if (op.equals("check")) {
            String[] order = orders.get(String.valueOf(p.get("orderNum")));
            if (order == null) {
                cashierResult(exchange, 1, null, "订单不存在");
            } else {
                JsonObject state = new JsonObject();
                state.addProperty("channelState", order[1]);
                state.addProperty("businessOrderNo", p.get("orderNum"));
                cashierResult(exchange, 0, state, "");
            }
        } else if (op.equals("alipay/user")) {
            String[] order = orders.get(String.valueOf(p.get("orderNum")));
            if (order == null) {
                result(exchange, "1", "订单不存在", null, null);
            } else {
                result(exchange, "0", "", gson.toJsonTree(aliOrderString(p.get("orderNum"))), null);
            }
        } else {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
        }
    }

    private void payWays(HttpExchange exchange, String appId) throws IOException {
        JsonElement ways = appId == null ? null : data.getAsJsonObject("payWays").get(appId);
        if (ways == null) {
            cashierResult(exchange, 1, null, "业务不存在");
        } else {
            cashierResult(exchange, 0, ways, "");
        }
    }

    /** Creates the payment of an order for a way the order's business offers. */
    private void createPay(HttpExchange exchange, Map<String, String> p) throws IOException {
        String orderNum = String.valueOf(p.get("orderNum"));
        String[] order = orders.get(orderNum);
        if (order == null) {
            cashierResult(exchange, 1, null, "订单不存在");
            return;
        }
        String way = p.get("wayCode"), channel = p.get("channelCode");
        boolean offered = false;
        for (JsonElement e : data.getAsJsonObject("payWays").getAsJsonArray(order[0])) {
            JsonObject w = e.getAsJsonObject();
            offered |= w.get("wayCode").getAsString().equals(way) && w.get("channelCode").getAsString().equals(channel);
        }
        if (!offered) {
            cashierResult(exchange, 1, null, "不支持的支付方式");
            return;
        }
        if (!"2".equals(order[1])) {
            order[1] = "1";
        }
        String attach;
        if ("WECHAT".equals(channel)) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "YOUR_WECHAT_APP_ID");
            req.addProperty("partnerid", "1900000109");
            req.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("packageValue", "Sign=WXPay");
            req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("sign", hex(md5(req.toString())).toUpperCase(Locale.ROOT));
            attach = req.toString();
        } else if ("ALI".equals(channel)) {
            attach = aliOrderString(orderNum);
        } else {
            attach = "alipays://platformapi/startapp?saId=10000007&qrcode=" + baseUrl() + "/sqb/" + orderNum;
        }
        JsonObject state = new JsonObject();
        state.addProperty("channelState", order[1]);
        state.addProperty("businessOrderNo", orderNum);
        state.addProperty("channelAttach", attach);
        cashierResult(exchange, 0, state, "");
    }

    /**
     * The sign here is the MD5 hex of the content, whereas Alipay order strings are signed with
     * the merchant's RSA key and name their sign_type.
     */
    private String aliOrderString(String orderNum) {
        String content = "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + orderNum + "\"}&method=alipay.trade.app.pay";
        return content + "&sign=" + hex(md5(content));
    }

    private boolean signOk(HttpExchange exchange, Map<String, String> query, Map<String, String> form) {
        String sign = exchange.getRequestHeaders().getFirst("sign");
        if (sign == null) {
            return false;
        }
        TreeMap<String, String> param = new TreeMap<>();
        param.put("timestamp", exchange.getRequestHeaders().getFirst("timestamp"));
        param.put("deviceId", exchange.getRequestHeaders().getFirst("deviceId"));
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!"action".equals(e.getKey()) && !isEmpty(e.getValue()) && e.getValue().length() < 50) {
                param.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!"action".equals(e.getKey()) && !isEmpty(e.getValue()) && e.getValue().length() <= 50) {
                param.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder sb = new StringBuilder(signSecret);
        for (Map.Entry<String, String> e : param.entrySet()) {
            if (!isEmpty(e.getValue())) {
                sb.append(e.getKey()).append(e.getValue());
            }
        }
        sb.append(signSecret);
        return hex(md5(sb.toString())).toUpperCase(Locale.ROOT).equals(sign);
    }

    private boolean loggedIn(String uid) {
        try {
            return Integer.parseInt(uid) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void result(HttpExchange exchange, String code, String msg, JsonElement value, JsonElement ext) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", value);
        result.add("ext", ext);
        send(exchange, 200, result.toString());
    }

    private void cashierResult(HttpExchange exchange, int code, JsonElement value, String msg) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.add("data", value);
        result.addProperty("msg", msg);
        send(exchange, 200, result.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
