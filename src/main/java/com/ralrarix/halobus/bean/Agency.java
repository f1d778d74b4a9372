/*
 * Holds one store record decoded from JSON by Gson through the @SerializedName keys, and carries
 * it between Android components as a Parcelable. Most getters return the raw field, while a few
 * derive display values: distance rounded to one decimal place, a logo that falls back to the
 * first image URL, null-safe location parts, and integer parses of numeric strings that yield 0 on
 * bad input. Membership checks look up codes in three places: the StoreType list, the attrTypes
 * strings and the comma-separated functions string. listTagInfo combines several of these fields
 * into an ordered list of display tags.
 */
package com.ralrarix.halobus.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenderen.android.util.CommonUtil;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.bean.brand.compare.BrandInfo;
import com.ralrarix.halobus.common.util.Check;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Agency implements Parcelable {

    /**
     * Member tier codes kept as strings, in the same form as the memberType field.
     */
    public @interface MemberType {
        //展示会员
        String MEMBER_SHOW = "1";
        //入驻会员
        String MEMBER_ENTER = "2";
        //战略合作
        String MEMBER_TEAMWORK = "3";
    }


    /**
     * Integer function codes; hasAppointFunction matches a code by its decimal string form against
     * the comma-separated functions field, so a value such as 7 matches only the token "7".
     */
    public @interface Function {

        int BASE = 1;
        //电话
        int TEL = 2;
        //在售
        int ON_SALE = 3;
        //精选
        int CAR_CHOOSE = 4;
        //官方认证
        int HALO_AUTHOR = 5;
        //榜单
        int RANK = 6;
        //询价
        int PRICE_ASK = 7;
        //多车
        int MULTIPLE_SALES = 8;
        //试驾
        int TRIAL = 9;
        //活动
        int ACT_PUBLISH = 10;
        //推荐
        int ACT_RECOMMEND = 11;
        //领取服务
        int SERVICE_COLLECT = 12;
        //二手车
        int CAR_SECOND_HAND = 13;
        //可选车会员
        int SERVICE_VIP = 14;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
     * removing or reordering a write without the same change there shifts every later read.
     * Booleans go as 1/0 ints, and the boxed Integers go through writeSerializable so a null
     * survives the round trip. Fields absent from this sequence, such as functions, attrTypeList,
     * memberType, goodId or the coupon fields, are not carried and come back as Java defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.distance);
        dest.writeString(this.logo);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.saleMode);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.is4s);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.tel);
        dest.writeTypedList(this.brandInfoList);
        dest.writeTypedList(this.authBrandInfoList);
        dest.writeInt(this.imgNums);
        dest.writeStringList(this.imgUrls);
        dest.writeInt(this.index);
        dest.writeInt(this.isCheck ? 1 : 0);
        dest.writeInt(this.isDisplay ? 1 : 0);
        dest.writeTypedList(this.types);
        dest.writeInt(this.trialRun ? 1 : 0);
        dest.writeString(this.specialOffers);
        dest.writeSerializable(this.storeScoreVO);
        dest.writeString(this.authStatus);
        dest.writeString(this.maxPrice);
        dest.writeString(this.minPrice);
        dest.writeString(this.discount);
        dest.writeString(this.context);
        dest.writeSerializable(this.shopLevel);
        dest.writeSerializable(this.popularRank);
        dest.writeSerializable(this.oneMonthCheck);
        dest.writeSerializable(this.halfYearCheck);
    }

    public Agency() {
    }

    /**
     * Mirrors writeToParcel step for step; each read must stay at the same position as its
     * matching write.
     */
    protected Agency(Parcel in) {
        this.distance = in.readString();
        this.logo = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.saleMode = in.readString();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.is4s = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.tel = in.readString();
        this.brandInfoList = in.createTypedArrayList(BrandInfo.CREATOR);
        this.authBrandInfoList = in.createTypedArrayList(BrandInfo.CREATOR);
        this.imgNums = in.readInt();
        // readStringList fills an existing list, so one is created first; imgUrls is therefore
        // non-null after unparceling.
        this.imgUrls = new ArrayList<>();
        in.readStringList(this.imgUrls);
        this.index = in.readInt();
        // Reverses the 1/0 encoding; any other int reads as false.
        this.isCheck = in.readInt() == 1;
        this.isDisplay = in.readInt() == 1;
        this.types = in.createTypedArrayList(StoreType.CREATOR);
        this.trialRun = in.readInt() == 1;
        this.specialOffers = in.readString();
        // Each cast must match the type written at that position; a null written through
        // writeSerializable reads back as null, which the boxed Integer fields keep.
        this.storeScoreVO = (StoreScoreVO) in.readSerializable();
        this.authStatus = in.readString();
        this.maxPrice = in.readString();
        this.minPrice = in.readString();
        this.discount = in.readString();
        this.context = in.readString();
        this.shopLevel = (Integer) in.readSerializable();
        this.popularRank = (Integer) in.readSerializable();
        this.oneMonthCheck = (Integer) in.readSerializable();
        this.halfYearCheck = (Integer) in.readSerializable();
    }

    /**
     * Lets Parcel and Intent APIs rebuild Agency objects through the protected constructor.
     */
    public static final Creator<Agency> CREATOR = new Creator<Agency>() {
        @Override
        public Agency createFromParcel(Parcel source) {
            return new Agency(source);
        }

        @Override
        public Agency[] newArray(int size) {
            return new Agency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("distance")
    public String distance;

    /**
     * Rounds decimal distances to one place for display, e.g. "3.46" becomes "3.5"; values without
     * a dot, such as "12", and null come back unchanged. Locale.CHINA fixes the dot as the decimal
     * separator whatever the device locale is. The parse goes through CommonUtil.toFloat with 0 as
     * its fallback argument.
     */
    public String getDistance() {
        if (distance != null && distance.contains(".")) {
            return String.format(Locale.CHINA, "%.1f", CommonUtil.toFloat(distance, 0));
        }
        return distance;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @SerializedName("logo")
    public String logo;

    /**
     * Falls back to the first non-empty entry of imgUrls when logo is null or empty, e.g. logo ""
     * with imgUrls ["", "b.jpg"] returns "b.jpg"; if no entry qualifies, the original empty or
     * null logo is returned.
     */
    public String getLogo() {
        if (TextUtils.isEmpty(logo) && !Check.isListNullOrEmpty(this.imgUrls)) {
            //logo为空的话，取图片列表中第一个不为空的
            for (String imgUrl : this.imgUrls) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    return imgUrl;
                }
            }
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @SerializedName("province")
    public String province;
    /**
     * provinceName, cityName and districtName are separate JSON keys from province, city and
     * district; the getters here read only the latter, and the *Name fields are not parceled.
     */
    @SerializedName("provinceName")
    public String provinceName;

    /**
     * Returns "" instead of null so getFullLocationStr can concatenate without null checks;
     * getCity and getDistrict follow the same rule.
     */
    public String getProvince() {
        if (province == null) {
            return "";
        }
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @SerializedName("city")
    public String city;
    @SerializedName("cityName")
    public String cityName;

    public String getCity() {
        if (city == null) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @SerializedName("district")
    public String district;
    @SerializedName("districtName")
    public String districtName;

    public String getDistrict() {
        if (district == null) {
            return "";
        }
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * address takes the JSON key "addr", while the key "address" lands in addressCoupon; only
     * address is parceled and used by getFullLocationStr.
     */
    @SerializedName("addr")
    public String address;
    @SerializedName("address")
    public String addressCoupon;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("saleMode")
    public String saleMode;

    public String getSaleMode() {
        return saleMode;
    }

    public void setSaleMode(String saleMode) {
        this.saleMode = saleMode;
    }

    /**
     * A missing key leaves shopId at 0.
     */
    @SerializedName("shopId")
    public int shopId;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @SerializedName("shopName")
    public String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @SerializedName("is4s")
    public String is4s;

    public String getIs4s() {
        return is4s;
    }

    public void setIs4s(String is4s) {
        this.is4s = is4s;
    }

    /**
     * Missing JSON keys leave longitude and latitude at 0.0, which cannot be told apart from a
     * real zero coordinate.
     */
    @SerializedName("longitude")
    public double longitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @SerializedName("latitude")
    public double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @SerializedName("tel")
    public String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * brands and authBrands are two independent BrandInfo lists; only brandInfoList has accessors
     * here, but both are parceled.
     */
    @SerializedName("brands")
    public List<BrandInfo> brandInfoList;
    @SerializedName("authBrands")
    public List<BrandInfo> authBrandInfoList;

    public List<BrandInfo> getBrandInfoList() {
        return brandInfoList;
    }

    public void setBrandInfoList(List<BrandInfo> brandInfoList) {
        this.brandInfoList = brandInfoList;
    }

    /**
     * imgNums is stored as sent and is not derived from imgUrls.size().
     */
    @SerializedName("imgNums")
    public int imgNums;

    public int getImgNums() {
        return imgNums;
    }

    public void setImgNums(int imgNums) {
        this.imgNums = imgNums;
    }

    @SerializedName("imgUrls")
    public List<String> imgUrls;

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Transient fields are skipped by Gson and not written to the parcel, so they exist only on
     * the instance that set them.
     */
    private transient CharSequence onSaleInfo = null;
    private transient CharSequence formattedInfo;
    public transient Integer ctrLocation;
    public transient String ctrCity;

    public int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    //是否被选中
    public boolean isCheck;

    public boolean isDisplay;

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * goodId and carId are matched by Gson under their field names but are not parceled; pageId is
     * transient and skipped by Gson.
     */
    public String goodId;
    public String carId;
    public transient String pageId;

    public transient boolean otherFlag;

    public boolean isOtherFlag() {
        return otherFlag;
    }

    public void setOtherFlag(boolean otherFlag) {
        this.otherFlag = otherFlag;
    }

    //是否支持试驾
    @SerializedName("trialRun")
    public boolean trialRun;

    public boolean isTrialRun() {
        return trialRun;
    }

    public void setTrialRun(boolean trialRun) {
        this.trialRun = trialRun;
    }

    /**
     * Source for hasAppointType, getTypes and the tag names in listTagInfo; a null list is treated
     * as empty in those checks.
     */
    @SerializedName("types")
    public List<StoreType> types;

    @SerializedName("specialOffers")
    public String specialOffers;

    public String getSpecialOffers() {
        return specialOffers == null ? "" : specialOffers;
    }

    public void setSpecialOffers(String specialOffers) {
        this.specialOffers = specialOffers;
    }

    /**
     * Joins province, city, district and address with no separator, e.g. "P", "C", "D" and "No. 1"
     * give "PCDNo. 1"; the first three parts are null-safe through their getters.
     */
    public String getFullLocationStr() {
        return TextUtils.concat(getProvince(), getCity(), getDistrict(), getAddress()).toString();
    }

    /**
     * Parceled with writeSerializable, so StoreScoreVO and everything it holds must stay
     * Serializable.
     */
    @SerializedName("shopScoreVO")
    public StoreScoreVO storeScoreVO;

    @SerializedName("authStatus")
    private String authStatus;

    @SerializedName("maxPrice")
    public String maxPrice;

    @SerializedName("minPrice")
    public String minPrice;


    @SerializedName("discount")
    public String discount;

    @SerializedName("context")
    private String context;

    /**
     * Boxed so a missing value stays null; the IntegerTypeAdapter annotation replaces Gson's
     * default handling for this key, as it does for the other Integer fields below.
     */
    @SerializedName("shopLevel")
    @JsonAdapter(IntegerTypeAdapter.class)
    public Integer shopLevel;

    //是否上榜
    @SerializedName("popularRank")
    @JsonAdapter(IntegerTypeAdapter.class)
    public Integer popularRank;

    //是否为1月认证
    @SerializedName("oneMonthCheck")
    @JsonAdapter(IntegerTypeAdapter.class)
    public Integer oneMonthCheck;

    //是否为半年以上认证
    @SerializedName("halfYearCheck")
    @JsonAdapter(IntegerTypeAdapter.class)
    public Integer halfYearCheck;

    public StoreScoreVO getStoreScoreVO() {
        return storeScoreVO;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or decimal text, so null, ""
     * or "9.5" all yield 0 and "9" yields 9; intMinPrice and intMaxPrice apply the same rule.
     */
    public int intDiscount() {
        try {
            return Integer.parseInt(discount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int intMinPrice() {
        try {
            return Integer.parseInt(minPrice);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int intMaxPrice() {
        try {
            return Integer.parseInt(maxPrice);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Linear scan of types by typeId; a null or empty list returns false, and duplicate entries
     * make no difference.
     */
    public boolean hasAppointType(int typeId) {
        if (Check.isListNullOrEmpty(this.types)) {
            return false;
        }
        for (StoreType type : types) {
            if (type.typeId == typeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有指定的属性类型
     * @param type 属性类型
     */
    public boolean hasAppointTypeHumble(int type) {
        // Each attrTypes entry is parsed with CommonUtil.toInt using -1 as the fallback argument
        // and compared with type, e.g. ["3", "x"] matches 3; a null or empty list returns false.
        if (Check.isListNullOrEmpty(this.attrTypeList))
            return false;
        for (String cTpe : attrTypeList)
            if (CommonUtil.toInt(cTpe, -1) == type)
                return true;
        return false;
    }

    @SerializedName("attrTypes")
    public List<String> attrTypeList;
    @SerializedName("functions")
    public String functions;
    @SerializedName("memberType")
    public String memberType;

    /**
     * Splits functions on commas and matches whole tokens, e.g. "1,7,12" contains 7 but not 2, and
     * a token " 7" with a space does not match 7; null or empty functions returns false.
     */
    public boolean hasAppointFunction(int function) {
        if (TextUtils.isEmpty(functions)) {
            return false;
        }
        return Arrays.asList(functions.split(",")).contains(String.valueOf(function));
    }

    @SerializedName("saleNum")
    public String saleNum;

    @SerializedName("couponId")
    public String couponId;

    @SerializedName("couponPrice")
    public String couponPrice;

    @SerializedName("deadlineTime")
    public long deadlineTime;

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("level")
    @JsonAdapter(IntegerTypeAdapter.class)
    public Integer level;

    @SerializedName("location")
    public String location;

    @SerializedName("price")
    public String price;

    @SerializedName("subsidy")
    public String subsidy;

    @SerializedName("viewNum")
    public String viewNum;

    @SerializedName("weekRank")
    public String weekRank;

    @SerializedName("shopLogo")
    public String shopLogo;

    @SerializedName("rentalNum")
    public String rentalNum;

    @SerializedName("rentCarNum")
    public String rentCarNum;

    /**
     * Only the exact string "1" counts as true; null or any other value is false.
     * isOpenDrivingSchool and isOutOfStock follow the same rule.
     */
    public boolean isSecondHandMember() {
        return "1".equals(secondHandCarMember);
    }

    @SerializedName("secondHandCarMember")
    public String secondHandCarMember;

    @SerializedName("drivingSchoolOpen")
    public String drivingSchoolOpen;

    @SerializedName("newCarOpenStatus")
    public String newCarOpenStatus;

    public boolean isOpenDrivingSchool() {
        return "1".equals(drivingSchoolOpen);
    }

    /**
     * Parses wechatClueMargin as a plain integer; any failure, including null, is logged with a
     * stack trace and yields 0. displayWeChatButton depends on this value being above 0.
     */
    public int intWeChatClueMargin() {
        try {
            return Integer.parseInt(wechatClueMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Failures are swallowed without logging and give 0; intViewNum behaves the same way for
     * viewNum.
     */
    public int intSaleNum() {
        try {
            return Integer.parseInt(saleNum);
        } catch (Exception e) {
        }
        return 0;
    }

    public int intViewNum() {
        try {
            return Integer.parseInt(viewNum);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Both conditions are needed: a positive margin from intWeChatClueMargin and a non-empty
     * merchantWechat, e.g. margin "5" with an empty merchantWechat gives false.
     */
    public boolean displayWeChatButton() {
        return intWeChatClueMargin() > 0 && !TextUtils.isEmpty(merchantWechat);
    }

    /**
     * Parses through Double so decimal text is accepted and truncated toward zero, e.g. "3.9"
     * gives 3 and "-2.5" gives -2; null or non-numeric text is logged and yields 0. intRentCarNum
     * does the same for rentCarNum.
     */
    public int intNmsCarNum() {
        try {
            return Double.valueOf(nmsCarNum).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int intRentCarNum() {
        try {
            return Double.valueOf(rentCarNum).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A null storeScoreVO and a non-integer momentNum both land in the catch and yield 0.
     */
    public int intScoreMomentNum() {
        try {
            return Integer.parseInt(storeScoreVO.getMomentNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isOutOfStock() {
        return "1".equals(this.outOfStock);
    }

    /**
     * 是否无车
     */
    @SerializedName("outOfStock")
    private String outOfStock;

    /**
     * Builds display labels in a fixed order: the new-car label when newCarOpenStatus is "1", the
     * used-car label when secondHandCount is positive, then each type's typeName except the codes
     * TYPE_CUSTOM_RANK, TYPE_HALO and TYPE_JXS, and last the driving-school label. E.g.
     * newCarOpenStatus "1", secondHandCount 0, types [{4,"A"},{2,"B"}] and drivingSchoolOpen "1"
     * give [new-car label, "A", driving-school label]. Duplicate type names are added again, and a
     * null typeName is added as null.
     */
    public List<String> listTagInfo() {
        List<String> tags = new ArrayList<>();

        if ("1".equals(newCarOpenStatus)) {
            tags.add("售新车");
        }
        if (secondHandCount > 0) {
            tags.add("二手车");
        }
        if (!Check.isListNullOrEmpty(types)) {
            for (StoreType type : types) {
                //这几种类型不与店铺标签一起展示
                if (MapConst.TYPE_CUSTOM_RANK == type.typeId || MapConst.TYPE_HALO == type.typeId || MapConst.TYPE_JXS == type.typeId) {
                    continue;
                }
                tags.add(type.typeName);
            }
        }
        if (isOpenDrivingSchool()) {
            tags.add("驾考");
        }
        return tags;
    }


    @SerializedName("wechatClueMargin")
    public String wechatClueMargin;

    /**
     * 二手车数量
     */
    @SerializedName("usedCarNumber")
    public int secondHandCount;

    /**
     * 商户微信
     */
    @SerializedName("merchantWechat")
    public String merchantWechat;


    @SerializedName("nmsCarNum")
    public String nmsCarNum;

    public List<StoreType> getTypes() {
        return types;
    }

    /**
     * shopLat and shopLon are string fields separate from the double latitude and longitude;
     * nothing here converts between them.
     */
    @SerializedName("shopLat")
    public String shopLat;

    @SerializedName("shopLon")
    public String shopLon;

    @SerializedName("voteNum")
    public String voteNum;

}
