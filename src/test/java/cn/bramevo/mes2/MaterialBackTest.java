/*
 * Follows a material requisition through approval and return. An approver grants less than was
 * requested, the requester files a return against it, that return is approved, and the requisition
 * then drops out of the requisition picker. The test reuses MaterialReceiveTest's static helpers
 * to open tiles and forms, pick from list screens and confirm dialogs. Each step depends on the
 * server state the previous step leaves, so the steps cannot be reordered.
 */
package cn.bramevo.mes2;

import static cn.bramevo.mes2.MaterialReceiveTest.choose;
import static cn.bramevo.mes2.MaterialReceiveTest.confirm;
import static cn.bramevo.mes2.MaterialReceiveTest.layOut;
import static cn.bramevo.mes2.MaterialReceiveTest.openForm;
import static cn.bramevo.mes2.MaterialReceiveTest.openTile;
import static cn.bramevo.mes2.MaterialReceiveTest.pick;
import static cn.bramevo.mes2.MaterialReceiveTest.pickDate;
import static cn.bramevo.mes2.MaterialReceiveTest.row;
import static cn.bramevo.mes2.MaterialReceiveTest.submitExpecting;
import static cn.bramevo.mes2.MaterialReceiveTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import cn.bramevo.mes2.ui.material.MaterialReceiveOrderListActivity;
import cn.bramevo.mes2.ui.material.back.MaterialBackActivity;
import cn.bramevo.mes2.ui.material.receive.MaterialReceivingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MaterialBackTest extends AppTestBase {

    @Test
    public void approvedQuantityIsReturnedAndCountsAsReturned() throws Exception {
        // 李四 approves 张三's requisition of 2 bearings, granting 1.5
        MaterialReceivingActivity approve = openForm("token-lisi-0002", "我的审批", "轴承 2套", MaterialReceivingActivity.class);
        waitUntil("requisition", () -> row(approve, 0) != null);
        // The approval field is prefilled with the requested 2, and 0 is refused with a toast
        // before any request.
        EditText ratify = row(approve, 0).findViewById(R.id.item_ratify_count);
        assertEquals("approval defaults to the requested quantity", "2", ratify.getText().toString());
        ratify.setText("0");
        submitExpecting(approve, R.id.submit_btn, "请设置物料批准的数量");
        // 1.5 shows that a fractional approval is accepted; this value is carried into the return
        // form below.
        ratify.setText("1.5");
        approve.findViewById(R.id.submit_btn).performClick();
        confirm(approve);
        waitUntil("approved", approve::isFinishing);

        MaterialBackActivity back = openTile("token-zhangsan-0001", "物料退回", MaterialBackActivity.class);
        // Submitting before a requisition is chosen is refused. Choosing LL20240002 then fills the
        // order, the use type and the rows.
        submitExpecting(back, R.id.tv_submit, "请选择领料单");
        choose(back, pick(back, back.findViewById(R.id.tv_order), MaterialReceiveOrderListActivity.class), "领料单号：LL20240002");
        assertEquals("LL20240002", text(back, R.id.tv_order));
        assertEquals("备件领用", text(back, R.id.tv_use_type));
        assertEquals("1.5", text(row(back, 0), R.id.item_ratify_count));
        // Both the ratified and the return quantity show 1.5, the amount approved above, not the 2
        // requested.
        assertEquals("the return defaults to the approved quantity", "1.5", text(row(back, 0), R.id.item_back_count));
        // The two dates are checked one at a time: the book date first, then the return time, each
        // only once the previous one is filled.
        submitExpecting(back, R.id.tv_submit, "请选择记账日期");
        pickDate(back, R.id.tv_book_date);
        submitExpecting(back, R.id.tv_submit, "请选择退货时间");
        pickDate(back, R.id.tv_back_date);
        back.findViewById(R.id.tv_submit).performClick();
        waitUntil("return submitted", back::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // 李四 approves the return; all that was approved is back, so the requisition is no longer offered
        MaterialBackActivity approveBack = openForm("token-lisi-0002", "我的审批", "备件领用 张三", MaterialBackActivity.class);
        waitUntil("return form", () -> row(approveBack, 0) != null);
        assertEquals("1.5", text(row(approveBack, 0), R.id.item_back_count));
        approveBack.findViewById(R.id.submit_btn).performClick();
        confirm(approveBack);
        waitUntil("return approved", approveBack::isFinishing);

        // With the whole 1.5 returned and approved, LL20240002 is no longer offered. Waiting for
        // LL20240009 first shows the list has loaded, so the absence is not just an empty list.
        MaterialBackActivity again = openTile("token-zhangsan-0001", "物料退回", MaterialBackActivity.class);
        MaterialReceiveOrderListActivity orders = pick(again, again.findViewById(R.id.tv_order), MaterialReceiveOrderListActivity.class);
        waitUntil("requisitions", () -> find(layOut(orders.findViewById(R.id.lrecyclerview)), "领料单号：LL20240009") != null);
        assertNull(find(orders.getWindow().getDecorView(), "领料单号：LL20240002"));
    }
}
