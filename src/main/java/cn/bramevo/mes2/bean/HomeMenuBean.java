/*
 * A mutable home-screen menu row built through setters with no checks. itemType picks the kind of
 * row, while resId and entranceType are stored and passed on unchanged as ints.
 */
package cn.bramevo.mes2.bean;

/**
 * 首页菜单项
 * itemType: 1 标题 2 菜单 3 分隔
 */
public class HomeMenuBean {
    private String name;
    private int resId;
    private int entranceType;
    private int itemType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Values outside the documented 1 to 3 are stored as given.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
