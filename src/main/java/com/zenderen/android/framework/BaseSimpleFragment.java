/*
 * Simpler base fragment with the same sequence as the toolbar base: inflate the layout, bind it
 * with ButterKnife, run the init hooks, but with no toolbar. Visibility comes from
 * setUserVisibleHint, onHiddenChanged and onResume and onPause. notifyVisible always calls
 * onUserVisible, adds onFirstUserVisible on the first change, and both report to
 * PagerChainTracker. onDestroyView unbinds and drops the root view, so each view creation inflates
 * again. The nested DummyTrackerPage is a fragment that only holds a layout and can be attached
 * once to an activity for tracking.
 */
package com.zenderen.android.framework;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenderen.android.R;
import com.zenderen.android.log.L;

import osp.leobert.android.tracker.pager.ITrackedPager;
import osp.leobert.android.tracker.pager.PagerChainTracker;

public abstract class BaseSimpleFragment extends Fragment implements ITrackedPager {
    /**
     * Cleared again in onDestroyView, so hints that arrive while no view exists are read as pager
     * hints each time.
     */
    private boolean viewHasCreated = false;
    private boolean inViewPager = false;
    private boolean hasFirstVisible = false;
    private boolean mFrontend = false;
    public static final String STATUS_IS_HIDDEN = "STATUS_IS_HIDDEN";

    public Context context;
    public final String TAG = getClass().getSimpleName();
    protected View rootView;
    protected Unbinder unbinder;

    public BaseSimpleFragment fragment;
    private boolean isFinished;

    private String pagerToken;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragment = this;
        this.context = context;
        getIntentInfo();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is nulled in onDestroyView, so this inflates on each new view creation.
        if (rootView == null) {
            if (setContentViewId() == 0) {
                throw new RuntimeException("must set a layout for this fragment");
            }
            rootView = inflater.inflate(setContentViewId(), null);
        }
        // Detaches the view from any earlier parent, because a View can belong to only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        // Reset so that the first visible change of each new view triggers onFirstUserVisible.
        hasFirstVisible = false;
        unbinder = ButterKnife.bind(this, rootView);
        // Whatever decorRootView returns always becomes the returned root.
        rootView = decorRootView(rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHasCreated = true;

        // No toolbar hook here. initView runs first, then the hidden-state restore, then initData
        // and initListener.
        initView();

        //恢复状态
        if (savedInstanceState != null) {
            // Replays the hidden flag saved in onSaveInstanceState. commitAllowingStateLoss keeps
            // this from throwing if the manager's state has already been saved.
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
     * init the views
     */
    protected abstract void initView();


    /**
     * get the datas
     */
    protected abstract void initData();

    /**
     * set the listeners
     */
    protected abstract void initListener();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the call only marks pager hosting. Visible handling is left to
        // onResume.
        if (!viewHasCreated) {
            inViewPager = true;
            L.i(TAG, getTag() + "onSetUserVisible:" + isVisibleToUser
                    + "  , but has not prepared, never onCreateView, so ignore, and guess in viewpager");
            return;
        }

        if (inViewPager) {//the fragment is in viewpager
            L.e("lmsg;" + TAG, getTag() + ';' + "invoke setUserVisibleHint" + ":" + isVisibleToUser
                    + ";inVP;" + getUserVisibleHint()
                    + ";isHidden:" + isHidden());
            // Being the current pager page and not hidden by a transaction counts as visible, and
            // anything else reports invisible. Nothing is passed to child fragments here.
            if (getUserVisibleHint() && !isHidden()) {//tab visible on screen
                notifyVisible();
            } else {
                notifyInvisible();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("lmsg", this.getClass().getSimpleName() + " - " + getTag() + ";onHiddenChanged" + ",isHidden:" + hidden);
        // Calls onUserVisible directly and bypasses notifyVisible. Showing therefore never
        // triggers onFirstUserVisible or changes hasFirstVisible.
        if (!hidden) {
            onUserVisible();
        } else {
            L.d(TAG, "--onHiddenChanged--");
            onUserInvisible();
        }
    }

    protected void onUserInvisible() {
        mFrontend = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, getTag() + ';' + "onResume");
        // In a pager, the page must also be current. Elsewhere, any resume of a fragment that is
        // not hidden counts as visible.
        if (inViewPager) {
            L.e("lmsg;" + TAG, getTag() + ';' + "invoke onResume" + ";inVP;" + getUserVisibleHint()
                    + ";isHidden:" + isHidden());
            if (getUserVisibleHint() && !isHidden()) {
                notifyVisible();
            }
        } else {
            L.e(TAG, getTag() + ';' + "onResume2" + ",isHidden:" + isHidden());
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
     * Recurses through the parent's own isFrontendFragment, so the result also depends on how that
     * parent checks its own ancestors. A parent of any other type ends the chain, and the result
     * is this fragment's own flag.
     */
    public final boolean isFrontendFragment() {
        boolean me = mFrontend;

        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return me && ((BaseFragment) parent).isFrontendFragment();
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

        // Example: the first resume calls onFirstUserVisible and then onUserVisible, and each
        // later visible change calls only onUserVisible. hasFirstVisible is set after both hooks
        // have run.
        if (!hasFirstVisible) {
            onFirstUserVisible();
        }

        onUserVisible();
        hasFirstVisible = true;
    }

    private void notifyInvisible() {
        mFrontend = false;
        onUserInvisible();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Restoring state does not mark the fragment as frontend.
        super.onViewStateRestored(savedInstanceState);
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
        saveData(outState);
        super.onSaveInstanceState(outState);
    }

    protected void saveData(Bundle outState) {

    }

    protected void onFirstUserVisible() {
        PagerChainTracker.Companion.helpFragmentStart(this);
        Log.i("lmsg", getTag() + "onFirstUserVisible");
    }

    protected void onUserVisible() {
        maintainPagerChainOnVisible();
        // 不是ViewPager下，可见事件都是onResume得到
        mFrontend = true;
        L.i(TAG, getTag() + ';' + "invoke onUserVisible");
    }


    protected void maintainPagerChainOnVisible() {
        // Fragment 可见时，处理页面链逻辑
        PagerChainTracker.Companion.helpFragmentOnResumeInViewPager(this);
    }

    @Override
    public void onDestroyView() {
        // The binding is released together with the view, because onCreateView binds again for
        // each new view.
        if(unbinder != null) {
            unbinder.unbind();
        }

        // 从父容器移除并置空根布局
        if(rootView != null){
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            rootView = null;
        }

        // Makes hints that arrive before the next onCreateView be treated as pager hints instead
        // of acting on a view that no longer exists.
        viewHasCreated = false;
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        // The tracker is told before super.onDestroy.
        PagerChainTracker.Companion.helpFragmentDestroy(this);
        L.e(TAG, getTag() + "onDestroy");
        isFinished = true;
        super.onDestroy();
    }

    public boolean isFinished() {
        return isFinished;
    }

    @Override
    public void setPagerToken(String pagerToken) {
        this.pagerToken = pagerToken;
    }

    @Override
    public String getPagerToken() {
        return pagerToken == null ? "" : pagerToken;
    }

    protected View decorRootView(View rootView) {
        return rootView;
    }

    /**
     * Fragment whose hooks are all empty. Added without a container, its view goes into no layout,
     * but it still receives the lifecycle calls that report to the tracker.
     */
    public static class DummyTrackerPage extends BaseSimpleFragment {
        private static final String TAG_TRACKER = "DummyTrackerPage";

        @Override
        protected int setContentViewId() {
            return R.layout.stub;
        }

        @Override
        protected void getIntentInfo() {

        }

        @Override
        protected void initView() {

        }

        @Override
        protected void initData() {

        }

        @Override
        protected void initListener() {

        }

        public static void injectIfNeededIn(AppCompatActivity activity, DummyTrackerPage fragment) {
            // 将 dummy fragment 注册在此处， 一般注册在 Activity 中
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The tag check makes repeated calls do nothing once a fragment is registered, and the
            // fragment passed in is then ignored.
            if (fragmentManager.findFragmentByTag(TAG_TRACKER) == null) {
                // Fragment 必须加到 manager 中才会监听到生命周期。
                // 此种方式使 fragment 生命周期与 activity 绑定
                // a method to associate the lifecycle of Fragment with Activity
                fragmentManager.beginTransaction().add(fragment, TAG_TRACKER).commit();
                // Runs the add at once rather than later, so the fragment can be found by tag as
                // soon as this returns and a second call cannot add a duplicate.
                fragmentManager.executePendingTransactions();
            }
        }
    }
}
