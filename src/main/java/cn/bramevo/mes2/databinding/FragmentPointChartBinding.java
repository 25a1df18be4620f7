/*
 * Holds typed references to the views of the point chart screen, whose root is a
 * MultipleStatusView that doubles as statusView. A caller either inflates the layout through one
 * of the two inflate overloads or passes an already inflated tree to bind, and both inflate paths
 * end in bind. bind looks up each required child by id in a fixed order and either builds the
 * holder or throws an exception naming the first child it could not find. Every field is final, so
 * a holder stays tied to the one view tree it was built from.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;
import cn.bramevo.mes2.widget.MyCombinedChart;

public final class FragmentPointChartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as statusView because
   * bind passes the root for both.
   */
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final MyCombinedChart chart;

  @NonNull
  public final RecyclerView chartRlv;

  @NonNull
  public final FrameLayout chartRootView;

  @NonNull
  public final LinearLayout chartTxtRootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView showBarChart;

  @NonNull
  public final ImageView showLineChart;

  @NonNull
  public final ImageView showListChart;

  /**
   * Not found by id: bind casts the root itself into this field, so it never differs from the
   * root.
   */
  @NonNull
  public final MultipleStatusView statusView;

  private FragmentPointChartBinding(@NonNull MultipleStatusView rootView,
      @NonNull MyCombinedChart chart, @NonNull RecyclerView chartRlv,
      @NonNull FrameLayout chartRootView, @NonNull LinearLayout chartTxtRootView,
      @NonNull LinearLayout contentRoot, @NonNull ImageView download, @NonNull ImageView refresh,
      @NonNull ImageView showBarChart, @NonNull ImageView showLineChart,
      @NonNull ImageView showListChart, @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartRlv = chartRlv;
    this.chartRootView = chartRootView;
    this.chartTxtRootView = chartTxtRootView;
    this.contentRoot = contentRoot;
    this.download = download;
    this.refresh = refresh;
    this.showBarChart = showBarChart;
    this.showLineChart = showLineChart;
    this.showListChart = showListChart;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent while still returning the root itself rather than the parent. Attaching is then done
    // by hand, and an attachToParent of true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_point_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the error path. At that
    // moment id still holds the id that was just searched for, which is what the message reports.
    missingId: {
      id = R.id.chart;
      MyCombinedChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartRlv;
      RecyclerView chartRlv = rootView.findViewById(id);
      if (chartRlv == null) {
        break missingId;
      }

      id = R.id.chart_root_view;
      FrameLayout chartRootView = rootView.findViewById(id);
      if (chartRootView == null) {
        break missingId;
      }

      id = R.id.chartTxtRootView;
      LinearLayout chartTxtRootView = rootView.findViewById(id);
      if (chartTxtRootView == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.show_bar_chart;
      ImageView showBarChart = rootView.findViewById(id);
      if (showBarChart == null) {
        break missingId;
      }

      id = R.id.show_line_chart;
      ImageView showLineChart = rootView.findViewById(id);
      if (showLineChart == null) {
        break missingId;
      }

      id = R.id.show_list_chart;
      ImageView showListChart = rootView.findViewById(id);
      if (showListChart == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a
      // MultipleStatusView fails here with a ClassCastException. This check comes only after all
      // ten child lookups have succeeded.
      MultipleStatusView statusView = (MultipleStatusView) rootView;

      return new FragmentPointChartBinding((MultipleStatusView) rootView, chart, chartRlv,
          chartRootView, chartTxtRootView, contentRoot, download, refresh, showBarChart,
          showLineChart, showListChart, statusView);
    }
    // Example: if chart and chartRlv are found but chart_root_view is not, the break leaves id at
    // R.id.chart_root_view. getResourceName then yields the full name, such as a package followed
    // by :id/chart_root_view, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
