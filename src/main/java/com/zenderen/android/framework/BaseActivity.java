/*
 * Base activity that builds each screen in a fixed order inside onCreate. The order is window
 * features, intent data, content view (optionally wrapped under a toolbar), view binding, the
 * find-view hook, decorRootView, initToolbar, initView, state restore, initData and then
 * initListener. Fields marked @KeepState are saved and restored through MagicBox, which lets them
 * survive recreation; one of these is the login token that onCheckLoginToken compares against.
 * Lifecycle flags record whether the activity is in the foreground, finishing, or being shown for
 * the first time. The notify manager is registered only between onResume and onPause.
 */
package com.zenderen.android.framework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenderen.android.LoginTrigger;
import com.zenderen.android.log.L;
import com.zenderen.android.ui.CommonToolbar;
import com.zenderen.android.ui.dialog.TmpAccountBindPhoneDialog;
import com.zenderen.android.util.CommonUtil;
import com.zenderen.android.util.StatusBarUtil;
import com.zenderen.android.util.SystemBarTintManager;
import com.ralrarix.motorfans.modules.global.notify.NotifyManager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import osp.leobert.android.magicbox.MagicBox;
import osp.leobert.android.magicbox.annotations.KeepState;
import osp.leobert.android.magicbox.model.VisitCard;
import osp.leobert.android.tracker.pager.ITrackedPager;

public abstract class BaseActivity
        extends AppCompatActivity implements LoginTrigger, ITrackedPager {


    public final NotifyManager                     notifyManager     = new NotifyManager();
              /**
               * Polled once when the context is released.
               */
              final ReferenceQueue<BaseActivity>   weakContextQueue  = new ReferenceQueue<>();
    /**
     * Resolved at runtime, so each subclass logs under its own class name.
     */
    protected final String      TAG           = this.getClass().getSimpleName();
    protected       View        toolbar;
    protected       View        rootView;
    /**
     * Set to this at the start of layout building and nulled in onDestroy.
     */
    protected       BaseActivity context;
    @Deprecated
    private         Unbinder    unbinder;
    protected       SystemBarTintManager tintManager;
    private         WeakReference<BaseActivity> weakContext;
    /**
     * Set by onPause once the activity is finishing, or by onDestroy at the latest.
     */
    private         boolean                     isFinished;
    /**
     * True only between onResume and onPause.
     */
    private         boolean                     frontendActivity  = false;
    @KeepState
    protected String                            loginTokenHolder;
    /**
     * One-shot flag that makes onFirstVisible run on the first onResume only.
     */
    private           boolean                     isFirstVisible = true;


    /**
     * Returning -1 with no toolbar skips setContentView and leaves rootView null for
     * decorRootView.
     */
    protected abstract int setContentViewId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData(Bundle savedInstanceState);

    protected void getIntentInfo() {
    }

    /**
     * Hook to decorate the root view once the content view has been set.
     *
     * @param inflatedRootView the current root view: the inflated content view when a toolbar is
     *                         shown, otherwise the window's decor view
     * @return to-be rootView
     */
    protected View decorRootView(View inflatedRootView) {
        return inflatedRootView;
    }


    protected Activity getActivity() {
        return this;
    }

    private String pagerToken;

    @Override
    public void setPagerToken(String id) {
        pagerToken = id;
    }

    @Override
    public String getPagerToken() {
        // Null is mapped to an empty string, so callers never receive null.
        return pagerToken == null ? "" : pagerToken;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout building runs after super.onCreate, which lets the window features and the
        // content view apply to an initialised activity.
        onCreate(savedInstanceState, setContentViewId());
        L.i(getClass().getSimpleName());
        NotifyManager.Companion.helpActivity(notifyManager, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before getIntentInfo runs again, so getIntent returns it there.
        setIntent(intent);
        getIntentInfo();
    }

    protected final void onCreate(Bundle savedInstanceState, int inflatedResId) {

        // Window features come first, before any content view is set.
        setWindowFeature();

        //全局变量赋值上下文
        context = this;

        if (getIntent() != null) {
            // Intent data is read before any init hook, so initView and initData can use it.
            getIntentInfo();
        }

        if (needShowToolbar()) {

            View inflatedView = inflateContentView(inflatedResId);

            // A vertical layout puts a fixed 44dp toolbar above the page content, which fills the
            // remaining height.
            LinearLayout relativeLayout = new LinearLayout(context);
            relativeLayout.setOrientation(LinearLayout.VERTICAL);

            toolbar = setCustomToolbar();
            if (toolbar == null) toolbar = new CommonToolbar(context);
            relativeLayout.addView(toolbar,
                                   new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                              CommonUtil.dpToPx(getContext(), 44.0F)));

            relativeLayout.addView(inflatedView,
                                   new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                              ViewGroup.LayoutParams.MATCH_PARENT));

            // rootView is the page content and not the wrapper, so decorRootView and subclasses
            // never see the toolbar container.
            rootView = inflatedView;

            handleSetContentView(relativeLayout);
        } else if (inflatedResId != -1) {
            handleSetContentView(inflatedResId);

            // Without a toolbar, the decor view serves as the root.
            rootView = getWindow().getDecorView();
        }

        // Binding must follow setContentView, because the views it looks up only exist after that.
        handleButterKnifeBinding();
        butterKnife2FindViewById();

        rootView = decorRootView(rootView);

        initToolbar();

        initView();

        // Restoring here, ahead of initData, makes @KeepState values visible to it.
        // onRestoreInstanceState restores them again later in the lifecycle.
        if (savedInstanceState != null) {
            MagicBox.getInstance().restoreInstanceState(VisitCard.make(this), savedInstanceState);
        }

        initData(savedInstanceState);

        initListener();
    }

    /**
     * This and the next three package-private methods let the setup steps be swapped out inside
     * this package.
     */
    View inflateContentView(int inflatedResId) {
        return View.inflate(this, inflatedResId, null);
    }

    void handleSetContentView(int inflatedResId) {
        setContentView(inflatedResId);
    }

    void handleSetContentView(View inflatedView) {
        setContentView(inflatedView);
    }

    void handleButterKnifeBinding() {
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Hook for subclasses to find their views by id, after the content view is set and before
     * {@link #initView()}.
     */
    protected void butterKnife2FindViewById() {
    }

    protected void initToolbar() {

    }

    /**
     * Provides a custom toolbar, used when {@link #needShowToolbar()} returns true.
     *
     * @return custom toolbar view, or null to use a {@link CommonToolbar}
     */
    @Nullable
    protected View setCustomToolbar() {
        return null;
    }

    /**
     * is support toolbar in the layout
     *
     * @return true if this page shows a toolbar, otherwise false
     */
    protected boolean needShowToolbar() {
        return false;
    }

    public void setStatusBarColor() {
        StatusBarUtil.setActionBarInDayNight(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The status bar styling is reapplied each time the window regains focus.
            setStatusBarColor();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MagicBox.getInstance().saveInstanceState(VisitCard.make(this), outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            MagicBox.getInstance().restoreInstanceState(VisitCard.make(this), savedInstanceState);
        }
    }

    protected void setWindowFeature() {
        //透明状态栏
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        //透明导航栏
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(android.R.color.transparent);
    }

    public BaseActivity getContext() {
        // The weak reference is rebuilt from the context field, so after onDestroy has nulled that
        // field this returns null.
        if (weakContext == null || weakContext.get() == null) {
            weakContext = new WeakReference<>(context);
        }
        return weakContext.get();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before release, so isFinished is already true during teardown.
        isFinished = true;
        releaseContext();
        // Color 0 is fully transparent, so the window background is replaced before the activity
        // goes.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        if (null != unbinder) {
            unbinder.unbind();
        }

        super.onDestroy();
    }

    private void releaseContext() {
        if (weakContext != null) {
            weakContext.clear();
            weakContext.enqueue();
            weakContext = null;
        }
        if (weakContextQueue != null) {
            weakContextQueue.poll();
        }
        context = null;
        // Only asks the VM for a collection; the runtime may ignore the request.
        System.gc();
    }


    public boolean isFinished() {
        return isFinished;
    }

    public final boolean isFrontendActivity() {
        return frontendActivity;
    }

    @Override
    protected void onResume() {
        // Registered before super.onResume and removed in onPause, so notifications reach only the
        // foreground activity.
        NotifyManager.Companion.add(notifyManager);
        super.onResume();

        // This runs after the whole onCreate chain, so onFirstVisible sees initialised views and
        // data.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisible();
        }

        frontendActivity = true;

    }

    protected void onFirstVisible() {

    }


    @Override
    protected void onPause() {
        NotifyManager.Companion.remove(notifyManager);
        super.onPause();
        frontendActivity = false;
        // Checking isFinishing marks the activity finished earlier than onDestroy would.
        if (isFinishing()) {
            isFinished = true;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        try {
            // A failure to start the target, such as no matching activity, is printed and
            // swallowed, so the caller continues instead of crashing.
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCheckLoginToken(String token) {
        // TextUtils.equals treats two nulls as equal, so a null token matches while no token has
        // been stored.
        return TextUtils.equals(token, loginTokenHolder);
    }

    @Override
    public void setLoginToken(String token) {
        loginTokenHolder = token;
    }



    @Override
    public TmpAccountBindPhoneDialog onCreateTmpAccountBindPhoneDialog() {
        // Each call returns a new dialog instance.
        TmpAccountBindPhoneDialog dialog = new TmpAccountBindPhoneDialog();
        return dialog;
    }

    public boolean canShare() {
        return true;
    }
}
