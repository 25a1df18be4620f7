/*
 * Source-only set of int constants that tag which screen or feature an entry came from. The values
 * fall into bands: 1–3, 100–107, 200, 300, 1100–1104 and 1200. Nothing checks them at runtime.
 */
package cn.bramevo.mes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EntranceType {
    int UNKNOWN = -1;
    int MY_APPROVE = 1;
    int MY_INITIATE = 2;
    int MY_DONE = 3;
    int DEFECT_INITIATE = 100;
    int MATERIAL_RECEIVING = 101;
    int MATERIAL_BACK = 102;
    int PERIODIC_WORK = 103;
    int SPECIAL_EQUIPMENT = 104;
    int CREATE_PATROL_TASK = 105;
    int PATROL_TASK = 106;
    int TODO_LIST = 107;
    int DEFECT_QUERY = 1101;
    int SPARE_COST = 1100;
    int EQUIPMENT_ALARM = 1102;
    int SPECIAL_EQUIPMENT_HISTORY = 1103;
    int PATROL_STATISTICS = 1104;
    int POINT_QUERY = 1200;
    int MY_ASSAY_IN = 200;
    // 在制完工
    int WIP_COMPLETION = 300;
}
