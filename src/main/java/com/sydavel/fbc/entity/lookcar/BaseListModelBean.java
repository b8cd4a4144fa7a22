package com.sydavel.fbc.entity.lookcar;

import com.sydavel.fbc.net.ModelBean;

/**
 *  列表
 */
public class BaseListModelBean extends ModelBean<Object> {

}
