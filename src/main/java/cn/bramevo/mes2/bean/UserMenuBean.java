/*
 * Read-only holder for one user menu entry: parent id, component and title, exposed through
 * getters with no setters.
 */
package cn.bramevo.mes2.bean;

/**
 * 用户拥有的菜单
 */
public class UserMenuBean {
    private String parentId;
    private String component;//菜单组件名，对应首页入口
    private String title;

    public String getParentId() {
        return parentId;
    }

    public String getComponent() {
        return component;
    }

    public String getTitle() {
        return title;
    }
}
