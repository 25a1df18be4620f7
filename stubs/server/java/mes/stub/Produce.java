// Stand-in for the MES backend's production (完工入库: daily tasks, materials, batch numbers, sub-warehouses, quality data,
// report submit) and quality inspection (质检批次, 检验模板, 检验单) endpoints; the backend itself cannot be had.
package mes.stub;

import static mes.stub.MesServer.fail;
import static mes.stub.MesServer.ok;
import static mes.stub.MesServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 生产与质检: 日任务(yhFeeding)、日任务的完工物料(yhReportMaterial)、批次号、子库(jjSubWarehouse)、
 * 完工质检数据(yhReportQCData)、完工报工(存为 yhReportWork 流程单)、
 * 质检批次(yhBatchIntoFactory)、检验模板(jjAssayTemplate)与检验单(jjExamineInvoice).
 */
final class Produce {

    private Produce() {
    }

    static void register(MesServer s) {
        s.on("GET /api/yhFeeding/list", r -> pageOf(byDate(s, "yhFeeding", "workDate", r), r));
        s.on("GET /api/yhReportWork/getManualProduce", r -> {
            JsonObject task = find(s, "yhFeeding", "dayWorkNo", r.q("dayWorkNo"));
            return task == null ? fail(500, "日任务不存在") : MesServer.page(taskMaterials(s, task), r, false);
        });
        s.on("POST /api/yhReportWork/getBatchNo", r -> ok(batchNo(s, r.json().getAsJsonObject())));
        s.on("POST /api/yhReportWork/getReportQCData", r -> MesServer.page(qcData(s, r), r, false));
        s.on("GET /api/jjSubWarehouse/list", r -> MesServer.page(s.query("jjSubWarehouse", r), r, false));
        s.on("POST /api/yhBusiness/saveYHReportWork", r -> saveReport(s, r));
        s.on("GET /api/yhBatchIntoFactory/getCheckBatch", r -> pageOf(checkBatches(s, r), r));
        s.on("GET /api/jjAssayManage/templateDetail", r -> found(find(s, "jjAssayTemplate", "templateCode", r.q("templateCode")), "检验模板不存在"));
        s.on("GET /api/jjAssayManage/examineInvoiceDetail", r -> found(find(s, "jjExamineInvoice", "invoiceCode", r.q("invoiceCode")), "检验单不存在"));
        s.on("POST /api/jjAssayManage/createExamineInvoice", r -> createInvoice(s, r));
        s.on("GET /api/yhBatchIntoFactory/appUpdateCode", r -> updateCode(s, r));
    }

    // ---------------------------------------------------------------- 公共

    static JsonArray table(MesServer s, String name) {
        JsonObject records = s.db.getAsJsonObject("records");
        if (!records.has(name)) records.add(name, new JsonArray());
        return records.getAsJsonArray(name);
    }

    static JsonObject find(MesServer s, String table, String key, String value) {
        for (JsonElement e : table(s, table)) {
            if (!value.isEmpty() && value.equals(text(e.getAsJsonObject().get(key)))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject found(JsonObject o, String missing) {
        return o == null ? fail(500, missing) : ok(o);
    }

    /** 这几个列表的分页参数是 currentPage / pageSize */
    private static JsonObject pageOf(List<JsonObject> all, MesServer.Req r) {
        r.query.put("page", r.q("currentPage"));
        r.query.put("limit", r.q("pageSize"));
        return MesServer.page(all, r, true);
    }

    /** filter 中的 startTime / endTime(yyyy-MM-dd)按日期字段 dateField 取区间, 其余键照 MesServer.query 过滤 */
    private static List<JsonObject> byDate(MesServer s, String table, String dateField, MesServer.Req r) {
        JsonObject filter = r.q("filter").trim().isEmpty() ? new JsonObject() : JsonParser.parseString(r.q("filter")).getAsJsonObject();
        String start = text(filter.remove("startTime"));
        String end = text(filter.remove("endTime"));
        r.query.put("filter", filter.toString());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.query(table, r)) {
            String day = text(o.get(dateField));
            day = day.length() > 10 ? day.substring(0, 10) : day;
            if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- 完工入库

    /** 日任务 dayWorkNo 所属生产任务单的完工物料 */
    private static List<JsonObject> taskMaterials(MesServer s, JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(s, "yhReportMaterial")) {
            if (text(task.get("produceNo")).equals(text(e.getAsJsonObject().get("produceNo")))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * 批次号. yhBatchNoRequest 为手填的批次号: 物料不许重复批次而该批次已在报工单中用过(或在本单其它行)时回 error, 为空则给下一个;
     * 否则 list 中批次号为空的物料各给一个该物料下一个未用的批次号(日任务号-序号), 已填的批次号算作已用.
     */
    private static JsonArray batchNo(MesServer s, JsonObject body) {
        String dayWorkNo = text(body.get("dayWorkNo"));
        Set<String> used = new HashSet<>();
        for (JsonObject form : Forms.instancesOf(s, "yhReportWork")) {
            JsonElement details = form.has("variables") ? form.getAsJsonObject("variables").get("yhReportWorkDetailList") : null;
            for (JsonElement d : details == null ? new JsonArray() : details.getAsJsonArray()) {
                used.add(text(d.getAsJsonObject().get("materialCode")) + "/" + text(d.getAsJsonObject().get("batchNo")));
            }
        }
        JsonArray list = body.has("list") ? body.getAsJsonArray("list") : new JsonArray();
        for (JsonElement e : list) {
            if (!text(e.getAsJsonObject().get("batchNo")).isEmpty()) {
                used.add(text(e.getAsJsonObject().get("materialCode")) + "/" + text(e.getAsJsonObject().get("batchNo")));
            }
        }
        JsonArray out = new JsonArray();
        JsonElement request = body.get("yhBatchNoRequest");
        if (request != null && request.isJsonObject()) {
            String material = text(request.getAsJsonObject().get("materialCode"));
            String batch = text(request.getAsJsonObject().get("batchNo"));
            JsonObject b = new JsonObject();
            b.addProperty("materialCode", material);
            JsonObject m = find(s, "yhReportMaterial", "materialCode", material);
            boolean repeat = m != null && ("1".equals(text(m.get("produceBatchRepeatFlag"))) || "true".equals(text(m.get("produceBatchRepeatFlag"))));
            if (batch.isEmpty()) {
                batch = nextBatch(dayWorkNo, material, used);
            } else if (!repeat && used.contains(material + "/" + batch)) {
                b.addProperty("error", "批次号" + batch + "已被使用, 请重新输入");
            }
            b.addProperty("batchNo", batch);
            out.add(b);
            return out;
        }
        for (JsonElement e : list) {
            String material = text(e.getAsJsonObject().get("materialCode"));
            if (!text(e.getAsJsonObject().get("batchNo")).isEmpty()) continue;
            String batch = nextBatch(dayWorkNo, material, used);
            used.add(material + "/" + batch);
            JsonObject b = new JsonObject();
            b.addProperty("materialCode", material);
            b.addProperty("batchNo", batch);
            out.add(b);
        }
        return out;
    }

    private static String nextBatch(String dayWorkNo, String material, Set<String> used) {
        for (int i = 1; ; i++) {
            String batch = String.format("%s-%02d", dayWorkNo, i);
            if (!used.contains(material + "/" + batch)) return batch;
        }
    }

    /** 按请求中每行的 物料/子库/批次 找质检数据 */
    private static List<JsonObject> qcData(MesServer s, MesServer.Req r) {
        String factory = r.header("Factory-Code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement want : r.json().getAsJsonArray()) {
            for (JsonElement e : table(s, "yhReportQCData")) {
                JsonObject o = e.getAsJsonObject();
                boolean same = factory.isEmpty() || factory.equals(text(o.get("factory")));
                for (String key : new String[]{"materialCode", "warehouseCode", "batchNo"}) {
                    same &= text(o.get(key)).equals(text(want.getAsJsonObject().get(key)));
                }
                if (same && !out.contains(o)) out.add(o);
            }
        }
        return out;
    }

    /** 保存完工报工: 报工单即 yhReportWork 流程单的变量, 由流程引擎发起(第一步的处理人为待办人) */
    private static JsonObject saveReport(MesServer s, MesServer.Req r) {
        for (JsonElement info : s.db.getAsJsonArray("formInfos")) {
            if ("yhReportWork".equals(text(info.getAsJsonObject().get("scene")))) {
                r.query.put("formInfoId", text(info.getAsJsonObject().get("id")));
            }
        }
        return ok(new JsonPrimitive(Forms.start(s, r, false)));
    }

    // ---------------------------------------------------------------- 质检

    /** 质检批次: filter 的 startTime / endTime 按请检时间, batchType 为 -1 时不限类型 */
    private static List<JsonObject> checkBatches(MesServer s, MesServer.Req r) {
        String batchType = r.q("batchType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : byDate(s, "yhBatchIntoFactory", "pleaseCheckTime", r)) {
            if (batchType.isEmpty() || "-1".equals(batchType) || batchType.equals(text(o.get("batchType")))) out.add(o);
        }
        return out;
    }

    /** 保存检验单, 返回新的检验单号 ZJ + 日期 + 当天序号 */
    private static JsonObject createInvoice(MesServer s, MesServer.Req r) {
        JsonObject user = r.user();
        JsonObject invoice = r.json().getAsJsonObject();
        String prefix = "ZJ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        int seq = 1;
        for (JsonElement e : table(s, "jjExamineInvoice")) {
            if (text(e.getAsJsonObject().get("invoiceCode")).startsWith(prefix)) seq++;
        }
        String code = prefix + String.format("%04d", seq);
        invoice.addProperty("invoiceCode", code);
        invoice.addProperty("factory", r.header("Factory-Code"));
        invoice.addProperty("creatorName", text(user.get("name")));
        invoice.addProperty("createdAt", LocalDateTime.now().format(MesServer.DATE_TIME));
        table(s, "jjExamineInvoice").add(invoice);
        return ok(new JsonPrimitive(code));
    }

    /** 把检验单号写回质检批次, 批次变为已质检 */
    private static JsonObject updateCode(MesServer s, MesServer.Req r) {
        JsonObject batch = find(s, "yhBatchIntoFactory", "id", r.q("id"));
        JsonObject invoice = find(s, "jjExamineInvoice", "invoiceCode", r.q("qualityCode"));
        if (batch == null) return fail(500, "质检批次不存在");
        if (invoice == null) return fail(500, "检验单不存在");
        batch.addProperty("qualityCode", r.q("qualityCode"));
        batch.addProperty("qualityTime", text(invoice.get("analyzeTime")));
        batch.addProperty("batchIntoState", 1);
        return ok(batch);
    }
}
