/*
 * Plain holder for one car listing: id, model name, thumbnail, product id, down payment, guidance
 * price, monthly payment and a link. Every value is a String, and unlike HomeListBean this class
 * is not Serializable.
 */
package com.sydavel.fbc.entity.home;

public class CarProduct {

	private String car_id;//车辆ID
	private String car_model;//车辆型号名称
	private String car_thumbnail;//车辆缩略图地址
	private String product_id;
	/**
	 * Amounts are kept as Strings here, so callers must parse them before doing any arithmetic.
	 * HomeListBean holds the same values as Double.
	 */
	private String down_payments;//首付
	/**
	 * Also a String, while LookMoreBean and CarDetailBean hold the guidance price as Double.
	 */
	private String guidance_price;
	private String monthly_supply;//月供
	/**
	 * Link string stored as received; nothing in this class reads or checks it.
	 */
	private String open_url;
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

	public String getDown_payments() {
		return down_payments;
	}

	public void setDown_payments(String down_payments) {
		this.down_payments = down_payments;
	}

	public String getOpen_url() {
		return open_url;
	}

	public void setOpen_url(String open_url) {
		this.open_url = open_url;
	}

	public String getMonthly_supply() {
		return monthly_supply;
	}

	public void setMonthly_supply(String monthly_supply) {
		this.monthly_supply = monthly_supply;
	}

	/**
	 * The car id is a String, so callers compare ids as text and not as numbers.
	 */
	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}
}
