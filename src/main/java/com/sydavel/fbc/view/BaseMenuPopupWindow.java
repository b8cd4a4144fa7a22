/*
 * Shows a list in a popup below an anchor view and styles a separate MenuView as active while it
 * is open. As in the form popup, the constructor runs init, which needs ll_root and rv in the
 * content view. The adapter must be set before showing, because its item count fixes the list
 * height and it receives the selected value. Opening through the three-argument overload records
 * the MenuView that dismiss restores.
 */
package com.sydavel.fbc.view;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalvinia.common_lib.util.DensityUtil;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseFormAdapter;

/**
 * 通用下拉PopupWindow
 */
public class BaseMenuPopupWindow<T> extends PopupWindow {
    protected View contentView;
    protected LinearLayout llRoot;
    protected RecyclerView rv;
    protected MenuView mv;
    protected BaseFormAdapter<T> adapter;
    private Animation anim_in, anim_out;

    public BaseMenuPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        init();
    }

    protected void init() {
        // Unlike the form popup, no click handler is put on ll_root here, so taps on the root do
        // not close it.
        setBackgroundDrawable(new ColorDrawable());
        llRoot = contentView.findViewById(R.id.ll_root);
        rv = contentView.findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        anim_in = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.anim_down_in);
        anim_out = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.anim_down_out);
    }

    public void setAdapter(BaseFormAdapter<T> adapter) {
        this.adapter = adapter;
        rv.setAdapter(adapter);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // More than 6 items cap the list at 225 dp so it scrolls, and 6 or fewer let it wrap its
        // content; 7 items at density 3 give 675 px.
        params.height = adapter.getData().size() > 6 ? DensityUtil.dp2px(llRoot.getContext(), 225) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * While the popup is open, mv shows an up arrow and blue text, and dismiss sets them back. The
     * popup sits at the left edge just below anchor.
     */
    public void showAsDropDown(MenuView mv, View anchor, String selected) {
        this.mv = mv;
        mv.setImageResource(R.mipmap.ic_arrow_up);
        mv.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.blue));
        // selected is passed on as given, null included, whereas the form popup skips a null.
        adapter.setSelected(selected);
        int[] array = new int[2];
        anchor.getLocationOnScreen(array);
        rv.startAnimation(anim_in);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, array[1] + anchor.getHeight());
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // From Android 7.0 the popup fills from the anchor's visible bottom to the screen
            // bottom, so a bottom of 400 on a 1920 px screen gives 1520 px.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This restores the down arrow and black_7 text on the menu that opened the list; a popup
        // shown through showAsDropDown(View) has no such menu.
        if (mv != null) {
            mv.setImageResource(R.mipmap.ic_arrow_down);
            mv.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.black_7));
        }
    }
}
