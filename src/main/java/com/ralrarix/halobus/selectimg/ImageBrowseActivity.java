/*
 * Shows a picker's images full screen in a swipeable pager and lets the user tick or untick each
 * one up to a maximum count. The caller stores the image list as a JSON array in shared
 * preferences and starts this screen through startActivityForResult with the limit, start position
 * and camera flag. initData reads and clears that stored list, and initSelectStatus seeds the
 * count and ordered path list from items already selected. Checkbox clicks keep mImgCount,
 * selectedImgs and each item's flag in step, and onBackPressed hands the paths and a confirm flag
 * back as the result.
 */
package com.ralrarix.halobus.selectimg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenderen.android.http.RxSchedulers;
import com.zenderen.android.util.CenterToast;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.common.util.Check;
import com.ralrarix.halobus.common.util.SharePrefrenceUtil;
import com.ralrarix.halobus.common.util.Utility;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBrowseActivity extends Activity implements
        View.OnClickListener, DefaultHardwareBackBtnHandler {
    public static final String TAG = "ImageBrowseActivity";
    /**
     * Result extras: KEY_SELECTED carries the ordered image paths and KEY_FINISH whether the
     * confirm button ended the screen.
     */
    public static final String KEY_SELECTED = "s";
    public static final String KEY_FINISH = "f";
    private static final String KEY_MAX_SEC = "c_s";
    private static final String KEY_CUR_POS = "c_p";
    private static final String KEY_CAMERA = "c";
    private PhotoViewPager mViewPager;
    private ImageView mImgStatus;
    private TextView mTvImageCount;
    private TextView mTvSaveImage;
    private ArrayList<SelectImageVO> mUrls;
    private SelectImagePagerAdapter mAdapter;
    /**
     * Number of ticked images; starts from the items already selected, moves by one per toggle,
     * and adding stops once it reaches mCanSelectCount.
     */
    private int mImgCount = 0;
    private int mCurrentPosition;

    private int mCanSelectCount = 0;
    /**
     * Ticked image paths in selection order without duplicates: first those already selected,
     * sorted by their index, then each new tick appended.
     */
    private LinkedList<String> selectedImgs = new LinkedList<>();
    private boolean mIsFinish;


    /**
     * pos is the caller's position for the image to open first; when addCamera is true initData
     * subtracts one, so pos 3 opens page 2.
     */
    public static void startActivityForResult(
            Activity activity, int REQ_START_IMG_BROWSE, int canSelectCount, int pos, boolean addCamera) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putExtra(KEY_MAX_SEC, canSelectCount);
        intent.putExtra(KEY_CUR_POS, pos);
        intent.putExtra(KEY_CAMERA, addCamera);
        activity.startActivityForResult(intent, REQ_START_IMG_BROWSE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        initView();
        initData();

    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.id_top_black_view).setOnClickListener(this);
        findViewById(R.id.id_bottom_black_view).setOnClickListener(this);
        mViewPager = (PhotoViewPager) findViewById(R.id.imgs_viewpager);
        mTvImageCount = (TextView) findViewById(R.id.txt_select_photo_count);
        mImgStatus = (ImageView) findViewById(R.id.img_checkbox);
        mImgStatus.setOnClickListener(this);
        mTvSaveImage = (TextView) findViewById(R.id.txt_confirm);
        mTvSaveImage.setOnClickListener(this);
    }

    private void initData() {

        mIsFinish = false;
        Intent intent = getIntent();
        mCurrentPosition = intent.getIntExtra(KEY_CUR_POS, 0);
        mUrls = new ArrayList<>();
        // The list is read before clearImageSP schedules the reset on an IO worker, so this read
        // sees the caller's data.
        String json = (String) (SharePrefrenceUtil.getInstance().read("lyp_image_sp", ""));
        clearImageSP();

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                SelectImageVO vo = new SelectImageVO(jsonObject);
                mUrls.add(vo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CenterToast.showToast("数据解析出错！");
            finish();
        }

        // Defaults to nine when the caller gave no limit.
        mCanSelectCount = intent.getIntExtra(KEY_MAX_SEC, 9);

        boolean addCamera = intent.getBooleanExtra(KEY_CAMERA, false);
        // With addCamera and pos 0 the position becomes -1, and the later checks on
        // mCurrentPosition >= 0 then skip the checkbox and item lookups.
        if (addCamera) {
            mCurrentPosition--;
        }

        mAdapter = new SelectImagePagerAdapter(mUrls);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);

        // Shows position over the limit. initSelectStatus replaces it with the selected count
        // whenever the list is non-empty.
        mTvImageCount.setText((mCurrentPosition + 1) + "/" + mCanSelectCount);
        initSelectStatus();
        // Registered after initSelectStatus, so swiping only refreshes the checkbox for the new
        // page and does not recount the selection.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                setImgSelectStatus();
            }
        });

    }

    /**
     * Empties the stored list on an IO worker so a later launch does not pick up the same data.
     */
    private void clearImageSP() {
        RxSchedulers.scheduleWorkerIo(new Action() {
            @Override
            public void run() {
                SharePrefrenceUtil.getInstance().keep("lyp_image_sp", "");
            }
        });
    }

    /**
     * Shows the ticked or empty checkbox for the item at mCurrentPosition, and does nothing with
     * an empty list or a negative position.
     */
    private void setImgSelectStatus() {
        if (!Utility.isEmpty(mUrls) && mCurrentPosition >= 0) {
            if (mUrls.get(mCurrentPosition).isSelect()) {
                mImgStatus.setImageResource(R.mipmap.multiselect_image_checkbox_pressed);
            } else {
                mImgStatus.setImageResource(R.mipmap.icon_checkbox);
            }
        }
    }

    /**
     * Runs once from initData: adds each already selected item to mImgCount, sorts those items by
     * getIndex and appends their paths, so items with indexes 2, 0 and 1 give paths in order 0, 1,
     * 2 and the counter reads 3/9 with the default limit.
     */
    private void initSelectStatus() {
        if (!Utility.isEmpty(mUrls) && mCurrentPosition >= 0) {
            if (mUrls.get(mCurrentPosition).isSelect()) {
                mImgStatus.setImageResource(R.mipmap.multiselect_image_checkbox_pressed);
            } else {
                mImgStatus.setImageResource(R.mipmap.icon_checkbox);
            }
        }
        if (!Utility.isEmpty(mUrls)) {
            List<SelectImageVO> list = new ArrayList<>();
            for (int i = 0; i < mUrls.size(); i++) {
                if (mUrls.get(i).isSelect()) {
                    mImgCount += 1;
                    list.add(mUrls.get(i));
                }
            }
            // Sorting is skipped for zero or one selected items, where the order cannot change.
            if (!Check.isListNullOrEmpty(list) && list.size() > 1) {
                Collections.sort(list, new Comparator<SelectImageVO>() {
                    @Override
                    public int compare(SelectImageVO o1, SelectImageVO o2) {
                        int index1 = o1.getIndex();
                        int index2 = o2.getIndex();
                        return integerCompare(index1, index2);
                    }
                });
            }
            for (SelectImageVO imageVO : list) {
                selectedImgs.add(imageVO.getPath());
            }
            mTvImageCount.setText(mImgCount + "/" + mCanSelectCount);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.img_checkbox:
                if (mCurrentPosition < 0) {
                    return;
                }
                // Only adding is limited: with a limit of 9 and 9 ticked, tapping an unticked
                // image shows a toast, while unticking always goes through.
                if (!mUrls.get(mCurrentPosition).isSelect() && mImgCount >= mCanSelectCount) {
                    CenterToast.showToast("最多选择" + mCanSelectCount + "张图片");
                    return;
                }
                if (mUrls.get(mCurrentPosition).isSelect()) {
                    mImgCount = mImgCount - 1;
                } else {
                    mImgCount = mImgCount + 1;
                }
                mTvImageCount.setText(mImgCount + "/" + mCanSelectCount);
                // The icon is picked from the state before the flip two lines down, so a ticked
                // item shows the empty box afterwards.
                int res = mUrls.get(mCurrentPosition).isSelect()
                        ? R.mipmap.icon_checkbox
                        : R.mipmap.multiselect_image_checkbox_pressed;
                mImgStatus.setImageResource(res);
                mUrls.get(mCurrentPosition).setSelect(!mUrls.get(mCurrentPosition).isSelect());

                // The contains check keeps a path from being listed twice; remove drops its single
                // entry when the item is unticked.
                if (mUrls.get(mCurrentPosition).isSelect()) {
                    if (!selectedImgs.contains(mUrls.get(mCurrentPosition).getPath())) {
                        selectedImgs.add(mUrls.get(mCurrentPosition).getPath());
                    }
                } else {
                    selectedImgs.remove(mUrls.get(mCurrentPosition).getPath());
                }
                break;
            case R.id.txt_confirm:
                mIsFinish = true;
                // Confirming with nothing ticked returns the image on screen as the only result;
                // with a negative position the list stays empty.
                if (Check.isListNullOrEmpty(selectedImgs) && mCurrentPosition >= 0) {
                    //如果没选择图片就完成了
                    selectedImgs.add(mUrls.get(mCurrentPosition).getPath());
                }
                onBackPressed();

                break;
            default:
                break;
        }
    }

    /**
     * setResult must come before super.onBackPressed, which finishes the activity and delivers the
     * result.
     */
    @Override
    public void onBackPressed() {
        // Every exit, back or confirm, returns RESULT_OK with the list, which goes in as a
        // string array list extra. KEY_FINISH is true only after confirm.
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_SELECTED, new ArrayList<>(selectedImgs));
        intent.putExtra(KEY_FINISH, mIsFinish);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Hook for a React Native back handler: calls Activity.onBackPressed directly, skipping the
     * override above, so this path sets no result of its own.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }


    /**
     * Orders two ints as -1, 0 or 1 without subtraction, so the index sort cannot overflow; (2, 5)
     * gives -1.
     */
    public int integerCompare(int x, int y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }
}
