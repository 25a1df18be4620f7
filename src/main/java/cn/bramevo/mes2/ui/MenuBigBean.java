/*
 * Holds two menu lists, home and statistics, each created lazily by the first add call, so either
 * getter returns null until something has been added to that group.
 */
package cn.bramevo.mes2.ui;

import cn.bramevo.mes2.bean.HomeMenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuBigBean {

    private ArrayList<HomeMenuBean> homes;
    private ArrayList<HomeMenuBean> statistics;

    public MenuBigBean() {

    }

    public void addHomeMenu(HomeMenuBean menu) {
        if (homes == null) {
            homes = new ArrayList<>();
        }
        homes.add(menu);
    }

    /**
     * Creates the home list even when menus is null or empty, so afterwards getHomeMenus returns
     * an empty list rather than null.
     */
    public void addAllHomeMenu(List<HomeMenuBean> menus) {
        if (homes == null) {
            homes = new ArrayList<>();
        }

        if (menus != null && menus.size() > 0) {
            homes.addAll(menus);
        }
    }

    public void addStatisticsMenu(HomeMenuBean menu) {
        if (statistics == null) {
            statistics = new ArrayList<>();
        }
        statistics.add(menu);
    }

    public void addAllStatisticsMenu(List<HomeMenuBean> menus) {
        if (statistics == null) {
            statistics = new ArrayList<>();
        }

        if (menus != null && menus.size() > 0) {
            statistics.addAll(menus);
        }
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this bean's contents.
     */
    public List<HomeMenuBean> getHomeMenus() {
        return homes;
    }

    public List<HomeMenuBean> getStatisticMenus() {
        return statistics;
    }
}
