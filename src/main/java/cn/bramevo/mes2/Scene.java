/*
 * Source-only string constants naming the scene of a third-party application request. The
 * annotation can be placed on parameters, fields and methods, and no runtime check enforces the
 * allowed values.
 */
package cn.bramevo.mes2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  第三方场景申请 scene
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface Scene {
    String UNKNOWN = "unknown";
    // 物料领用
    String MATERIAL_RECEIVING = "wuliaolingyong";
    // 物料退回
    String MATERIAL_BACK = "wuliaotuihui";
    // 缺陷
    String DEFECT = "quexian";
    // 在制完工
    String WIP_COMPLETION = "yhReportWork";
}
