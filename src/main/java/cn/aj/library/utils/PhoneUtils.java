/*
 * Checks and reformats mainland-style 11-digit mobile numbers. One method validates the length and
 * pattern. Two methods switch between the bare 11-digit form and a spaced 13-character "3 4 4"
 * display form. The last method masks the middle digits. Empty input gives false or "" rather than
 * an exception, except getHidePhone, which returns its input unchanged.
 */
package cn.aj.library.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号验证工具类
 */

public class PhoneUtils {

    /**
     * 判断是否为手机号--11位
     *
     * @param str
     * @return
     */
    public static boolean isPhoneNums(String str) {
        // Requires exactly 11 characters that also match the pattern. "13812345678" passes, while
        // "12812345678" fails on its second digit.
        return isMatchLength(str, 11) && isMobileNo(str);
    }

    /**
     * 判断手机的length
     *
     * @param str
     * @param length
     * @return
     */
    private static boolean isMatchLength(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.length() == length;
        }
    }

    /**
     * 判断是否符合手机号格式（1开头，第二位为3-9，共11位数字）
     *
     * @param phoneNo
     * @return true 11位手机号码
     */
    private static boolean isMobileNo(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return false;
        }
        // matches() tests the whole string: a 1, then a digit from 3 to 9, then nine more digits.
        Pattern pattern = Pattern.compile("[1][3456789]\\d{9}");
        Matcher matcher = pattern.matcher(phoneNo);
        return matcher.matches();
    }

    /**
     * 11显示的号码
     *
     * @param phoneNum 带有空格的显示号码（13位）
     * @return
     */
    public static String get11Phone(CharSequence phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        StringBuffer phone = new StringBuffer();
        // Drops the characters at indexes 3 and 8, whatever they are, so "138 1234 5678" becomes
        // "13812345678". Other lengths are returned as given.
        if (phoneNum.length() == 13) {
           phone.append(phoneNum.subSequence(0, 3)).append(phoneNum.subSequence(4, 8)).append(phoneNum.subSequence(9, 13));
        }else{
            phone.append(phoneNum);
        }
        return phone.toString();
    }

    /**
     * 获取带有空格的11位手机号码
     *
     * @param phoneNum 显示号码(11位)
     * @return
     */
    public static String get13Phone(CharSequence phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        StringBuffer phone = new StringBuffer();
        if (phoneNum.length() == 11) {
            // Inserts spaces after the third and seventh digits, so "13812345678" becomes "138
            // 1234 5678".
            phone.append(phoneNum.subSequence(0, 3)).append(" ").append(phoneNum.subSequence(3, 7)).append(" ").append(phoneNum.subSequence(7, 11));
        }else{
            phone.append(phoneNum);
        }
        return phone.toString();
    }

    /**
     * 隐藏手机号中间部分，保留前3位和后4位
     *
     * @param phone
     * @return
     */
    public static String getHidePhone(String phone) {
        // Null or strings of six characters or fewer are returned unchanged. "13812345678" becomes
        // "138****5678". At seven characters the kept parts overlap, so "1234567" becomes
        // "123****4567".
        return !TextUtils.isEmpty(phone) && phone.length() > 6 ?
                new StringBuffer().append(phone.substring(0, 3))
                        .append("****")
                        .append(phone.substring(phone.length() - 4))
                        .toString()
                :
                phone;
    }
}
