/*
 * Renders a NumberKeyboard as nested LinearLayouts. setKeyboard discards the previous views and
 * builds one horizontal row per keyboard row, with keys weighted equally and a 1 px gap above each
 * row and to the left of each key. Each key view forwards its code to the single OnKeyListener,
 * which KeyboardManager points at its onKey. getKeyboard returns the last keyboard passed in, so
 * callers can skip a redundant rebuild.
 */
package com.example.lib_keyboard;

import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 显示 NumberKeyboard 的按键：每行一排等宽的按键，点击回调 OnKeyListener
 */
public class KeyboardView extends LinearLayout {
    private NumberKeyboard keyboard;
    private OnKeyListener onKeyListener;

    public interface OnKeyListener {
        void onKey(int code);
    }

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NumberKeyboard getKeyboard() {
        return keyboard;
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public void setKeyboard(NumberKeyboard keyboard) {
        this.keyboard = keyboard;
        removeAllViews();
        // The gap is in raw pixels, not converted from dp, so the divider stays one pixel wide on
        // every density.
        int gap = 1;
        // Read once per rebuild and passed down, so each key does not look it up again.
        int hideCode = getResources().getInteger(R.integer.hide_keyboard);
        for (List<NumberKeyboard.Key> row : keyboard.getRows()) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(HORIZONTAL);
            // Every row gets the keyboard's fixed key height, whatever the content of its keys.
            LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, keyboard.getKeyHeight());
            rowLp.topMargin = gap;
            addView(rowView, rowLp);
            for (NumberKeyboard.Key key : row) {
                View keyView = createKeyView(key, hideCode);
                // Width 0 with weight 1 splits the row evenly: a row of three keys gives each a
                // third of the width, less the margins.
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = gap;
                rowView.addView(keyView, lp);
            }
        }
    }

    private View createKeyView(NumberKeyboard.Key key, int hideCode) {
        View view;
        // An icon takes precedence over a label; a key with both shows only the icon.
        if (key.iconRes != 0) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(key.iconRes);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = iv;
        } else {
            TextView tv = new TextView(getContext());
            tv.setText(key.label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            view = tv;
        }
        if (key.code == Keyboard.KEYCODE_DELETE) {
            view.setContentDescription("删除");
        } else if (key.code == hideCode) {
            view.setContentDescription("收起键盘");
        } else {
            // For an icon key that is neither delete nor hide, label may be null, and the key then
            // has no description.
            view.setContentDescription(key.label);
        }
        // The done key gets its own background; every other key uses the number selector.
        view.setBackgroundResource(key.code == getResources().getInteger(R.integer.action_done)
                ? R.drawable.selector_key_num_done_bg : R.drawable.selector_key_number_bg);
        // 按键不抢输入框的焦点
        view.setFocusable(false);
        view.setTag(key.code);
        view.setOnClickListener(v -> {
            if (onKeyListener != null) {
                onKeyListener.onKey(key.code);
            }
        });
        return view;
    }
}
