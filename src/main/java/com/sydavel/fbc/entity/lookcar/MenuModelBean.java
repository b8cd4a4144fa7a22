package com.sydavel.fbc.entity.lookcar;

import com.sydavel.fbc.net.ModelBean;

/**
 * 查询菜单数据模型实体类
 */

public class MenuModelBean extends ModelBean<MenuCellBean> {

}
