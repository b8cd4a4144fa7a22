/*
 * Wires MsgActivity's views and header click to the activity. The constructor looks up the list,
 * state layout and refresh layout by id and assigns them to the activity's fields. It routes
 * clicks on the header extension view to onClick through a debouncing listener. unbind reverses
 * this: it clears the fields and detaches the listener before delegating to the base binding, and
 * a second call throws.
 */
package com.sydavel.fbc.main.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;
import com.sydavel.fbc.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MsgActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View viewHeadExtend;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has the wrong type, using the quoted name in the
    // message.
    target.rvMsgCategory = Utils.findRequiredViewAsType(source, R.id.rv_msg_category, "field 'rvMsgCategory'", RecyclerView.class);
    target.slMsg = Utils.findRequiredViewAsType(source, R.id.sl_msg, "field 'slMsg'", StateLayout.class);
    target.srlMsg = Utils.findRequiredViewAsType(source, R.id.srl_msg, "field 'srlMsg'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_head_extend, "method 'onClick'");
    viewHeadExtend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsgCategory = null;
    target.slMsg = null;
    target.srlMsg = null;

    viewHeadExtend.setOnClickListener(null);
    viewHeadExtend = null;

    super.unbind();
  }
}
