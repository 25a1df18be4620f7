/*
 * No-op TextWatcher; subclasses override only the callbacks they need instead of writing all
 * three.
 */
package cn.aj.library.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，按需重写
 */
public class TextWatcherImp implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
