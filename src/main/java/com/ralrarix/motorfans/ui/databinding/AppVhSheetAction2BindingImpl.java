/*
 * Implements the row binding. The constructor maps the root and the button, creates one click
 * callback and marks everything dirty, and the first executeBindings pass attaches that callback
 * to the button. Setters store their variable, set a dirty bit and request a rebind. The click
 * handler reads mItemInteract, mVh and mVo only at click time, so later setter calls take effect
 * without any binding work.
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

import com.ralrarix.motorfans.ui.BR;
import com.ralrarix.motorfans.ui.R;
import com.ralrarix.motorfans.ui.actionsheet.SheetActionVH2;
import com.ralrarix.motorfans.ui.actionsheet.SheetActionVO2;
import com.ralrarix.motorfans.ui.generated.callback.OnClickListener;

import osp.leobert.android.tracker.BuryPointContextWrapper;

/**
 * Written as the data-binding compiler generates it for layout app_vh_sheet_action2, whose button
 * binds android:onClick="@{() -> itemInteract.onActionTriggered(vh.adapterPosition, vo)}".
 */
public class AppVhSheetAction2BindingImpl extends AppVhSheetAction2Binding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the button's id to slot 1 of the bindings array. Slot 0 is the root, hence the array
    // size of 2 passed to mapBindings.
    sViewsWithIds.put(R.id.vh_sheet_action_btn, 1);
  }

  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AppVhSheetAction2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AppVhSheetAction2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
    // this is the only callback.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the only bit executeBindings acts on, so the listener is attached after
      // invalidation, not on setter changes.
      mDirtyFlags = 0x10L;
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
    // Returns false for any other id, so callers can tell the variable is not part of this layout.
    if (BR.bp == variableId) {
      setBp((BuryPointContextWrapper) variable);
    } else if (BR.vo == variableId) {
      setVo((SheetActionVO2) variable);
    } else if (BR.vh == variableId) {
      setVh((RecyclerView.ViewHolder) variable);
    } else if (BR.itemInteract == variableId) {
      setItemInteract((SheetActionVH2.ItemInteract) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setBp(@Nullable BuryPointContextWrapper bp) {
    // Only stores the value: no dirty bit, no change notification, no rebind.
    this.mBp = bp;
  }

  @Override
  public void setVo(@Nullable SheetActionVO2 vo) {
    this.mVo = vo;
    synchronized (this) {
      // Bits 0x2, 0x4 and 0x8 mark vo, vh and itemInteract; executeBindings clears them without
      // further work.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vo);
    super.requestRebind();
  }

  @Override
  public void setVh(@Nullable RecyclerView.ViewHolder vh) {
    this.mVh = vh;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vh);
    super.requestRebind();
  }

  @Override
  public void setItemInteract(@Nullable SheetActionVH2.ItemInteract itemInteract) {
    this.mItemInteract = itemInteract;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.itemInteract);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a setter running during binding leaves its bit set
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.vhSheetActionBtn.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Copies the fields into locals. A click before itemInteract or vh is set is dropped, while a
    // null vo is passed on.
    SheetActionVH2.ItemInteract itemInteract = mItemInteract;
    RecyclerView.ViewHolder vh = mVh;
    if (itemInteract != null && vh != null) {
      // getAdapterPosition can return RecyclerView.NO_POSITION, -1, while the adapter has pending
      // changes it cannot resolve, and the receiver gets that value unchanged.
      itemInteract.onActionTriggered(vh.getAdapterPosition(), mVo);
    }
  }
}
