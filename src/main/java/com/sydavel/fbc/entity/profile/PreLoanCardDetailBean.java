/*
 * Gathers the card details of one loan application: the applicant's identity, the currently bound
 * bank card, the banks that may be picked, and two lists of agreements. The bank list reuses
 * BankInfoBean, so its entries can feed a picker directly, and both agreement lists hold
 * ProtocolBean items. Each setter stores the given reference and returns this for chaining.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;
import java.util.List;

public class PreLoanCardDetailBean implements Serializable {
    private String appCode;//申请号
    private String customerName;//借款人
    private String idNo;//身份证号
    /**
     * The bound bank's name and organisation code are separate fields; setting one does not update
     * the other, so a caller switching banks has to set both.
     */
    private String bankName;//当前绑定开户银行名称
    private String bankOrganCode;//当前绑定开户银行组织机构代码
    private String bankNo;//银行卡账号
    private String telephone;//手机号
    /**
     * Stored and returned as the same list reference; nothing here copies it, filters it or checks
     * it against the bound bank.
     */
    private List<BankInfoBean> bankEnum;//所支持的银行卡列表
    private List<ProtocolBean> protocolList;//协议列表
    /**
     * Kept apart from protocolList although it has the same element type; nothing here merges the
     * two lists or stops one agreement from appearing in both.
     */
    private List<ProtocolBean> protocolOptionalList;//可选协议列表

    public String getAppCode() {
        return appCode;
    }

    public PreLoanCardDetailBean setAppCode(String appCode) {
        this.appCode = appCode;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public PreLoanCardDetailBean setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public String getIdNo() {
        return idNo;
    }

    public PreLoanCardDetailBean setIdNo(String idNo) {
        this.idNo = idNo;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public PreLoanCardDetailBean setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getBankOrganCode() {
        return bankOrganCode;
    }

    public PreLoanCardDetailBean setBankOrganCode(String bankOrganCode) {
        this.bankOrganCode = bankOrganCode;
        return this;
    }

    public String getBankNo() {
        return bankNo;
    }

    public PreLoanCardDetailBean setBankNo(String bankNo) {
        this.bankNo = bankNo;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }

    public PreLoanCardDetailBean setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public List<BankInfoBean> getBankEnum() {
        return bankEnum;
    }

    public PreLoanCardDetailBean setBankEnum(List<BankInfoBean> bankEnum) {
        this.bankEnum = bankEnum;
        return this;
    }

    public List<ProtocolBean> getProtocolList() {
        return protocolList;
    }

    public PreLoanCardDetailBean setProtocolList(List<ProtocolBean> protocolList) {
        this.protocolList = protocolList;
        return this;
    }

    public List<ProtocolBean> getProtocolOptionalList() {
        return protocolOptionalList;
    }

    public PreLoanCardDetailBean setProtocolOptionalList(List<ProtocolBean> protocolOptionalList) {
        this.protocolOptionalList = protocolOptionalList;
        return this;
    }
}
