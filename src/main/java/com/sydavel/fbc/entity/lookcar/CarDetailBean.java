/*
 * Serializable car detail record holding the price, model, location name and id, store address and
 * car id, along with four lists. The lists hold staging schemes, bright points with no fixed
 * element type, basic configuration entries and large images. Each nested class implements
 * Serializable because serializing the detail object also writes its list elements. A
 * non-serializable element would make writeObject throw NotSerializableException.
 */
package com.sydavel.fbc.entity.lookcar;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情 实体类
 */
public class CarDetailBean implements Serializable {

    /**
     * A boxed Double that stays null until set, unlike the staging amounts, which are Strings.
     */
    private Double guidance_price;
    private String car_model;
    private String location_name;
    private String store_address;
    private String car_id;
    /**
     * Pairs with location_name. Both are set independently, and nothing here keeps them
     * consistent.
     */
    private String location_id;
    /**
     * Null until set, not an empty list, so callers must check it before iterating.
     */
    private List<StagingSchemeListBean> staging_scheme_list;
    /**
     * With List<?>, callers can only read elements as Object and cannot add anything but null. The
     * element type is not fixed here.
     */
    private List<?> car_bright_list;
    /**
     * A list rather than a single entry, so a car may carry more than one configuration block, or
     * none.
     */
    private List<CarBasicConfigurationBean> car_basic_configuration;
    private List<CarBigImageListBean> car_big_image_list;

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

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public List<StagingSchemeListBean> getStaging_scheme_list() {
        return staging_scheme_list;
    }

    /**
     * Stores the caller's list reference directly, with no copy, so later changes to that list
     * show up here.
     */
    public void setStaging_scheme_list(List<StagingSchemeListBean> staging_scheme_list) {
        this.staging_scheme_list = staging_scheme_list;
    }

    public List<?> getCar_bright_list() {
        return car_bright_list;
    }

    public void setCar_bright_list(List<?> car_bright_list) {
        this.car_bright_list = car_bright_list;
    }

    public List<CarBasicConfigurationBean> getCar_basic_configuration() {
        return car_basic_configuration;
    }

    public void setCar_basic_configuration(List<CarBasicConfigurationBean> car_basic_configuration) {
        this.car_basic_configuration = car_basic_configuration;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<CarBigImageListBean> getCar_big_image_list() {
        return car_big_image_list;
    }

    public void setCar_big_image_list(List<CarBigImageListBean> car_big_image_list) {
        this.car_big_image_list = car_big_image_list;
    }

    /**
     * One financing plan. It has the same five String fields as StagingBean.StagingListBean, but
     * it is a separate type, so the two are not interchangeable.
     */
    public static class StagingSchemeListBean implements Serializable {

        /**
         * The number of periods is a String and must be parsed before arithmetic; for example "12"
         * has to become 12.
         */
        private String number_periods;
        /**
         * Two extra String slots whose meaning is not fixed in this class.
         */
        private String ext_data2;
        private String ext_data1;
        /**
         * Down payment and monthly payment are Strings here, while the outer guidance_price is a
         * Double.
         */
        private String down_payments;
        private String monthly_supply;

        public String getNumber_periods() {
            return number_periods;
        }

        public void setNumber_periods(String number_periods) {
            this.number_periods = number_periods;
        }

        public String getExt_data2() {
            return ext_data2;
        }

        public void setExt_data2(String ext_data2) {
            this.ext_data2 = ext_data2;
        }

        public String getExt_data1() {
            return ext_data1;
        }

        public void setExt_data1(String ext_data1) {
            this.ext_data1 = ext_data1;
        }

        public String getDown_payments() {
            return down_payments;
        }

        public void setDown_payments(String down_payments) {
            this.down_payments = down_payments;
        }

        public String getMonthly_supply() {
            return monthly_supply;
        }

        public void setMonthly_supply(String monthly_supply) {
            this.monthly_supply = monthly_supply;
        }
    }

    /**
     * Basic configuration entry with six String attributes, all null until set.
     */
    public static class CarBasicConfigurationBean implements Serializable {

        /**
         * Length, width and height are held in one String and are not split into numbers here.
         */
        private String length_width_height;
        private String body_structure;
        private String fuel_form;
        private String transmission_case;
        private String tonnage;
        private String driving_mode;

        public String getLength_width_height() {
            return length_width_height;
        }

        public void setLength_width_height(String length_width_height) {
            this.length_width_height = length_width_height;
        }

        public String getBody_structure() {
            return body_structure;
        }

        public void setBody_structure(String body_structure) {
            this.body_structure = body_structure;
        }

        public String getFuel_form() {
            return fuel_form;
        }

        public void setFuel_form(String fuel_form) {
            this.fuel_form = fuel_form;
        }

        public String getTransmission_case() {
            return transmission_case;
        }

        public void setTransmission_case(String transmission_case) {
            this.transmission_case = transmission_case;
        }

        public String getTonnage() {
            return tonnage;
        }

        public void setTonnage(String tonnage) {
            this.tonnage = tonnage;
        }

        public String getDriving_mode() {
            return driving_mode;
        }

        public void setDriving_mode(String driving_mode) {
            this.driving_mode = driving_mode;
        }
    }

    /**
     * One large image, given as a path plus an id, both Strings.
     */
    public static class CarBigImageListBean implements Serializable {

        private String image_path;
        private String id;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
