package com.sydavel.fbc.entity.home;

/**
 * 融资实体类
 */

public class FinancingEntity {
    public String customerName;//客户姓名
    public String mobile;//电话号码
    public String carBrand;//车系
    public String carType;//车型
    public String financingAmount;//融资金额
    public String financingDeadLine;//融资期限
    /**
     * isExpand defaults to false, and all the other fields default to null.
     */
    public boolean isExpand;
}
