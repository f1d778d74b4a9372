/*
 * Base fragment that inflates a layout given by the subclass, binds it with ButterKnife and can
 * wrap it under a 44dp toolbar. It then runs the subclass hooks initToolbar, initView, initData
 * and initListener in that order. Visibility comes from three sources: setUserVisibleHint for
 * pager hosting, onHiddenChanged for show and hide transactions, and onResume and onPause. These
 * pass through notifyVisible and notifyInvisible, which keep mFrontend and hasFirstVisible in
 * step. The first visible change calls onFirstUserVisible, later ones call onUserVisible, and both
 * report to PagerChainTracker. The hidden state is saved with the instance state and re-applied
 * after the view is recreated.
 */
package com.zenderen.android.framework;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenderen.android.log.L;
import com.zenderen.android.ui.CommonToolbar;
import com.zenderen.android.util.CommonUtil;

import java.util.List;

import osp.leobert.android.tracker.pager.ITrackedPager;
import osp.leobert.android.tracker.pager.PagerChainTracker;

/**
 * 普通基类Fragment，MVP写法的Fragment可使用此类
 */
@Deprecated
public abstract class BaseFragment extends Fragment implements ITrackedPager {
    /**
     * Set in onViewCreated and never cleared here. Once a view exists, visibility hints are acted
     * on instead of being read as a sign of pager hosting.
     */
    private boolean viewHasCreated = false;
    /**
     * Becomes true only when setUserVisibleHint arrives before the view exists. From then on
     * onResume also needs the user-visible hint before it reports visible.
     */
    protected boolean inViewPager = false;
    /**
     * Decides between onFirstUserVisible and onUserVisible in notifyVisible. It is reset in every
     * onCreateView, so a recreated view gets a fresh first-visible call.
     */
    private boolean hasFirstVisible = false;
    /**
     * Whether this fragment currently counts as on screen. isFrontendFragment reads it, including
     * through a child's direct check of its parent.
     */
    private boolean mFrontend = false;
    public static final String STATUS_IS_HIDDEN = "STATUS_IS_HIDDEN";

    public Context context;
    /**
     * Evaluated for each instance, so it names the concrete subclass rather than this base class.
     */
    public final String TAG = getClass().getSimpleName();
    protected View rootView;
    protected Unbinder unbinder;

    public BaseFragment fragment;
    public View toolbar;
    private boolean isFinished;
    private String pagerToken;

    @Override
    public void setPagerToken(String pagerToken) {
        this.pagerToken = pagerToken;
    }

    @Override
    public String getPagerToken() {
        return pagerToken == null ? "" : pagerToken;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragment = this;
        this.context = context;
        // getIntentInfo runs here, before onCreateView, so subclasses can read arguments or
        // activity extras before any view hook needs them.
        getIntentInfo();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is not cleared when the view is destroyed. A fragment returning to the
        // screen therefore reuses the same inflated tree instead of inflating again.
        if (rootView == null) {
            if (setContentViewId() == 0) {
                throw new RuntimeException("must set a layout for this fragment");
            }
            // Inflated with a null parent, so the layout params of the layout's root element are
            // not resolved against the container.
            rootView = inflater.inflate(setContentViewId(), null);
        }
        // A View can have only one parent. A reused root still attached to its old container must
        // be detached, or adding it to the new container would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        hasFirstVisible = false;
        unbinder = ButterKnife.bind(this, rootView);

        // The toolbar wrapper is built only once. On a later onCreateView the toolbar is already
        // set and rootView is already the wrapping LinearLayout, so neither branch runs and that
        // wrapper is returned as it is.
        if (needShowToolbar() && toolbar == null) {
            toolbar = setCustomToolbar();
            if (toolbar == null)
                toolbar = new CommonToolbar(context);
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            // The toolbar height is fixed at 44dp converted to pixels, and the content fills the
            // height below it.
            ll.addView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(getContext(), 44)));
            ll.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // In the toolbar case the return value of decorRootView is discarded, so only its side
            // effects on the inner content view apply.
            decorRootView(rootView);
            rootView = ll;
        } else if (!needShowToolbar()) {
            rootView = decorRootView(rootView);
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHasCreated = true;

        // The hooks run in this order: toolbar, then views, then any hidden-state restore, then
        // data and listeners. initData can therefore assume the views are set up.
        initToolbar();
        initView();

        //恢复状态
        if (savedInstanceState != null) {
            // Re-applies the flag written in onSaveInstanceState, so a restored fragment comes
            // back hidden or shown as before. commitAllowingStateLoss avoids an exception if the
            // manager's state has already been saved.
            boolean hidden = savedInstanceState.getBoolean(STATUS_IS_HIDDEN);
            L.d(TAG, "onViewCreated: savedInstanceState not null,getFragmentManager = null?"
                    + (getFragmentManager() == null));
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (hidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        L.i(TAG, getTag() + "initData: ");
        initData();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is taken as a sign of pager hosting and
        // otherwise ignored. The visible callback is left to onResume, which then checks the hint.
        if (!viewHasCreated) {
            inViewPager = true;
            L.i(TAG, getTag() + "onSetUserVisible:" + isVisibleToUser
                    + "  , but has not prepared, never onCreateView, so ignore, and guess in viewpager");
            return;
        }

        if (inViewPager) {//the fragment is in viewpager
            // The fragment counts as visible only if the pager marks it as the current page and no
            // transaction has hidden it.
            if (getUserVisibleHint() && !isHidden()) {//tab visible on screen
                notifyVisible();
            } else {
                notifyInvisible();
            }
        }

        // Passes a true hint down to child fragments that already hold a true hint, so nested
        // BaseFragments re-run this logic when the parent page becomes current. A false hint is
        // not passed down.
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Each child is guarded on its own, so a failing child does not stop the remaining
                // ones.
                try {
                    L.e("lmsg", "check child visible:" + fragment.getClass().getSimpleName()
                            + "  v:" + fragment.getUserVisibleHint());

                    if (isVisibleToUser && fragment.getUserVisibleHint()) {
                        fragment.setUserVisibleHint(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing goes through notifyVisible, which handles first-visible bookkeeping and
        // mFrontend. Hiding only calls onUserInvisible, which clears mFrontend in the base
        // implementation.
        if (!hidden) {
            notifyVisible();
        } else {
            L.d(TAG, "--onHiddenChanged--");
            onUserInvisible();
        }
    }

    /**
     * Overrides must call super, or mFrontend stays true after the fragment is hidden or paused.
     */
    protected void onUserInvisible() {
        mFrontend = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, getTag() + "onResume");
        // In a pager, a resume alone is not enough and the page must also be current. Outside a
        // pager, any resume of a fragment that is not hidden counts as visible.
        if (inViewPager) {
            if (getUserVisibleHint() && !isHidden()) {
                notifyVisible();
            }
        } else {
            if (!isHidden()) {
                notifyVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i(TAG, getTag() + "onPause");
        if (inViewPager) {
            notifyInvisible();
        } else {
            notifyInvisible();
        }
    }

    /**
     * True only if this fragment and its direct parent are both frontend. For a BaseFragment
     * parent only that parent's own flag is read, so its ancestors are not checked. A
     * BaseSimpleFragment parent is checked through its own method.
     */
    protected boolean isFrontendFragment() {
        boolean me = mFrontend;

        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return me && ((BaseFragment) parent).mFrontend;
        }

        if (parent instanceof BaseSimpleFragment) {
            return me && ((BaseSimpleFragment) parent).isFrontendFragment();
        }

        return me;
    }

    /**
     * 处理可见相关逻辑
     * <p>
     * inViewPager:
     * 每次切Tab调用setUserVisibleHint,走这里
     * <p>
     * ！inViewPager:
     * onAttach -> onViewStateRestored -> onResume
     */
    private void notifyVisible() {
        mFrontend = true;
        // Example: the first resume calls onFirstUserVisible and sets the flag, and switching back
        // to the tab later calls onUserVisible. The first call does not also invoke onUserVisible.
        if (hasFirstVisible) {
            onUserVisible();
        } else {
            onFirstUserVisible();
            hasFirstVisible = true;
        }
    }

    private void notifyInvisible() {
        mFrontend = false;
        onUserInvisible();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Marks the fragment as frontend as soon as its state is restored, before onResume.
        // restoreData runs only when there is saved state.
        mFrontend = true;
        if (savedInstanceState != null) {
            restoreData(savedInstanceState);
        }
    }

    protected void restoreData(Bundle savedInstanceState) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        //保存状态
        outState.putBoolean(STATUS_IS_HIDDEN, isHidden());
        // Subclass data is written before super, so it sits in the bundle next to the hidden flag.
        saveData(outState);
        super.onSaveInstanceState(outState);
    }

    protected void saveData(Bundle outState) {

    }

    protected void onFirstUserVisible() {
        // Starts this page in the tracker's page chain. Later visible changes go through
        // maintainPagerChainOnVisible instead.
        PagerChainTracker.Companion.helpFragmentStart(this);
        Log.i("lmsg", this.getClass().getSimpleName() + " ; " + getTag() +  "onFirstUserVisible");
    }

    protected void onUserVisible() {
        maintainPagerChainOnVisible();
        // 不是ViewPager下，可见事件都是onResume得到
        mFrontend = true;
        L.i(TAG, getTag() + "onUserVisible,but not the first time");

    }

    protected void maintainPagerChainOnVisible() {
        // Fragment 可见时，处理页面链逻辑
        PagerChainTracker.Companion.helpFragmentOnResumeInViewPager(this);
    }

    public void notifyChildOnFatherUserVisible() {

    }

    public void notifyChildOnUserInvisible() {

    }

    /**
     * get the layout resId you need
     *
     * @return the layouId
     */
    protected abstract int setContentViewId();

    /**
     * get the intent info from activity
     */
    protected abstract void getIntentInfo();

    /**
     * get the view by id
     *
     * @param viewId the id of the view
     * @param <K>    K extends View
     * @return the view you want
     */
    public <K extends View> K getViewById(int viewId) {
        // Needs onCreateView to have run, because rootView is null before that. After a toolbar
        // wrap the search also covers the toolbar.
        return getViewById(rootView, viewId);
    }

    /**
     * get the view by id
     *
     * @param view   the work view
     * @param viewId the id of the view
     * @return the view you want
     */
    public <K extends View> K getViewById(View view, int viewId) {
        // The generic return is unchecked, so a wrong K type shows up as a ClassCastException at
        // the caller.
        K viewK = view.findViewById(viewId);
        return viewK;
    }

    /**
     * init the views
     */
    protected abstract void initView();

    /**
     * init the toolbar
     */
    protected void initToolbar() {

    }

    /**
     * get the datas
     */
    protected abstract void initData();

    /**
     * set the listeners
     */
    protected abstract void initListener();


    /**
     * 是否展示标准Toolbar，使用默认Toolbar
     *
     * @return 是否使用Toolbar
     */
    protected boolean needShowToolbar() {
        return false;
    }

    /**
     * 使用自定义Toolbar
     *
     * @return View
     */
    protected View setCustomToolbar() {
        return null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The tracker is told before super.onDestroy. The ButterKnife binding is released here
        // rather than in onDestroyView.
        PagerChainTracker.Companion.helpFragmentDestroy(this);
        L.e(TAG, getTag() + "onDestroy");

        isFinished = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Hook to wrap or decorate the content view. The returned view becomes the fragment's root
     * unless a toolbar wrapper is in use.
     */
    protected View decorRootView(View rootView) {
        return rootView;
    }

}
