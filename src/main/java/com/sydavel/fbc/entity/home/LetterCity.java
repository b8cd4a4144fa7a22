/*
 * Groups CityEntity items under one initial string: initial holds the key and datalist holds the
 * cities for it.
 */
package com.sydavel.fbc.entity.home;

import java.util.List;

/**
 * 选择城市实体类
 */

public class LetterCity {
    public String initial;
    public List<CityEntity> datalist;
}
