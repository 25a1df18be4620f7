package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class IFormSort implements MultiItemEntity, Comparable<IFormSort> {
    public abstract String getSortKeyWords();

    @Override
    public int compareTo(IFormSort o) {
        String myKeyWords = getSortKeyWords();
        if (TextUtils.isEmpty(myKeyWords) || o == null) {
            return 0;
        }
        return -myKeyWords.compareTo(o.getSortKeyWords());
    }
}
