/*
 * Serializable car-series entry that serves as the element type of HomeListModuleBean's ModelBean.
 * It has the same fields as CarProduct, except that down payment and monthly payment are Double
 * here.
 */
package com.sydavel.fbc.entity.home;

import java.io.Serializable;

/**
 * 首页 车系列表
 */
public class HomeListBean implements Serializable{

    private String open_url;
    private String car_model;
    /**
     * Guidance price is a String here but a Double in LookMoreBean, so values cannot be moved
     * between the two without parsing.
     */
    private String guidance_price;
    private String car_thumbnail;
    private String product_id;
    /**
     * A boxed Double stays null when no value was set. Unboxing that null into a double in calling
     * code throws NullPointerException.
     */
    private Double down_payments;
    private Double monthly_supply;
    private String car_id;

    public String getGuidance_price() {
        return guidance_price;
    }

    public void setGuidance_price(String guidance_price) {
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

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * May return null; check for it before unboxing.
     */
    public Double getDown_payments() {
        return down_payments;
    }

    public void setDown_payments(Double down_payments) {
        this.down_payments = down_payments;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    /**
     * May return null, the same as getDown_payments.
     */
    public Double getMonthly_supply() {
        return monthly_supply;
    }

    public void setMonthly_supply(Double monthly_supply) {
        this.monthly_supply = monthly_supply;
    }

    public String getCar_id() {
        return car_id;
    }

    /**
     * Stores the id as given, with no check or trimming.
     */
    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
}
