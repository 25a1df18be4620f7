// Stand-in for the MES backend's form workflow, staff and file services (part of mes.stub.MesServer).
package mes.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单流程: 表单定义(formInfos, 每个场景一条, 含审批步骤 steps)与表单实例(records.formInstance).
 * 步骤的 assignee 为 "$字段" 时取表单变量中该字段的用户 id, 否则为指派 key(用户的 assigns).
 * 驳回, 以及在第一步回退, 都把表单退回发起人.
 * 另有人员列表与文件上传/下载.
 */
final class Forms {
    static final int PENDING = 1;
    static final int REJECT = 3;
    static final int FINISH = 4;
    static final int DRAFT = 6;

    /** 上传的文件: 路径 → 内容 */
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private Forms() {
    }

    static void register(MesServer s) {
        s.on("GET /api/formInfo/list", r -> MesServer.page(list(s.db.getAsJsonArray("formInfos")), r, false));
        s.on("GET /api/formInstance/list", r -> MesServer.page(instances(s, r), r, true));
        s.on("POST /api/formInstance/delete", r -> {
            s.db.getAsJsonObject("records").getAsJsonArray("formInstance").remove(instance(s, MesServer.text(r.json().getAsJsonObject().get("id"))));
            return MesServer.ok(null);
        });
        s.on("GET /api/formInstance/getFormData", r -> formData(s, r));
        s.on("POST /api/formInstance/save", r -> MesServer.ok(new JsonPrimitive(start(s, r, true))));
        s.on("POST /api/formInstance/start", r -> MesServer.ok(new JsonPrimitive(start(s, r, false))));
        s.on("POST /api/formInstance/deal", r -> deal(s, r));
        s.on("POST /api/push/deal", r -> deal(s, r));
        s.on("POST /api/formInstance/fallback", r -> {
            JsonObject form = instance(s, r.q("formInstanceId"));
            done(form, r.user());
            // 第一步回退即退回发起人
            if (step(s, form) == 0) {
                toCreator(s, form);
            } else {
                moveTo(s, form, step(s, form) - 1);
            }
            return MesServer.ok(null);
        });
        s.on("GET /api/formInstance/transferApprover", r -> {
            JsonObject form = instance(s, r.q("instanceId"));
            done(form, r.user());
            JsonArray todo = new JsonArray();
            todo.add(MesServer.text(userById(s, r.q("userId")).get("username")));
            form.add("todoUsers", todo);
            form.addProperty("dealUsers", names(s, todo));
            return MesServer.ok(null);
        });
        s.on("GET /api/user/factoryUserList", r -> MesServer.page(staff(s, r.header("Factory-Code"), null), r, false));
        s.on("GET /api/user/list2", r -> MesServer.page(staff(s, "", null), r, false));
        s.on("GET /api/assigns/getUserByKey", r -> MesServer.page(staff(s, "", r.q("assignsKey")), r, false));
        s.on("POST /api/files/upload", r -> upload(r));
        s.on("GET /api/WebFile/*", r -> {
            byte[] file = FILES.get(r.path.substring("/api/WebFile/".length()));
            if (file == null) throw new MesServer.HttpError(404, "文件不存在: " + r.path);
            r.raw = file;
            r.rawType = "image/jpeg";
            return null;
        });
    }

    /** 某场景(如 "quexian")的全部表单实例 */
    static List<JsonObject> instancesOf(MesServer s, String scene) {
        String formInfoId = MesServer.text(formInfoByScene(s, scene).get("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(s.db.getAsJsonObject("records").getAsJsonArray("formInstance"))) {
            if (formInfoId.equals(MesServer.text(o.get("formInfoId")))) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject formInfoByScene(MesServer s, String scene) {
        for (JsonObject info : list(s.db.getAsJsonArray("formInfos"))) {
            if (scene.equals(MesServer.text(info.get("scene")))) return info;
        }
        throw new MesServer.HttpError(404, "表单不存在: " + scene);
    }

    private static JsonObject formInfo(MesServer s, String id) {
        for (JsonObject info : list(s.db.getAsJsonArray("formInfos"))) {
            if (id.equals(MesServer.text(info.get("id")))) return info;
        }
        throw new MesServer.HttpError(404, "表单不存在: " + id);
    }

    private static JsonObject instance(MesServer s, String id) {
        for (JsonObject o : list(s.db.getAsJsonObject("records").getAsJsonArray("formInstance"))) {
            if (id.equals(MesServer.text(o.get("id")))) return o;
        }
        throw new MesServer.HttpError(404, "表单实例不存在: " + id);
    }

    /** stateType: 1(或无) 我的待办, 2 我的已办, 3 我发起的 */
    private static List<JsonObject> instances(MesServer s, MesServer.Req r) {
        JsonObject user = r.user();
        JsonPrimitive username = new JsonPrimitive(MesServer.text(user.get("username")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.query("formInstance", r)) {
            boolean mine;
            switch (r.q("stateType")) {
                case "2":
                    mine = o.has("doneUsers") && o.getAsJsonArray("doneUsers").contains(username);
                    break;
                case "3":
                    mine = username.getAsString().equals(MesServer.text(o.getAsJsonObject("creator").get("username")));
                    break;
                default:
                    mine = o.has("todoUsers") && o.getAsJsonArray("todoUsers").contains(username);
                    break;
            }
            if (mine) out.add(o);
        }
        return out;
    }

    private static JsonObject formData(MesServer s, MesServer.Req r) {
        JsonObject form = instance(s, r.q("id"));
        JsonObject formData = new JsonObject();
        formData.add("id", form.get("id"));
        JsonObject variable = new JsonObject();
        variable.add("variables", form.has("variables") ? form.get("variables") : new JsonObject());
        formData.add("variable", variable);
        JsonObject data = new JsonObject();
        data.add("formInfo", formInfo(s, MesServer.text(form.get("formInfoId"))));
        data.add("flowCode", form.get("code"));
        data.add("formData", formData);
        return MesServer.ok(data);
    }

    /** 保存草稿或发起(重新发起)流程, 答表单实例 id */
    static String start(MesServer s, MesServer.Req r, boolean draft) {
        JsonObject user = r.user();
        JsonObject info = formInfo(s, r.q("formInfoId"));
        JsonObject variables = r.json().getAsJsonObject();
        String now = LocalDateTime.now().format(MesServer.DATE_TIME);
        JsonObject form;
        if (r.q("formInstanceId").isEmpty()) {
            JsonArray all = s.db.getAsJsonObject("records").getAsJsonArray("formInstance");
            form = new JsonObject();
            form.addProperty("id", "fi-" + (all.size() + 1) + "-" + System.nanoTime() % 100000);
            form.addProperty("code", MesServer.text(info.get("codePrefix")) + LocalDate.now().format(MesServer.DATE).replace("-", "")
                    + String.format("%03d", all.size() + 1));
            form.addProperty("formInfoId", MesServer.text(info.get("id")));
            form.addProperty("factory", r.header("Factory-Code"));
            form.addProperty("createdAt", now);
            JsonObject creator = new JsonObject();
            for (String key : new String[]{"id", "name", "username"}) creator.add(key, user.get(key));
            form.add("creator", creator);
            form.add("doneUsers", new JsonArray());
            all.add(form);
        } else {
            form = instance(s, r.q("formInstanceId"));
        }
        form.addProperty("updatedAt", now);
        form.add("variables", variables);
        StringBuilder show = new StringBuilder();
        for (JsonElement field : info.getAsJsonArray("showFields")) {
            if (show.length() > 0) show.append(' ');
            show.append(MesServer.text(variables.get(field.getAsString())));
        }
        form.addProperty("name", MesServer.text(info.get("name")) + "-" + show);
        form.addProperty("formShowInfo", show.toString());
        if (draft) {
            form.addProperty("state", DRAFT);
            form.add("todoUsers", new JsonArray());
            form.addProperty("dealUsers", "");
            form.remove("myTask");
        } else {
            moveTo(s, form, 0);
        }
        return MesServer.text(form.get("id"));
    }

    /** state 2 同意: 进入下一步, 最后一步之后完成; state 3 驳回: 退回发起人 */
    private static JsonObject deal(MesServer s, MesServer.Req r) {
        JsonObject form = instance(s, r.q("formInstanceId"));
        if (r.body.length > 0 && r.json().isJsonObject()) {
            JsonObject variables = form.has("variables") ? form.getAsJsonObject("variables") : new JsonObject();
            for (Map.Entry<String, JsonElement> en : r.json().getAsJsonObject().entrySet()) {
                variables.add(en.getKey(), en.getValue());
            }
            form.add("variables", variables);
            form.add("remark", variables.get("remark"));
        }
        done(form, r.user());
        if ("3".equals(r.q("state"))) {
            toCreator(s, form);
        } else {
            moveTo(s, form, step(s, form) + 1);
        }
        return MesServer.ok(null);
    }

    /** 退回发起人(state 3), 由其修改后重新发起 */
    private static void toCreator(MesServer s, JsonObject form) {
        form.addProperty("state", REJECT);
        JsonArray todo = new JsonArray();
        todo.add(form.getAsJsonObject("creator").get("username"));
        form.add("todoUsers", todo);
        form.addProperty("dealUsers", names(s, todo));
        form.remove("myTask");
    }

    /** 当前步骤: 存的 step, 种子数据中则按 myTask.formKey 找 */
    private static int step(MesServer s, JsonObject form) {
        if (form.has("step")) return form.get("step").getAsInt();
        JsonArray steps = formInfo(s, MesServer.text(form.get("formInfoId"))).getAsJsonArray("steps");
        for (int i = 0; form.has("myTask") && i < steps.size(); i++) {
            if (MesServer.text(form.getAsJsonObject("myTask").get("formKey")).equals(MesServer.text(steps.get(i).getAsJsonObject().get("formKey")))) return i;
        }
        return 0;
    }

    /** 把表单放到第 step 步, 待办人为该步的处理人; 超出最后一步即完成 */
    private static void moveTo(MesServer s, JsonObject form, int step) {
        JsonArray steps = formInfo(s, MesServer.text(form.get("formInfoId"))).getAsJsonArray("steps");
        JsonArray todo = new JsonArray();
        form.addProperty("step", step);
        form.addProperty("updatedAt", LocalDateTime.now().format(MesServer.DATE_TIME));
        if (step >= steps.size()) {
            form.addProperty("state", FINISH);
            form.remove("myTask");
        } else {
            JsonObject current = steps.get(step).getAsJsonObject();
            String id = MesServer.text(form.get("id"));
            JsonObject task = new JsonObject();
            task.addProperty("id", "ft-" + id + "-" + step);
            task.addProperty("taskId", "task-" + id + "-" + step);
            task.add("formKey", current.get("formKey"));
            form.add("myTask", task);
            form.addProperty("state", PENDING);
            String assignee = MesServer.text(current.get("assignee"));
            if (assignee.startsWith("$")) {
                JsonElement ids = form.getAsJsonObject("variables").get(assignee.substring(1));
                for (String userId : MesServer.text(ids).split(",")) {
                    if (!userId.trim().isEmpty()) todo.add(userById(s, userId.trim()).get("username"));
                }
            } else {
                for (JsonObject u : staff(s, "", assignee)) todo.add(u.get("username"));
            }
        }
        form.add("todoUsers", todo);
        form.addProperty("dealUsers", names(s, todo));
    }

    /** 处理人进入已办 */
    private static void done(JsonObject form, JsonObject user) {
        if (!form.has("doneUsers")) form.add("doneUsers", new JsonArray());
        JsonArray doneUsers = form.getAsJsonArray("doneUsers");
        if (!doneUsers.contains(user.get("username"))) doneUsers.add(user.get("username"));
    }

    private static JsonObject userById(MesServer s, String id) {
        for (JsonObject u : list(s.db.getAsJsonArray("users"))) {
            if (id.equals(MesServer.text(u.get("id")))) return u;
        }
        throw new MesServer.HttpError(404, "用户不存在: " + id);
    }

    private static String names(MesServer s, JsonArray usernames) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject u : list(s.db.getAsJsonArray("users"))) {
            if (usernames.contains(u.get("username"))) sb.append(sb.length() > 0 ? "," : "").append(MesServer.text(u.get("name")));
        }
        return sb.toString();
    }

    /** 人员: 属于该工厂(空为不限), 持有该指派 key(null 为不限) */
    private static List<JsonObject> staff(MesServer s, String factory, String assignsKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list(s.db.getAsJsonArray("users"))) {
            if (!factory.isEmpty() && !u.getAsJsonArray("factories").contains(new JsonPrimitive(factory))) continue;
            if (assignsKey != null && !(u.has("assigns") && u.getAsJsonArray("assigns").contains(new JsonPrimitive(assignsKey)))) continue;
            JsonObject staff = new JsonObject();
            for (String key : new String[]{"id", "name", "username", "factory"}) staff.add(key, u.get(key));
            out.add(staff);
        }
        return out;
    }

    /** multipart 请求中名为 file 的部分存为文件, 答其路径 */
    private static JsonObject upload(MesServer.Req r) {
        String type = r.header("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : body.split(marker)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) continue;
            String head = part.substring(0, headEnd);
            int nameAt = head.indexOf("filename=\"");
            String name = nameAt < 0 ? "file" : head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
            String content = part.substring(headEnd + 4, part.length() - 2);
            String path = LocalDate.now().format(MesServer.DATE) + "/" + (FILES.size() + 1) + "-" + name;
            FILES.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject file = new JsonObject();
            file.addProperty("path", path);
            file.addProperty("name", name);
            return MesServer.ok(file);
        }
        throw new MesServer.HttpError(400, "没有上传文件");
    }
}
