/*
 * Finds the neighbour of an item in an array: getLast returns the element before the first equal
 * match and getNext the one after. Matching uses ObjectUtils.isEquals, so a null item matches a
 * null element. When the match sits at an end, the wrap flag chooses between jumping to the other
 * end and returning the default. The primitive overloads box their array through ObjectUtils and
 * delegate, passing their last boolean on as the wrap flag.
 */
package com.nornelia.wytgold.gx.utils;

public class ArrayUtils {

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    public static <V> V getLast(V[] array, V item, V def, boolean isLoop) {
        if (isEmpty(array)) {
            return def;
        }

        int IndexHere = -1;

        // Only the first equal element counts, so with duplicates {a, b, a} and item a the search
        // stops at index 0.
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(item, array[i])) {
                IndexHere = i;
                break;
            }
        }

        if (IndexHere == -1) {
            return def;
        }

        // For {a, b, c} and item a this returns c when isLoop is true, and def otherwise.
        if(IndexHere == 0){
            return isLoop ? array[array.length - 1] : def;
        }

        return array[IndexHere - 1];

    }

    public static <V> V getNext(V[] array, V item, V def, boolean isLoop) {
        if (isEmpty(array)) {
            return def;
        }

        int IndexHere = -1;

        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(item, array[i])) {
                IndexHere = i;
                break;
            }
        }

        if (IndexHere == -1) {
            return def;
        }

        // For {a, b, c} and item c this returns a when isLoop is true, and def otherwise.
        if(IndexHere == array.length - 1){
            return isLoop ? array[0] : def;
        }

        return array[IndexHere + 1];
    }

    /**
     * When there is no neighbour, the result is null.
     */
    public static <V> V getLast(V[] array, V item, boolean isLoop) {
        return getLast(array, item, null, isLoop);
    }

    public static <V> V getNext(V[] array, V item, boolean isLoop) {
        return getNext(array, item, null, isLoop);
    }

    public static long getLast(long[] array, long item, long spare, boolean next) {
        // An empty array throws here, while the generic versions return the default for it; a
        // missing item still returns spare.
        if(array.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getLast(ObjectUtils.transformLongArray(array), item, spare, next);
    }

    public static long getNext(long[] array, long item, long spare, boolean next) {
        if(array.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformLongArray(array), item, spare, next);
    }

    public static int getLast(int[] array, int item, int spare, boolean next) {
        if(array.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getLast(ObjectUtils.transformIntArray(array), item, spare, next);
    }

    public static int getNext(int[] array, int item, int spare, boolean next) {
        if(array.length == 0){
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformIntArray(array), item, spare, next);
    }
}
