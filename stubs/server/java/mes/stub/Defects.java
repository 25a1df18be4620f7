// Stand-in for the MES backend's defect endpoints (专业、缺陷类别、缺陷现象、班组、缺陷查询与统计).
package mes.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 缺陷相关接口. 缺陷本身就是 quexian 流程单, 查询与统计由这些流程单的 variables(提交的缺陷单)算出:
 * 流程单完成(state 4)即已消缺(defectState 2), 否则未消缺(1).
 */
final class Defects {

    private Defects() {
    }

    static void register(MesServer s) {
        s.on("GET /api/major/list", r -> MesServer.page(s.query("major", r), r, false));
        s.on("GET /api/defectCategory/list", r -> MesServer.page(s.query("defectCategory", r), r, false));
        s.on("GET /api/defectPhenom/list", r -> MesServer.page(s.query("defectPhenom", r), r, false));
        // filter 如 {"organization":"检修"}; 按 Factory-Code 只给本厂班组
        s.on("GET /api/teamgroup/list", r -> MesServer.page(s.query("teamGroup", r), r, false));
        s.on("POST /api/defectInfo/appList", r -> MesServer.page(appList(s, r), r, true));
        s.on("GET /api/defectInfo/category2", r -> MesServer.ok(category2(s, r)));
    }

    /** 缺陷查询: filter 中 majorNameLike/defectCategoryIdLike/equipmentNameLike/formInstanceId/defectState, 发现时间区间; 请求体为设备编码数组(空则不限), 有编码时由它们筛设备, 不再按同一设备的 equipmentNameLike */
    private static List<JsonObject> appList(MesServer s, MesServer.Req r) {
        JsonObject filter = r.q("filter").trim().isEmpty() ? new JsonObject() : JsonParser.parseString(r.q("filter")).getAsJsonObject();
        String start = MesServer.text(filter.remove("findTimeStart"));
        String end = MesServer.text(filter.remove("findTimeEnd"));
        List<String> codes = new ArrayList<>();
        if (r.body.length > 0) {
            for (JsonElement e : r.json().getAsJsonArray()) codes.add(MesServer.text(e));
        }
        if (!codes.isEmpty()) filter.remove("equipmentNameLike");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : defects(s, r, start, end)) {
            if (!codes.isEmpty() && !codes.contains(MesServer.text(d.get("equipmentCode")))) continue;
            if (MesServer.matches(d, filter)) out.add(d);
        }
        return out;
    }

    /** 按缺陷类别统计: 总数、已消缺、未消缺; 条件为 majorCode、defectCategoryId 与发现时间区间 */
    private static JsonArray category2(MesServer s, MesServer.Req r) {
        Map<String, JsonObject> byCategory = new LinkedHashMap<>();
        for (JsonObject d : defects(s, r, r.q("findTimeStart"), r.q("findTimeEnd"))) {
            if (!r.q("majorCode").isEmpty() && !r.q("majorCode").equals(MesServer.text(d.get("majorCode")))) continue;
            String category = MesServer.text(d.get("defectCategoryId"));
            if (!r.q("defectCategoryId").isEmpty() && !r.q("defectCategoryId").equals(category)) continue;
            JsonObject row = byCategory.computeIfAbsent(category, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("value", k);
                o.addProperty("category", MesServer.text(d.getAsJsonObject("defectCategory").get("name")));
                o.addProperty("defectTotal", 0);
                o.addProperty("yesDefect", 0);
                o.addProperty("noDefect", 0);
                return o;
            });
            String counter = d.get("defectState").getAsInt() == 2 ? "yesDefect" : "noDefect";
            row.addProperty("defectTotal", row.get("defectTotal").getAsInt() + 1);
            row.addProperty(counter, row.get(counter).getAsInt() + 1);
        }
        JsonArray out = new JsonArray();
        byCategory.values().forEach(out::add);
        return out;
    }

    /** 本厂(Factory-Code)已提交的缺陷单, 发现时间在 [start, end] 内(按日期比较), 新的在前 */
    private static List<JsonObject> defects(MesServer s, MesServer.Req r, String start, String end) {
        String factory = r.header("Factory-Code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject form : Forms.instancesOf(s, "quexian")) {
            JsonObject v = form.getAsJsonObject("variables");
            int state = form.get("state").getAsInt();
            if (v == null || state == 6) continue;
            if (!factory.isEmpty() && !factory.equals(MesServer.text(form.get("factory")))) continue;
            String day = MesServer.text(v.get("findTime"));
            day = day.length() > 10 ? day.substring(0, 10) : day;
            if (!start.isEmpty() && day.compareTo(start) < 0 || !end.isEmpty() && day.compareTo(end) > 0) continue;
            out.add(item(s, form, v, state));
        }
        out.sort((a, b) -> MesServer.text(b.get("createdAt")).compareTo(MesServer.text(a.get("createdAt"))));
        return out;
    }

    /** 一条缺陷记录: 缺陷单字段加上专业、类别、现象、班组的名称 */
    private static JsonObject item(MesServer s, JsonObject form, JsonObject v, int state) {
        JsonObject d = v.deepCopy();
        d.addProperty("id", MesServer.text(form.get("id")));
        d.addProperty("formInstanceId", MesServer.text(form.get("id")));
        d.addProperty("formInstanceCode", MesServer.text(form.get("code")));
        d.addProperty("formState", String.valueOf(state));
        d.addProperty("defectState", state == 4 ? 2 : 1);
        d.addProperty("factory", MesServer.text(form.get("factory")));
        d.addProperty("createdAt", MesServer.text(form.get("createdAt")));
        d.addProperty("updatedAt", MesServer.text(form.get("updatedAt")));
        d.addProperty("createUser", MesServer.text(form.getAsJsonObject("creator").get("name")));
        JsonObject major = find(s, "major", "code", v.get("majorCode"));
        d.addProperty("majorName", MesServer.text(major.get("name")));
        d.add("defectCategory", find(s, "defectCategory", "id", v.get("defectCategoryId")));
        d.add("defectPhenom", find(s, "defectPhenom", "id", v.get("defectPhenomId")));
        d.add("findTeam", find(s, "teamGroup", "id", v.get("findTeamId")));
        return d;
    }

    private static JsonObject find(MesServer s, String table, String key, JsonElement value) {
        for (JsonElement e : s.db.getAsJsonObject("records").getAsJsonArray(table)) {
            if (MesServer.text(e.getAsJsonObject().get(key)).equals(MesServer.text(value))) return e.getAsJsonObject();
        }
        return new JsonObject();
    }
}
