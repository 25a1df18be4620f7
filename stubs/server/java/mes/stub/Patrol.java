// Stand-in for the MES backend's patrol (点巡检) service: routes, tasks, areas and check items (part of mes.stub.MesServer).
package mes.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 巡检路线(records.patrolRoute, 含区域 areas 及各区域的点检项 items)、巡检任务(records.patrolTask)
 * 与任务的点检记录(records.patrolTiming: 每个区域的每个点检项一行, timingDealId 为任务 id).
 * 点检记录的 reserved 为区域状态, status 为点检项状态: "0" 已执行, "1" 未执行.
 */
final class Patrol {
    private Patrol() {
    }

    static void register(MesServer s) {
        s.on("GET /api/patrolRouteConfig/list", r -> MesServer.page(s.query("patrolRoute", r), r, true));
        s.on("GET /api/patrolRouteDeal/insert", r -> MesServer.ok(insert(s, r)));
        s.on("GET /api/patrolRouteDeal/getList", r -> MesServer.ok(taskDetail(s, r)));
        s.on("GET /api/patrolRouteDeal/get", r -> MesServer.ok(areaDetail(s, r)));
        s.on("POST /api/patrolTiming/upsertData", r -> MesServer.ok(upsert(s, r)));
    }

    private static JsonArray table(MesServer s, String name) {
        JsonObject records = s.db.getAsJsonObject("records");
        if (!records.has(name)) records.add(name, new JsonArray());
        return records.getAsJsonArray(name);
    }

    private static JsonObject byId(MesServer s, String table, String id) {
        for (JsonElement e : table(s, table)) {
            if (id.equals(MesServer.text(e.getAsJsonObject().get("id")))) return e.getAsJsonObject();
        }
        return null;
    }

    /** 按路线的区域与点检项配置创建任务及其点检记录 */
    private static JsonObject insert(MesServer s, MesServer.Req r) {
        JsonObject user = r.user();
        JsonObject route = byId(s, "patrolRoute", r.q("id"));
        if (route == null || !MesServer.text(route.get("lineCode")).equals(r.q("patrolLineCode"))) {
            throw new MesServer.HttpError(500, "路线不存在");
        }
        if (r.q("date").isEmpty()) throw new MesServer.HttpError(500, "请选择任务日期");
        JsonArray tasks = table(s, "patrolTask");
        String now = LocalDateTime.now().format(MesServer.DATE_TIME);
        JsonObject task = new JsonObject();
        task.addProperty("id", "pt-" + System.nanoTime());
        task.addProperty("taskCode", String.format("XJ%s%03d", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), tasks.size() + 1));
        task.addProperty("taskTime", r.q("date"));
        task.add("patrolLine", route.get("lineName"));
        task.add("patrolLineCode", route.get("lineCode"));
        task.add("notifierCode", route.get("notifierCode"));
        task.add("notifierName", route.get("notifierName"));
        task.addProperty("status", "1");
        task.addProperty("factory", r.header("Factory-Code").isEmpty() ? MesServer.text(route.get("factory")) : r.header("Factory-Code"));
        task.add("createUserName", user.get("name"));
        task.addProperty("createdAt", now);
        task.addProperty("updatedAt", now);
        task.add("patrolTimingDatas", new JsonArray());
        tasks.add(task);
        JsonArray rows = table(s, "patrolTiming");
        for (JsonElement a : route.getAsJsonArray("areas")) {
            JsonObject area = a.getAsJsonObject();
            for (JsonElement i : area.getAsJsonArray("items")) {
                JsonObject row = i.getAsJsonObject().deepCopy();
                for (String key : new String[]{"areaConfigNo", "areaCode", "areaName", "nfcId", "clockMethod", "allowSkip"}) {
                    row.add(key, area.get(key));
                }
                row.addProperty("id", task.get("id").getAsString() + "-" + rows.size());
                row.add("timingDealId", task.get("id"));
                row.add("taskCode", task.get("taskCode"));
                row.add("taskName", route.get("lineName"));
                row.add("lineCode", route.get("lineCode"));
                row.add("patrolLine", route.get("lineName"));
                row.add("patrolLineCode", route.get("lineCode"));
                row.add("factory", task.get("factory"));
                row.addProperty("reserved", "1");
                row.addProperty("status", "1");
                row.addProperty("result", "");
                row.add("createUserId", user.get("id"));
                row.add("createUserName", user.get("name"));
                row.addProperty("createdAt", now);
                row.addProperty("updatedAt", now);
                rows.add(row);
            }
        }
        return task;
    }

    /** 任务的点检记录中满足 filter 各键(相等)的行, 按区域顺序 */
    private static List<JsonObject> rows(MesServer s, String taskId, JsonObject filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(s, "patrolTiming")) {
            JsonObject row = e.getAsJsonObject();
            if (taskId.equals(MesServer.text(row.get("timingDealId"))) && MesServer.matches(row, filter)) out.add(row);
        }
        out.sort(Comparator.comparingInt(row -> row.get("areaConfigNo").getAsInt()));
        return out;
    }

    /** 任务及其区域(每个区域取其第一条点检记录) */
    private static JsonArray taskDetail(MesServer s, MesServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject task = byId(s, "patrolTask", r.q("id"));
        JsonObject filter = JsonParser.parseString(r.q("filter").isEmpty() ? "{}" : r.q("filter")).getAsJsonObject();
        if (task == null || !MesServer.text(task.get("taskCode")).equals(MesServer.text(filter.get("taskCode")))) return out;
        JsonObject detail = task.deepCopy();
        JsonArray areas = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject row : rows(s, r.q("id"), new JsonObject())) {
            String area = MesServer.text(row.get("areaConfigNo")) + "/" + MesServer.text(row.get("areaCode"));
            if (!seen.contains(area)) {
                seen.add(area);
                areas.add(row);
            }
        }
        detail.add("patrolTimingDatas", areas);
        out.add(detail);
        return out;
    }

    /** 一个区域的点检项; filter 的 id 是应用填入的任务 id, 与 timingDealId 相同 */
    private static JsonArray areaDetail(MesServer s, MesServer.Req r) {
        JsonObject filter = JsonParser.parseString(r.q("filter")).getAsJsonObject();
        filter.remove("id");
        String taskId = MesServer.text(filter.remove("timingDealId"));
        JsonArray out = new JsonArray();
        List<JsonObject> items = rows(s, taskId, filter);
        if (items.isEmpty()) return out;
        JsonObject area = new JsonObject();
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        area.add("patrolTimingDatas", list);
        out.add(area);
        return out;
    }

    /** 保存点检结果: 提交的区域置为已执行, 任务的区域全部执行后任务为已执行("0"), 否则为执行中("2") */
    private static JsonElement upsert(MesServer s, MesServer.Req r) {
        JsonObject user = r.user();
        String now = LocalDateTime.now().format(MesServer.DATE_TIME);
        List<String> tasks = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = byId(s, "patrolTiming", MesServer.text(item.get("id")));
            if (row == null) throw new MesServer.HttpError(500, "点检项不存在: " + MesServer.text(item.get("id")));
            row.addProperty("result", MesServer.text(item.get("result")));
            row.addProperty("status", MesServer.text(item.get("status")));
            row.addProperty("updatedAt", now);
            row.add("updateUserId", user.get("id"));
            row.add("updateUserName", user.get("name"));
            String taskId = MesServer.text(row.get("timingDealId"));
            JsonObject sameArea = new JsonObject();
            sameArea.add("areaConfigNo", row.get("areaConfigNo"));
            sameArea.add("areaCode", row.get("areaCode"));
            for (JsonObject other : rows(s, taskId, sameArea)) other.addProperty("reserved", "0");
            if (!tasks.contains(taskId)) tasks.add(taskId);
        }
        for (String taskId : tasks) {
            boolean allDone = rows(s, taskId, new JsonObject()).stream().allMatch(row -> "0".equals(MesServer.text(row.get("reserved"))));
            JsonObject task = byId(s, "patrolTask", taskId);
            task.addProperty("status", allDone ? "0" : "2");
            task.addProperty("updatedAt", now);
        }
        return null;
    }
}
