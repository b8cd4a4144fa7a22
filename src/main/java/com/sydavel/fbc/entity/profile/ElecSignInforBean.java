/*
 * Carries the data for an electronic signing screen: customer, vehicle, loan and fee figures as
 * plain strings, plus a list of agreements, each with a name, version and link. Accessors only
 * store and return values, with no parsing or checks, so amounts and rates keep whatever text form
 * they were given. Unlike most beans in this package its setters return void, so calls cannot be
 * chained.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so the whole object, including the agreement list, can be passed as one value;
 * every object it reaches must then be serializable too, which is why the nested agreement type
 * also implements Serializable.
 */
public class ElecSignInforBean implements Serializable {

    /**
     * This and the other money figures below (fees, tax, payment, amounts, prices) are kept as
     * text, so any arithmetic needs the caller to parse them and to handle null or malformed
     * values.
     */
    private String firstYearPremium;
    private String personalCreditLoan;
    private String valetCharge;
    private String personalAutoLoan;
    private String telephone;
    private String appCode;
    private String paymentAmount;
    private String customerName;
    private String loanOriginator;
    private String purchaseTax;
    private String monthlyPayment;
    /**
     * The rate is also text with no unit or scale fixed here, so "5.5" and "0.055" are both stored
     * exactly as given.
     */
    private String rate;
    private String repaymentProid;
    private String bankNo;
    private String creditAmount;
    /**
     * Begins with a capital letter, unlike the other fields; getIdNo and setIdNo still read and
     * write it.
     */
    private String IdNo;
    private String vehicleType;
    private String vehiclePrices;
    /**
     * Null until setProtocolList is called; the getter returns this same list reference, so
     * changes made through it change the bean.
     */
    private List<ProtocolListBean> protocolList;

    public String getFirstYearPremium() {
        return firstYearPremium;
    }

    public void setFirstYearPremium(String firstYearPremium) {
        this.firstYearPremium = firstYearPremium;
    }

    public String getPersonalCreditLoan() {
        return personalCreditLoan;
    }

    public void setPersonalCreditLoan(String personalCreditLoan) {
        this.personalCreditLoan = personalCreditLoan;
    }

    public String getValetCharge() {
        return valetCharge;
    }

    public void setValetCharge(String valetCharge) {
        this.valetCharge = valetCharge;
    }

    public String getPersonalAutoLoan() {
        return personalAutoLoan;
    }

    public void setPersonalAutoLoan(String personalAutoLoan) {
        this.personalAutoLoan = personalAutoLoan;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLoanOriginator() {
        return loanOriginator;
    }

    public void setLoanOriginator(String loanOriginator) {
        this.loanOriginator = loanOriginator;
    }

    public String getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRepaymentProid() {
        return repaymentProid;
    }

    public void setRepaymentProid(String repaymentProid) {
        this.repaymentProid = repaymentProid;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getIdNo() {
        return IdNo;
    }

    public void setIdNo(String IdNo) {
        this.IdNo = IdNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehiclePrices() {
        return vehiclePrices;
    }

    public void setVehiclePrices(String vehiclePrices) {
        this.vehiclePrices = vehiclePrices;
    }

    public List<ProtocolListBean> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<ProtocolListBean> protocolList) {
        this.protocolList = protocolList;
    }

    /**
     * Each element describes one agreement by name, version and link; the three fields are
     * independent strings, and nothing checks that the link is well formed.
     */
    public static class ProtocolListBean implements Serializable {

        private String protocolName;
        private String protocolVersion;
        private String protocolUrl;

        public String getProtocolName() {
            return protocolName;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public void setProtocolUrl(String protocolUrl) {
            this.protocolUrl = protocolUrl;
        }
    }
}
