/*
 * Base activity that applies an optional per-activity theme and a status bar color while it is
 * created. It forwards activity results to UMShareAPI for share callbacks. It shows notices
 * through a static table of showers keyed by type. Subclasses pick the theme and color by
 * overriding overrideTheme and overrideCustomStatusBarColor, where 0 means keep the default. They
 * call showNoticeMsg with a type that getNoticeShower resolves, falling back to type 0. Each
 * instance also gets the shared ThreadExecutor and MainThreadImpl instances for background and
 * main-thread work.
 */
package com.ralrarix.halobus.common.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenderen.android.util.CenterToast;
import com.ralrarix.halobus.R;
import com.ralrarix.motorfans.common.domain.executor.Executor;
import com.ralrarix.motorfans.common.domain.executor.MainThread;
import com.ralrarix.motorfans.common.domain.executor.impl.ThreadExecutor;
import com.ralrarix.motorfans.common.threading.MainThreadImpl;
import com.umeng.socialize.UMShareAPI;

public abstract class MtBaseActivity extends AppCompatActivity {



    public String getLogTag() {
        return getClass().getSimpleName();
    }

    protected Executor executor = ThreadExecutor.getInstance();
    protected MainThread mainThread = MainThreadImpl.getInstance();

    /**
     * Static, so it is shared by every activity. It is keyed by notice type; entries 0 and 1 both
     * show through CenterToast, so the two types currently look the same.
     */
    private final static SparseArray<NoticeShower> SHOWER_SPARSE_ARRAY;

    static {
        SHOWER_SPARSE_ARRAY = new SparseArray<>();
        SHOWER_SPARSE_ARRAY.append(
                0,
                new ToastShower() {
                    @Override
                    public void show(Context context, String text) {
                        CenterToast.showToast(text);
                    }

                    @Override
                    public void show(Context context, int resId) {
                        CenterToast.showToast(resId);
                    }
                }
        );
        SHOWER_SPARSE_ARRAY.append(
                1,
                new ToastShower() {
                    @Override
                    public void show(Context context, String text) {
                        CenterToast.showToast(text);
                    }

                    @Override
                    public void show(Context context, int resId) {
                        CenterToast.showToast(resId);
                    }
                }
        );

    }

    /**
     * Each subclass supplies its own presenter and view setup.
     */
    protected abstract void initPresenter();

    protected abstract void initView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // setTheme runs before super.onCreate so the theme is in place before the window and
            // views are built; any failure is printed and the default theme is kept.
            if (0 != overrideTheme()) {
                setTheme(overrideTheme());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        /* 覆盖全局设置的状态栏颜色 */
        if (0 != overrideCustomStatusBarColor()) {
            setStatusBarColor(overrideCustomStatusBarColor());
        }
    }

    /* support 21 or more versions of Developers*/
    private void setStatusBarColor(int colorId) {
        try {
            // Window.setStatusBarColor exists only from API 21, and it takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence the flag first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // colorId is a resource id, resolved to a color value here; an unknown id throws
                // and is caught below.
                window.setStatusBarColor(ContextCompat.getColor(this, colorId));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*友盟回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /***************************************************
     * Status Bar 设置
     ***************************************************/

    protected int overrideCustomStatusBarColor() {
        return R.color.black;
    }

    /* 返回需要应用的主题风格，返回值为0的话，即不采用此Activity独立的主题特色*/
    protected int overrideTheme() {
        return 0;
    }

    /***************************************************
     * 通知/Toast/Notice消息显示样式
     ***************************************************/
    protected NoticeShower getNoticeShower(int type) {
        // Unknown types fall back to entry 0: for example type 5 has no entry, so the type 0
        // shower is returned.
        if (SHOWER_SPARSE_ARRAY.get(type) != null) {
            return SHOWER_SPARSE_ARRAY.get(type);
        }
        return SHOWER_SPARSE_ARRAY.get(0);
    }

    /**
     * 显示一条消息
     *
     * @param message Message
     * @param type    {@link NoticeShower} Primitive values.
     */
    protected void showNoticeMsg(String message, int type) {
        getNoticeShower(type).show(this, message);
    }

    /**
     * 显示一条消息
     *
     * @param messageResId Message
     * @param type         {@link NoticeShower} Primitive values.
     */
    protected void showNoticeMsg(int messageResId, int type) {
        getNoticeShower(type).show(this, messageResId);
    }


    /**
     * 消息展示器
     */
    public static abstract class NoticeShower {

        public abstract void show(Context context, String text);

        public abstract void show(Context context, int resId);
    }

    /**
     * Marker subclass for the toast-based showers registered in the static table.
     */
    private abstract static class ToastShower extends NoticeShower {
    }

}
