/*
 * Contract for list rows that expose a view type, such as the constants below, and a section token
 * for grouping.
 */
package com.ralrarix.halobus.bean.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SectionOrderBean {

    @Retention(RetentionPolicy.CLASS)
    @interface ItemType {

    }

    int TYPE_ITEM = 0;
    int TYPE_SECTION = 1;
    int TYPE_ITEM2 = 2;

    String getSectionToken();

    int getItemType();
}
