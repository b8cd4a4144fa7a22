/*
 * Serializable car-series entry similar to HomeListBean, but here guidance price, down payment and
 * monthly payment are all Double, and the link field is open_detail_url. The car_thumbnail field
 * is declared after its accessors, which Java allows, so it behaves like the other private fields.
 */
package com.sydavel.fbc.entity.home;

import java.io.Serializable;

public class LookMoreBean implements Serializable{

    /**
     * All three amounts are boxed Doubles that stay null until set. Unboxing a null one throws
     * NullPointerException.
     */
    private Double guidance_price;//购买指导价格
    private String car_model;//车系名称
    /**
     * Named open_detail_url rather than open_url, so data keyed open_url does not fill it by name.
     */
    private String open_detail_url;//车系详情地址
    private String product_id;
    private Double down_payments;//首付款
    private Double monthly_supply;//月供
    private String car_id;

    public Double getGuidance_price() {
        return guidance_price;
    }

    public void setGuidance_price(Double guidance_price) {
        this.guidance_price = guidance_price;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_thumbnail() {
        return car_thumbnail;
    }

    public void setCar_thumbnail(String car_thumbnail) {
        this.car_thumbnail = car_thumbnail;
    }

    /**
     * Declared after its getter and setter. Field order has no effect in Java, and the field still
     * starts as null.
     */
    private String car_thumbnail;

    public String getOpen_detail_url() {
        return open_detail_url;
    }

    public void setOpen_detail_url(String open_detail_url) {
        this.open_detail_url = open_detail_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public Double getDown_payments() {
        return down_payments;
    }

    public void setDown_payments(Double down_payments) {
        this.down_payments = down_payments;
    }

    public Double getMonthly_supply() {
        return monthly_supply;
    }

    public void setMonthly_supply(Double monthly_supply) {
        this.monthly_supply = monthly_supply;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
}
