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

    private StringUtils() {
        throw new AssertionError();
    }

    /**
     * 转换失败返回0
     */
    public static int toInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        str = str.trim();
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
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
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 保留scale位小数（四舍五入）
     */
    public static String formatDecimal(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return formatDecimal(new BigDecimal(String.valueOf(value)), scale);
    }

    /**
     * 保留scale位小数（四舍五入），不是数字时原样返回
     */
    public static String formatDecimal(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return formatDecimal(new BigDecimal(value.trim()), scale);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String formatDecimal(BigDecimal value, int scale) {
        return value.setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数末尾多余的0和小数点，如 "1.50" -> "1.5"，"2.0" -> "2"
     */
    public static String subZeroAndDot(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            return new BigDecimal(str.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            if (str.indexOf('.') > 0) {
                str = str.replaceAll("0+$", "");
                str = str.replaceAll("[.]$", "");
            }
            return str;
        }
    }

    public static boolean isURL(String str) {
        return !TextUtils.isEmpty(str) && URL_PATTERN.matcher(str.trim()).matches();
    }
}
