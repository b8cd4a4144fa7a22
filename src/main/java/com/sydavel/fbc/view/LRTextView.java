/*
 * Label-value row that inflates a left label, right text and an optional right icon, fills them
 * from XML attributes, and lets callers read and write the right text. The icon keeps whatever
 * state the inflated layout gives it until a non-zero resource arrives from the attribute or from
 * setIcon, which then shows it. Nothing here hides the icon again.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavel.fbc.R;

/**
 * 左右文字行：左侧标签，右侧文字，右侧可选图标（如下拉箭头）
 * <p>
 * 属性：app:lrt_left_text、app:lrt_right_text、app:lrt_right_hint、app:lrt_right_icon。
 */
public class LRTextView extends LinearLayout {
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivIcon;

    public LRTextView(Context context) {
        this(context, null);
    }

    public LRTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_lr_text, this, true);
        tvLeft = findViewById(R.id.tv_lrt_left);
        tvRight = findViewById(R.id.tv_lrt_right);
        ivIcon = findViewById(R.id.iv_lrt_icon);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        tvLeft.setText(ta.getString(R.styleable.LRTextView_lrt_left_text));
        tvRight.setText(ta.getString(R.styleable.LRTextView_lrt_right_text));
        tvRight.setHint(ta.getString(R.styleable.LRTextView_lrt_right_hint));
        // 0 is the default returned when the attribute is absent, and 0 is never a valid resource
        // id, so it means "no icon".
        int icon = ta.getResourceId(R.styleable.LRTextView_lrt_right_icon, 0);
        // Recycled before setIcon runs, because the resource id has already been copied to a
        // local.
        ta.recycle();
        if (icon != 0) {
            setIcon(icon);
        }
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public String getRightText() {
        // Returns "" rather than null when no text is set, because TextView keeps an empty
        // CharSequence; the hint is not included.
        return tvRight.getText().toString();
    }

    /**
     * 设置并显示右侧图标
     */
    public void setIcon(int drawableRes) {
        ivIcon.setImageResource(drawableRes);
        ivIcon.setVisibility(View.VISIBLE);
    }
}
