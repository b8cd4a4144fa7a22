/*
 * Vertical linear layout manager whose smoothScrollToPosition uses a custom scroller that stops
 * with the target item centred instead of at an edge. The scroller overrides only the distance
 * calculation; speed and deceleration come from LinearSmoothScroller.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * smoothScrollToPosition 时把目标 item 平滑滚动到 RecyclerView 中间的 LinearLayoutManager
 */
public class SmoothCenterLayoutManager extends LinearLayoutManager {

    public SmoothCenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created on each call, and startSmoothScroll stops any scroll already
        // running.
        RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 让 item 的中心对齐到可见区域的中心
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The result is the box centre minus the view centre. For a box of 0 to 1000 and a
            // view of 1200 to 1300: 500 − 1250 = −750, which moves the view up until its centre is
            // at 500. snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
