// Stand-in for Toasty (es.dmoral.toasty), written from the app's calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * 各种样式的 Toast；返回的 Toast 由调用方 show()
 */
public class Toasty {

    private Toasty() {
    }

    public static Toast normal(@NonNull Context context, @NonNull CharSequence message) {
        return make(context, message);
    }

    public static Toast info(@NonNull Context context, @NonNull CharSequence message) {
        return make(context, message);
    }

    public static Toast success(@NonNull Context context, @NonNull CharSequence message) {
        return make(context, message);
    }

    public static Toast warning(@NonNull Context context, @NonNull CharSequence message) {
        return make(context, message);
    }

    public static Toast error(@NonNull Context context, @NonNull CharSequence message) {
        return make(context, message);
    }

    /**
     * Every variant gives the same plain short Toast in this stub; Toasty itself adds a coloured
     * background and an icon for each type.
     */
    private static Toast make(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
