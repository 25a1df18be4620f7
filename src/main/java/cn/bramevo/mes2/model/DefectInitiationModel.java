/*
 * Holds one private int item type; with no accessors, it stays at zero.
 */
package cn.bramevo.mes2.model;

public class DefectInitiationModel {
    private int itemType;//数据类型
}
