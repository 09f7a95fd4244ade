/*
 * Holds the benefit guide's root, toolbar and list, all passed in ready-made through the
 * constructor.
 */
package com.mimeza.fromm.fan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mimeza.fromm.common.ui.view.ActionToolbar;

/** The older ticket benefit guide's views (fragment_ticket_benefit): its toolbar and list. */
public final class TicketBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerBenefit;

  public TicketBenefitBinding(@NonNull LinearLayout rootView, @NonNull ActionToolbar toolbar,
      @NonNull RecyclerView recyclerBenefit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerBenefit = recyclerBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
