/*
 * Bundles three option sets for choosing a brand, a model and a pattern into one serializable
 * object. Each set is made only through its static newBuilder(), chained with* calls and build(),
 * which copies the builder's current values into public fields. The holder keeps final references
 * to the three sets, but the fields inside each set stay writable after building. Options left
 * unset are false, 0 or null, except the brand builder's enableReport, which starts true, and the
 * brand builder's two lists, which start empty.
 */
package com.ralrarix.halobus.activity.brand;

import com.ralrarix.halobus.bean.brand.BrandEntity;
import com.ralrarix.halobus.bean.brand.compare.BrandInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also writes the three sets and the BrandEntity and BrandInfo
 * elements of their lists, so those element types must be serializable too.
 */
public class MotorChooseConfig implements Serializable {
    //配置信息
    public final BrandChooseConfig brandChooseConfig;
    public final ModelChooseConfig modelChooseConfig;
    public final PatternChooseConfig patternChooseConfig;

    /**
     * Stores the three references as given, with no copy or null check.
     */
    public MotorChooseConfig(BrandChooseConfig brandChooseConfig, ModelChooseConfig modelChooseConfig, PatternChooseConfig patternChooseConfig) {
        this.brandChooseConfig = brandChooseConfig;
        this.modelChooseConfig = modelChooseConfig;
        this.patternChooseConfig = patternChooseConfig;
    }

    /**
     * isFromAskPrice is an int defaulting to 0, unlike the boolean ask-price flags of the other
     * two sets.
     */
    public static class PatternChooseConfig implements Serializable {
        //"是否启用选择车型能力, 默认不启用"
        public boolean enable;
        //是否来自询报价
        public int isFromAskPrice;

        /**
         * Stays null unless withFilterStatus is called.
         */
        public String filterStatus;

        /**
         * Copies the builder's three values. The builder stays usable, so calling build() again
         * after more with* calls gives a separate config with the new values.
         */
        private PatternChooseConfig(Builder builder) {
            enable = builder.enable;
            isFromAskPrice = builder.isFromAskPrice;
            filterStatus = builder.filterStatus;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Reached only through newBuilder(), since the constructor is private.
         */
        public static final class Builder {
            private boolean enable;
            private int isFromAskPrice;
            private String filterStatus;

            private Builder() {
            }

            public Builder withEnable(boolean val) {
                enable = val;
                return this;
            }

            public Builder withFromAskPrice(int val) {
                isFromAskPrice = val;
                return this;
            }

            public Builder withFilterStatus(String val) {
                filterStatus = val;
                return this;
            }

            public PatternChooseConfig build() {
                return new PatternChooseConfig(this);
            }
        }
    }

    /**
     * Every boolean here defaults to false and modelSearchStr to null unless the builder sets
     * them.
     */
    public static class ModelChooseConfig implements Serializable {
        //"是否启用选择车模能力, 默认不启用"
        public boolean enable;
        //"是否启用不限能力, 默认不启用"
        public boolean enableAll;
        //"是否启用筛选能力, 默认不启用"
        public boolean enableFilter;
        //是否支持品牌详情页的品牌描述 默认不支持
        public boolean brandDetailDesc;
        //是否支持品牌兄弟页的品牌描述 默认不支持
        public boolean brandBrotherDesc;
        //是否支持搜车系化能力
        public boolean modelSearch;
        //搜车系化能力词汇
        public String modelSearchStr;
        //是否支持显示 停售车系
        public boolean supportStopSale;
        //是否来自询价询报价
        public boolean isAskPrice;
        //是否来自试驾
        public boolean isTestDriver;
        //是否不限制车系
        public boolean unLimit;
        //是否选择的U满
        public boolean isUM;

        /**
         * Copies all twelve builder values one by one, so a field added to the builder has no
         * effect until it is also copied here.
         */
        private ModelChooseConfig(Builder builder) {
            enable = builder.enable;
            enableFilter = builder.enableFilter;
            enableAll = builder.enableAll;
            brandDetailDesc = builder.brandDetailDesc;
            brandBrotherDesc = builder.brandBrotherDesc;
            modelSearch = builder.modelSearch;
            modelSearchStr = builder.modelSearchStr;
            supportStopSale = builder.supportStopSale;
            isAskPrice = builder.isAskPrice;
            isTestDriver = builder.isTestDriver;
            unLimit = builder.unLimit;
            isUM = builder.isUM;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Every field starts false or null; build() may be called any number of times.
         */
        public static final class Builder {
            private boolean enable;
            private boolean enableFilter;
            private boolean enableAll;
            private boolean brandDetailDesc;
            private boolean brandBrotherDesc;
            private boolean modelSearch;
            private String modelSearchStr;
            private boolean supportStopSale;
            private boolean isAskPrice;
            private boolean isTestDriver;
            private boolean unLimit;
            private boolean isUM;

            private Builder() {
            }

            public Builder withSupportStopSale(boolean val) {
                supportStopSale = val;
                return this;
            }

            public Builder withUnLimit(boolean val) {
                unLimit = val;
                return this;
            }

            public Builder withBrandDetailDesc(boolean val) {
                brandDetailDesc = val;
                return this;
            }


            public Builder withBrandBrotherDesc(boolean val) {
                brandBrotherDesc = val;
                return this;
            }

            public Builder withModelSearch(boolean val) {
                modelSearch = val;
                return this;
            }

            /**
             * Nothing here ties this text to the modelSearch flag; each is set on its own.
             */
            public Builder withModelSearchStr(String val) {
                modelSearchStr = val;
                return this;
            }

            public Builder withEnable(boolean val) {
                enable = val;
                return this;
            }

            public Builder withEnableFilter(boolean val) {
                enableFilter = val;
                return this;
            }

            public Builder withEnableAll(boolean val) {
                enableAll = val;
                return this;
            }

            public Builder withAskPrice(boolean isAskPrice) {
                this.isAskPrice = isAskPrice;
                return this;
            }

            public Builder withTestDriver(boolean isTestDriver) {
                this.isTestDriver = isTestDriver;
                return this;
            }

            public Builder withUM(boolean isUM) {
                this.isUM = isUM;
                return this;
            }

            public ModelChooseConfig build() {
                return new ModelChooseConfig(this);
            }
        }
    }

    /**
     * Holds brand-selection options plus two brand lists that are handled differently when built:
     * the recommended list is copied, while the shop list is shared with the builder.
     */
    public static class BrandChooseConfig implements Serializable {
        //"是否启用选择品牌能力, 默认不启用"
        public boolean enable;
        //"启动是否进行手动品牌编辑, 默认不启动"
        public boolean enableManual;
        //"要跳转的目标页面 action"
        public String action;
        //"自定义额外的参数"
        public int foo;
        //推荐品牌列表
        public ArrayList<BrandEntity> recommendBrandsList = new ArrayList<>();
        //门店id
        public String shopId;
        //这是哪个模块过来的品牌选择
        public String from;
        //是否退出本页面当点了取消
        public boolean finishOnCancel;
        //是否不限制品牌
        public boolean unlimited;
        //是否支持全部品牌
        public boolean enableAll;
        //是否来自询价询报价
        public boolean isAskPrice;
        //是否不允许搜索和编辑 默认允许
        public boolean notEnableSearchAndEdit;
        //是否支持选择车系
        public boolean enableReport;
        //门店品牌列表
        public ArrayList<BrandInfo> shopBrandsList = new ArrayList<>();

        /**
         * Copies the scalar options first, then fills the two lists.
         */
        private BrandChooseConfig(Builder builder) {
            enable = builder.enable;
            enableManual = builder.enableManual;
            action = builder.action;
            foo = builder.foo;
            from = builder.from;
            finishOnCancel = builder.finishOnCancel;
            enableAll = builder.enableAll;
            notEnableSearchAndEdit = builder.notEnableSearchAndEdit;
            enableReport = builder.enableReport;
            unlimited = builder.unlimited;
            isAskPrice = builder.isAskPrice;
            shopId = builder.shopId;
            // Shares the builder's list object. Later changes to it, or to the list passed to
            // withShopBrandsList, show up in every config built from it, and a null passed there
            // becomes null here.
            shopBrandsList = builder.shopBrandsList;
            // Recommended brands go into this config's own list, so later changes to the builder's
            // list do not reach it. A null or empty builder list leaves the field as an empty
            // list: withBrandsList(null) yields an empty list, not null.
            if (builder.recommendBrandsList != null && !builder.recommendBrandsList.isEmpty()) {
                recommendBrandsList.clear();
                recommendBrandsList.addAll(builder.recommendBrandsList);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean enable;
            private boolean enableManual;
            private String action;
            private int foo;
            private String from;
            private boolean finishOnCancel;
            private boolean enableAll;
            private boolean notEnableSearchAndEdit;
            /**
             * The only option that defaults to true, so callers must call withEnableReport(false)
             * to turn it off.
             */
            private boolean enableReport = true;
            private boolean unlimited;
            private boolean isAskPrice;
            private String shopId;
            /**
             * Starts empty so that build() without withBrandsList copies nothing and leaves the
             * config's list empty.
             */
            private ArrayList<BrandEntity> recommendBrandsList = new ArrayList<>();
            /**
             * Starts empty, but this very object becomes the built config's list, because the
             * constructor assigns it by reference.
             */
            private ArrayList<BrandInfo> shopBrandsList = new ArrayList<>();

            private Builder() {
            }

            /**
             * Keeps the caller's list object, not a copy; null is accepted and passed on to the
             * built config.
             */
            public Builder withShopBrandsList(ArrayList<BrandInfo> brandsList) {
                shopBrandsList = brandsList;
                return this;
            }

            public Builder withUnlimited(boolean val) {
                unlimited = val;
                return this;
            }

            public Builder withShopId(String val) {
                shopId = val;
                return this;
            }

            public Builder withFrom(String val) {
                from = val;
                return this;
            }

            public Builder withAskPrice(boolean isAskPrice) {
                this.isAskPrice = isAskPrice;
                return this;
            }

            /**
             * Keeps the caller's list object, but build() copies its elements, so only the
             * builder, not the config, sees later changes to it.
             */
            public Builder withBrandsList(ArrayList<BrandEntity> val) {
                recommendBrandsList = val;
                return this;
            }

            public Builder withEnable(boolean val) {
                enable = val;
                return this;
            }

            public Builder withEnableManual(boolean val) {
                enableManual = val;
                return this;
            }

            public Builder withAction(String val) {
                action = val;
                return this;
            }

            public Builder withFoo(int val) {
                foo = val;
                return this;
            }

            public Builder withFinishOnCancel(boolean val) {
                finishOnCancel = val;
                return this;
            }

            public Builder withEnableAll(boolean val) {
                enableAll = val;
                return this;
            }

            /**
             * Sets notEnableSearchAndEdit; the method name drops the word "And".
             */
            public Builder withNotEnableSearchEdit(boolean val) {
                notEnableSearchAndEdit = val;
                return this;
            }

            public Builder withEnableReport(boolean val) {
                enableReport = val;
                return this;
            }

            /**
             * Each call makes a new config from the builder's current state, yet configs built
             * from one builder share its shop list object.
             */
            public BrandChooseConfig build() {
                return new BrandChooseConfig(this);
            }
        }
    }
}
