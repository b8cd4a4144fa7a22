/*
 * Serializable car list entry. Guidance price, first payment and monthly payment are held as
 * Double, and the image URL, link and content text are held as Strings.
 */
package com.sydavel.fbc.entity.lookcar;

import java.io.Serializable;

/**
 *  车辆列表 实体类
 */
public class LookCarListBean implements Serializable{

    /**
     * first_pay : 首付
     */

    private Double guidance_price;
    /**
     * Image address held as text; this class does not check or load it.
     */
    private String car_image_url;
    /**
     * A boxed Double that stays null until set, so unboxing it without a check throws
     * NullPointerException.
     */
    private Double month_pay;
    private String open_link;
    private String car_content;
    private Double first_pay;


    public Double getGuidance_price() {
        return guidance_price;
    }

    public void setGuidance_price(Double guidance_price) {
        this.guidance_price = guidance_price;
    }

    public String getCar_image_url() {
        return car_image_url;
    }

    public void setCar_image_url(String car_image_url) {
        this.car_image_url = car_image_url;
    }

    public Double getMonth_pay() {
        return month_pay;
    }

    public void setMonth_pay(Double month_pay) {
        this.month_pay = month_pay;
    }

    public String getOpen_link() {
        return open_link;
    }

    public void setOpen_link(String open_link) {
        this.open_link = open_link;
    }

    public String getCar_content() {
        return car_content;
    }

    public void setCar_content(String car_content) {
        this.car_content = car_content;
    }

    /**
     * May return null when no first payment was set.
     */
    public Double getFirst_pay() {
        return first_pay;
    }

    public void setFirst_pay(Double first_pay) {
        this.first_pay = first_pay;
    }
}
