/*
 * Binds ModelBean to BannerCellBean and adds no members of its own.
 */
package com.sydavel.fbc.entity.lookcar;

import com.sydavel.fbc.net.ModelBean;

public class BannerModelBean extends ModelBean<BannerCellBean> {

}
