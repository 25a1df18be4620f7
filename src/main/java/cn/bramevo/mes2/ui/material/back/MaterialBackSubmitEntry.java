/*
 * Holds a material-return submission, made of the requisition order fields inherited from
 * MaterialReceiveOrderBean plus the return time and the person returning. copy fills it from an
 * existing order, takes the receiver's department from the logged-in user, and sets each line's
 * return count to its approved count; release clears the detail list.
 */
package cn.bramevo.mes2.ui.material.back;

import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.ui.material.MaterialReceiveOrderBean;
import cn.bramevo.mes2.ui.material.receive.MaterialEntry;

import java.util.ArrayList;

public class MaterialBackSubmitEntry extends MaterialReceiveOrderBean {

    //退货时间
    private String returnTime;
    //退货人
    private String returnedBy;

    public void copy(MaterialReceiveOrderBean orderInfo) {
        // A null order leaves this entry untouched.
        if (orderInfo != null) {
            //领料单id
            this.setId(orderInfo.getId());
            this.setUseType(orderInfo.getUseType());
            this.setCostcenter(orderInfo.getCostcenter());
            //接收人
            String receiverDepartmentCode = AppData.mInstance().getCurrentUser().getDepartmentCode();
            setReceiver(orderInfo.getReceiver(), orderInfo.getReceiverCode(), receiverDepartmentCode);
            this.setReceiverTime(orderInfo.getReceiverTime());
            this.setDefectNo(orderInfo.getDefectNo());
            //领料单单号
            this.setBillNo(orderInfo.getBillNo());
            //项目订单
            this.setProjectId(orderInfo.getProjectId());
            //物料清单明细
            this.setDetail(orderInfo.getDetails());
            //退回数量默认取审批数量
            ArrayList<MaterialEntry> list = this.getDetails();
            // Reads back the list just set, so a missing or empty detail list skips the defaults.
            if (list != null && list.size() > 0) {
                for (MaterialEntry entity : list) {
                    entity.setReturnCount(entity.getApprovalCount());
                }
            }
        }
    }

    /**
     * Drops the detail list reference held by this entry.
     */
    public void release() {
        this.setDetail(null);
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getReturnedBy() {
        return returnedBy;
    }

    public void setReturnedBy(String returnedBy) {
        this.returnedBy = returnedBy;
    }
}
