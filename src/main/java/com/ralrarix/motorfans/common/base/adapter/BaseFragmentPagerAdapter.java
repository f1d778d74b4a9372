/*
 * Base FragmentPagerAdapter that fixes the lifecycle behaviour; subclasses supply the pages and
 * their count.
 */
package com.ralrarix.motorfans.common.base.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment 的 ViewPager Adapter 基类，只有当前页面进入 resumed 状态
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        // Off-screen pages are held at STARTED, so page logic keys on onResume rather than
        // setUserVisibleHint.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
