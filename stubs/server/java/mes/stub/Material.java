// Stand-in for the MES backend's material part (cannot be had here): cost centers, SAP projects, stock, WBS and
// assets, and the approved requisitions (物料领用 forms of the workflow engine) offered for material return.
package mes.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 物料领用 / 退回: 成本中心、SAP 项目、库存、WBS、资产, 以及已审批且未退完的领料单(供退料选择).
 * 领料单与退料单都是流程引擎中的表单实例(wuliaolingyong / wuliaotuihui), 其 variables 为提交的内容.
 */
final class Material {
    private Material() {
    }

    static void register(MesServer s) {
        // 成本中心: "名称/编码" 字符串, 按工厂
        s.on("GET /api/materialCollection/getCostCenter", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : rows(s, "costCenter", "factory", r.q("factory"))) {
                out.add(MesServer.text(o.get("name")) + "/" + MesServer.text(o.get("code")));
            }
            return MesServer.ok(out);
        });
        // SAP 项目, 按公司代码
        s.on("GET /api/sap/project", r -> MesServer.page(rows(s, "sapProject", "bukrs", r.q("bukrs")), r, false));
        // 项目下的 WBS 元素
        s.on("GET /api/sap/wbs", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : rows(s, "sapWbs", "pspId", r.q("pspId"))) {
                if (r.q("wbsType").isEmpty() || r.q("wbsType").equals(MesServer.text(o.get("wbsType")))) out.add(o);
            }
            return MesServer.page(out, r, false);
        });
        // SAP 实时库存: type 1 备件, 2 其它物资; matnr/lgort/posId 有值时按其过滤
        s.on("GET /api/materialCollection/getReceivedCount", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.query("sapStock", r)) {
                if (same(o, "type", r) && same(o, "matnr", r) && same(o, "lgort", r) && same(o, "posId", r)) out.add(o);
            }
            return MesServer.page(out, r, false);
        });
        // SAP 资产清单, 按工厂, 分页放在 E_DATA 中
        s.on("GET /api/equipment/getSAPAsset", r -> {
            JsonObject paged = MesServer.page(s.query("sapAsset", r), r, true);
            JsonObject data = new JsonObject();
            data.add("E_DATA", paged.get("data"));
            JsonObject o = MesServer.ok(data);
            o.add("totalCount", paged.get("totalCount"));
            o.add("totalPage", paged.get("totalPage"));
            return o;
        });
        // 已审批(state 4)且还有未退数量的领料单, 本工厂
        s.on("GET /api/materialCollection/getList", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject form : approved(s, "wuliaolingyong", r.header("Factory-Code"))) {
                if (!returnable(s, form)) continue;
                JsonObject o = form.getAsJsonObject("variables").deepCopy();
                o.add("id", form.get("id"));
                o.add("billNo", form.get("code"));
                o.add("createdAt", form.get("createdAt"));
                out.add(o);
            }
            return MesServer.page(out, r, false);
        });
        // 领料单明细, 已退数量 = 该单已审批退料单中同一行的退货数量之和
        s.on("GET /api/materialCollection/getMaterialCollectionDetail", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject form : approved(s, "wuliaolingyong", "")) {
                if (!r.q("billNo").equals(MesServer.text(form.get("code")))) continue;
                JsonArray lines = form.getAsJsonObject("variables").getAsJsonArray("detials");
                for (int i = 0; lines != null && i < lines.size(); i++) {
                    JsonObject line = lines.get(i).getAsJsonObject().deepCopy();
                    line.addProperty("alreadyReturnCount", returned(s, r.q("billNo"), i));
                    out.add(line);
                }
            }
            return MesServer.page(out, r, false);
        });
    }

    /** 表 table 中 key 字段等于 value 的行 */
    private static List<JsonObject> rows(MesServer s, String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonObject("records").getAsJsonArray(table)) {
            if (value.equals(MesServer.text(e.getAsJsonObject().get(key)))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** 请求参数 key 为空, 或与记录的同名字段相等 */
    private static boolean same(JsonObject o, String key, MesServer.Req r) {
        return r.q(key).isEmpty() || r.q(key).equals(MesServer.text(o.get(key)));
    }

    /** 某场景已审批完成(state 4)的表单实例, factory 非空时只要该工厂的 */
    private static List<JsonObject> approved(MesServer s, String scene, String factory) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject form : Forms.instancesOf(s, scene)) {
            if (MesServer.text(form.get("state")).equals("4") && form.has("variables")
                    && (factory.isEmpty() || factory.equals(MesServer.text(form.get("factory"))))) out.add(form);
        }
        return out;
    }

    /** 领料单 billNo 第 index 行已退回的数量, 写法同批准数量(如 "2", "1.5") */
    private static String returned(MesServer s, String billNo, int index) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject form : approved(s, "wuliaotuihui", "")) {
            JsonObject v = form.getAsJsonObject("variables");
            JsonArray lines = v.getAsJsonArray("detials");
            if (!billNo.equals(MesServer.text(v.get("billNo"))) || lines == null || index >= lines.size()) continue;
            String count = MesServer.text(lines.get(index).getAsJsonObject().get("returnCount"));
            if (!count.isEmpty()) sum = sum.add(new BigDecimal(count));
        }
        return sum.stripTrailingZeros().toPlainString();
    }

    /** 领料单还有某行的批准数量未退完 */
    private static boolean returnable(MesServer s, JsonObject form) {
        String billNo = MesServer.text(form.get("code"));
        JsonArray lines = form.getAsJsonObject("variables").getAsJsonArray("detials");
        for (int i = 0; lines != null && i < lines.size(); i++) {
            String approval = MesServer.text(lines.get(i).getAsJsonObject().get("approvalCount"));
            if (!approval.isEmpty() && new BigDecimal(approval).compareTo(new BigDecimal(returned(s, billNo, i))) > 0) return true;
        }
        return false;
    }
}
