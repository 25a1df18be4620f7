package cn.bramevo.mes2.bean;

/**
 * 表单定义
 * scene: quexian 缺陷, wuliaolingyong 物料领用, wuliaotuihui 物料退回, yhReportWork 完工入库
 */
public class FormBean {
    private String id;
    private String scene;

    public String getId() {
        return id;
    }

    public String getScene() {
        return scene;
    }
}
