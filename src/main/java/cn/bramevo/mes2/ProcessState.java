/*
 * Source-only int constants for approval states, from pending through draft, with -1 as unknown.
 * They are used as a type hint and are not checked at runtime.
 */
package cn.bramevo.mes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 审批状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProcessState {
    int UNKNOWN = -1;
    /**
     * 待审核
     */
    int PENDING_APPROVAL = 1;
    /**
     * 同意
     */
    int AGREE = 2;
    /**
     * 驳回
     */
    int REJECT = 3;
    /**
     * 已完成
     */
    int FINISH = 4;
    /**
     * 待阅
     */
    int PERUSE = 5;
    /**
     * 草稿
     */
    int DRAFT = 6;
}
