// Stand-in for the MES backend's statistics (spare-parts cost, equipment alarm counts), the sensor service's
// measuring points and readings, and the safety-stock alarm read mark: computed from stubs/server/data/stats.json.
package mes.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统计与测点: 备件成本(按领用记录 sparePartIssue 汇总)、设备超限报警次数(按报警记录 alarmPoint 计数, 下级设备按设备台账 equipment)、
 * 测点数据源 pointSource、测点 equipmentPoint、测点分组 appPoint、测点读数 pointReading, 以及安全库存报警的已读标记.
 */
final class Stats {

    private Stats() {
    }

    static void register(MesServer s) {
        s.on("POST /api/spareCost/getSpareParttt", r -> MesServer.ok(costByDevice(s, r.json().getAsJsonObject())));
        s.on("POST /api/spareCost/getSpareParts", r -> MesServer.page(costByMaterial(s, r.json().getAsJsonObject()), r, false));
        s.on("POST /sensor/alarmDo/getAppAlarmCount", r -> MesServer.page(alarmsByDevice(s, r.json().getAsJsonObject()), r, false));
        s.on("POST /sensor/alarmDo/getAlarmCounts", r -> MesServer.page(alarmsByPoint(s, r), r, false));
        s.on("POST /sensor/yhRealTimeDateSource/list", r -> MesServer.page(s.query("pointSource", r), r, false));
        s.on("GET /api/EquipmentPoint/getDateSourcePoint", r -> pointsOfSource(s, r));
        s.on("GET /api/appPoint/list", r -> MesServer.page(pointGroups(s, r), r, true));
        s.on("POST /sensor/alarmDo/getCurrentRate", r -> MesServer.page(readings(s, r.json().getAsJsonObject(), true), r, false));
        s.on("POST /sensor/alarmDo/getHistoryRate", r -> MesServer.page(readings(s, r.json().getAsJsonObject(), false), r, false));
        s.on("POST /api/EquipmentSafetyStock/updates", r -> readStockAlarm(s, r));
    }

    private static JsonArray table(MesServer s, String name) {
        JsonArray t = s.db.getAsJsonObject("records").getAsJsonArray(name);
        return t == null ? new JsonArray() : t;
    }

    /** 时间 t 在 [start, end] 内(空的边界不限) */
    private static boolean inRange(String t, JsonObject body) {
        String start = MesServer.text(body.get("startTime"));
        String end = MesServer.text(body.get("endTime"));
        return !t.isEmpty() && (start.isEmpty() || t.compareTo(start) >= 0) && (end.isEmpty() || t.compareTo(end) <= 0);
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(MesServer.text(item));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- 备件成本

    /** 一条领用的金额 = 数量 × 单价 */
    private static BigDecimal cost(JsonObject issue) {
        return new BigDecimal(MesServer.text(issue.get("quantity"))).multiply(new BigDecimal(MesServer.text(issue.get("unitPrice"))));
    }

    /** 某工厂在时间范围内的领用; codes 为空时为全部设备 */
    private static List<JsonObject> issues(MesServer s, JsonObject req, List<String> codes, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(s, "sparePartIssue")) {
            JsonObject o = e.getAsJsonObject();
            if (MesServer.text(o.get("factory")).equals(MesServer.text(req.get("factory")))
                    && (codes.isEmpty() || codes.contains(MesServer.text(o.get("equipmentCode"))))
                    && inRange(MesServer.text(o.get("issueTime")), body)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject costEntry(JsonObject req, JsonObject body, String code, String name, String material, BigDecimal total) {
        JsonObject o = new JsonObject();
        o.addProperty("material", material);
        o.addProperty("total", total.stripTrailingZeros().toPlainString());
        o.add("startTime", body.get("startTime"));
        o.add("endTime", body.get("endTime"));
        o.add("incloud", req.get("incloud"));
        o.addProperty("equipmentName", name);
        o.addProperty("equipmentCode", code);
        o.add("factory", req.get("factory"));
        o.add("factoryName", req.get("factoryName"));
        return o;
    }

    /** 设备名: 取设备台账 equipment 中该设备的名称 */
    private static String deviceName(MesServer s, String factory, String code) {
        for (JsonElement e : table(s, "equipment")) {
            JsonObject o = e.getAsJsonObject();
            if (factory.equals(MesServer.text(o.get("factory"))) && code.equals(MesServer.text(o.get("code")))) {
                return MesServer.text(o.get("name"));
            }
        }
        return code;
    }

    /**
     * 按工厂、设备汇总备件金额: {工厂: {设备: [汇总]}}; 一台设备的 equipmentCodes 含其下级设备(incloud 为 "0" 时由应用给出);
     * 工厂没有选设备时汇总该厂全部设备, 设备名为空
     */
    private static JsonObject costByDevice(MesServer s, JsonObject body) {
        JsonObject out = new JsonObject();
        for (JsonElement e : body.getAsJsonArray("spareCostReqs")) {
            JsonObject req = e.getAsJsonObject();
            String factory = MesServer.text(req.get("factory"));
            JsonObject devices = new JsonObject();
            JsonArray selected = req.getAsJsonArray("equipmentCodes");
            if (selected == null || selected.size() == 0) {
                devices.add(factory, sum(req, body, "", "", issues(s, req, new ArrayList<>(), body)));
            } else {
                for (JsonElement d : selected) {
                    JsonObject device = d.getAsJsonObject();
                    String code = MesServer.text(device.get("equipmentCode"));
                    List<String> codes = strings(device.get("equipmentCodes"));
                    if (!codes.contains(code)) codes.add(code);
                    devices.add(code, sum(req, body, code, deviceName(s, factory, code), issues(s, req, codes, body)));
                }
            }
            out.add(factory, devices);
        }
        return out;
    }

    private static JsonArray sum(JsonObject req, JsonObject body, String code, String name, List<JsonObject> issues) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : issues) {
            total = total.add(cost(o));
        }
        JsonArray list = new JsonArray();
        list.add(costEntry(req, body, code, name, "", total));
        return list;
    }

    /** 所选设备在时间范围内的备件金额, 按物料汇总 */
    private static List<JsonObject> costByMaterial(MesServer s, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("spareCostReqs")) {
            JsonObject req = e.getAsJsonObject();
            Map<String, BigDecimal> totals = new TreeMap<>();
            Map<String, JsonObject> firsts = new TreeMap<>();
            for (JsonObject o : issues(s, req, strings(req.get("equipmentCodes")), body)) {
                String material = MesServer.text(o.get("material"));
                totals.merge(material, cost(o), BigDecimal::add);
                firsts.putIfAbsent(material, o);
            }
            for (Map.Entry<String, BigDecimal> en : totals.entrySet()) {
                JsonObject first = firsts.get(en.getKey());
                out.add(costEntry(req, body, MesServer.text(first.get("equipmentCode")), MesServer.text(first.get("equipmentName")),
                        en.getKey(), en.getValue()));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- 设备报警统计

    /** 各工厂所选设备(没选则全部)在时间范围内的报警次数, 按设备计 */
    private static List<JsonObject> alarmsByDevice(MesServer s, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("spareCostReqs")) {
            JsonObject req = e.getAsJsonObject();
            String factory = MesServer.text(req.get("factory"));
            List<String> codes = strings(req.get("equipmentCodes"));
            if ("0".equals(MesServer.text(req.get("incloud")))) {
                for (String code : new ArrayList<>(codes)) addChildren(s, factory, code, codes);
            }
            Map<String, JsonObject> devices = new TreeMap<>();
            for (JsonElement a : table(s, "alarmPoint")) {
                JsonObject alarm = a.getAsJsonObject();
                String code = MesServer.text(alarm.get("equipmentCode"));
                if (!factory.equals(MesServer.text(alarm.get("factory"))) || !(codes.isEmpty() || codes.contains(code))
                        || !inRange(MesServer.text(alarm.get("alarmStartTime")), body)) {
                    continue;
                }
                JsonObject device = devices.computeIfAbsent(code, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", factory + "-" + k);
                    o.addProperty("factory", factory);
                    o.addProperty("equipmentCode", k);
                    o.add("equipmentName", alarm.get("equipmentName"));
                    o.addProperty("alarmValue", 0);
                    o.add("alarmStartTime", body.get("startTime"));
                    o.add("alarmEndTime", body.get("endTime"));
                    return o;
                });
                device.addProperty("alarmValue", device.get("alarmValue").getAsInt() + 1);
            }
            out.addAll(devices.values());
        }
        return out;
    }

    /** 含下级设备(incloud 为 "0")时, 把设备台账 equipment 中该设备的各级下级设备编码加入 codes */
    private static void addChildren(MesServer s, String factory, String code, List<String> codes) {
        String id = null;
        for (JsonElement e : table(s, "equipment")) {
            JsonObject o = e.getAsJsonObject();
            if (factory.equals(MesServer.text(o.get("factory"))) && code.equals(MesServer.text(o.get("code")))) {
                id = MesServer.text(o.get("id"));
            }
        }
        for (JsonElement e : table(s, "equipment")) {
            JsonObject o = e.getAsJsonObject();
            String child = MesServer.text(o.get("code"));
            if (id != null && id.equals(MesServer.text(o.get("parentId"))) && !codes.contains(child)) {
                codes.add(child);
                addChildren(s, factory, child, codes);
            }
        }
    }

    /** 一台设备(请求头 Factory-Code 的工厂)在时间范围内的报警次数, 按测点计 */
    private static List<JsonObject> alarmsByPoint(MesServer s, MesServer.Req r) {
        JsonObject body = r.json().getAsJsonObject();
        String factory = r.header("Factory-Code");
        String code = MesServer.text(body.get("equipmentCode"));
        Map<String, JsonObject> points = new TreeMap<>();
        for (JsonElement a : table(s, "alarmPoint")) {
            JsonObject alarm = a.getAsJsonObject();
            if (!factory.equals(MesServer.text(alarm.get("factory"))) || !code.equals(MesServer.text(alarm.get("equipmentCode")))
                    || !inRange(MesServer.text(alarm.get("alarmStartTime")), body)) {
                continue;
            }
            JsonObject point = points.computeIfAbsent(MesServer.text(alarm.get("pointName")), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", code + "-" + k);
                o.addProperty("equipmentCode", code);
                o.add("equipmentName", alarm.get("equipmentName"));
                o.addProperty("pointName", k);
                o.add("pointLongName", alarm.get("pointLongName"));
                o.addProperty("alarmValue", 0);
                o.add("alarmStartTime", body.get("startTime"));
                o.add("alarmEndTime", body.get("endTime"));
                return o;
            });
            point.addProperty("alarmValue", point.get("alarmValue").getAsInt() + 1);
        }
        return new ArrayList<>(points.values());
    }

    // ---------------------------------------------------------------- 测点

    /** 某数据源(按名称)下的测点, 按 currentPage / pageSize 分页 */
    private static JsonObject pointsOfSource(MesServer s, MesServer.Req r) {
        String sourceId = "";
        for (JsonElement e : table(s, "pointSource")) {
            if (r.q("dateSourceName").equals(MesServer.text(e.getAsJsonObject().get("dataSourceName")))) {
                sourceId = MesServer.text(e.getAsJsonObject().get("id"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.query("equipmentPoint", r)) {
            if (sourceId.equals(MesServer.text(p.get("dataSourceId")))) out.add(p);
        }
        r.query.put("page", r.q("currentPage"));
        r.query.put("limit", r.q("pageSize"));
        return MesServer.page(out, r, true);
    }

    private static JsonObject point(MesServer s, String id) {
        for (JsonElement e : table(s, "equipmentPoint")) {
            if (id.equals(MesServer.text(e.getAsJsonObject().get("id")))) return e.getAsJsonObject();
        }
        return null;
    }

    /** 测点分组, 每组带上其测点 appPointDetaileds */
    private static List<JsonObject> pointGroups(MesServer s, MesServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.query("appPoint", r)) {
            JsonObject group = g.deepCopy();
            JsonArray details = new JsonArray();
            for (String id : strings(group.remove("points"))) {
                JsonObject p = point(s, id);
                if (p != null) details.add(p);
            }
            group.add("appPointDetaileds", details);
            out.add(group);
        }
        return out;
    }

    /** 请求里的测点 id: 测点本身的 id, 或报警记录的 id(待办里的测点报警), 后者取 pointCode 等于其 pointName 的测点 */
    private static JsonObject resolvePoint(MesServer s, String id) {
        JsonObject p = point(s, id);
        if (p != null) return p;
        for (JsonElement a : table(s, "alarmPoint")) {
            JsonObject alarm = a.getAsJsonObject();
            if (!id.equals(MesServer.text(alarm.get("id")))) continue;
            for (JsonElement e : table(s, "equipmentPoint")) {
                if (MesServer.text(alarm.get("pointName")).equals(MesServer.text(e.getAsJsonObject().get("pointCode")))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * 测点读数: map 为 {数据源id: [测点id]}; 实时(current)取 endTime 之前最新的一个读数, 历史取 [startTime, endTime] 内的全部读数
     */
    private static List<JsonObject> readings(MesServer s, JsonObject body, boolean current) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject map = body.has("map") ? body.getAsJsonObject("map") : new JsonObject();
        for (Map.Entry<String, JsonElement> source : map.entrySet()) {
            for (String id : strings(source.getValue())) {
                JsonObject p = resolvePoint(s, id);
                if (p == null) continue;
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : table(s, "pointReading")) {
                    JsonObject reading = e.getAsJsonObject();
                    if (MesServer.text(p.get("id")).equals(MesServer.text(reading.get("pointId")))
                            && inRange(MesServer.text(reading.get("time")), current ? endOnly(body) : body)) {
                        found.add(reading);
                    }
                }
                found.sort(Comparator.comparing(o -> MesServer.text(o.get("time"))));
                if (current && found.size() > 1) found = found.subList(found.size() - 1, found.size());
                JsonObject o = new JsonObject();
                o.addProperty("measurePointId", id);
                o.add("pointName", p.get("pointName"));
                JsonArray values = new JsonArray();
                JsonArray times = new JsonArray();
                for (JsonObject reading : found) {
                    values.add(reading.get("value"));
                    times.add(reading.get("time"));
                }
                o.add("alarmValues", values);
                o.add("times", times);
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject endOnly(JsonObject body) {
        JsonObject o = new JsonObject();
        o.add("endTime", body.get("endTime"));
        return o;
    }

    // ---------------------------------------------------------------- 安全库存报警

    /** 打开报警详情: 当前用户记入 reader(逗号分隔) */
    private static JsonObject readStockAlarm(MesServer s, MesServer.Req r) {
        String name = MesServer.text(r.user().get("name"));
        String id = MesServer.text(r.json().getAsJsonObject().get("id"));
        for (JsonElement e : table(s, "stockAlarm")) {
            JsonObject alarm = e.getAsJsonObject();
            if (!id.equals(MesServer.text(alarm.get("id")))) continue;
            String reader = MesServer.text(alarm.get("reader"));
            if (!reader.contains(name)) {
                alarm.addProperty("reader", reader.isEmpty() ? name : reader + "," + name);
            }
            return MesServer.ok(JsonNull.INSTANCE);
        }
        return MesServer.fail(500, "报警不存在: " + id);
    }
}
