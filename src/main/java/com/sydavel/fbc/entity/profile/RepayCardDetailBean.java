/*
 * Holds the repayment-card details of one application: borrower identity, vehicle type, the
 * current bank account and the repayment day, along with the bank choices, the reasons offered for
 * changing the card and the agreements to sign. Bank choices and reasons reuse the picker-ready
 * BankInfoBean and ModifyReasonBean, so each list can feed a picker unchanged. Setters return this
 * for chaining and do no checks.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;
import java.util.List;

public class RepayCardDetailBean implements Serializable {
    private String appCode;//申请单号
    private String customerName;//借款人
    private String vehicleType;//车型
    private String idNo;//身份证号
    /**
     * The organisation code and the bank name are kept apart; nothing ties them to each other or
     * to an entry in bankEnum, so both must be set when the account changes.
     */
    private String bankOrganCode;//银行组织机构代码
    private String bankName;//账户开户行
    private String bankNo;//账户卡账号
    private String telephone;//手机号
    /**
     * The repayment day is stored as text with no defined format, so whoever needs it as a number
     * or date must parse it.
     */
    private String payDate;//还款日
    private List<BankInfoBean> bankEnum;//银行卡信息
    /**
     * Null until set; the getter hands back this same list, so edits made through it show up in
     * the bean.
     */
    private List<ModifyReasonBean> modifyReason;//修改理由
    private List<ProtocolBean> protocolList;//协议列表

    public String getAppCode() {
        return appCode;
    }

    public RepayCardDetailBean setAppCode(String appCode) {
        this.appCode = appCode;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public RepayCardDetailBean setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public RepayCardDetailBean setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }

    public String getIdNo() {
        return idNo;
    }

    public RepayCardDetailBean setIdNo(String idNo) {
        this.idNo = idNo;
        return this;
    }

    public String getBankOrganCode() {
        return bankOrganCode;
    }

    public RepayCardDetailBean setBankOrganCode(String bankOrganCode) {
        this.bankOrganCode = bankOrganCode;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public RepayCardDetailBean setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getBankNo() {
        return bankNo;
    }

    public RepayCardDetailBean setBankNo(String bankNo) {
        this.bankNo = bankNo;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }

    public RepayCardDetailBean setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getPayDate() {
        return payDate;
    }

    public RepayCardDetailBean setPayDate(String payDate) {
        this.payDate = payDate;
        return this;
    }

    public List<BankInfoBean> getBankEnum() {
        return bankEnum;
    }

    public RepayCardDetailBean setBankEnum(List<BankInfoBean> bankEnum) {
        this.bankEnum = bankEnum;
        return this;
    }

    public List<ModifyReasonBean> getModifyReason() {
        return modifyReason;
    }

    public RepayCardDetailBean setModifyReason(List<ModifyReasonBean> modifyReason) {
        this.modifyReason = modifyReason;
        return this;
    }

    public List<ProtocolBean> getProtocolList() {
        return protocolList;
    }

    public RepayCardDetailBean setProtocolList(List<ProtocolBean> protocolList) {
        this.protocolList = protocolList;
        return this;
    }
}
