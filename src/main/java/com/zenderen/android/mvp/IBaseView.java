/*
 * The minimal view contract: supply a Context and set up its presenter.
 */
package com.zenderen.android.mvp;

import android.content.Context;

public interface IBaseView {
    Context getAttachedContext();
    void initPresenter();
}
