/*
 * Binds ScanActivity's mZbarView field to the zbarView view, failing at construction if it is
 * missing or is not a ZBarView. unbind nulls the field, then calls the base unbind.
 */
package com.sydavel.fbc.home.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

public class ScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mZbarView = Utils.findRequiredViewAsType(source, R.id.zbarView, "field 'mZbarView'", ZBarView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZbarView = null;

    super.unbind();
  }
}
