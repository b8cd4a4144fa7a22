/*
 * Shows a list in a popup dropped below a form field and flips that field's arrow while open. The
 * constructor runs init, which looks up ll_root and rv, so the content layout must contain both.
 * setAdapter must come before showing, because showAsDropDown marks the selected item through the
 * adapter. Opening through the LRTextView overload records the field so dismiss can restore its
 * arrow.
 */
package com.sydavel.fbc.view;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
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
public class BaseFormPopupWindow<T> extends PopupWindow {
    protected View contentView;
    protected LinearLayout llRoot;
    protected RecyclerView rv;
    protected LRTextView lrTextView;
    protected BaseFormAdapter<T> adapter;
    private Animation anim_in;

    public BaseFormPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        // init runs inside the constructor, so a subclass override executes before that subclass's
        // own field initializers.
        init();
    }

    protected void init() {
        // A background lets the popup close on outside touches and back presses on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable());
        llRoot = contentView.findViewById(R.id.ll_root);
        rv = contentView.findViewById(R.id.rv);
        // Taps on the root area around the list close the popup.
        llRoot.setOnClickListener(v -> {
            dismiss();
        });
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        anim_in = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.anim_down_in);
    }

    public void setAdapter(BaseFormAdapter<T> adapter) {
        this.adapter = adapter;
        rv.setAdapter(adapter);
    }

    public void setAdapter(BaseFormAdapter<T> adapter, int defaultMaxHeight) {
        this.adapter = adapter;
        rv.setAdapter(adapter);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // defaultMaxHeight is in dp and becomes a fixed list height, so 200 at density 3 gives 600
        // px; the cast needs rv's parent to be a LinearLayout.
        params.height = DensityUtil.dp2px(llRoot.getContext(), defaultMaxHeight);
    }

    public void showAsDropDown(LRTextView view) {
        showAsDropDown(view, null);
    }

    public void showAsDropDown(LRTextView view, String selected) {
        lrTextView = view;
        lrTextView.setIcon(R.drawable.ic_arrow_up);
        // A null selected keeps whatever selection the adapter already holds.
        if (selected != null) adapter.setSelected(selected);
        int[] array = new int[2];
        view.getLocationOnScreen(array);
        rv.startAnimation(anim_in);
        // The popup is placed at the screen's left edge, just below view: its y is the top of view
        // plus its height, so a top of 300 px and a height of 48 give 348.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, array[1] + view.getHeight());
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // From Android 7.0 the height is set to the space from the anchor's visible bottom to
            // the screen bottom, so 1920 - 348 gives 1572 px.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // This restores the down arrow on the field that opened the list; a popup shown through
        // showAsDropDown(View) has no such field.
        super.dismiss();
        if (lrTextView != null) lrTextView.setIcon(R.drawable.ic_arrow_down);
    }
}
