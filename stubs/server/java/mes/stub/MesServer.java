// Stand-in for the MES backend (which cannot be had here): serves the endpoints the app calls from stubs/server/seed.json.
package mes.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 测试用的 MES 后台替身: 在 127.0.0.1 上监听接口端口(80)、传感器端口(8083)和 H5 页面端口(9090).
 * 数据从 stubs/server/seed.json 和 stubs/server/data/*.json 读入, 之后只在内存中修改.
 * 每个应答都按请求参数、Access-Token / Factory-Code 请求头和已存数据计算得出.
 * 各业务的接口写在本包的其它类中, 由 register 登记到 routes.
 */
public class MesServer {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    JsonObject db;
    private final int[] ports;

    /** 一个接口: 由请求算出应答信封 */
    interface Handler {
        JsonObject handle(Req r);
    }

    /** 以应答码结束请求, 例如 401 */
    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static MesServer start() throws IOException {
        return new MesServer(80, 8083, 9090);
    }

    /** 绑定 localhost(按 hosts 文件解析, 默认 127.0.0.1)的三个端口并开始服务 */
    public MesServer(int apiPort, int sensorPort, int h5Port) throws IOException {
        db = loadSeed();
        ports = new int[]{apiPort, sensorPort, h5Port};
        registerCore();
        try {
            InetAddress host = InetAddress.getByName("localhost");
            for (int i = 0; i < ports.length; i++) {
                HttpServer server = HttpServer.create(new InetSocketAddress(host, ports[i]), 0);
                server.createContext("/", i == 2 ? this::handleH5 : this::handleApi);
                server.setExecutor(executor);
                server.start();
                servers.add(server);
            }
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    /** 登记一个接口, key 为 "GET /api/x"; 以 "/*" 结尾的 key 匹配该前缀下的所有路径 */
    void on(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** 数据回到 seed 的状态(测试在每个用例前调用) */
    public synchronized void reset() throws IOException {
        db = loadSeed();
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int api = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int sensor = args.length > 1 ? Integer.parseInt(args[1]) : 8083;
        int h5 = args.length > 2 ? Integer.parseInt(args[2]) : 9090;
        new MesServer(api, sensor, h5);
        System.out.println("MES stub listening on 127.0.0.1: api=" + api + " sensor=" + sensor + " h5=" + h5);
    }

    // ---------------------------------------------------------------- seed

    /** seed.json 加上 data/*.json: 同名的对象合并其键, 同名的数组相接 */
    private static JsonObject loadSeed() throws IOException {
        JsonObject db = new JsonObject();
        List<Path> files = new ArrayList<>();
        files.add(Paths.get("stubs/server/seed.json"));
        Path dir = Paths.get("stubs/server/data");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> data = Files.list(dir)) {
                files.addAll(data.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList()));
            }
        }
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                merge(db, resolveDates(JsonParser.parseReader(reader)).getAsJsonObject());
            }
        }
        return db;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> en : from.entrySet()) {
            JsonElement old = into.get(en.getKey());
            if (old != null && old.isJsonObject() && en.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), en.getValue().getAsJsonObject());
            } else if (old != null && old.isJsonArray() && en.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(en.getValue().getAsJsonArray());
            } else {
                into.add(en.getKey(), en.getValue());
            }
        }
    }

    /** "$daysAgo:N" → 今天 08:00:00 减 N 天; "$dateAgo:N" → 同一天 yyyy-MM-dd */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), resolveDates(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(resolveDates(item));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("$daysAgo:") || s.startsWith("$dateAgo:")) {
                LocalDateTime t = LocalDate.now().atTime(8, 0).minusDays(Long.parseLong(s.substring(9)));
                return new JsonPrimitive(s.startsWith("$daysAgo:") ? t.format(DATE_TIME) : t.format(DATE));
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- http

    class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        byte[] body;
        HttpExchange ex;
        /** 应答码, 默认 200 */
        int code = 200;
        /** 非 JSON 的应答(如文件), 有值时代替信封发出 */
        byte[] raw;
        String rawType;

        /** 按 Access-Token 找到的用户, 没有则以 401 结束 */
        JsonObject user() {
            JsonObject user = userByToken(header("Access-Token"));
            if (user == null) throw new HttpError(401, "token失效，请重新登录");
            return user;
        }

        /** JSON 请求体 */
        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        String header(String name) {
            String value = ex.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }
    }

    private static Map<String, String> parseParams(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String contentType, String body) throws IOException {
        send(ex, code, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        r.query = parseParams(ex.getRequestURI().getRawQuery());
        r.body = readBody(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            r.form = parseParams(new String(r.body, StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try {
            synchronized (this) {
                answer = route(r);
            }
        } catch (HttpError e) {
            r.code = e.code;
            answer = fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            r.code = 500;
            answer = fail(500, "服务器内部错误: " + e);
        }
        if (r.raw != null) {
            send(ex, r.code, r.rawType, r.raw);
        } else {
            send(ex, r.code, "application/json;charset=UTF-8", gson.toJson(answer));
        }
    }

    private JsonObject route(Req r) {
        String key = r.method + " " + r.path;
        Handler handler = routes.get(key);
        for (int i = key.lastIndexOf('/'); handler == null && i > 0; i = key.lastIndexOf('/', i - 1)) {
            handler = routes.get(key.substring(0, i) + "/*");
        }
        if (handler == null) throw new HttpError(404, "接口不存在: " + key);
        return handler.handle(r);
    }

    private void registerCore() {
        on("POST /api/user/login", this::login);
        on("GET /api/appVersion/selectCreateMax", r -> ok(latestVersion()));
        on("GET /api/periodicWorkExecute/list", r -> page(query("periodicWorkExecute", r), r, true));
        on("GET /api/EquipmentSafetyStock/queryEquipmentSafetyStockAlarm", r -> ok(page(query("stockAlarm", r), r, true)));
        // 应用按 data.size() 计数, 所以这里不分页, 返回全部匹配项
        on("GET /api/EquipmentPoint/getOverAlarm", r -> page(query("alarmPoint", r), r, false));
        on("GET /api/patrolRouteDeal/list", r -> page(patrolTasks(r), r, true));
        on("GET /api/user/getCurrentUser", r -> ok(profile(r.user())));
        on("GET /api/menu/findUserMenus", r -> ok(menus(r.user())));
        Forms.register(this);
        Todo.register(this);
        Pages.register(this);
        Patrol.register(this);
        Material.register(this);
        Devices.register(this);
        Defects.register(this);
        Produce.register(this);
        Stats.register(this);
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject envelope(boolean success, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = envelope(true, 200, "操作成功");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int status, String message) {
        return envelope(false, status, message);
    }

    /** 列表信封: data 为当前页, 附带总数 totalCount 与总页数 totalPage */
    static JsonObject page(List<JsonObject> all, Req r, boolean paged) {
        int total = all.size();
        int pageNum = intParam(r, "page", 1);
        int size = paged ? intParam(r, "limit", 0) : 0;
        if (size <= 0) {
            size = Math.max(total, 1);
            pageNum = 1;
        }
        JsonArray data = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < total && i < pageNum * size; i++) {
            data.add(all.get(i));
        }
        int totalPage = (total + size - 1) / size;
        JsonObject o = ok(data);
        o.addProperty("totalCount", total);
        o.addProperty("totalPage", totalPage);
        return o;
    }

    static int intParam(Req r, String key, int def) {
        return r.q(key).isEmpty() ? def : Integer.parseInt(r.q(key).trim());
    }

    // ---------------------------------------------------------------- users, menus, version

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (token.equals(text(e.getAsJsonObject().get("token")))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject login(Req r) {
        String username = r.form.getOrDefault("username", "");
        String password = r.form.getOrDefault("password", "");
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!username.isEmpty() && username.equals(text(u.get("username"))) && password.equals(text(u.get("password")))) {
                u.addProperty("lastLoginTime", LocalDateTime.now().format(DATE_TIME));
                JsonObject data = new JsonObject();
                data.add("token", u.get("token"));
                data.add("userId", u.get("id"));
                data.add("username", u.get("username"));
                data.add("name", u.get("name"));
                return ok(data);
            }
        }
        return fail(500, "用户名或密码错误");
    }

    private JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("token");
        p.remove("menus");
        p.remove("factories");
        JsonArray factoryList = new JsonArray();
        for (JsonElement code : user.getAsJsonArray("factories")) {
            for (JsonElement f : db.getAsJsonArray("factories")) {
                if (code.getAsString().equals(text(f.getAsJsonObject().get("code")))) factoryList.add(f);
            }
        }
        p.add("factoryList", factoryList);
        if (!p.has("departments")) p.add("departments", new JsonArray());
        return p;
    }

    private JsonArray menus(JsonObject user) {
        JsonElement allowed = user.get("menus");
        JsonArray out = new JsonArray();
        for (JsonElement m : db.getAsJsonArray("menus")) {
            if ("all".equals(text(allowed)) || (allowed.isJsonArray() && allowed.getAsJsonArray().contains(m.getAsJsonObject().get("id")))) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonElement latestVersion() {
        JsonObject latest = null;
        for (JsonElement e : db.getAsJsonArray("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (latest == null || text(v.get("createdAt")).compareTo(text(latest.get("createdAt"))) > 0) latest = v;
        }
        return latest;
    }

    // ---------------------------------------------------------------- list queries

    /** 按 Factory-Code 请求头、dateType、filter(JSON) 过滤某张表, 按创建时间倒序 */
    List<JsonObject> query(String table, Req r) {
        JsonObject filter = new JsonObject();
        if (!r.q("filter").trim().isEmpty()) filter = JsonParser.parseString(r.q("filter")).getAsJsonObject();
        String factory = r.header("Factory-Code");
        String since = since(r.q("dateType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonObject("records").getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            String createdAt = text(o.get("createdAt"));
            if (!factory.isEmpty() && o.has("factory") && !factory.equals(text(o.get("factory")))) continue;
            if (since != null && !createdAt.isEmpty() && createdAt.compareTo(since) < 0) continue;
            if (matches(o, filter)) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> text(o.get("createdAt"))).reversed());
        return out;
    }

    /** dateType: today 今天, week 近7天, month 近30天(均含今天); 其它值不按日期过滤 */
    static String since(String dateType) {
        int days;
        switch (dateType) {
            case "today": days = 0; break;
            case "week": days = 6; break;
            case "month": days = 29; break;
            default: return null;
        }
        return LocalDate.now().minusDays(days).atStartOfDay().format(DATE_TIME);
    }

    /** xxxLike: 字段 xxx 包含该值(数组按逗号连接); 其它键: 相等 */
    static boolean matches(JsonObject o, JsonObject filter) {
        for (Map.Entry<String, JsonElement> en : filter.entrySet()) {
            String want = text(en.getValue());
            String key = en.getKey();
            if (want.isEmpty()) continue;
            if (key.endsWith("Like")) {
                if (!text(o.get(key.substring(0, key.length() - 4))).contains(want)) return false;
            } else if (!text(o.get(key)).equals(want)) {
                return false;
            }
        }
        return true;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement item : e.getAsJsonArray()) {
                if (sb.length() > 0) sb.append(',');
                sb.append(text(item));
            }
            return sb.toString();
        }
        return e.toString();
    }

    /** 巡检任务: statue=true 只要未完成的(status != "0"); filter 的 startTime/endTime 限定任务时间, lineOrCode 搜路线或单号 */
    private List<JsonObject> patrolTasks(Req r) {
        boolean pendingOnly = "true".equals(r.q("statue"));
        JsonObject filter = JsonParser.parseString(r.q("filter").isEmpty() ? "{}" : r.q("filter")).getAsJsonObject();
        String start = text(filter.remove("startTime"));
        String end = text(filter.remove("endTime"));
        r.query.put("filter", filter.toString());
        String word = r.q("lineOrCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : query("patrolTask", r)) {
            String time = text(o.get("taskTime"));
            if (pendingOnly && "0".equals(text(o.get("status")))) continue;
            if (!start.isEmpty() && time.compareTo(start) < 0 || !end.isEmpty() && time.compareTo(end) > 0) continue;
            if (!(text(o.get("patrolLine")) + " " + text(o.get("patrolLineCode")) + " " + text(o.get("taskCode"))).contains(word)) continue;
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- H5 pages (9090)

    private void handleH5(HttpExchange ex) throws IOException {
        readBody(ex.getRequestBody());
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String path = ex.getRequestURI().getPath();
        String title;
        if (host.startsWith("privacy-policy.")) {
            title = "隐私政策";
        } else if (host.startsWith("portal.")) {
            title = "用户协议与隐私政策";
        } else if (host.startsWith("agreement.")) {
            title = "服务协议";
        } else {
            title = null;
        }
        if (title == null || !path.equals("/")) {
            send(ex, 404, "text/html;charset=UTF-8", "<html><body><h1>404</h1><p>页面不存在: " + path + "</p></body></html>");
            return;
        }
        send(ex, 200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>欢迎使用 MES 移动端。本页面说明"
                + title + "的主要内容: 我们仅为提供生产管理服务而收集账号、设备和工单信息, 不会向第三方出售您的个人信息。</p>"
                + "</body></html>");
    }
}
