/*
 * Pairs a paged look-more presenter with a view typed as BaseListView over
 * ModelBean<LookMoreBean>. The presenter takes a location, a label, a page number and a page size.
 */
package com.sydavel.fbc.home.contract;

import com.sydavel.fbc.base.BaseListView;
import com.sydavel.fbc.base.BasePresenter;
import com.sydavel.fbc.entity.home.LookMoreBean;
import com.sydavel.fbc.net.ModelBean;

public class LookMoreContract {

    public interface Presenter extends BasePresenter<View> {
        void loadLookMore(String locationId, String labelId, int pageNo, int pageSize);
    }

    public interface View extends BaseListView<ModelBean<LookMoreBean>>{

    }
}
