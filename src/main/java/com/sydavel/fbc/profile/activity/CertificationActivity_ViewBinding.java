/*
 * Binds the verification screen's six views to CertificationActivity fields and sends clicks on
 * the header's extend text to its onViewClicked, on top of whatever the base activity binding sets
 * up. The constructor calls super first. unbind clears this class's references before calling
 * super.unbind, so the base binding is torn down last.
 */
package com.sydavel.fbc.profile.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydavel.fbc.R;
import com.sydavel.fbc.base.BaseActivity_ViewBinding;

import net.grobas.view.PolygonImageView;

/**
 * CertificationActivity视图绑定类
 *
 * @see com.sydavel.fbc.profile.activity.CertificationActivity
 */
public class CertificationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CertificationActivity target;

    /**
     * The only reference to the submit view, since no activity field receives it here. unbind uses
     * it to remove the listener.
     */
    private View submitView;

    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", PolygonImageView.class);
        target.tvCertificationState = Utils.findRequiredViewAsType(source, R.id.tv_certification_state, "field 'tvCertificationState'", TextView.class);
        target.tvCertificationName = Utils.findRequiredViewAsType(source, R.id.tv_certification_name, "field 'tvCertificationName'", TextView.class);
        target.tvCertificationIdCard = Utils.findRequiredViewAsType(source, R.id.tv_certification_id_card, "field 'tvCertificationIdCard'", TextView.class);
        target.etCertificationName = Utils.findRequiredViewAsType(source, R.id.et_certification_name, "field 'etCertificationName'", EditText.class);
        target.etCertificationIdCard = Utils.findRequiredViewAsType(source, R.id.et_certification_id_card, "field 'etCertificationIdCard'", EditText.class);

        // Throws if tv_head_extend is missing from the layout, so every layout used with
        // CertificationActivity must contain it.
        submitView = Utils.findRequiredView(source, R.id.tv_head_extend, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserHead = null;
        target.tvCertificationState = null;
        target.tvCertificationName = null;
        target.tvCertificationIdCard = null;
        target.etCertificationName = null;
        target.etCertificationIdCard = null;

        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
