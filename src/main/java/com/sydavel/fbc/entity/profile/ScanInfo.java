/*
 * Holds a scan response: a flag and a message, an authorisation link, the matched application's
 * details and its agreements. ApplyInfoBean carries the application as plain strings, and
 * ProtocolListBean describes each agreement and is read from an Android Parcel. None of these
 * types implements Serializable, and all setters return void. Each accessor only stores or returns
 * a value, with no validation.
 */
package com.sydavel.fbc.entity.profile;

import android.os.Parcel;

import java.util.List;

public class ScanInfo {

    /**
     * The flag is text that nothing here interprets; callers compare it themselves, and a null
     * value is stored as is.
     */
    private String isSameFlag;
    private String message;
    private String authInfoUrl;
    /**
     * Null until set; getApplyInfo returns the same nested object, so callers must check for null
     * before reading its fields.
     */
    private ApplyInfoBean applyInfo;
    /**
     * Null until set; its entries use the nested ProtocolListBean, not the package's ProtocolBean.
     */
    private List<ProtocolListBean> protocolList;

    public String getIsSameFlag() {
        return isSameFlag;
    }

    public void setIsSameFlag(String isSameFlag) {
        this.isSameFlag = isSameFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthInfoUrl() {
        return authInfoUrl;
    }

    public void setAuthInfoUrl(String authInfoUrl) {
        this.authInfoUrl = authInfoUrl;
    }

    public ApplyInfoBean getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(ApplyInfoBean applyInfo) {
        this.applyInfo = applyInfo;
    }

    public List<ProtocolListBean> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<ProtocolListBean> protocolList) {
        this.protocolList = protocolList;
    }

    /**
     * Application record kept entirely as strings. Several fields come in pairs of a display value
     * and a code, such as vehicleCategory with vehicleCategoryCode, depositBank with
     * depositBankCode, vehicleType with vehicleTypeCode and productType with productTypeCode; each
     * half has its own setter, and nothing keeps a pair consistent.
     */
    public static class ApplyInfoBean {

        private String appCode;
        private String idNo;
        private String customerName;
        private String vehicleCategory;
        private String vehicleCategoryCode;
        private String registerAddress;
        /**
         * The creation time is text that is never parsed here, so its format is whatever was
         * stored.
         */
        private String createTime;
        private String depositBankCode;
        private String depositBank;
        /**
         * The account number is plain text, so leading zeros and spacing are kept exactly as
         * stored.
         */
        private String bankNo;
        private String creater;
        private String vehicleTypeCode;
        /**
         * This identifier is kept separate from appCode, and neither is derived from the other.
         */
        private String id;
        private String vehicleType;//车型
        private String productTypeCode;
        private String productType;
        private String telephone;
        /**
         * The identity document type and idNo are independent strings; nothing checks that the
         * number fits the type.
         */
        private String idType;
        private String vehiclePartner;


        public String getVehicleCategoryCode() {
            return vehicleCategoryCode;
        }

        public void setVehicleCategoryCode(String vehicleCategoryCode) {
            this.vehicleCategoryCode = vehicleCategoryCode;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getVehiclePartner() {
            return vehiclePartner;
        }

        public void setVehiclePartner(String vehiclePartner) {
            this.vehiclePartner = vehiclePartner;
        }


        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public String getRegisterAddress() {
            return registerAddress;
        }

        public void setRegisterAddress(String registerAddress) {
            this.registerAddress = registerAddress;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDepositBankCode() {
            return depositBankCode;
        }

        public void setDepositBankCode(String depositBankCode) {
            this.depositBankCode = depositBankCode;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getVehicleTypeCode() {
            return vehicleTypeCode;
        }

        public void setVehicleTypeCode(String vehicleTypeCode) {
            this.vehicleTypeCode = vehicleTypeCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getProductTypeCode() {
            return productTypeCode;
        }

        public void setProductTypeCode(String productTypeCode) {
            this.productTypeCode = productTypeCode;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }

    /**
     * Describes one agreement in the scan result by name, version, link and English name. Its only
     * constructor takes a Parcel, so an instance cannot be created without one, and the class has
     * no no-argument constructor.
     */
    public static class ProtocolListBean {

        private String protocolName;
        private String protocolVersion;
        private String protocolUrl;
        private String protocolEnglishName;

        /**
         * Reads four strings in a fixed order (name, version, link, English name). Whatever wrote
         * the parcel must use the same order, or each field receives another field's value.
         */
        protected ProtocolListBean(Parcel parcel) {
            protocolName = parcel.readString();
            protocolVersion = parcel.readString();
            protocolUrl = parcel.readString();
            protocolEnglishName = parcel.readString();
        }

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
