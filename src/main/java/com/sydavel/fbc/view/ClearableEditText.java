/*
 * EditText that shows a clear icon as its right compound drawable and empties the text when a
 * touch ends over that icon. The icon is created once in init and sized from the text size.
 * updateClearIcon runs again on every focus change and text change, and onTouchEvent tests the
 * icon's horizontal span.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sydavel.fbc.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 * <p>
 * 焦点变化通过 onFocusChanged 处理，不占用 setOnFocusChangeListener（页面自己会设置）。
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clearable_edit_clear);
        // The icon is square at 1.1 times the text size: 40 px text gives a 44 x 44 px icon.
        int size = (int) (getTextSize() * 1.1f);
        // Bounds must be set by hand because setCompoundDrawables draws the icon with the bounds
        // it already has.
        clearDrawable.setBounds(0, 0, size, size);
        // Sets the starting state, so an unfocused or empty field shows no icon.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造期间也会回调，此时 clearDrawable 还未创建
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    /**
     * 有焦点且有内容时显示清除图标，否则隐藏（保留左、上、下的图标）
     */
    private void updateClearIcon() {
        boolean visible = hasFocus() && !TextUtils.isEmpty(getText());
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? clearDrawable : null;
        // Compares by identity and calls the setter only when the right icon actually changes,
        // keeping the left, top and bottom drawables.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    /**
     * 抬起点落在清除图标范围内时清空
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking drawables[2] means a touch clears only while the icon is visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the view's right edge, padding
            // included. With width 600, right padding 20 and a 44 px icon, x from 536 to 600
            // clears.
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                // Setting the text triggers onTextChanged, which hides the icon again.
                setText("");
                // 以 CANCEL 结束这次触摸，父类不再把它当成一次普通点击
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(event);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
