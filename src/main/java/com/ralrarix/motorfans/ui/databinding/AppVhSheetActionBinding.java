/*
 * Abstract binding for the plain action-sheet row. It exposes only the button found under the id
 * vh_sheet_action_btn, and AppVhSheetActionBindingImpl builds it.
 */
package com.ralrarix.motorfans.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Written as the data-binding compiler generates it for layout app_vh_sheet_action.
 */
public abstract class AppVhSheetActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView vhSheetActionBtn;

  protected AppVhSheetActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vhSheetActionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vhSheetActionBtn = vhSheetActionBtn;
  }
}
