/*
 * Produces hex-encoded SHA-1, SHA-512 and MD5 digests and a Base64 HMAC-SHA1 signature of strings,
 * plus a character-shift cipher over the fixed alphabet STR_AZ. Sha_1 and Sha_512 share one cached
 * MessageDigest through SHA, which replaces it whenever a different algorithm is requested; being
 * synchronized keeps concurrent callers from interleaving updates on it. encrypt shifts each
 * character found in STR_AZ by an amount that starts at the text length and drops by one per
 * position, and decrypt applies the same shifts in the opposite direction. getEncryptedWord sorts
 * parts case-insensitively and joins them, and test chains these calls on sample input.
 */
package cn.aj.library.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ServiceSafety {

    /**
     * Holds whichever algorithm was requested last, so alternating Sha_1 and Sha_512 calls create
     * a new instance each time.
     */
    private static MessageDigest sha1MD;

    /**
     * 对字符串SHA加密
     *
     * @param msg 待加密数据
     * @param algorithm 摘要算法名称
     * @return String
     */
    private static synchronized String SHA(String msg, String algorithm) {
        //  缓存的实例算法不同时需要重新获取
        if (sha1MD == null || !sha1MD.getAlgorithm().equals(algorithm)) {
            try {
                sha1MD = MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                // An unavailable algorithm yields null instead of a hash, and the cache keeps its
                // previous instance.
                return null;
            }
        }

        try {
            byte[] btInput = msg.getBytes(ENCODE);
            sha1MD.update(btInput, 0, btInput.length);
        } catch (UnsupportedEncodingException e) {
            sha1MD.update(msg.getBytes(), 0, msg.length());
        }

        // digest() also resets the cached instance, so the next call starts from an empty state.
        return toHexString(sha1MD.digest());
    }

    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param bytes 字节数组
     * @return String
     */
    private static String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (byte b : bytes) {
            // Adding 256 always gives a three-digit hex string, so substring(1) keeps exactly two
            // digits; e.g. byte 0x0A gives 266, "10a", then "0a", and byte -1 masks to 255, giving
            // 511, "1ff", then "ff".
            sb.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * 对字符串SHA加密
     *
     * @param msg 待加密数据
     * @return String
     */
    public static String Sha_1(String msg) {
        return SHA(msg, "SHA-1");
    }

    /**
     * 对字符串SHA512加密
     *
     * @param msg 待加密数据
     * @return String
     */
    public static String Sha_512(String msg) {
        return SHA(msg, "SHA-512");
    }

    /**
     * 对字符串HmacSha1加密，获得签名信息
     *
     * @param data 待加密数据
     * @param key  密匙
     * @return Base64编码的签名
     */
    public static String HmacSha1(String data, String key) {

        byte[] mac = null;
        try {
            Mac sha1 = Mac.getInstance("HmacSHA1");
            // Key and data are turned into bytes with the platform default charset, unlike the
            // UTF-8 the digest methods use.
            SecretKeySpec secret = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            sha1.init(secret);
            mac = sha1.doFinal(data.getBytes()); // 完成 Mac 操作
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            mac = null;
        }

        // With Base64.DEFAULT the output ends with a line break, which callers comparing
        // signatures must account for.
        String result = Base64.encodeToString(mac, 0, mac.length, Base64.DEFAULT);

        return result;
    }

    /**
     * 对字符串md5加密
     *
     * @param content 待加密数据
     * @return String
     */
    public static String Md5(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes(ENCODE));
            byte[] result = digest.digest();
            StringBuffer sb = new StringBuffer();
            // E.g. byte -5 becomes 251 and appends "fb", while byte 7 appends "0" then "7".
            for (int i = 0; i < result.length; i++) {
                int val = result[i];
                if (val < 0) {
                    //  因系统为16进制，所以把int值负数全部转换正数
                    val += 256;
                }
                if (val < 16) {
                    //  小于16的数(不大于0xF)补0，保证两位
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure returns an empty string, whereas SHA returns null.
        return "";
    }

    /**
     * Charset for the bytes fed to SHA and Md5.
     */
    private static final String ENCODE = "UTF-8";

    /**
     * 将字符串数组合并成一个字符串
     *
     * @param strs 待合并的字符串
     * @return String
     */
    private static String toString(String[] strs) {
        // Concatenates in array order with no separator; an empty array gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strs.length; i++) {
            sb.append(strs[i]);
        }

        return sb.toString();
    }

    /**
     * 加密明文<br>
     * 思路是：例如一段代码长度为 4，那么字符集（密匙）从字符串下标4的字符开始，循环这个代码在这个字符集中的位置。<br>
     *
     * @param message 明文
     */
    public static String encrypt(String message) {

        StringBuffer result = new StringBuffer();
        //  代码
        int code = message.length();
        for (int i = 0; i < message.length(); i++) {
            //  明文中的一个字符
            char c = message.charAt(i);    //  charAt(i)就是明文中的第i+1个
            // A character absent from STR_AZ appends nothing but still uses up a shift step, so
            // the output can be shorter than the input.
            for (int j = 0; j < STR_AZ.length(); j++) {
                //  如果字符集是一个数组的话，这个j就代表数组的下标
                if (c == STR_AZ.charAt(j)) {
                    int temp = j + code;
                    // Wraps past the end of STR_AZ; with alphabet length L, index L-1 and shift 3
                    // land on index 2.
                    if (temp / STR_AZ.length() >= 1) {
                        temp = temp % STR_AZ.length();    //  如果溢出的话就取余数就好了
                    }
                    result.append(STR_AZ.charAt(temp));
                }
            }
            code--;   //  每加密一个字符，后面字符的移动位数就减1
        }

        return result.toString();
    }

    /**
     * 解密密文<br>
     * 解密的思路和加密密匙的思路一样，唯有一点，他们是相反的，所以。。。<br>
     * 首先用移动的长度[y]与字符集的长度[z]相比较来确定是否溢出<br>
     * (z-[y]%z)<br>
     * 余数就是密文在字符集[STR_AZ]的偏移量，余数就是明文在字符集[STR_AZ]的偏移量<br>
     *
     * @param seretText 密文
     */
    public static String decrypt(String seretText) {

        StringBuffer result = new StringBuffer();
        //  代码
        int code = seretText.length();
        for (int i = 0; i < seretText.length(); i++) {
            //  密文中的一个字符
            char c = seretText.charAt(i);
            for (int j = 0; j < STR_AZ.length(); j++) {
                if (c == STR_AZ.charAt(j)) {
                    int temp = j - code;
                    if (temp / STR_AZ.length() != 0) {
                        temp = temp % STR_AZ.length();
                    }
                    // Java's % keeps the dividend's sign, so a negative offset is lifted here;
                    // e.g. index 1 and shift 3 give -2, then L-2.
                    if (temp < 0) {
                        temp += STR_AZ.length();
                    }
                    result.append(STR_AZ.charAt(temp));
                }
            }
            code--;
        }

        return result.toString();
    }

    /**
     * Defines which characters the cipher keeps and their order; changing it makes every earlier
     * ciphertext decrypt differently.
     */
    static final String STR_AZ = "DhydYTif.o83O6;BRrV}n5>spaNX0g/I<]e2ZG7uElHALbzq,KUC:1M4wSv'W{QkPtjmJ[9xcF?";

    /**
     * 对待加密的字符进行排序
     *
     * @param list 待加密的字符组
     * @return 排序后拼接的字符串
     */
    public static String getEncryptedWord(List<String> list) {

        StringBuffer str = new StringBuffer();
        // Sorts the caller's list in place by compareToIgnoreCase; ties are reported as 1 rather
        // than 0.
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {
                int flag = ((String) obj1).compareToIgnoreCase((String) obj2);
                if (flag < 0) return -1;
                return 1;
            }
        });
        for (String word : list) {
            str.append(word);
        }

        return str.toString();
    }

    /**
     * Prints an HMAC of a sample body and an encrypt/decrypt round trip of "abc" to standard
     * output; the sorted-join result is discarded.
     */
    public static void test() {
        List<String> encryptWords = new ArrayList<>();
        encryptWords.add("待加密字符串1");
        encryptWords.add("待加密字符串2");
        encryptWords.add("待加密字符串3");
        getEncryptedWord(encryptWords);

        String RequestBody = "123456789qwe";
        System.out.println("待加密字符串:" + RequestBody);
        System.out.println("加密的密匙:" + "abc");
        String result = HmacSha1(RequestBody, "abc");
        System.out.println("加密后的结果:" + result);

        result = encrypt("abc");
        System.out.println("加密key加密:" + result);
        result = decrypt(result);
        System.out.println("反向解密加密key:" + result);
    }
}
