/*
 * Pager adapter that serves fragments and titles from two parallel lists by position.
 */
package com.ralrarix.motorfans.common.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 公共的viewPager
 */
class GeneralPagerAdapter(
    fm: FragmentManager, private var titles: List<String>, internal var fragments: List<Fragment>
) : BaseFragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The page count follows titles, so fragments must hold at least as many entries, or getItem
     * throws IndexOutOfBoundsException.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
