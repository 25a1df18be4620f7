/*
 * Shared string keys, request parameter names, paging and timing values, and the identifiers of
 * the menu components the app can open.
 */
package cn.bramevo.mes2.util;

public interface Constants {

    //key
    String USER_INFO = "UserInfo"; //用户信息
    String TOKEN = "token"; //token
    String REGISTRATION_ID = "registrationID"; //registrationID
    /**
     * Sort expression on createdAt, newest first.
     */
    String SORT_DESC = "createdAt desc"; // 降序
    String FACTOR = "Factory-Code";
    /**
     * These hold parameter names, "limit" and "page", not numbers.
     */
    String PAGE_SIZE = "limit";
    String PAGE_INDEX = "page";
    String DATA = "data";
    String DATA2 = "data2";
    String ID = "_id_";
    String TITLE = "title";

    String FIRST_INSTALL = "first_install";

    //pagination
    int INCREASE_PAGE = 20;

    /**
     * PermissionsHelper compares the time since a permission request started against this value to
     * decide whether to show its settings dialog.
     */
    int REQUEST_DELAY_MILLIS = 300; //延时间隔


    //业务组件标识
    // 报修单状态
    String MENU_COMPONENT_MY_ASSAY_IN             = "MenuMyAssayIn";      //            待分配
    /**
     * The menu component identifiers are grouped by the work-order kind named in the comment above
     * each group.
     */
    String MENU_COMPONENT_DEFECT_DONE             = "MenuMyDefectDoneList";//         历史工作

    // 运维工单
    String MENU_COMPONENT_DEFECT_INITIATION       = "MenuDefectInitiation";// 创建工单
    String MENU_COMPONENT_WAITING_DEAL            = "MenuMyBacklogList";   //    待处理
    String MENU_COMPONENT_DEFECT_QUERY            = "MenuDefectQuery";     //    故障查询
    String MENU_COMPONENT_MY_DEFECT_LIST          = "MenuMyDefectList";    //    历史工单


    // 能源工单
    String MENU_COMPONENT_SPECIAL_EQUIPMENT       = "MenuSpecialEquipment";     //  特种设备

    String MENU_COMPONENT_EQUIPMENT_ALARM     = "MenuEquipmentAlarm";     //设备告警
    String MENU_COMPONENT_SPECIAL_EQUIPMENT_HISTORY= "MenuSpecialEquipmentHistory";  // 特种设备历史
    String MENU_COMPONENT_CREATE_PATROL_TASK= "MenuCreatePatrolTask";  // 创建巡更任务
    String MENU_COMPONENT_PATROL_TASK= "MenuPatrolTask";            // 巡检任务
    String MENU_COMPONENT_PATROL_STATISTICS = "MenuPatrolStatistics";// 查看巡更
    String MENU_COMPONENT_SPARE_COST =         "MenuSpareCost";       //备件消耗
    String MENU_COMPONENT_POINT_QUERY =       "MenuPointQuery";   //点检查询
    String MENU_COMPONENT_PERIODIC_WORK = "MenuPeriodicWorkExecute";

    // 物料工单
    String MENU_COMPONENT_MATERIAL_RECEIVING = "MenuMaterialCollection";   //领料
    String MENU_COMPONENT_MATERIAL_BACK = "MenuMaterialReturn";//退料

    // 标识卡工单
    String MENU_COMPONENT_WIP_COMPLETION = "MenuWipCompletion";    // WIP完工

}
