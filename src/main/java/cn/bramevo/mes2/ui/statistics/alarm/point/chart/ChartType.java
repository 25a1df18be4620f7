/*
 * Integer constants for the chart display mode: line, bar or text list. The annotation can mark
 * parameters, fields and methods and is kept only in source.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface ChartType {

    int LINE = 1;

    int BAR = 2;

    int TXT = 3;
}
