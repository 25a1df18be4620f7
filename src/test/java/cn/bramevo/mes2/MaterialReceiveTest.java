package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.material.receive.MaterialReceivingActivity;

import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MaterialReceiveTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        MaterialReceivingActivity a = openTile("物料领用", MaterialReceivingActivity.class);
        waitUntil("projects", () -> ((EditSpinner) a.findViewById(R.id.spinner_project)).isEnabled());
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
    }

    /** Opens the home tile with this title and starts the screen it leads to. */
    protected <T extends Activity> T openTile(String title, Class<T> cls) throws Exception {
        loggedIn("token-zhangsan-0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        waitUntil("tile " + title, () -> find(main.getWindow().getDecorView(), title) != null);
        View v = find(main.getWindow().getDecorView(), title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
