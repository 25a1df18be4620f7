package cn.bramevo.mes2.ui.produce;

import cn.aj.library.widget.SelectedListener;

public interface SelectItemListener extends SelectedListener<ProduceEntry> {

    /**
     * 质量单 查看详情
     * @param qualityNo
     */
    void seeQualityOrder(String qualityNo);

    /**
     * 选择仓库
     * @param itemEntry
     */
    void setWareHouse(ProduceEntry itemEntry);

    /**
     * 设置批次
     * @param itemEntry
     */
    void setBatch(ProduceEntry itemEntry, int action);

    /**
     * 选中物料
     * @param itemEntry
     */
    void selectedMaterial(ProduceEntry itemEntry);

}
