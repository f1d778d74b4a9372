/*
 * Bottom-sheet dialog that lists actions in a RecyclerView, with an extra button (btnBroken) below
 * the list that stays hidden until it is enabled. The constructor inflates layout_action_sheet and
 * creates the dialog. init() then wires the dataset and adapter and runs iOS_StyleClosure, which
 * registers the row view holder and loads the actions. A row tap goes to the sheet-level
 * OnActionTriggeredListener when one is set, and otherwise to the tapped action's own callback. A
 * tap on the root view or the extra button hides the sheet.
 */
package com.ralrarix.motorfans.ui.actionsheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralrarix.motorfans.common.base.adapter.RvAdapter2;
import com.ralrarix.motorfans.common.domain.Closure2;
import com.ralrarix.motorfans.modules.global.Divider;
import com.ralrarix.motorfans.ui.R;
import com.ralrarix.motorfans.ui.databinding.LayoutActionSheetBinding;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import osp.leobert.android.pandora.Pandora;
import osp.leobert.android.pandora.rv.PandoraRealRvDataSet;
import osp.leobert.android.tracker.BuryPointContextWrapper;
import osp.leobert.android.tracker.LayoutInflaterWrapper;

/**
 * 类Android的ActionSheet
 */
public class ActionSheet {
    /**
     * Created in init(). setActions writes through it, so it must exist before any list is set.
     */
    private PandoraRealRvDataSet<SheetActionVO2> dataSet;
    private final Context mContext;
    private Collection<? extends SheetActionVO2> actions;
    private View contentView;
    RecyclerView actionSheetRvActions;
    TextView btnBroken;
    private Closure2<ActionSheet> appendBrokenListener;
    private BottomSheetDialog dialog;
    private OnActionTriggeredListener onActionTriggeredListener;

    /**
     * The fields are assigned before init() because the style closure reads actions,
     * actionSheetRvActions and mContext when it runs.
     */
    private ActionSheet(Context mContext, Closure2<PandoraRealRvDataSet<SheetActionVO2>> iOS_StyleClosure,
                        Collection<? extends SheetActionVO2> actions) {
        this.mContext = mContext;
        this.actions = actions;
        LayoutActionSheetBinding binding = DataBindingUtil.inflate(LayoutInflaterWrapper.from(mContext),
                R.layout.layout_action_sheet,
                null, false);
        this.contentView = binding.getRoot();
        this.actionSheetRvActions = binding.actionSheetRvActions;
        this.btnBroken = binding.actionSheetBtnBroken;

        // Handles clicks on the root view that no child consumes, such as the empty area around
        // the list.
        contentView.setOnClickListener(view -> dismiss());

        // Field initializers run before this body, so the default closure is already in place. A
        // non-null custom closure replaces it completely, and must then register view holders and
        // call setActions itself.
        if (iOS_StyleClosure != null) this.iOS_StyleClosure = iOS_StyleClosure;
        dialog = new SheetDialogImpl(mContext);
        init();
    }

    private ActionSheet(Builder builder) {
        // The two listeners below are assigned after init() has run. This still works because the
        // row lambda and the button handler read these fields at tap time.
        this(builder.mContext, builder.closure, builder.actions);
        this.appendBrokenListener = builder.appendBrokenListener;
        this.setOnActionTriggeredListener(builder.onActionTriggeredListener);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Default setup: it registers SheetAction2VHCreator only for SheetActionVO2.Impl items and
     * adds a divider. It then loads the actions given at construction.
     */
    public Closure2<PandoraRealRvDataSet<SheetActionVO2>> iOS_StyleClosure = new Closure2<PandoraRealRvDataSet<SheetActionVO2>>() {
        @Override
        public void invoke(PandoraRealRvDataSet<SheetActionVO2> vo2PandoraRealRvDataSet) {
            vo2PandoraRealRvDataSet.registerDVRelation(SheetActionVO2.Impl.class,
                    new SheetAction2VHCreator((position, vo) -> {
                        // Precedence: a sheet-level listener receives every row tap, and the
                        // action's callback() is consulted only when no sheet-level listener is
                        // set. A null item with no sheet listener is ignored.
                        if (onActionTriggeredListener != null)
                            onActionTriggeredListener.onActionTriggered(ActionSheet.this, position, vo);
                        else if (vo != null) {
                            OnActionTriggeredListener callback = vo.callback();
                            if (callback != null)
                                callback.onActionTriggered(ActionSheet.this, position, vo);
                        }
                    }, BuryPointContextWrapper.createDefault()));
            // Adds a new decoration on every call, so invoking the closure twice would stack two
            // dividers.
            actionSheetRvActions.addItemDecoration(Divider.generalRvDivider(mContext, 1));
            setActions(actions);
        }
    };


    public TextView getBtnBroken() {
        return btnBroken;
    }

    private void init() {
        dialog.setContentView(contentView);
        dataSet = new PandoraRealRvDataSet<>(Pandora.real());
        // The adapter is built from the dataset, and the next lines link the dataset's backing
        // list to that adapter.
        RvAdapter2 adapter = new RvAdapter2<>(dataSet);
        this.actionSheetRvActions.setAdapter(adapter);
        Pandora.bind2RecyclerViewAdapter(dataSet.getRealDataSet(), adapter);
        this.actionSheetRvActions.setLayoutManager(new LinearLayoutManager(this.mContext));
        // Stays hidden until one of the enableBroken overloads is called.
        this.btnBroken.setVisibility(View.GONE);
        this.btnBroken.setOnClickListener(view -> {
            dismiss();
            // The sheet is dismissed before the listener runs. The field is read into a local so
            // that the null check and the call see the same value.
            Closure2<ActionSheet> appendBrokenListener = this.appendBrokenListener;
            if (appendBrokenListener != null) appendBrokenListener.invoke(this);
        });

        // Runs after the adapter and layout manager are attached, so the setActions call inside
        // the default closure fills a list that is ready to display.
        if (iOS_StyleClosure != null) iOS_StyleClosure.invoke(dataSet);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet whose height
            // follows its content.
            lp.width = -1;
            lp.height = -2;
            lp.alpha = 1.0f;
            window.setAttributes(lp);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void setActions(Collection<? extends SheetActionVO2> actions) {
        this.actions = actions;
        // Replaces the dataset's contents. The cast only widens the wildcard element type so it
        // matches the dataset's declared type.
        dataSet.setData((Collection<SheetActionVO2>) actions);
    }

    public TextView enableBroken() {
        this.btnBroken.setVisibility(View.VISIBLE);
        return this.btnBroken;
    }

    public TextView enableBroken(String s) {
        this.btnBroken.setVisibility(View.VISIBLE);
        this.btnBroken.setText(s);
        return this.btnBroken;
    }

    /**
     * Replaces any listener given to the Builder.
     */
    public TextView enableBroken(String s, Closure2<ActionSheet> appendBrokenListener) {
        this.btnBroken.setVisibility(View.VISIBLE);
        this.btnBroken.setText(s);
        this.appendBrokenListener = appendBrokenListener;
        return this.btnBroken;
    }

    public OnActionTriggeredListener getOnActionTriggeredListener() {
        return onActionTriggeredListener;
    }

    @Deprecated
    public void setOnActionTriggeredListener(OnActionTriggeredListener onActionTriggeredListener) {
        this.onActionTriggeredListener = onActionTriggeredListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Moves the sheet to the hidden state through its BottomSheetBehavior instead of calling
        // dialog.dismiss() directly.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public interface OnActionTriggeredListener {
        void onActionTriggered(ActionSheet sheet, int position, SheetActionVO2 obj);
    }


    /**
     * Collects the constructor inputs. Every setter is optional, and unset values stay null, which
     * the constructor and the row lambda tolerate.
     */
    public static final class Builder {
        private final Context mContext;
        private Closure2<PandoraRealRvDataSet<SheetActionVO2>> closure;
        private OnActionTriggeredListener onActionTriggeredListener;
        private Collection<? extends SheetActionVO2> actions;
        private Closure2<ActionSheet> appendBrokenListener;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder actions(SheetActionVO2... actions) {
            // Arrays.asList returns a fixed-size list backed by the varargs array.
            this.actions = Arrays.asList(actions);
            return this;
        }

        public Builder actions(List<SheetActionVO2> actions) {
            this.actions = actions;
            return this;
        }

        public Builder brokenListener(Closure2<ActionSheet> sheetClosure2) {
            this.appendBrokenListener = sheetClosure2;
            return this;
        }

        public Builder custom(Closure2<PandoraRealRvDataSet<SheetActionVO2>> closure) {
            this.closure = closure;
            return this;
        }

        public Builder actionListener(OnActionTriggeredListener listener) {
            this.onActionTriggeredListener = listener;
            return this;
        }

        public ActionSheet build() {
            return new ActionSheet(this);
        }
    }

    /**
     * 重写BottomSheetDialog, 避免dialog背景变灰色
     */
    private static class SheetDialogImpl extends BottomSheetDialog {
        public SheetDialogImpl(Context context) {
            super(context);
            init();
        }

        private void init() {
            // Makes the dialog's dismiss animate the sheet out.
            setDismissWithAnimation(true);
        }

        @Override
        public void setContentView(View view) {
            // The content view's parent is the sheet container, and making it transparent lets the
            // layout's own background show. If that parent is null or not a ViewGroup, the
            // exception is printed and the default background stays.
            super.setContentView(view);
            try {
                ((ViewGroup)(view.getParent())).setBackgroundResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
