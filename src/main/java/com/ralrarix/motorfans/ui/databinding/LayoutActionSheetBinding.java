/*
 * Abstract binding for the action sheet layout, exposing its RecyclerView of actions and the
 * TextView button. LayoutActionSheetBindingImpl fills both from the layout.
 */
package com.ralrarix.motorfans.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Written as the data-binding compiler generates it for layout layout_action_sheet.
 */
public abstract class LayoutActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionSheetBtnBroken;

  @NonNull
  public final RecyclerView actionSheetRvActions;

  /**
   * The button comes before the list here, the reverse of their slot order in the Impl's bindings
   * array.
   */
  protected LayoutActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionSheetBtnBroken, RecyclerView actionSheetRvActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSheetBtnBroken = actionSheetBtnBroken;
    this.actionSheetRvActions = actionSheetRvActions;
  }
}
