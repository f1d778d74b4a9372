/*
 * Wraps any item with a section token and a view type so a list can be grouped under letter
 * headers. The static sort orders the wrappers in place by token: "*" first, then letter tokens,
 * then other non-empty tokens, and empty or null tokens last.
 */
package com.ralrarix.halobus.bean.base;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Motor list ItemBean
 */

public class PinYinOrderBean<T> implements SectionOrderBean {
    private T bean;
    /**
     * Returned by getItemType; it stays 0, equal to SectionOrderBean.TYPE_ITEM, until setType is
     * called.
     */
    private int type;
    /**
     * Null until setSectionToken is called, and a null token sorts last.
     */
    private String section;

    public PinYinOrderBean(T bean) {
        this.bean = bean;
    }


    public T getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSectionToken(String token) {
        this.section = token;
    }

    public String getSection() {
        return section;
    }


    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String getSectionToken() {
        return section;
    }

    public static <T> void sort(List<? extends PinYinOrderBean<T>> list) {
        Collections.sort(list, new PinyinComparator());
    }

    private final static class PinyinComparator implements Comparator<PinYinOrderBean> {


        @Override
        public int compare(PinYinOrderBean pinYinOrderBean0, PinYinOrderBean pinYinOrderBean1) {
            return sort(pinYinOrderBean0, pinYinOrderBean1);
        }

        /**
         * Empty tokens go last. When both are empty this returns 0. "*" sorts before everything
         * else non-empty.
         */
        private int sort(PinYinOrderBean pinYinOrderBean0, PinYinOrderBean pinYinOrderBean1) {
            // - 排序处理
            if (TextUtils.isEmpty(pinYinOrderBean0.getSectionToken()))
                return TextUtils.isEmpty(pinYinOrderBean1.getSectionToken()) ? 0 : 1;
            else if (TextUtils.isEmpty(pinYinOrderBean1.getSectionToken()))
                return -1;
            // Two "*" tokens compare equal.
            if ("*".equals(pinYinOrderBean0.getSectionToken()))
                return "*".equals(pinYinOrderBean1.getSectionToken()) ? 0 : -1;

            if ("*".equals(pinYinOrderBean1.getSectionToken()))
                return 1;
            if ("*".equals(pinYinOrderBean0.getSectionToken()))
                return -1;
            if ("*".equals(pinYinOrderBean1.getSectionToken()))
                return 1;
            // The emptiness checks above guarantee both tokens are non-empty, so charAt(0) cannot
            // fail here.
            char c1 = pinYinOrderBean0.getSectionToken().toUpperCase().charAt(0);
            char c2 = pinYinOrderBean1.getSectionToken().toUpperCase().charAt(0);
            // Only the first character, upper-cased, decides letter versus non-letter: "b" becomes
            // 'B' and counts as a letter, while "#" or "1" do not. The final comparisons use the
            // original tokens with String.compareTo, so case still matters there.
            if (c1 < 'A' || c1 > 'Z') { // - 非字母
                return (c2 < 'A' || c2 > 'Z')
                        ? pinYinOrderBean0.getSectionToken().compareTo(pinYinOrderBean1.getSectionToken())
                        : 1;
            } else if (!(c2 >= 'A' && c2 <= 'Z')) { // - 非字母
                // A letter token sorts before a non-letter token.
                return -1;
            } else {
                // - 都是字母，字母排序
                return pinYinOrderBean0.getSectionToken().compareTo(pinYinOrderBean1.getSectionToken());
            }
        }
    }

}
