/*
 * Frame that treats its XML children as content and inflates the loading, empty and error views
 * lazily on first use. Each show method creates its view once, fills in the text, and passes the
 * view to show, which hides the content and the other state views. The retry button on the error
 * view switches to loading before it calls the refresh listener. That listener therefore only has
 * to start the reload and later call showContentView, showEmptyView or showErroView.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydavel.fbc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：包住布局里写的内容，在 加载中 / 空数据 / 出错 / 内容 之间切换
 * <p>
 * 出错页的“点击重试”先切到加载中，再回调 setOnRefreshClickListener 设置的监听。
 */
public class StateLayout extends FrameLayout {
    /**
     * Filled once in onFinishInflate; views added later with addView, including the state views,
     * never count as content.
     */
    private final List<View> contentViews = new ArrayList<>();
    /**
     * Null until first shown; after that, each state view is inflated once and reused.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnClickListener onRefreshClickListener;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 布局里写在 StateLayout 内的子 View 都是内容
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before any state view is added, so only the children written in XML are collected.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = inflateState(R.layout.layout_state_loading);
        }
        show(loadingView);
    }

    public void showContentView() {
        show(null);
    }

    public void showEmptyView(String msg) {
        if (emptyView == null) {
            emptyView = inflateState(R.layout.layout_state_empty);
        }
        TextView tv = emptyView.findViewById(R.id.tv_state_empty);
        // A null or empty msg falls back to the default string.
        tv.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.state_empty) : msg);
        show(emptyView);
    }

    public void showErroView(String msg) {
        if (errorView == null) {
            errorView = inflateState(R.layout.layout_state_error);
            // The listener is attached only when the error view is first inflated, so repeated
            // calls do not stack listeners.
            errorView.findViewById(R.id.btn_state_retry).setOnClickListener(v -> {
                showLoadingView();
                if (onRefreshClickListener != null) {
                    onRefreshClickListener.onClick(v);
                }
            });
        }
        TextView tv = errorView.findViewById(R.id.tv_state_error);
        tv.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.state_error) : msg);
        show(errorView);
    }

    public void setOnRefreshClickListener(OnClickListener listener) {
        this.onRefreshClickListener = listener;
    }

    private View inflateState(int layoutId) {
        // With attachToRoot false, the view gets LayoutParams generated by this parent and is
        // returned directly; addView then places it above the content.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    /**
     * 显示 stateView，其余状态隐藏；stateView 为 null 时显示内容
     */
    private void show(View stateView) {
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        // A null entry is a state that was never shown, so there is no view to hide.
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            if (v != null) {
                v.setVisibility(v == stateView ? VISIBLE : GONE);
            }
        }
    }
}
