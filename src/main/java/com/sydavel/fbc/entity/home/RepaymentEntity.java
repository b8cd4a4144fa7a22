/*
 * Public-field holder for one repayment option: a URL, an amount as text and a description.
 */
package com.sydavel.fbc.entity.home;

/**
 * 还款方式实体
 */

public class RepaymentEntity {
    public String url;
    public String money;
    public String des;
}
