/*
 * Binds activity_base_hor_bar_chart: a LinearLayout root holding a HorizontalBarChart, a legend
 * view and a total-count TextView. inflate builds the tree and passes it to bind. bind resolves
 * the three children in order, returns a binding when all are found, and otherwise throws, naming
 * the first missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public final class ActivityBaseHorBarChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalBarChart chart;

  /**
   * Typed as plain View, so callers get no widget-specific methods from this field without
   * casting.
   */
  @NonNull
  public final View legend;

  @NonNull
  public final TextView tvTotalCount;

  private ActivityBaseHorBarChartBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart chart, @NonNull View legend, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.chart = chart;
    this.legend = legend;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseHorBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHorBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_base_hor_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseHorBarChartBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a shared exit: any null result breaks here with id naming the
    // failed lookup. For example, a missing legend leaves id as R.id.legend.
    missingId: {
      id = R.id.chart;
      HorizontalBarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.legend;
      View legend = rootView.findViewById(id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when chart, legend and tvTotalCount are all non-null. The cast fails if the
      // layout root is not a LinearLayout.
      return new ActivityBaseHorBarChartBinding((LinearLayout) rootView, chart, legend,
          tvTotalCount);
    }
    // getResourceName converts the int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
