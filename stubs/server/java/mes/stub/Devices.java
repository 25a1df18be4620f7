// Stand-in for the MES backend's device endpoints (equipment ledger, asset check, special equipment and its checks).
package mes.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备台账(records.equipment, 按 parentId 组成树)、资产校验、特种设备(records.specialEquipment)
 * 及其检验记录(records.specialEquipmentCheck).
 */
final class Devices {
    private Devices() {
    }

    static void register(MesServer s) {
        // 请求头 Factory-Code 所指工厂的设备树
        s.on("GET /api/equipment/listTrees", r -> MesServer.ok(children(s, r.header("Factory-Code"), "")));
        s.on("GET /api/equipment/info", r -> MesServer.ok(info(s, r.q("id"))));
        // 按设备编码和名称查资产编号(reserved3)与资产名称(reserved4)
        s.on("GET /api/materialCollection/judgeAssets2", r -> {
            for (JsonObject o : equipment(s)) {
                if (r.q("code").equals(MesServer.text(o.get("code"))) && r.q("name").equals(MesServer.text(o.get("name")))
                        && o.has("reserved3")) {
                    JsonObject asset = new JsonObject();
                    asset.add("reserved3", o.get("reserved3"));
                    asset.add("reserved4", o.get("reserved4"));
                    return MesServer.ok(asset);
                }
            }
            return MesServer.ok(null);
        });
        s.on("GET /api/specialEquipment/list", r -> MesServer.page(s.query("specialEquipment", r), r, true));
        s.on("GET /api/SpecialEquipmentCheck/list", r -> MesServer.page(s.query("specialEquipmentCheck", r), r, true));
        s.on("POST /api/SpecialEquipmentCheck/upsert", r -> MesServer.ok(upsertCheck(s, r)));
    }

    private static List<JsonObject> equipment(MesServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonObject("records").getAsJsonArray("equipment")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject byId(MesServer s, String id) {
        for (JsonObject o : equipment(s)) {
            if (!id.isEmpty() && id.equals(MesServer.text(o.get("id")))) return o;
        }
        return null;
    }

    /** 某工厂中 parentId 为 parent 的设备(空为顶层), 每个带其 children 子树, 只含树节点的字段 */
    private static JsonArray children(MesServer s, String factory, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject o : equipment(s)) {
            if (!factory.equals(MesServer.text(o.get("factory"))) || !parent.equals(MesServer.text(o.get("parentId")))) continue;
            JsonObject node = new JsonObject();
            for (String key : new String[]{"id", "code", "name", "parentId", "factory"}) {
                node.add(key, o.get(key));
            }
            node.add("children", children(s, factory, MesServer.text(o.get("id"))));
            out.add(node);
        }
        return out;
    }

    /** 设备详情(扫码时 id 为二维码内容): 加上 parent 与下级设备, 没有该设备时 data 为 null */
    private static JsonObject info(MesServer s, String id) {
        JsonObject o = byId(s, id);
        if (o == null) return null;
        JsonObject d = o.deepCopy();
        JsonObject parent = byId(s, MesServer.text(o.get("parentId")));
        if (parent != null) d.add("parent", parent.deepCopy());
        d.add("children", children(s, MesServer.text(o.get("factory")), id));
        return d;
    }

    /** 保存检验记录: 无 id 则新增(生成 id、单号、创建时间), 明细照片记上所属记录 */
    private static JsonObject upsertCheck(MesServer s, MesServer.Req r) {
        JsonObject check = r.json().getAsJsonObject();
        JsonArray table = s.db.getAsJsonObject("records").getAsJsonArray("specialEquipmentCheck");
        String now = LocalDateTime.now().format(MesServer.DATE_TIME);
        String id = MesServer.text(check.get("id"));
        JsonObject old = null;
        for (JsonElement e : table) {
            if (!id.isEmpty() && id.equals(MesServer.text(e.getAsJsonObject().get("id")))) old = e.getAsJsonObject();
        }
        if (old == null) {
            id = "sec-" + (table.size() + 1);
            check.addProperty("id", id);
            check.addProperty("documentNo", String.format("TZJY%04d", table.size() + 1));
            check.addProperty("createdAt", now);
            if (!check.has("factory")) check.addProperty("factory", r.header("Factory-Code"));
            table.add(check);
        } else {
            for (String key : check.keySet()) old.add(key, check.get(key));
            check = old;
        }
        check.addProperty("updatedAt", now);
        JsonArray details = check.has("specialEquipmentCheckDetailes") ? check.getAsJsonArray("specialEquipmentCheckDetailes") : new JsonArray();
        for (int i = 0; i < details.size(); i++) {
            JsonObject d = details.get(i).getAsJsonObject();
            if (!d.has("id")) d.addProperty("id", id + "-" + (i + 1));
            d.addProperty("specialCheckId", id);
            d.add("documentNo", check.get("documentNo"));
            if (!d.has("insertTime")) d.addProperty("insertTime", now);
        }
        return check;
    }
}
