/*
 * Abstract binding for one action-sheet row, holding the button view and four bound variables.
 * AppVhSheetAction2BindingImpl implements the setters and turns a button click into
 * itemInteract.onActionTriggered with the holder's adapter position and vo.
 */
package com.ralrarix.motorfans.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.motorfans.ui.actionsheet.SheetActionVH2;
import com.ralrarix.motorfans.ui.actionsheet.SheetActionVO2;

import osp.leobert.android.tracker.BuryPointContextWrapper;

/**
 * Written as the data-binding compiler generates it for layout app_vh_sheet_action2: the row's
 * click reports the holder's position and item to itemInteract.
 */
public abstract class AppVhSheetAction2Binding extends ViewDataBinding {
  @NonNull
  public final TextView vhSheetActionBtn;

  /**
   * The Impl setter stores this value without marking the binding dirty or notifying.
   */
  @Bindable
  protected BuryPointContextWrapper mBp;

  @Bindable
  protected SheetActionVO2 mVo;

  /**
   * Read only when the button is clicked, to get the holder's current adapter position.
   */
  @Bindable
  protected RecyclerView.ViewHolder mVh;

  @Bindable
  protected SheetActionVH2.ItemInteract mItemInteract;

  protected AppVhSheetAction2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vhSheetActionBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vhSheetActionBtn = vhSheetActionBtn;
  }

  /**
   * Abstract so AppVhSheetAction2BindingImpl can store the value and request a rebind; each getter
   * returns whatever was last set.
   */
  public abstract void setBp(@Nullable BuryPointContextWrapper bp);

  @Nullable
  public BuryPointContextWrapper getBp() {
    return mBp;
  }

  public abstract void setVo(@Nullable SheetActionVO2 vo);

  @Nullable
  public SheetActionVO2 getVo() {
    return mVo;
  }

  public abstract void setVh(@Nullable RecyclerView.ViewHolder vh);

  @Nullable
  public RecyclerView.ViewHolder getVh() {
    return mVh;
  }

  public abstract void setItemInteract(@Nullable SheetActionVH2.ItemInteract itemInteract);

  @Nullable
  public SheetActionVH2.ItemInteract getItemInteract() {
    return mItemInteract;
  }
}
