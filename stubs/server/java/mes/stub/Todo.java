// Stand-in for the MES backend's periodic work and alarm-closing endpoints (the backend cannot be had here).
package mes.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * 待办来源: 定期工作(列表、详情、班值排班)、定期工作执行记录的新建/完成, 传感器主机上的关闭报警.
 * 数据见 data/todo.json(periodicWork, teamArrange), 执行记录与报警点在 seed.json.
 */
final class Todo {

    static void register(MesServer s) {
        s.on("GET /api/periodicWork/list", r -> MesServer.page(s.query("periodicWork", r), r, true));
        s.on("GET /api/periodicWork/get", r -> {
            JsonObject work = find(s, "periodicWork", r.q("id"));
            return work == null ? MesServer.fail(500, "定期工作不存在") : MesServer.ok(work);
        });
        s.on("GET /api/teamarrange/list", r -> MesServer.page(s.query("teamArrange", r), r, true));
        s.on("POST /api/periodicWorkExecute/upsert", r -> upsertExecute(s, r));
        // 传感器主机(8083): 关闭报警, 记下关闭时间
        s.on("POST /sensor/alarmDo/closeAlarmTime", r -> {
            JsonObject body = r.json().getAsJsonObject();
            JsonObject alarm = find(s, "alarmPoint", MesServer.text(body.get("id")));
            if (alarm == null) return MesServer.fail(500, "报警不存在");
            alarm.add("closeAlarmTime", body.get("closeAlarmTime"));
            return MesServer.ok(alarm);
        });
    }

    /** 有 id 且已存在: 按请求体更新该执行记录; 否则新建一条(treatment、executeState 按所传) */
    private static JsonObject upsertExecute(MesServer s, MesServer.Req r) {
        r.user();
        JsonObject body = r.json().getAsJsonObject();
        String now = LocalDateTime.now().format(MesServer.DATE_TIME);
        JsonObject execute = find(s, "periodicWorkExecute", MesServer.text(body.get("id")));
        if (execute == null) {
            execute = new JsonObject();
            execute.addProperty("id", "pwe-" + System.nanoTime());
            execute.addProperty("date", LocalDate.now().format(MesServer.DATE));
            execute.addProperty("createdAt", now);
            if (!r.header("Factory-Code").isEmpty()) execute.addProperty("factory", r.header("Factory-Code"));
            s.db.getAsJsonObject("records").getAsJsonArray("periodicWorkExecute").add(execute);
        }
        for (Map.Entry<String, JsonElement> en : body.entrySet()) {
            if (!en.getValue().isJsonNull()) execute.add(en.getKey(), en.getValue());
        }
        execute.addProperty("updatedAt", now);
        return MesServer.ok(execute);
    }

    private static JsonObject find(MesServer s, String table, String id) {
        for (JsonElement e : s.db.getAsJsonObject("records").getAsJsonArray(table)) {
            if (!id.isEmpty() && id.equals(MesServer.text(e.getAsJsonObject().get("id")))) return e.getAsJsonObject();
        }
        return null;
    }
}
