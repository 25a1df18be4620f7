/*
 * Lenient string-to-number conversion that returns 0 for empty or unparseable input,
 * BigDecimal-based decimal formatting that returns its input unchanged when it is not a number,
 * and a URL pattern check.
 */
package cn.aj.library.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串与数字转换工具
 */
public class StringUtils {

    private static final Pattern URL_PATTERN =
            Pattern.compile("^(https?|ftp|file)://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * 转换失败返回0，小数取整数部分
     */
    public static int toInt(String str) {
        // The cast truncates toward zero: "3.9" gives 3 and "-3.9" gives -3; values beyond int
        // range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) toDouble(str);
    }

    /**
     * 转换失败返回0
     */
    public static double toDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转换失败返回0
     */
    public static float toFloat(String str) {
        return (float) toDouble(str);
    }

    /**
     * 保留scale位小数（四舍五入）
     */
    public static String formatDecimal(double value, int scale) {
        // Goes through the double's shortest string form, so 1.005 becomes "1.005" and rounds to
        // "1.01" at scale 2.
        return formatDecimal(String.valueOf(value), scale);
    }

    /**
     * 保留scale位小数（四舍五入），不是数字时原样返回
     */
    public static String formatDecimal(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // A negative scale is clamped to 0, so ("2.5", -1) gives "3".
            return new BigDecimal(value.trim()).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 去掉小数末尾多余的0和小数点，如 "1.50" -> "1.5"，"2.0" -> "2"，不是数字时原样返回
     */
    public static String subZeroAndDot(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            // toPlainString avoids exponent notation: "100" strips to 1E+2 internally but comes
            // back as "100".
            return new BigDecimal(str.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    public static boolean isURL(String str) {
        return !TextUtils.isEmpty(str) && URL_PATTERN.matcher(str.trim()).matches();
    }
}
