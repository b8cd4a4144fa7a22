/*
 * Connects LookCarFragment to its inflated layout: the constructor looks up each required view by
 * id, assigns it to the fragment's field, and gives the six clickable views listeners that forward
 * to onViewClicked; unbind undoes all of this. The constructor must run before any fragment code
 * that touches these fields, and unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.sydavel.fbc.lookcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.view.MenuView;
import com.sydavel.fbc.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookCarFragment_ViewBinding implements Unbinder {
  private LookCarFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's fields are cleared.
   */
  private View tvLocationView;
  private View ivTypeView;
  private View mvSortView;
  private View mvBrandView;
  private View mvFirstPayView;
  private View mvCarTypeView;

  @UiThread
  public LookCarFragment_ViewBinding(final LookCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, when the id is not
    // found in source, and castView checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap does not open a menu or toggle the view mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_sort, "field 'mvSort' and method 'onViewClicked'");
    target.mvSort = Utils.castView(view, R.id.mv_sort, "field 'mvSort'", MenuView.class);
    mvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_brand, "field 'mvBrand' and method 'onViewClicked'");
    target.mvBrand = Utils.castView(view, R.id.mv_brand, "field 'mvBrand'", MenuView.class);
    mvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_first_pay, "field 'mvFirstPay' and method 'onViewClicked'");
    target.mvFirstPay = Utils.castView(view, R.id.mv_first_pay, "field 'mvFirstPay'", MenuView.class);
    mvFirstPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_car_type, "field 'mvCarType' and method 'onViewClicked'");
    target.mvCarType = Utils.castView(view, R.id.mv_car_type, "field 'mvCarType'", MenuView.class);
    mvCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get fields only and no click listeners; the search box's editor listener is
    // attached by the fragment itself.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.viewMenu = Utils.findRequiredView(source, R.id.view_menu, "field 'viewMenu'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvLocation = null;
    target.ivType = null;
    target.mvSort = null;
    target.mvBrand = null;
    target.mvFirstPay = null;
    target.mvCarType = null;
    target.rv = null;
    target.srl = null;
    target.stateLayout = null;
    target.viewMenu = null;
    target.etSearch = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // fragment.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    mvSortView.setOnClickListener(null);
    mvSortView = null;
    mvBrandView.setOnClickListener(null);
    mvBrandView = null;
    mvFirstPayView.setOnClickListener(null);
    mvFirstPayView = null;
    mvCarTypeView.setOnClickListener(null);
    mvCarTypeView = null;
  }
}
