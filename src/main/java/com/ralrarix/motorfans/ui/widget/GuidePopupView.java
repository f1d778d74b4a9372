/*
 * Popup that shows a guide text and closes itself after five seconds. initData starts an RxJava
 * timer that waits 5000 ms on the io scheduler and then dismisses the popup on the main thread.
 * The dismiss listener set in initListener disposes that timer, so closing the popup early cancels
 * the pending dismiss.
 */
package com.ralrarix.motorfans.ui.widget;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderen.android.framework.BasePopupWindow;
import com.ralrarix.motorfans.ui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GuidePopupView extends BasePopupWindow{
    /**
     * This field initialiser runs right after the base constructor, so contentView must already
     * hold the inflated layout by then.
     */
    TextView  vGuideTV = (TextView) contentView.findViewById(R.id.tv_guide);

    Disposable disposableTimer;

    public void setText(String text){
        vGuideTV.setText(text);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.app_widget_guide;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (disposableTimer!=null){
                    disposableTimer.dispose();
                }
            }
        });
    }

    @Override
    public void initData() {

        // The popup itself is the emitted item, so the delayed consumer knows which window to
        // close.
        disposableTimer = Observable.just(GuidePopupView.this)
                .delay(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GuidePopupView>() {
                    @Override
                    public void accept(GuidePopupView v) throws Exception {
                        if (v != null) {
                            v.dismiss();
                        }
                    }
                });
    }

}
