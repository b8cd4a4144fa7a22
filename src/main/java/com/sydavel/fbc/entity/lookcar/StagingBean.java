/*
 * Serializable wrapper around one list of staging schemes. StagingListBean has the same five
 * String fields as CarDetailBean.StagingSchemeListBean, but it is a different type, so values
 * cannot be assigned across them.
 */
package com.sydavel.fbc.entity.lookcar;

import java.io.Serializable;
import java.util.List;

public class StagingBean implements Serializable{

    /**
     * Null until set, not an empty list.
     */
    private List<StagingListBean> staging_scheme_list;

    public List<StagingListBean> getStaging_scheme_list() {
        return staging_scheme_list;
    }

    /**
     * Keeps the given list reference with no copy.
     */
    public void setStaging_scheme_list(List<StagingListBean> staging_scheme_list) {
        this.staging_scheme_list = staging_scheme_list;
    }

    /**
     * Static nested class, so it can be created without a StagingBean instance, unlike
     * HomeListModuleBean.LabelBean.
     */
    public static class StagingListBean implements Serializable {

    /**
     * Held as a String; parse it before using it as a count.
     */
    private String number_periods;
    /**
     * Extra String slots with no meaning fixed in this class.
     */
    private String ext_data2;
    private String ext_data1;
    /**
     * Amounts are Strings, so callers convert them before any calculation.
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
}
