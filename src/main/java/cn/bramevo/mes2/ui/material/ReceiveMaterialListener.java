/*
 * Callbacks a material row raises when the user picks its device, material or WBS, or starts a
 * scan, each given that row's MaterialEntry.
 */
package cn.bramevo.mes2.ui.material;

public interface ReceiveMaterialListener {
    /**
     * 选择设备名称
     */
    void choiceDevice(MaterialEntry data);

    /**
     * 选择物料名称
     */
    void choiceMaterial(MaterialEntry data);

    /**
     * 选择WBS名称
     */
    void choiceWbs(MaterialEntry data);

    /**
     * 扫描
     */
    void scan(MaterialEntry data);
}
