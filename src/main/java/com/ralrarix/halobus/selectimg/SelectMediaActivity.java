/*
 * Opens a gallery screen for choosing images or videos and returns the choice to the caller as an
 * activity result. The static launchers put the media type, the maximum image count, the camera
 * state, the video time limit, the crop aspect point and the publish-video flag into intent
 * extras. initData reads these back, falling back to defaults when an extra is missing, and hands
 * them to the presenter. The activity itself only shows things: the presenter owns the grid data,
 * the layout manager and the folder adapter, and drives the title, the count tip and the complete
 * button through the View interface. initData uses the presenter that initView creates, so
 * initView has to run first.
 */
package com.ralrarix.halobus.selectimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderen.android.framework.CommonActivity;
import com.zenderen.android.util.OnSingleClickListener;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.ralrarix.halobus.R;
import com.ralrarix.motorfans.common.base.adapter.RvAdapter2;

import osp.leobert.android.pandora.Pandora;

public class SelectMediaActivity extends CommonActivity
        implements SelectMediaContract.View, DefaultHardwareBackBtnHandler {

    /**
     * Extra key for the result intent; here it carries the publish-video flag when the user taps
     * "use first".
     */
    public static final String KEY_RESULT_DATA = "d";
    // 类型
    private static final String KEY_TYPE = "t";
    // 可选图片的数量
    private static final String KEY_IMAGE_COUNT = "c";
    /**
     * Used when the caller sets no image count.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    /**
     * When this extra is missing, initData reads -1; a value of 1 hides the bottom bar.
     */
    private static final String KEY_CAMERA_STATE = "s";

    // 视频拍摄的时长
    private static final String KEY_VIDEO_MAX_TIME = "m";

    // 裁剪的宽高比
    private static final String KEY_POINT = "p";

    /**
     * Stays null until initView calls initPresenter, which is why onDestroy checks for null.
     */
    private SelectMediaPresenter mPresenter;
    TextView mTVToolbarTitle;
    RecyclerView mRecyclerView;
    TextView mTVCountTip;
    TextView tvUseFirst;
    FrameLayout bottomLayout;
    RelativeLayout mViewToolBar;
    View mViewShade;
    TextView mTVComplete;

    // 是否发布视频
    boolean isPublishVideo = false;
    private static final String KEY_IS_PUBLISH_VIDEO = "isPublishVideo";

    /**
     * Image-only launch: type 0, camera state 0 and the 30-second motion video limit.
     */
    public static void newInstanceForImage(Fragment targetFragment, int requestCode, int maxImageCount) {
        newInstanceForResult(targetFragment, requestCode, 0, maxImageCount,
                0, VideoTimeLimit.MOTION_MAX_SECOND_TIME);
    }

    public static void newInstanceForImage(Activity targetActivity, int requestCode, int maxImageCount) {
        newInstanceForResult(targetActivity, requestCode, 0, maxImageCount,
                0, VideoTimeLimit.MOTION_MAX_SECOND_TIME);
    }

    /**
     * Single-image launch that also passes a Point for the crop aspect. No video-time extra is
     * set, so initData falls back to MOTION_MAX_SECOND_TIME.
     */
    public static void newInstanceForClip(Activity targetActivity, int requestCode, Point point) {
        Intent intent = new Intent(targetActivity, SelectMediaActivity.class);
        intent.putExtra(KEY_TYPE, 0);
        intent.putExtra(KEY_IMAGE_COUNT, 1);
        intent.putExtra(KEY_CAMERA_STATE, 0);
        intent.putExtra(KEY_POINT, point);
        targetActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as newInstanceForClip, but a true flag also shows the "use first" button.
     */
    public static void newInstanceForClipPublishVideo(Activity targetActivity, int requestCode, Point point, boolean isPublishVideo) {
        Intent intent = new Intent(targetActivity, SelectMediaActivity.class);
        intent.putExtra(KEY_TYPE, 0);
        intent.putExtra(KEY_IMAGE_COUNT, 1);
        intent.putExtra(KEY_CAMERA_STATE, 0);
        intent.putExtra(KEY_POINT, point);
        intent.putExtra(KEY_IS_PUBLISH_VIDEO, isPublishVideo);
        targetActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param videoTimeLimit   {@link VideoTimeLimit}
     */
    public static void newInstanceForResult(Activity targetActivity, int requestCode,
                                            int type, int maxImageCount, int cameraState, int videoTimeLimit) {
        Intent intent = new Intent(targetActivity, SelectMediaActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_IMAGE_COUNT, maxImageCount);
        intent.putExtra(KEY_CAMERA_STATE, cameraState);
        intent.putExtra(KEY_VIDEO_MAX_TIME, videoTimeLimit);
        targetActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts from the fragment, so Android delivers the result to that fragment's onActivityResult
     * rather than to its host activity.
     */
    public static void newInstanceForResult(Fragment targetFragment, int requestCode,
                                            int type, int maxImageCount, int cameraState, int videoTimeLimit) {
        Intent intent = new Intent(targetFragment.getContext(), SelectMediaActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_IMAGE_COUNT, maxImageCount);
        intent.putExtra(KEY_CAMERA_STATE, cameraState);
        intent.putExtra(KEY_VIDEO_MAX_TIME, videoTimeLimit);
        targetFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_media_select;
    }

    /**
     * All four clickable views go through onViewClicked, which tells them apart by id.
     */
    @Override
    protected void butterKnife2FindViewById() {
        super.butterKnife2FindViewById();
        mTVToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTVCountTip = (TextView) findViewById(R.id.tv_count_tip);
        tvUseFirst = (TextView) findViewById(R.id.tvUseFirst);
        bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
        mViewToolBar = (RelativeLayout) findViewById(R.id.view_tool_bar);
        mViewShade = (View) findViewById(R.id.view_shade);
        mTVComplete = findViewById(R.id.tv_complete);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.view_choose_folder).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_complete).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The presenter must exist first, because the adapter, the data set and the layout manager
        // all come from it.
        initPresenter();

        RvAdapter2 adapter = new RvAdapter2<>(mPresenter.getDataSet());
        // Links the presenter's underlying list to the adapter, so changes the presenter makes to
        // the list reach the grid.
        Pandora.bind2RecyclerViewAdapter(mPresenter.getDataSet().getRealDataSet(), adapter);
        mRecyclerView.setLayoutManager(mPresenter.getGridLayoutManager());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The defaults are type 0, nine images, camera state -1 and 30 seconds. The point is null
        // when no crop point was passed.
        isPublishVideo =  getIntent().getBooleanExtra(KEY_IS_PUBLISH_VIDEO, false);
        mPresenter.init(getIntent().getIntExtra(KEY_TYPE, 0),
                getIntent().getIntExtra(KEY_IMAGE_COUNT, MAX_IMAGE_COUNT),
                getIntent().getIntExtra(KEY_CAMERA_STATE, -1),
                getIntent().getIntExtra(KEY_VIDEO_MAX_TIME, VideoTimeLimit.MOTION_MAX_SECOND_TIME),
                (Point) getIntent().getParcelableExtra(KEY_POINT),
                isPublishVideo);

        // Only camera state 1 hides the bar. Any other value, including the -1 default, shows it.
        if (getIntent().getIntExtra(KEY_CAMERA_STATE, -1) == 1) {
            //相机状态为1时不显示底部栏
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (isPublishVideo) {
            tvUseFirst.setVisibility(View.VISIBLE);
            // Sends back the launching intent itself, with RESULT_OK. Inside this branch
            // isPublishVideo is true, so the extra is always true.
            tvUseFirst.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onClicked(View v) {
                    //用首个视频，返回true
                    final Intent result = getIntent();
                    result.putExtra(KEY_RESULT_DATA, isPublishVideo);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        mPresenter = new SelectMediaPresenter(this);
    }

    /**
     * The folder list opens only once the presenter reports that loading has finished, because the
     * popup's adapter comes from the presenter's folder data.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_cancel) {
            onBackPressed();
        } else if (v.getId() == R.id.view_choose_folder) {
            if (mPresenter.isLoadFinish()) {
                showFolderPop();
            }
        } else if (v.getId() == R.id.tv_complete) {
            mPresenter.onCompleteClick();
        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void setCompleteEnable(boolean enable) {
        mTVComplete.setEnabled(enable);
    }

    @Override
    public void setToolbarTitle(String title) {
        mTVToolbarTitle.setText(title);
    }

    @Override
    public void setCountTipText(String text) {
        mTVCountTip.setText(text);
    }

    @Override
    public void hidePermissionTip() {
    }

    /**
     * Created lazily on the first folder tap and reused afterwards.
     */
    private ListPopupWindow mFolderPopupWindow;

    private void showFolderPop() {
        // The size is taken from the recycler view only at creation, so later size changes do not
        // resize the popup.
        if (mFolderPopupWindow == null) {
            createPopupFolderList(mRecyclerView.getWidth(), mRecyclerView.getHeight());
        }

        // Tapping toggles the popup. The shade is shown on open, and the dismiss listener hides it
        // again.
        if (mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        } else {
            mViewShade.setVisibility(View.VISIBLE);
            mFolderPopupWindow.show();
        }
        // ListPopupWindow gives no list view until it has been shown, hence the null check after
        // show.
        ListView listView = mFolderPopupWindow.getListView();
        if (listView != null) {
            listView.setDivider(ContextCompat.getDrawable(this, R.drawable.listview_divider));
            listView.setDividerHeight(1);
        }
    }

    private void createPopupFolderList(int width, int height) {
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));
        mFolderPopupWindow.setAdapter(mPresenter.getMediaFolderAdapter());
        mFolderPopupWindow.setWidth(width);
        // The popup takes seven eighths of the grid height: for example, 1600 px gives 1400 px.
        mFolderPopupWindow.setHeight(height * 7 / 8);
        mFolderPopupWindow.setAnchorView(mViewToolBar);
        mFolderPopupWindow.setModal(true);

        mFolderPopupWindow.setOnDismissListener(() -> mViewShade.setVisibility(View.GONE));
        // Dismissing after the folder change also fires the dismiss listener, which hides the
        // shade.
        mFolderPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            mPresenter.changeFolder(position);
            mFolderPopupWindow.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the result first. The base class sees it only when the presenter
        // returns false.
        if (!mPresenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the base back handling directly, which skips any overridden onBackPressed.
        super.onBackPressed();
    }

    @Override
    public Activity getAttachedActivity() {
        return SelectMediaActivity.this;
    }
}
