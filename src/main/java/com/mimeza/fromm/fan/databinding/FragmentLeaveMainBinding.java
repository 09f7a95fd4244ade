/*
 * Holds the leave screen's root layout, toolbar and list, and hands them out as typed fields once
 * the views have been created.
 */
package com.mimeza.fromm.fan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mimeza.fromm.common.ui.view.ActionToolbar;

/** The older leave screen's views (fragment_leave_main): its toolbar and list. */
public final class FragmentLeaveMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionToolbar actionBar;

  @NonNull
  public final RecyclerView recyclerLeave;

  public FragmentLeaveMainBinding(@NonNull LinearLayout rootView, @NonNull ActionToolbar actionBar,
      @NonNull RecyclerView recyclerLeave) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerLeave = recyclerLeave;
  }

  /**
   * Returns the root as a LinearLayout instead of the View that ViewBinding declares, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
