/*
 * Builds styled text fluently. Each append records where its text starts, so a following
 * setClickSpan covers exactly that piece, and create returns the same builder.
 */
package com.zalvinia.common_lib.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * 富文本构建：append 追加一段文字，其后的 setClickSpan 作用于刚追加的那一段
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * 最近一次追加的文字的起始位置
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        // The start is taken before appending, so it marks the first character of the new piece:
        // after "ab", appending "cd" sets start to 2.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // The span ends at the current length and is exclusive at both ends, so text appended
        // later stays outside it.
        builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, not a copy, so later appends through this SpanUtils still
        // change it.
        return builder;
    }
}
