/*
 * Progress dialog using the Loading style, with the common_progress layout set in the constructor.
 */
package cn.bramevo.mes2.widget;

import android.app.Dialog;
import android.content.Context;

import cn.bramevo.mes2.R;

public class Loading extends Dialog {

    public Loading(Context context) {
        super(context, R.style.Loading);
        setContentView(R.layout.common_progress);
    }

    /**
     * Back cancels, so a cancel listener set by a caller runs.
     */
    @Override
    public void onBackPressed() {
        cancel();
        dismiss();
    }
}
