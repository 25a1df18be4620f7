/*
 * Callbacks the adapter fires when a row's scan, device, property, material or WBS field is
 * tapped.
 */
package cn.bramevo.mes2.ui.material.receive;

public interface ReceiveMaterialListener {
    void scan(MaterialEntry entry);

    void choiceDevice(MaterialEntry entry);

    void choiceProperty(MaterialEntry entry);

    void choiceMaterial(MaterialEntry entry);

    void choiceWbs(MaterialEntry entry);
}
