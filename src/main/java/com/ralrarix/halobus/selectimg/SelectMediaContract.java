/*
 * Holds the view contract the activity implements so the presenter can update the title, the count
 * tip and the complete button, and reach the activity; the Presenter interface declares nothing.
 */
package com.ralrarix.halobus.selectimg;

import android.app.Activity;

import com.zenderen.android.mvp.ICommonView;

public class SelectMediaContract {

    public interface View extends ICommonView{

        void setCompleteEnable(boolean enable);

        void setToolbarTitle(String title);

        void setCountTipText(String text);

        void hidePermissionTip();

        Activity getAttachedActivity();
    }

    public interface Presenter {
    }
}
