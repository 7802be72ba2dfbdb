package com.android.dahua.dhcommon.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Adds the items when there are any; a null source adds nothing.
     */
    public static <T> void addAll(List<T> target, Collection<? extends T> items) {
        if (target != null && !isEmpty(items)) {
            target.addAll(items);
        }
    }

    /**
     * Up to count items from start, as a new list; empty when start lies past the end.
     */
    public static <T> List<T> subList(List<T> list, int start, int count) {
        List<T> result = new ArrayList<>();
        if (isEmpty(list) || start < 0 || start >= list.size()) {
            return result;
        }
        result.addAll(list.subList(start, Math.min(list.size(), start + count)));
        return result;
    }
}
