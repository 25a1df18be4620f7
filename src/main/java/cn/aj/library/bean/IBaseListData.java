package cn.aj.library.bean;

/**
 * 列表接口返回的原始数据
 */
public interface IBaseListData {
}
