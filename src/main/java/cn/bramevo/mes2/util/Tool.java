/*
 * Static helpers: a click debounce built on one shared timestamp, a watcher that keeps an EditText
 * to a money format, display formatting for money, empty values and HTML, WebView setup, and an
 * in-order character match for filtering. filterInputMoney registers a watcher that runs
 * getEditText on every edit. The other helpers hold no state and can be called in any order.
 */
package cn.bramevo.mes2.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import cn.aj.library.widget.TextWatcherImp;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tool {
    /**
     * Time of the last accepted click, shared by every caller, so a tap on one view can block a
     * tap on another view within the window.
     */
    private static long lastClickTime;

    public static boolean validClick() {
        return validClick(300);
    }

    /**
     * With time 300: accepted at 1000 ms, a call at 1200 returns false and keeps the stamp at
     * 1000, and a call at 1301 returns true and moves it. The gap must be strictly greater than
     * time.
     */
    public static boolean validClick(int time) {
        long l = System.currentTimeMillis();
        if (l - lastClickTime > time) {
            lastClickTime = l;
            return true;
        }
        return false;
    }

    public static void filterInputMoney(EditText editText) {
        editText.addTextChangedListener(new TextWatcherImp(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                getEditText(editText, s, 2);
            }
        });
    }

    /**
     * Each delete on s fires the watcher again, so a pasted "1.2345" loses one digit per pass,
     * "1.234" then "1.23". A lone "." becomes "0.", a zero before a digit is dropped ("05" to
     * "5"), and a trailing second point goes ("1.2." to "1.2", since indexOf finds the first
     * point). The cursor then moves to the end.
     */
    public static String getEditText(EditText editText, Editable s, int saveDecimals) {
        String temp = s.toString();
        if (temp.length() == 1) {
            if (TextUtils.equals(".", temp)) {
                editText.setText("0.");
            }
        } else if (temp.length() == 2) {
            if (temp.startsWith("0")) {
                char ch = temp.charAt(1);
                if (ch != '.') {
                    editText.setText(ch + "");
                }
            }
        } else if (temp.length() > 2) {
            int pIndex = temp.indexOf(".");
            if (pIndex != -1) {
                int diffLength = temp.length() - pIndex - 1;
                if (diffLength > saveDecimals) {
                    s.delete(pIndex + 1 + saveDecimals, pIndex +2 + saveDecimals);
                } else {
                    int totalIndex = editText.getText().length() - 1;
                    if (pIndex != totalIndex) {
                        if (temp.endsWith(".")) {
                            s.delete(totalIndex,totalIndex+1);
                        }
                    }
                }
            }
        }
        editText.setSelection(editText.getText().length());
        return s.toString().trim();
    }

    /**
     * The size span covers only index 0, the "¥" sign; true makes sp a dip value, so the
     * font-scale setting does not change it.
     */
    public static SpannableString formatMoney(int sp, String money) {
        SpannableString ss = new SpannableString("¥" + money);
        AbsoluteSizeSpan as = new AbsoluteSizeSpan(sp, true);
        ss.setSpan(as,0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static String checkNull(String content) {
        return TextUtils.isEmpty(content) ? "-" : content;
    }

    private static boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Exact, case-sensitive match, so null and "TRUE" both give false.
     */
    public static boolean isAvailable(String enable) {
        return TextUtils.equals("1", enable) || TextUtils.equals("true", enable);
    }

    public static String formatH5(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        String temp = msg.replace("<img", "<img height=\"auto\";  width=\"100%\"")
                .replace("text-align:justify", "text-align:left")
                .replace("\n","<br/>")
                .replace("display: inline-block;","");

        // The pattern needs a fractional part, so "text-indent:-21.0pt" becomes "text-indent:4em"
        // while "text-indent:21pt" is left as it is.
        Pattern p = Pattern.compile("text-indent:(-?\\d+)(\\.\\d+)pt");
        Matcher m = p.matcher(temp);
        temp = m.replaceAll("text-indent:4em");
        return temp;
    }

    public static Spanned fromHtml(String msg) {
        String temp = formatH5(msg);
        return Html.fromHtml(temp);
    }

    public static void setWebViewSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);

        //设置此属性，可以控制页面缩放
        webSettings.setBuiltInZoomControls(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        // Text is drawn at 280 percent of the default size.
        webSettings.setTextZoom(280);
    }

    /**
     * 模糊查询
     */
    public static boolean sketchySearch(String input, String search) {
        if (TextUtils.isEmpty(search)) {
            return true;
        }

        if (TextUtils.isEmpty(input))  {
            return false;
        }

        // Matches when every search character appears in input in the same order, not necessarily
        // side by side, ignoring case and outer spaces: "abc" matches "a1b2c", but "acb" fails on
        // "abc" because the look for "b" starts after the "c" at index 2. A search of only spaces
        // trims to nothing and matches any non-empty input.
        char[] arr_input = search.trim().toLowerCase().toCharArray();
        String src_input = input.trim().toLowerCase();
        int j = 0;
        for (int i = 0; i < arr_input.length; i++) {
            j = src_input.indexOf(arr_input[i], j);
            if (j == -1) {
                return false;
            }
            // Stepping past the found character stops two search letters from sharing one match,
            // so "aa" does not match "a".
            j++;
        }
        return true;
    }
}
