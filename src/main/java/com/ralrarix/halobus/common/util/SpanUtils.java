/*
 * Colors every occurrence of a substring within a SpannableString built from the full text.
 */
package com.ralrarix.halobus.common.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * description: 字体颜色渲染
 *
 */
public class SpanUtils {


    public static SpannableString  getStrWithKeyAndColor2(Context context ,
                                                         String fullText, String matchedText, int matchedTextColor) {
        // Both strings must be non-null, and matchedTextColor is a color resource id.
        SpannableString spannableString = new SpannableString(fullText);
        // 空的匹配串会让 indexOf 一直命中，直接返回原文
        if (!matchedText.isEmpty() && fullText.contains(matchedText)) {
            int start = 0;
            while (fullText.indexOf(matchedText, start) != -1) {
                // With INCLUSIVE_EXCLUSIVE, text inserted later at a span's start takes the color,
                // while text inserted at its end does not.
                int indexOfMatchedText = fullText.indexOf(matchedText, start);
                //这个就是匹配上的字符的前的索引
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,matchedTextColor)), indexOfMatchedText, indexOfMatchedText + matchedText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Advancing one character past the match start also colors overlapping matches:
                // aaa searched for aa gets spans at 0 and 1.
                start = indexOfMatchedText + 1;
            }
        }
        return spannableString;
    }
}
