package cn.bramevo.mes2.net;

/**
 * 接口地址
 */
public class Api {

    private Api() {
    }

    /**
     * 缺陷发起（流程启动）地址，相对 Retrofit 的 baseUrl
     */
    public static String getDefectPostUrl() {
        return "/api/formInstance/start";
    }
}
