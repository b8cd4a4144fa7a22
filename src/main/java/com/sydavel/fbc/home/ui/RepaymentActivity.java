/*
 * Screen that shows a vertical RecyclerView of repayment entries through RepaymentAdapter. The
 * list is filled before the adapter is built. createPresenter returns whatever
 * createDefaultPresenter gives, which here is null.
 */
package com.sydavel.fbc.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.RepaymentEntity;
import com.sydavel.fbc.home.adapter.RepaymentAdapter;

import java.util.ArrayList;

@Route(path = "/app/repayment")
public class RepaymentActivity extends BaseActivity {
    @BindView(R.id.rv_repayment)
    RecyclerView rvRepayment;
    /**
     * Owned by the activity and handed to RepaymentAdapter in initView.
     */
    private ArrayList<RepaymentEntity> repaymentList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createDefaultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText(R.string.repayment);
        // Runs before the adapter is constructed, so the adapter receives the five entries from
        // the start.
        fillRepaymentList();
        // LinearLayoutManager lays items out vertically by default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvRepayment.setLayoutManager(layoutManager);
        RepaymentAdapter repaymentAdapter = new RepaymentAdapter(repaymentList);
        rvRepayment.setAdapter(repaymentAdapter);
    }

    // Adds five empty entries to the list
    private void fillRepaymentList() {
        for (int i = 0; i < 5; i++) {
            repaymentList.add(new RepaymentEntity());
        }
    }

    /**
     * Protected, so a subclass can return a real presenter.
     */
    protected AbsPresenter createDefaultPresenter() {
        return null;
    }
}
