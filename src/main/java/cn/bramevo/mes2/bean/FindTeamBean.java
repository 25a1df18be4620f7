package cn.bramevo.mes2.bean;

/**
 * 缺陷的发现班组（接口返回的findTeam对象，界面未读取其字段）
 */
public class FindTeamBean {
}
