/*
 * BottomNavigationView subclass whose extra methods map onto the support library's own
 * label-visibility, item-translation and selection APIs. enableAnimation is the only one with an
 * empty body.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.Menu;

/**
 * 底部导航栏：在 design 库 BottomNavigationView 上补充切换模式、动画和按位置选中
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 关闭时每个 tab 都显示文字（LABELED），打开时只有选中的 tab 显示文字（SELECTED，即 shifting 模式）
     */
    public void enableShiftingMode(boolean enable) {
        // Only the choice between these two label modes is exposed here.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * 选中 tab 时各 item 是否左右平移
     */
    public void enableItemShiftingMode(boolean enable) {
        // With this off, items stay in place when the selection changes.
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * design 28.0.0 没有公开开关 item 切换动画（文字缩放的 TransitionSet 是 BottomNavigationMenuView 的私有成员），
     * 这里不做处理
     */
    public void enableAnimation(boolean enable) {
    }

    /**
     * 按位置选中菜单项，并回调 OnNavigationItemSelectedListener
     */
    public void setCurrentItem(int index) {
        Menu menu = getMenu();
        // An index out of range is ignored silently: with 4 items, both -1 and 4 return here.
        if (index < 0 || index >= menu.size()) {
            return;
        }
        // Selection goes through the item's id, so the position must map to an existing menu item.
        setSelectedItemId(menu.getItem(index).getItemId());
    }
}
