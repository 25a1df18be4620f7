/*
 * Sorts list entries by their keywords in descending string order, putting entries without
 * keywords last; subclasses supply the keyword.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class IFormSort implements MultiItemEntity, Comparable<IFormSort> {
    public abstract String getSortKeyWords();

    @Override
    public int compareTo(IFormSort o) {
        String myKeyWords = getSortKeyWords();
        if (o == null) {
            return 0;
        }
        String otherKeyWords = o.getSortKeyWords();
        if (TextUtils.isEmpty(myKeyWords)) {
            return TextUtils.isEmpty(otherKeyWords) ? 0 : 1;
        }
        if (TextUtils.isEmpty(otherKeyWords)) {
            return -1;
        }
        // Negation reverses natural string order: with keys "b" and "a", "b" sorts first.
        return -myKeyWords.compareTo(otherKeyWords);
    }
}
