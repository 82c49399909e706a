/*
 * Converts dp and sp values to pixels by multiplying them by density factors held in CommonValues.
 */
package cn.edu.vellelor.utils;

import cn.edu.vellelor.utils.system.CommonValues;

/**
 * 大小转换的方法类
 */
public class SizeUtils {

    private SizeUtils() {

    }

    /**
     * Dp转换px
     *
     * @param dpValue
     * @return
     */
    public static int dp2px(float dpValue) {
        // The cast truncates: 7 dp at density 1.5 gives 10.5, returned as 10.
        return (int) (dpValue * CommonValues.denstity);
    }


    /**
     * Sp转换成px
     *
     * @param spValue
     * @return
     */
    public static float sp2px(float spValue) {
        return spValue * CommonValues.scaleDenstity;
    }



}
