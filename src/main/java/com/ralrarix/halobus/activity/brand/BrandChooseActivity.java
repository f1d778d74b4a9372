/*
 * Shows car brands in a list sorted by pinyin and split into sections, with an alphabet side bar,
 * and passes a tapped brand on to the model-selection screen. Brands come either from a target
 * list in the launching intent or, when none is given, from the presenter's store request. Both
 * paths end in displayAllBrandsInfo, which builds the side-bar letters, sorts the brands, inserts
 * section headers and fills the adapter. The nested Starter builds the launch intents and the
 * result intents, echoing the caller's action, request code and flags into both OK and cancel
 * results so the caller can recognise them with isRespFrom. When a result arrives under
 * SELECT_MOTOR_CODE with RESULT_OK and data, that data is returned to this activity's own caller
 * and the activity finishes.
 */
package com.ralrarix.halobus.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenderen.android.framework.CommonActivity;
import com.zenderen.android.log.L;
import com.zenderen.android.ui.StateView;
import com.zenderen.android.util.CommonUtil;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.activity.brand.car.BrandCarSelectListActivity;
import com.ralrarix.halobus.bean.base.PinYinOrderBean;
import com.ralrarix.halobus.bean.brand.CarBrand;
import com.ralrarix.halobus.bean.carport.MotorStyleModelEntity;
import com.ralrarix.halobus.common.ui.slidebar.SideBar;
import com.ralrarix.halobus.common.util.Check;

import java.util.ArrayList;
import java.util.List;

import osp.leobert.android.tracker.pager.TrackedPager;

@TrackedPager(autoReport = false, ignore = true, pagerPoint = "")
public class BrandChooseActivity extends CommonActivity implements BrandContact.View {

    /**
     * Request code checked in onActivityResult; an OK result with data under this code is
     * forwarded to this activity's caller.
     */
    public static final int SELECT_MOTOR_CODE = 1001;
    ImageView barImgBack;
    TextView barTvTitle;
    ListView lvCarBrands;
    SideBar sideBarAlphaBets;
    private BrandContact.Presenter presenter;
    private BrandsListAdapter adapter;
    /**
     * Read from the intent in onLoadData and passed to the presenter fetch and to the model
     * screen; it stays null if the extra is absent.
     */
    private MotorChooseConfig motorChooseConfig;
    private FrameLayout vContentFL;

    /*店铺id*/
    private String mShopId;

    /**
     * 是否启动全部品牌
     */
    private boolean enableSelectAll;

    /**
     * Brands handed in by the launcher; when non-empty they are shown directly and no network
     * fetch is made.
     */
    private ArrayList<CarBrand> targets;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_brand_choose;
    }

    /**
     * 初始化view
     */
    @Override
    protected void butterKnife2FindViewById() {
        super.butterKnife2FindViewById();
        // StateView binds to this container in initView to show the loading, error and empty
        // states.
        vContentFL = (FrameLayout) findViewById(R.id.vContentFL);
        lvCarBrands = (ListView) findViewById(R.id.brands_selector_lv_brands);
        sideBarAlphaBets = (SideBar) findViewById(R.id.brands_selector_sidebar);
        barImgBack = (ImageView) findViewById(R.id.bar_img_back);
        barTvTitle = (TextView) findViewById(R.id.bar_tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls in responseAndFinish and
        // onBackPressed read the new extras; the brand list itself is not reloaded here.
        setIntent(intent);
    }

    @Override
    public void displayAllBrandsInfo(List<CarBrand> brandsData) {
        // Null or empty input returns without touching the adapter, the side bar or the state
        // view.
        if (brandsData == null || brandsData.isEmpty()) {
            return;
        }
        brandsData = CommonUtil.nonnullList(brandsData);
        // CarBrand.AllBrand is prepended unless an entry with the same brand id is already
        // present, so repeated calls don't add it twice. Any exception while checking or inserting
        // is caught, and the list is then shown without it.
        if (enableSelectAll) {
            boolean shouldAdd = true;
            try {
                for (CarBrand next : brandsData)
                    if (next != null && next.getBrandId() == CarBrand.AllBrand.getBrandId()) {
                        shouldAdd = false;
                        break;
                    }
                if (shouldAdd) {
                    brandsData.add(0, CarBrand.AllBrand);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Letters are generated from the unsorted list, so they follow the order in which each
        // letter first occurs; for example, brands B, A, B give B, A.
        sideBarAlphaBets.setA_ZLocalSort(presenter.generateAlphaBets(brandsData));
        // The wrapped beans are sorted by pinyin, and then insertSection adds a header row before
        // each letter group. The adapter therefore holds headers and brands mixed together, and
        // click and scroll handling tell them apart by the null bean and type 1 of a header.
        List<PinYinOrderBean<CarBrand>> preparedData = CarBrand.wrap2PinYinOrderBeans(brandsData);
        if (!Check.isListNullOrEmpty(preparedData)) {
            PinYinOrderBean.sort(preparedData);
            adapter.updateData(insertSection(preparedData));
        } else {
            // show empty view...
            showEmptyView();
        }
        // Highlights the first side-bar letter after every refresh; onScroll then moves the
        // highlight as section headers reach the top.
        sideBarAlphaBets.setChoosed(0);
    }

    private void onLoadData() {
        try {
            // Every extra is read inside one try block; any read or cast failure clears targets,
            // so the method falls through to the presenter fetch.
            motorChooseConfig = (MotorChooseConfig) getIntent().getSerializableExtra(Starter.EXTRA_SERI_CONFIG);
            mShopId = getIntent().getStringExtra(Starter.EXTRA_STRING_SHOP_ID);
            enableSelectAll = getIntent().getBooleanExtra(Starter.EXTRA_BOOLEAN_ENABLE_ALL, false);
            targets = (ArrayList<CarBrand>) getIntent().getSerializableExtra(Starter.EXTRA_LIST_SERI_TARGET_BRAND);
            // The report flag is applied only when the adapter already exists and a config was
            // passed.
            if (null != adapter && null != motorChooseConfig) {
                adapter.setEnableReport(motorChooseConfig.brandChooseConfig.enableReport);
            }
        } catch (Exception e) {
            e.printStackTrace();
            targets = null;
        }
        // A supplied target list hides the side bar and is displayed as given. Otherwise the side
        // bar is shown and the presenter requests the store's brands for mShopId.
        if (null != targets && targets.size() > 0) {
            sideBarAlphaBets.setVisibility(View.GONE);
            displayAllBrandsInfo(targets);
        } else {
            sideBarAlphaBets.setVisibility(View.VISIBLE);
            if (null != presenter) presenter.fetchAllBrandsInfo(motorChooseConfig, mShopId);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 跳转至车型选择界面
     */
    @Override
    public void navigate2CarSelector(CarBrand brand, String shopId) {

        // Only the brand's id, name and logo plus the shared config go to the model screen; shopId
        // is not passed on.
        BrandCarSelectListActivity.startActivity(this, brand.getBrandId(), brand.getBrandName(), brand.getBrandLogo(), motorChooseConfig);
    }

    /**
     * Merges the request echo (action, foo, request code, finish-on-cancel) into the returned
     * data, records how the result was reached in the "way" extra, and ends with RESULT_OK.
     */
    public void responseAndFinish(Intent data, @Starter.RequestCode int way) {
        Intent respData = Starter.newResponseData(getIntent(), data);
        respData.putExtra("way", way);
        setResult(Activity.RESULT_OK, respData);
        finish();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initView() {
        // The presenter must exist before onLoadData calls fetchAllBrandsInfo and before
        // displayAllBrandsInfo asks it for side-bar letters.
        initPresenter();
        stateView = StateView.bind(vContentFL);
        // The adapter starts empty and is filled by displayAllBrandsInfo.
        adapter = new BrandsListAdapter(new ArrayList<>(), this);
        lvCarBrands.setAdapter(adapter);

        sideBarAlphaBets.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A return of -1 means no row belongs to that letter, so the list stays where it
                // is. Otherwise the adapter index is shifted by the header view count to get the
                // ListView position.
                int pos = adapter.getPositionForSelection(s);
                if (pos != -1) {
                    lvCarBrands.setSelection(pos + lvCarBrands.getHeaderViewsCount());
                }
            }
        });
        sideBarAlphaBets.enableSelected(true);
        sideBarAlphaBets.setItemLookup(new SideBar.ItemLookup() {

            // Colours are resolved once, when the lookup is created. Pressed or chosen letters get
            // white text on the highlight background; the others get the normal text colour on a
            // transparent background.
            int pressTextColor = getResources().getColor(R.color.cffffff);
            int normalTextColor = getResources().getColor(R.color.th1);
            int leadingTextColor = getResources().getColor(R.color.th1);

            int normalPressBg = getResources().getColor(R.color.ce5332c);
            int leadingBg = getResources().getColor(R.color.transparent);


            @Override
            public void decor(int index, CharSequence item, boolean isPressedOrChoosed,
                              SideBar.LookupDecorDelegate d) {
                if (isPressedOrChoosed) {
                    d.setTextColor(pressTextColor);
                    d.setBackgroundColor(normalPressBg);
                } else {
                    d.setTextColor(normalTextColor);
                    d.setBackgroundColor(leadingBg);
                }
                d.setBgAntiAlias(true);
            }
        });

        barImgBack.setOnClickListener(view -> onBackPressed());
        barTvTitle.setText("选择品牌");

        lvCarBrands.setOnItemClickListener((adapterView, view, i, l) -> {
            // ListView positions include header views, so they are shifted to adapter indices;
            // taps on the header views themselves are ignored.
            i -= lvCarBrands.getHeaderViewsCount();
            if (i < 0)
                return;
            CarBrand value = adapter.getItem(i).getBean();
            // Section header rows wrap a null bean, so tapping one does nothing.
            if (value == null)
                return;
            onBrandSelected(value);

        });
        lvCarBrands.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                L.e("miloDev", "firstVisibleItem = " + firstVisibleItem);

                try {
                    // While the list is at its top, the first letter stays chosen.
                    if (firstVisibleItem < 1) {
                        sideBarAlphaBets.setChoosed(0);
                        return;
                    }

                    if (adapter == null || adapter.getCount() <= 0) {
                        return;
                    }

                    // The highlighted letter changes only when a section header row is the first
                    // visible item, so scrolling within a group keeps the previous letter. Any
                    // error from the lookup is caught and printed.
                    PinYinOrderBean item = (PinYinOrderBean) adapter.getItem(firstVisibleItem);
                    // item type 1 is a section header
                    if (item != null && item.getItemType() == 1) {
                        sideBarAlphaBets.setChoosed(item.getSection());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle extraBundle) {
        onLoadData();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED together with the request echo, so the caller still
        // receives the action, request code and finish-on-cancel flag.
        setResult(RESULT_CANCELED, Starter.newCancelRes(getIntent()));
        super.onBackPressed();
    }

    private void onBrandSelected(CarBrand value) {
        navigate2CarSelector(value, mShopId);
    }

    @Override
    public void initPresenter() {
        presenter = new BrandChoosePresenter(this);
    }

    /**
     * Inserts a section header before each group of items sharing a section token.
     * No header is added for a leading "*" group.
     */
    private List<PinYinOrderBean<CarBrand>> insertSection(List<PinYinOrderBean<CarBrand>> sourceParam) {
        // The result stays null until the first item arrives, so an empty input returns null;
        // displayAllBrandsInfo only calls this with a non-empty list. Example: tokens *, *, A, A,
        // B give [*, *, header A, A, A, header B, B], and tokens A, B give [header A, A, header B,
        // B].
        List<PinYinOrderBean<CarBrand>> result = null;
        for (PinYinOrderBean<CarBrand> next : sourceParam) {

            if (result == null) {
                result = new ArrayList<>();
                PinYinOrderBean<CarBrand> preHolder = new PinYinOrderBean<>(null);
                preHolder.setSectionToken(String.valueOf(next.getSectionToken()));
                preHolder.setType(1);
                // Only the first group is exempt; a "*" group appearing later in the list still
                // gets a header.
                if (!"*".equals(next.getSectionToken()))
                    result.add(preHolder);

                result.add(next);
                continue;
            }

            String currentSectionToken = String.valueOf(next.getSectionToken());
            // The comparison uses whatever row was added last, header or brand. A header carries
            // the same token as its group, so either gives the current group's token.
            String lastSectionToken =
                    result.get(result.size() - 1).getSectionToken();
            if (!lastSectionToken.equals(currentSectionToken)) {
                PinYinOrderBean<CarBrand> preHolder = new PinYinOrderBean<>(null);
                preHolder.setSectionToken(String.valueOf(next.getSectionToken()));
                preHolder.setType(1);
                result.add(preHolder);
            }

            result.add(next);
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data under SELECT_MOTOR_CODE is forwarded; a cancellation from
        // the model screen leaves this screen open.
        if (requestCode == SELECT_MOTOR_CODE && resultCode == RESULT_OK && data != null) {
            responseAndFinish(data, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }


    /**
     * Builds the launch intents and the result intents. The extras it writes (action, request
     * code, foo, finish-on-cancel) are echoed back in every result it builds, so a caller can
     * match them with isRespFrom.
     */
    public static final class Starter {

        /**
         * These are the request codes isRespFrom accepts. A result matches only if it also carries
         * CODE_REQ_CHOOSE_BRAND_THEN_MOTOR in its echo extras.
         */
        public static final int CODE_REQ_CHOOSE_BRAND_THEN_MOTOR1 = 271;
        private static final int CODE_REQ_MAUAL_MOTOR = 607;
        public static final int CODE_REQ_CHOOSE_BRAND_THEN_MOTOR = 10012;
        public static final int CODE_REQ_CHOOSE_ONLY_BRAND = 695;

        @interface RequestCode {
        }

        public static final String EXTRA_INT_REQ_CODE = "extra_int_req_code";
        public static final String EXTRA_SERIALIZABLE_BRAND_DETAIL = "extra_brand_detail";

        public static final String EXTRA_STRING_SHOP_ID = "extra_string_shop_id";


        @Deprecated
        public static final String EXTRA_INT_FOO = "extra_foo";

        /**
         * used by {@link #newResponseData(CarBrand, Intent)}, {@link #newResponseData(Intent, Intent)}, {@link #newCancelRes(Intent)}
         */
        @Deprecated
        public static final String EXTRA_BOOL_FINISH_ON_CANCEL = "extra_finish_on_cancel";

        @Deprecated
        public static final String EXTRA_SERIALIZABLE_CAR_DETAIL = "extra_car_detail";

        /**
         * Written only by startByUserMotorPublish; this activity does not read it.
         */
        private static final String EXTRA_PLACE_STATUS = "placeStatus";

        public static final String EXTRA_LIST_SERI_TARGET_BRAND = "extra_list_seri_target_brand";
        /*销售设置--允许全部*/
        @Deprecated
        public static final String EXTRA_BOOLEAN_ENABLE_ALL = "extra_boolean_enable_all";
        /*销售设置--未找到爱车*/
        @Deprecated
        public static final String EXTRA_BOOLEAN_ENABLE_NOT_FOUND = "extra_boolean_enable_not_found";

        /**
         * Key for the serialized MotorChooseConfig that onLoadData reads back.
         */
        private static final String EXTRA_SERI_CONFIG = "seri_config";


        /**
         * @deprecated use {@link #start(Activity, String, int, MotorChooseConfig)} instead
         */
        @Deprecated
        public static void start(Activity activity, String type, int foo, boolean finishOnCancel) {
            // Builds a config with the brand, model and pattern stages all enabled and delegates
            // to the config-based start with CODE_REQ_CHOOSE_BRAND_THEN_MOTOR; the reqCode-free
            // signature always uses that code.
            MotorChooseConfig.BrandChooseConfig brandChooseConfig = MotorChooseConfig.BrandChooseConfig.newBuilder()
                    .withAction(type).withFoo(foo).withFinishOnCancel(finishOnCancel).withEnable(true).build();
            MotorChooseConfig.ModelChooseConfig modelChooseConfig = MotorChooseConfig.ModelChooseConfig.newBuilder()
                    .withEnable(true).build();
            MotorChooseConfig.PatternChooseConfig patternChooseConfig = MotorChooseConfig.PatternChooseConfig.newBuilder()
                    .withEnable(true).build();
            start(activity, type, CODE_REQ_CHOOSE_BRAND_THEN_MOTOR,
                    new MotorChooseConfig(brandChooseConfig, modelChooseConfig, patternChooseConfig));
        }


        public static void start(Activity activity, String type, @RequestCode int reqCode,
                                 MotorChooseConfig motorChooseConfig) {
            // Besides the whole config, single brand-stage flags are copied into separate extras.
            // onLoadData reads EXTRA_BOOLEAN_ENABLE_ALL from these, and the result helpers echo
            // foo and finish-on-cancel.
            Intent starter = new Intent(activity, BrandChooseActivity.class);
            starter.setAction(type);
            starter.putExtra(EXTRA_INT_REQ_CODE, reqCode);
            starter.putExtra(EXTRA_SERI_CONFIG, motorChooseConfig);
            starter.putExtra(EXTRA_INT_FOO, motorChooseConfig.brandChooseConfig.foo);
            starter.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, motorChooseConfig.brandChooseConfig.finishOnCancel);
            starter.putExtra(EXTRA_BOOLEAN_ENABLE_ALL, motorChooseConfig.brandChooseConfig.enableAll);
            starter.putExtra(EXTRA_BOOLEAN_ENABLE_NOT_FOUND, motorChooseConfig.brandChooseConfig.enableManual);
            activity.startActivityForResult(starter, reqCode);
        }

        public static void startByUserMotorPublish(Activity activity, String type, @RequestCode int reqCode,
                                                   MotorChooseConfig motorChooseConfig, int placeStatus) {
            Intent starter = new Intent(activity, BrandChooseActivity.class);
            starter.setAction(type);
            starter.putExtra(EXTRA_INT_REQ_CODE, reqCode);
            starter.putExtra(EXTRA_SERI_CONFIG, motorChooseConfig);
            starter.putExtra(EXTRA_PLACE_STATUS, placeStatus);
            starter.putExtra(EXTRA_INT_FOO, motorChooseConfig.brandChooseConfig.foo);
            starter.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, motorChooseConfig.brandChooseConfig.finishOnCancel);
            starter.putExtra(EXTRA_BOOLEAN_ENABLE_ALL, motorChooseConfig.brandChooseConfig.enableAll);
            starter.putExtra(EXTRA_BOOLEAN_ENABLE_NOT_FOUND, motorChooseConfig.brandChooseConfig.enableManual);
            // Started without startActivityForResult, so this launch delivers no onActivityResult
            // to the caller even though the request code is stored in the extras.
            activity.startActivity(starter);
        }


        public static void start(Fragment fragment, String type, @RequestCode int reqCode,
                                 MotorChooseConfig motorChooseConfig) {
            // Same extras as the Activity variant; the result is delivered to the fragment through
            // its startActivityForResult.
            Intent starter = new Intent(fragment.getContext(), BrandChooseActivity.class);
            starter.setAction(type);
            starter.putExtra(EXTRA_INT_REQ_CODE, reqCode);
            starter.putExtra(EXTRA_SERI_CONFIG, motorChooseConfig);
            starter.putExtra(EXTRA_INT_FOO, motorChooseConfig.brandChooseConfig.foo);
            starter.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, motorChooseConfig.brandChooseConfig.finishOnCancel);
            starter.putExtra(EXTRA_BOOLEAN_ENABLE_ALL, motorChooseConfig.brandChooseConfig.enableAll);
            starter.putExtra(EXTRA_BOOLEAN_ENABLE_NOT_FOUND, motorChooseConfig.brandChooseConfig.enableManual);
            fragment.startActivityForResult(starter, reqCode);

        }

        public static void startForStoreAskPrice(Activity activity, String shopId, ArrayList<CarBrand> targets, boolean finishOnCancel) {
            MotorChooseConfig.BrandChooseConfig brandChooseConfig = MotorChooseConfig.BrandChooseConfig.newBuilder()
                    .withAction(null).withFinishOnCancel(finishOnCancel).withEnable(true).withEnableReport(false).withShopId(shopId).build();
            MotorChooseConfig.ModelChooseConfig modelChooseConfig = MotorChooseConfig.ModelChooseConfig.newBuilder()
                    .withEnable(true).withModelSearch(true).withModelSearchStr("搜索车型").withAskPrice(true).build();
            MotorChooseConfig.PatternChooseConfig patternChooseConfig = MotorChooseConfig.PatternChooseConfig.newBuilder()
                    .withEnable(true).build();

            MotorChooseConfig motorChooseConfig = new MotorChooseConfig(brandChooseConfig, modelChooseConfig, patternChooseConfig);

            // This launch sets no action and no enable-all extra, so enableSelectAll is false.
            // Non-empty targets are shown without a network fetch.
            Intent starter = new Intent(activity, BrandChooseActivity.class);
            starter.putExtra(EXTRA_STRING_SHOP_ID, shopId);
            starter.putExtra(EXTRA_LIST_SERI_TARGET_BRAND, targets);
            starter.putExtra(EXTRA_INT_REQ_CODE, CODE_REQ_CHOOSE_BRAND_THEN_MOTOR);
            starter.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, finishOnCancel);
            starter.putExtra(EXTRA_SERI_CONFIG, motorChooseConfig);
            activity.startActivityForResult(starter, CODE_REQ_CHOOSE_BRAND_THEN_MOTOR);
        }

        private static Intent newResponseData(Intent req, Intent dst) {
            // Writes into dst itself and returns it, so the caller's data intent gains the echo
            // extras. A missing request code is echoed as CODE_REQ_CHOOSE_BRAND_THEN_MOTOR and a
            // missing foo as -1.
            Intent ret = dst;
            ret.setAction(req.getAction());
            ret.putExtra(EXTRA_INT_FOO, req.getIntExtra(EXTRA_INT_FOO, -1));
            ret.putExtra(Starter.class.getName(), req.getIntExtra(EXTRA_INT_REQ_CODE, CODE_REQ_CHOOSE_BRAND_THEN_MOTOR));
            ret.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, req.getBooleanExtra(EXTRA_BOOL_FINISH_ON_CANCEL, false));
            return ret;
        }

        /**
         * Same echo as above, but on a fresh intent that also carries the chosen brand under
         * EXTRA_SERIALIZABLE_BRAND_DETAIL, the key that parseRespForBrand reads.
         */
        private static Intent newResponseData(CarBrand carBrand, Intent req) {
            Intent ret = new Intent();
            ret.setAction(req.getAction());
            ret.putExtra(EXTRA_SERIALIZABLE_BRAND_DETAIL, carBrand);
            ret.putExtra(EXTRA_INT_FOO, req.getIntExtra(EXTRA_INT_FOO, -1));
            ret.putExtra(Starter.class.getName(), req.getIntExtra(EXTRA_INT_REQ_CODE, CODE_REQ_CHOOSE_BRAND_THEN_MOTOR));
            ret.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, req.getBooleanExtra(EXTRA_BOOL_FINISH_ON_CANCEL, false));
            return ret;
        }

        /**
         * Cancel result that holds only the echo extras and no selection.
         */
        private static Intent newCancelRes(Intent req) {
            Intent ret = new Intent();
            ret.setAction(req.getAction());
            ret.putExtra(EXTRA_INT_FOO, req.getIntExtra(EXTRA_INT_FOO, -1));
            ret.putExtra(Starter.class.getName(), req.getIntExtra(EXTRA_INT_REQ_CODE, CODE_REQ_CHOOSE_BRAND_THEN_MOTOR));
            ret.putExtra(EXTRA_BOOL_FINISH_ON_CANCEL, req.getBooleanExtra(EXTRA_BOOL_FINISH_ON_CANCEL, false));
            return ret;
        }

        public static boolean isRespFrom(int reqCode, Intent res) {
            // Example: reqCode 695 with a result whose Starter-name extra is 10012 matches; the
            // same result with reqCode 607 does not, since 607 is not in the accepted set.
            boolean match = reqCode == CODE_REQ_CHOOSE_BRAND_THEN_MOTOR ||
                    reqCode == CODE_REQ_CHOOSE_ONLY_BRAND ||
                    reqCode == CODE_REQ_CHOOSE_BRAND_THEN_MOTOR1;
            return match && (res != null) && res.hasExtra(Starter.class.getName()) &&
                    (res.getIntExtra(Starter.class.getName(), 0) == CODE_REQ_CHOOSE_BRAND_THEN_MOTOR ||
                            res.getIntExtra(EXTRA_INT_REQ_CODE, 0) == CODE_REQ_CHOOSE_BRAND_THEN_MOTOR);
        }

        @Deprecated
        public static MotorStyleModelEntity parseResp(Intent data) {
            // Null data or a failed cast yields null.
            if (data == null)
                return null;
            try {
                return (MotorStyleModelEntity) data.getSerializableExtra("key_seri_style_model_entity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public static CarBrand parseRespForBrand(Intent data, int reqCode) {
            // Only brand-only requests carry a brand; any other request code returns null without
            // reading data.
            if (reqCode == CODE_REQ_CHOOSE_ONLY_BRAND) {
                return (CarBrand) data.getSerializableExtra(EXTRA_SERIALIZABLE_BRAND_DETAIL);
            }
            return null;
        }

    }
}
