package cn.bramevo.mes2.bean;

/**
 * 表单详情中的表单信息（formInfo，界面未读取其字段）
 */
public class FormInfoBean {
}
