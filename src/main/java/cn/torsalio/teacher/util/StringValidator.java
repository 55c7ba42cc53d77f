/*
 * Checks that an input string looks like an email address.
 */
package cn.torsalio.teacher.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * 输入格式校验
 */
public class StringValidator {

    /**
     * @return 不是合法的邮箱地址时返回 true
     */
    public static boolean isInvalid(String email) {
        // Null or empty input returns true before the pattern runs, so the matcher never receives
        // null.
        return TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
