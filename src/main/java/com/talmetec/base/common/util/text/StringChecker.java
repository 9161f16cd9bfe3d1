/*
 * Null counts as blank, and the checks run on the trimmed text, so " 42 " passes while " NULL "
 * and " 0 " fail.
 */
package com.talmetec.base.common.util.text;

public final class StringChecker {
    private StringChecker() {
    }

    // A usable id: not blank and not a placeholder such as "0" or "null".
    public static boolean isValid(String s) {
        String t = s == null ? "" : s.trim();
        return !t.isEmpty() && !"0".equals(t) && !"null".equalsIgnoreCase(t);
    }
}
