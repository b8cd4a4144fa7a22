/*
 * ButterKnife binding for BaseListActivity. It first lets the parent binding run, then looks up
 * the refresh layout and the RecyclerView in the source view and stores them in srl and rv. unbind
 * clears these two fields before handing off to the parent.
 */
package com.sydavel.fbc.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sydavel.fbc.R;

/**
 * 绑定 BaseListActivity 的 srl 与 rv（子类没有自己的 _ViewBinding 时 ButterKnife 用它）
 */
public class BaseListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseListActivity target;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if R.id.srl is missing or is not a SmartRefreshLayout, and
        // names the field in its message.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseListActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rv = null;

        super.unbind();
    }
}
