/*
 * Supplies a bar value as text, with a default that parses that text into a float.
 */
package cn.bramevo.mes2.bean;

import cn.aj.library.utils.StringUtils;

public interface IBarEntry {
    String getStrValue();

    default float getValue() {
        return StringUtils.toFloat(getStrValue());
    }
}
