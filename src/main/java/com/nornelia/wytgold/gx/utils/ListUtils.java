/*
 * Null-tolerant list checks: a null list counts as empty and has size 0.
 */
package com.nornelia.wytgold.gx.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static int getSize(List list) {
        return list == null ? 0 : list.size();
    }
}
