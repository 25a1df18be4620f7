/*
 * Builds the option lists for the defect filter: the category and major lists each begin with a
 * "全部" (all) entry followed by any server items, and the date list copies the given ranges. The
 * getters hand out these same lists, so changes made by callers show up here.
 */
package cn.bramevo.mes2.ui.defect;

import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.MajorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：缺陷需要被筛选的参数
 **/

public class DefectFilterBean {
    private List<DefectCategoryBean> categories = new ArrayList<>();
    private List<MajorBean> majors = new ArrayList<>();
    private List<FilterDateBean> dates = new ArrayList<>();

    public DefectFilterBean(ListDataBean<DefectCategoryBean> category, ListDataBean<MajorBean> major, ArrayList<FilterDateBean> date) {
        DefectCategoryBean defaultCategoryBean = new DefectCategoryBean();
        defaultCategoryBean.setName("全部");
        categories.add(defaultCategoryBean);
        // A null wrapper, null data or empty data leaves only the "全部" entry, so the category list
        // is never empty; the same holds for majors below.
        if (null != category && category.getData() != null && category.getData().size() > 0) {
            categories.addAll(category.getData());
        }

        MajorBean defaultMajor = new MajorBean();
        defaultMajor.setName("全部");
        defaultMajor.setCode("");
        majors.add(defaultMajor);
        if (null != major && major.getData() != null && major.getData().size() > 0) {
            majors.addAll(major.getData());
        }

        // With no dates given the date list stays empty, since no default range is added for it.
        if (null != date && date.size() > 0) {
            dates.addAll(date);
        }
    }

    public List<DefectCategoryBean> getCategories() {
        return categories;
    }

    public List<MajorBean> getMajors() {
        return majors;
    }

    public List<FilterDateBean> getDates() {
        return dates;
    }
}
