/*
 * Pairs a modification reason code with its display name and acts as a picker row, where the
 * library takes the label from getPickerViewText.
 */
package com.sydavel.fbc.entity.profile;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class ModifyReasonBean implements IPickerViewData, Serializable {
    private String modifyReasonCode;//修改理由code
    private String modifyReasonName;//修改理由name

    public String getModifyReasonCode() {
        return modifyReasonCode;
    }

    public ModifyReasonBean setModifyReasonCode(String modifyReasonCode) {
        this.modifyReasonCode = modifyReasonCode;
        return this;
    }

    public String getModifyReasonName() {
        return modifyReasonName;
    }

    public ModifyReasonBean setModifyReasonName(String modifyReasonName) {
        this.modifyReasonName = modifyReasonName;
        return this;
    }

    /**
     * Only the name is shown and the code never appears in the label, so two reasons with the same
     * name look identical in the picker.
     */
    @Override
    public String getPickerViewText() {
        return modifyReasonName;
    }
}
