package com.garvitix.jyvet.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks used by the input forms.
 */
public class StringUtil {
    /**
     * Mainland China mobile numbers: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Example: "13812345678" is a mobile number, "12812345678" and "1381234567" are not.
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return MOBILE_PATTERN.matcher(mobile.trim()).matches();
    }
}
