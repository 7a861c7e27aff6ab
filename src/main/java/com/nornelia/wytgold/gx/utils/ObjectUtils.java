/*
 * Provides null-safe equality and ordering, plus copying between primitive and boxed arrays;
 * ArrayUtils uses these for its lookups.
 */
package com.nornelia.wytgold.gx.utils;

public class ObjectUtils {

    public static boolean isEquals(Object o1, Object o2) {
        // Identical references or two nulls count as equal; otherwise o1.equals decides.
        return o1 == o2 ? true : (o1 == null ? o2 == null : o1.equals(o2));
    }

    /**
     * Each conversion allocates a new array of the same length.
     */
    public static Long[] transformLongArray(long[] target) {
        Long[] des = new Long[target.length];
        for (int i = 0; i < target.length; i++) {
            des[i] = target[i];
        }
        return des;
    }

    public static long[] transformLongArray(Long[] target) {
        long[] des = new long[target.length];
        for (int i = 0; i < target.length; i++) {
            // Unboxing throws NullPointerException if any element is null.
            des[i] = target[i];
        }
        return des;
    }

    public static Integer[] transformIntArray(int[] target) {
        Integer[] des = new Integer[target.length];
        for (int i = 0; i < target.length; i++) {
            des[i] = target[i];
        }
        return des;
    }

    public static int[] transformIntArray(Integer[] target) {
        int[] des = new int[target.length];
        for (int i = 0; i < target.length; i++) {
            des[i] = target[i];
        }
        return des;
    }

    public static <V> int compare(V o1, V o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        } else {
            // Nulls sort before everything else; a non-null o1 must implement Comparable, or the
            // cast throws ClassCastException.
            return o2 == null ? 1 : ((Comparable)o1).compareTo(o2);
        }
    }
}
