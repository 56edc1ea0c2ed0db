/*
 * Integer constants for a vet's availability (0, 1, 3) and for in-progress versus finished (boxed
 * Integer 0 and 1).
 */
package com.garvitix.jyvet.BeanBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 兽医状态
 */

public class VetState {
    /** 在线 */
    public static final int ONLINE = 0;

    /** 忙碌 */
    public static final int BUSY = 1;

    /** 请假中 */
    public static final int LEAVE = 3;


    /** 正在进行中 */
    public static final Integer PROGRESS = 0;

    /** 已经完成 */
    public static final Integer FINISH = 1;


    /**
     * Has source retention only, so the marker is discarded and absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Vet_State {
    }
}
