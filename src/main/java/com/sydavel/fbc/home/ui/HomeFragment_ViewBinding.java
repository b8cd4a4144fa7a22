/*
 * Wires HomeFragment's seven view fields to their layout views and routes clicks on the location
 * text and the message icon to onViewClicked. The two clickable views are kept in fields so unbind
 * can remove their listeners. unbind clears the fragment's fields and refuses a second call.
 */
package com.sydavel.fbc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View locationView;

  private View msgView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.slHome = Utils.findRequiredViewAsType(source, R.id.sl_home, "field 'slHome'", StateLayout.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    // The lookup is split into findRequiredView and castView so the same View can take the
    // listener below. The quoted text appears in the error if the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    locationView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next frame, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'mIvUnread'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onViewClicked'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind throws above rather
    // than clearing twice.
    this.target = null;

    target.rvHome = null;
    target.slHome = null;
    target.srlHome = null;
    target.mTvLocation = null;
    target.mIvUnread = null;
    target.mRlTitle = null;
    target.mIvMsg = null;

    // The listeners refer to the fragment, so they are removed from the views before the views are
    // released.
    locationView.setOnClickListener(null);
    locationView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
