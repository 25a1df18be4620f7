/*
 * An AppCompatEditText that, once built, adds an input filter rejecting text that contains
 * surrogate pairs from certain ranges. Filters already set on the view are kept.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 过滤Emoji输入筛选过滤器
 *
 */
public class EmojiInputFilterEditText extends AppCompatEditText {

    public EmojiInputFilterEditText(Context context) {
        this(context, null);
    }

    public EmojiInputFilterEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute lets the view take the theme's
        // EditText styling.
        this(context, attrs, R.attr.editTextStyle);
    }

    public EmojiInputFilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the superclass constructor, so filters applied from XML attributes
        // already exist and are kept.
        addEmojiInputFilter();
    }

    /**
     * 配置Emoji输入过滤器
     */
    private void addEmojiInputFilter() {
        InputFilter[] filters = this.getFilters();

        // 获取已有的输入过滤器
        List<InputFilter> inputFilterList = null;
        if (filters != null) {
            inputFilterList = Arrays.asList(filters);
        }

        // 配置数组大小
        int length = 0;
        if (inputFilterList != null && inputFilterList.size() > 0) {
            length += inputFilterList.size();
        }

        // 添加Emoji过滤器
        length += 1;
        InputFilter[] myFilters = new InputFilter[length];

        // Existing filters are copied in their original order and the emoji filter goes last. For
        // example, one existing filter gives length 2: index 0 is copied and index 1 is the emoji
        // filter.
        if (length > 1) {
            for (int i = 0; i < length - 1; i++) {
                myFilters[i] = inputFilterList.get(i);
            }
        }
        myFilters[length - 1] = new EmojiInputFilter();

        this.setFilters(myFilters);
    }

    public static class EmojiInputFilter implements InputFilter {

        /**
         * Each alternative is a high surrogate (D83C, D83D or D83E) followed by any low surrogate
         * from DC00 to DFFF. Together they cover code points U+1F000 to U+1FBFF.
         */
        private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole source is searched, not only start to end. On a match, returning "" drops
            // the entire insertion; otherwise the source is accepted unchanged.
            return emoji.matcher(source).find() ? "" : source;
        }
    }
}
