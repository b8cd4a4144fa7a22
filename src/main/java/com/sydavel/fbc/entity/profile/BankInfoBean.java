/*
 * Holds one bank choice as an internal code, an organisation code and a name, and serves as a
 * picker row: the picker library calls getPickerViewText for the label, so the text shown is the
 * bank name. Setters return the same instance, so a row can be built in one chained expression.
 */
package com.sydavel.fbc.entity.profile;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class BankInfoBean implements IPickerViewData, Serializable {
    private String bankInentiCode;//内部银行编码
    private String bankOrganCode;//银行组织机构代码
    private String bankName;//银行名称

    public String getBankInentiCode() {
        return bankInentiCode;
    }

    public BankInfoBean setBankInentiCode(String bankInentiCode) {
        this.bankInentiCode = bankInentiCode;
        return this;
    }

    public String getBankOrganCode() {
        return bankOrganCode;
    }

    public BankInfoBean setBankOrganCode(String bankOrganCode) {
        this.bankOrganCode = bankOrganCode;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public BankInfoBean setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    /**
     * Returns bankName unchanged, so a bean whose name is null or empty shows that as its label.
     */
    @Override
    public String getPickerViewText() {
        return bankName;
    }
}
