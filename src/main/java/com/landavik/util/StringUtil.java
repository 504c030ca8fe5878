/*
 * Null-tolerant string helpers: null counts as empty and converts to the empty string.
 */
package com.landavik.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
