/*
 * Small helpers: a null-safe emptiness test for collections, and an in-place reversal that swaps
 * int array ends toward the middle.
 */
package com.norrotix.ffmpeg.video.utils;

import java.util.Collection;

public class ArrayUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** 原地倒序 */
    public static void reversal(int[] array) {
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            int t = array[i];
            array[i] = array[j];
            array[j] = t;
        }
    }
}
