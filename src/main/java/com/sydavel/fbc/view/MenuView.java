/*
 * Clickable filter-menu tab made of a title and an arrow icon, filled from an XML title attribute.
 * While a menu is open, callers restyle it through setTitle, setImageResource and setTextColor.
 * The view keeps no open or closed state of its own.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavel.fbc.R;

/**
 * 筛选菜单项：标题 + 箭头（展开时由 BaseMenuPopupWindow 换成向上箭头和蓝色文字）
 */
public class MenuView extends LinearLayout {
    private TextView tvTitle;
    private ImageView ivArrow;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Makes the row itself clickable, so press state and a listener set on this view cover the
        // whole area.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_menu, this, true);
        tvTitle = findViewById(R.id.tv_mv_title);
        ivArrow = findViewById(R.id.iv_mv_arrow);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuView);
        // Null when the attribute is missing, which leaves the title empty.
        tvTitle.setText(ta.getString(R.styleable.MenuView_mv_title));
        ta.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 箭头图标
     */
    public void setImageResource(int resId) {
        ivArrow.setImageResource(resId);
    }

    /**
     * 标题文字颜色（颜色值，不是资源 id）
     */
    public void setTextColor(int color) {
        // Pass a resolved ARGB int, for example from ContextCompat.getColor; an R.color id passed
        // here would be read as a colour value.
        tvTitle.setTextColor(color);
    }
}
