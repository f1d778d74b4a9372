/*
 * Static helpers that turn prices, car names and sale-status codes into display text for lists and
 * detail views. Integer prices get thousands separators through a recursive split that takes three
 * characters off the right each time, and string prices are truncated to whole numbers before the
 * same path runs. getPriceStrWithSymbol puts a smaller yuan sign in front of that text.
 * getNameWithFlag adds the label from getSaleStatusStr and an optional new-car label after a name,
 * using span offsets that assume the exact spacing it appends.
 */
package com.ralrarix.halobus.common.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.zenderen.android.util.CommonUtil;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.common.ui.RadiusBackgroundSpan;

import java.util.Locale;

/**
 * 数据转化
 */

public class Transformation {
    /**
     * 价格添加逗号
     */
    public static String insertComma(String price) {
        // Works on characters, not numbers, so the input must be non-null digits; each call keeps
        // the last three characters and recurses on the rest, e.g. "1234567" → insertComma("1234")
        // + ",567" → "1" + ",234" + ",567" = "1,234,567".
        if (price.length() > 3) {
            return insertComma(price.substring(0, price.length() - 3)) + "," + price.substring(price.length() - 3);
        } else {
            return price;
        }
    }

    /**
     * 获取逗号分割的价格
     */
    public static String getPriceStr(int price) {
        // Zero and every negative value collapse to "0".
        if (price < 1) {
            return "0";
        }

        if (price < 1000) {
            return price + "";
        }

        return insertComma(price + "");
    }

    public static String getPriceStr(String price) {
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null; callers get no placeholder in that case.
        if (Double.valueOf(price) <= 0) {
            return "暂无报价";
        }

        // Fractions are truncated, not rounded: "1999.9" becomes "1,999", and "0.5" passes the
        // first check but prints "0".
        if (Double.valueOf(price) < 1000) {
            return Double.valueOf(price).intValue() + "";
        }

        return insertComma(Double.valueOf(price).intValue() + "");
    }

    /**
     * 根据价格生成带符号的价格
     */
    public static CharSequence getPriceStrWithSymbol(String price) {
        if (TextUtils.isEmpty(price)) {
            return SpanUtils.getStrWithKeyAndColor2(MainApplication.getInstance().getBaseContext(), "暂无报价", "暂无报价", R.color.c666D7F_cbbbbbb);
        }
        int intPrice = 0;
        // A parse failure is only logged, so intPrice stays 0 and the next check returns the
        // placeholder instead of throwing.
        try {
            intPrice = (int) Double.valueOf(price).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also catches values between 0 and 1, because intValue truncates them to 0.
        if (intPrice <= 0) {
            return SpanUtils.getStrWithKeyAndColor2(MainApplication.getInstance().getBaseContext(), "暂无报价", "暂无报价", R.color.c666D7F_cbbbbbb);
        }
        // getPriceStr receives the already truncated integer as text, e.g. "12345.6" → "12,345" →
        // "¥ 12,345".
        final String format = String.format(Locale.CHINA, "¥ %s", getPriceStr(Double.valueOf(price).intValue() + ""));
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(format);
        final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
        // Range 0..1 covers only the yuan sign, so the sign draws at 80% of the surrounding text
        // size and the space and digits keep full size.
        strBuilder.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strBuilder;
    }

    /**
     * 获取名称,并带标签
     */
    public static Spannable getNameWithFlag(Context context, String name, int saleStatus, boolean isNewCar) {
        final SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        // Taken before the append and used as the base of every span offset below, so name must be
        // non-null and the appended text must be exactly name.length() characters long.
        int nameLength = name.length();
        strBuilder.append(CommonUtil.isNull(name));
        String saleStatusStr = getSaleStatusStr(saleStatus);
        try {
            if (!TextUtils.isEmpty(saleStatusStr)) {

                // Status 2 gets a foreground color and a rounded background; every other non-empty
                // status gets only the background.
                if (2 == saleStatus) {
                    strBuilder.append(" ");
                    strBuilder.append(saleStatusStr);
                    ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAppBrand));
                    // Starts after the name and the one space, so the label text is covered but
                    // not the gap before it.
                    strBuilder.setSpan(fSpan, nameLength + 1, strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RadiusBackgroundSpan bSpan = new RadiusBackgroundSpan(
                            ContextCompat.getColor(context, R.color.c3484de));
                    strBuilder.setSpan(bSpan, nameLength + 1, strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (isNewCar) {
                        strBuilder.append(" 新车上市");
                        fSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c2fb471));
                        // Skips the name, the first space, the status label and the leading space
                        // of " 新车上市", e.g. name "AB" with status 2 gives "AB 即将上市 新车上市": status
                        // span 3..7, new-car span 2+1+1+4 = 8..12.
                        strBuilder.setSpan(fSpan, nameLength + 1 + 1 + saleStatusStr.length(), strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bSpan = new RadiusBackgroundSpan(
                                ContextCompat.getColor(context, R.color.c2fb471));
                        strBuilder.setSpan(bSpan, nameLength + 1 + 1 + saleStatusStr.length(), strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else {
                    strBuilder.append(" ");
                    strBuilder.append(saleStatusStr);
                    RadiusBackgroundSpan bSpan = new RadiusBackgroundSpan(
                            ContextCompat.getColor(context, R.color.th19));
                    strBuilder.setSpan(bSpan, nameLength + 1, strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (isNewCar) {
                        strBuilder.append(" 新车上市");
                        ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c2fb471));
                        strBuilder.setSpan(fSpan, nameLength + 1 + 1 + saleStatusStr.length(), strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bSpan = new RadiusBackgroundSpan(
                                ContextCompat.getColor(context, R.color.c2fb471));
                        strBuilder.setSpan(bSpan, nameLength + 1 + 1 + saleStatusStr.length(), strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }

            } else {

                if (isNewCar) {
                    strBuilder.append(" 新车上市");
                    ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c2fb471));
                    // saleStatusStr is empty here, so this offset reduces to nameLength + 1 and
                    // skips only the leading space of the appended label.
                    strBuilder.setSpan(fSpan, nameLength + 1 + saleStatusStr.length(), strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RadiusBackgroundSpan bSpan = new RadiusBackgroundSpan(
                            ContextCompat.getColor(context, R.color.c2fb471));
                    strBuilder.setSpan(bSpan, nameLength + 1 + saleStatusStr.length(), strBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        } catch (Exception e) {
            // An offset error is only logged; the builder is returned with whatever text and spans
            // were added before the failure.
            e.printStackTrace();
        }

        return strBuilder;
    }


    /**
     * 销售状态对应的文字
     */
    public static String getSaleStatusStr(int saleStatus) {
        // Codes with no case here, including 1, map to the empty string, which getNameWithFlag
        // reads as "no status label".
        String tempStr = "";

        switch (saleStatus) {
            case 0:
                tempStr = "停售";
                break;

            case 3:
                tempStr = "大陆未引进";
                break;

            case 4:
                tempStr = "延期上市";
                break;

            case 2:
                tempStr = "即将上市";
                break;

            default:
                break;
        }
        return tempStr;
    }




}
