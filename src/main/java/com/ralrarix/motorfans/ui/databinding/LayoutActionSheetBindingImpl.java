/*
 * Binds the action sheet layout, which has no variables. mapBindings finds the list and the
 * button, the constructor tags the root and invalidates, and each binding pass just clears the
 * dirty flag.
 */
package com.ralrarix.motorfans.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.motorfans.ui.R;

/**
 * Written as the data-binding compiler generates it for layout layout_action_sheet, which binds no
 * variables.
 */
public class LayoutActionSheetBindingImpl extends LayoutActionSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the RecyclerView and slot 2 the button; with the root in slot 0, the array
    // needs 3 entries.
    sViewsWithIds.put(R.id.action_sheet_rv_actions, 1);
    sViewsWithIds.put(R.id.action_sheet_btn_broken, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutActionSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutActionSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slot 2 as the button and slot 1 as the list to match the superclass parameter order;
    // swapping them would make the casts fail.
    super(bindingComponent, root, 0, (TextView) bindings[2], (RecyclerView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every BR id is refused, so setting a variable on this binding has no effect and returns
    // false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing to bind; clearing the flag makes hasPendingBindings false until invalidateAll runs
      // again.
      mDirtyFlags = 0;
    }
  }
}
