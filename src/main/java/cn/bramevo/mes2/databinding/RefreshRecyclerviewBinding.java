/*
 * Wraps the refresh_recyclerview layout, whose root is an LRecyclerView. getRoot and the
 * lrecyclerview field return that same view, so bind only checks and casts the root.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class RefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LRecyclerView rootView;

  @NonNull
  public final LRecyclerView lrecyclerview;

  private RefreshRecyclerviewBinding(@NonNull LRecyclerView rootView,
      @NonNull LRecyclerView lrecyclerview) {
    this.rootView = rootView;
    this.lrecyclerview = lrecyclerview;
  }

  @Override
  @NonNull
  public LRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // The cast below accepts null in Java, so this check is what stops a null root from being
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lrecyclerview and rootView are one object. A root of another type, including a plain
    // RecyclerView, throws ClassCastException here.
    LRecyclerView lrecyclerview = (LRecyclerView) rootView;

    return new RefreshRecyclerviewBinding((LRecyclerView) rootView, lrecyclerview);
  }
}
