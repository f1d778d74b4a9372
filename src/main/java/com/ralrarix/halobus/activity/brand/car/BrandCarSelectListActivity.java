/*
 * Shows one brand's motors in a paged list and returns the one the user taps to the caller. The
 * intent supplies the brand id, the brand name and a MotorChooseConfig. initView builds the
 * presenter, the list adapter and the load-more footer, and initData shows loading and asks for
 * page 1. Each presenter result comes back through displayMotors, which fills or extends the data
 * set and advances presenter.page. A tap builds a MotorStyleModelEntity, sets it as the RESULT_OK
 * payload and finishes.
 */
package com.ralrarix.halobus.activity.brand.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderen.android.framework.CommonActivity;
import com.zenderen.android.log.L;
import com.zenderen.android.ui.StateView;
import com.zenderen.android.util.OnSingleClickListener;
import com.zenderen.base.HeaderFooterAdapter;
import com.zenderen.base.LoadMoreSupport;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.activity.brand.MotorChooseConfig;
import com.ralrarix.halobus.activity.brand.vh.MotorInfoBarVH;
import com.ralrarix.halobus.bean.brand.vo.MotorInfoVoImpl;
import com.ralrarix.halobus.bean.carport.MotorStyleModelEntity;
import com.ralrarix.halobus.common.util.Check;
import com.ralrarix.halobus.common.util.http.OnRetryClickListener;
import com.ralrarix.motorfans.common.base.adapter.RvAdapter2;
import com.ralrarix.motorfans.modules.global.Divider;

import java.util.List;

import osp.leobert.android.pandora.Pandora;

/**
 * 品牌车型列表
 */
public class BrandCarSelectListActivity extends CommonActivity implements BrandCarSelectContract.View {
    private static final String EXTRA_MODEL_CONFIG = "extraModelConfig";
    protected static final String BUNDLE_INT_BRAND_ID = "bundle_int_brand_id";
    protected static final String BUNDLE_STR_BRAND_NAME = "bundle_str_brand_name";
    protected static final String BUNDLE_STR_BRAND_LOGO = "bundle_str_brand_logo";
    public static final String KEY_SERI_STYLE_MODEL_ENTITY = "key_seri_style_model_entity";

    private MotorChooseConfig motorChooseConfig;
    private String brandID;
    private String branName;
    private RecyclerView rvMotorList;

    private LoadMoreSupport loadMoreSupport;
    private MotorsOfBrandDataSet dataSet;
    private BrandCarSelectPresenter presenter;


    /**
     * Uses startActivityForResult with request code 1001 when context is an Activity, so the
     * chosen motor comes back to it. Any other context starts this screen without a result.
     */
    public static void startActivity(Context context, int brandId, String brandName, String brandLogo,
                                     MotorChooseConfig motorChooseConfig) {

        Intent intent = new Intent(context, BrandCarSelectListActivity.class);
        intent.putExtra(BUNDLE_INT_BRAND_ID, brandId);
        intent.putExtra(BUNDLE_STR_BRAND_NAME, brandName);
        intent.putExtra(BUNDLE_STR_BRAND_LOGO, brandLogo);
        intent.putExtra(EXTRA_MODEL_CONFIG, motorChooseConfig);

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1001);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void getIntentInfo() {
        super.getIntentInfo();
        // Must be set before initPresenter, which reads brandChooseConfig.shopId from this config.
        motorChooseConfig = (MotorChooseConfig) getIntent().getExtras().getSerializable(EXTRA_MODEL_CONFIG);
        // Stored as text for the presenter's path parameter and the result entity. A missing extra
        // gives "-1".
        brandID = "" + getIntent().getIntExtra(BUNDLE_INT_BRAND_ID, -1);
        branName = getIntent().getStringExtra(BUNDLE_STR_BRAND_NAME);
    }

    @Override
    protected void butterKnife2FindViewById() {
        super.butterKnife2FindViewById();
        rvMotorList = rootView.findViewById(R.id.motor_filter_rv);
    }

    @Override
    protected void initView() {
        // Creates the presenter first, because the load-more listener below and initData both call
        // into it.
        initPresenter();

        stateView = StateView.bind((ViewGroup) findViewById(R.id.vContentFL));
        dataSet = new MotorsOfBrandDataSet();

        // Tap handler. It copies the brand name and id from the intent, and the name, picture, id
        // and prices from the tapped item, into the entity returned to the caller. Prices are
        // passed as whole-number strings from intMaxPrice and intMinPrice.
        MotorInfoBarVH.Creator3 creator = new MotorInfoBarVH.Creator3(item -> {
            MotorStyleModelEntity entity = new MotorStyleModelEntity();
            Intent intent = new Intent();
            try {
                entity.setBrandName(branName);
                entity.setBrandLogo("");
                entity.brandId = brandID;
                entity.setGoodName(item.getGoodName());
                entity.maxPrice = item.intMaxPrice() + "";
                entity.minPrice = item.intMinPrice() + "";
                entity.goodPic = item.getGoodPic();
                entity.setGoodId(item.getGoodId());
            } catch (Exception e) {
                // A failure while copying is only logged. The partly filled entity is still
                // returned with RESULT_OK.
                L.e(e);
            }
            intent.putExtra(KEY_SERI_STYLE_MODEL_ENTITY, entity);
            setResult(RESULT_OK, intent);
            finish();
        });

        creator.setSelectMode(true);

        dataSet.registerDVRelation(MotorInfoVoImpl.class, creator);
        RvAdapter2 adapter = new RvAdapter2<>(dataSet);
        // Wraps the adapter in a HeaderFooterAdapter so the load-more footer sits below the rows.
        // The wrapper, not the inner adapter, is what the RecyclerView gets.
        loadMoreSupport = LoadMoreSupport.attachedTo(rvMotorList)
                .withAdapter(new HeaderFooterAdapter(adapter));
        loadMoreSupport.setOnLoadMoreListener(() -> presenter.fetchCarList());
        // Binds the data set's backing set to the wrapper adapter that the RecyclerView uses, not
        // to the inner RvAdapter2.
        Pandora.bind2RecyclerViewAdapter(dataSet.getRealDataSet(), loadMoreSupport.getAdapter());

        rvMotorList.setLayoutManager(new LinearLayoutManager(context));
        rvMotorList.addItemDecoration(Divider.generalRvDivider(context, 1));
        rvMotorList.setAdapter(loadMoreSupport.getAdapter());
        rvMotorList.setAnimation(null);

        if (branName != null) {
            ((TextView) findViewById(R.id.bar_tv_title)).setText(branName);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requests page 1. Its result replaces this loading view, either through displayMotors or
        // through the presenter's error path.
        showLoadingView();
        presenter.fetchCarList();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bar1_img_left).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(android.view.View view) {
                finish();
            }
        });
        loadMoreSupport.setOnLoadMoreListener(new LoadMoreSupport.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.fetchCarList();
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.app_activity_motor_filter_by_brand;
    }

    @Override
    public void initPresenter() {
        // The presenter keeps its own page counter, which starts at 1. displayMotors advances it
        // after each successful page.
        presenter = new BrandCarSelectPresenter(this, motorChooseConfig.brandChooseConfig.shopId, brandID);
    }


    @Override
    public void displayMotors(int page, List<MotorInfoVoImpl> volist) {
        // Clears the loading view before any branch runs, including the empty case.
        dismissStateView();
        /*给每一项的补贴设置默认值 不补贴*/
        if (volist != null) {
            for (MotorInfoVoImpl temp : volist) {
                temp.setSubsidy("0");
                temp.setCounp("0");
            }
        }

        // Worked trace with 20 rows per request and 45 motors: page 1 returns 20, the list is set
        // and page becomes 2. Page 2 returns 20, is appended and page becomes 3. Page 3 returns 5
        // and is appended; since 5 < 20 the footer gets setNoMore and page stays 3.
        if (page == 1) {
            if (Check.isListNullOrEmpty(volist)) {
                // An empty first page shows the empty view and leaves page at 1, so a later fetch
                // asks for page 1 again.
                showEmptyView();
            } else {
                dataSet.setData(volist);
                presenter.page++;
            }
        } else {
            // Later pages are appended before the size check, so a short final page still shows.
            dataSet.addAll(volist);
            // 20 matches the rows parameter the presenter sends. A page of exactly that size ends
            // the load and advances page, so the next scroll fetches the following page.
            if (Check.isListNullOrEmpty(volist) || volist.size() < 20) {
                loadMoreSupport.setNoMore(false);
            } else {
                loadMoreSupport.endLoadMore();
                presenter.page++;
            }
        }
    }

    @Override
    public void showDefaultEmptyForSale() {
        loadMoreSupport.setNoMore(false);
    }

    @Override
    public void onLoadMoreError(OnRetryClickListener listener) {
        // The footer shows the error with the presenter's retry. That retry refetches the same
        // page, because page only advances on success.
        loadMoreSupport.showError(listener);
    }

    @Override
    public boolean hasData() {
        return false;
    }
}
