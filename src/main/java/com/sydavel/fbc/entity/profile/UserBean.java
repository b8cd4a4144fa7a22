/*
 * Holds a user's profile as strings and derives two yes/no answers from coded fields:
 * isCertification reads the certification flag and isMale reads the sex code. Setters return this
 * for chaining.
 */
package com.sydavel.fbc.entity.profile;

import android.text.TextUtils;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 7829778781453035927L;
    private String mobile;//手机号码
    private String alias;//昵称
    private String certification_flag;//是否实名认证 00：否，01：是
    private String real_name;//身份认证下姓名
    private String id_no;//身份认证下身份证号
    private String sex;//0：男，1：女
    private String birthday;//生日

    public String getAlias() {
        return alias;
    }

    public UserBean setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public UserBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getCertification_flag() {
        return certification_flag;
    }

    public UserBean setCertification_flag(String certification_flag) {
        this.certification_flag = certification_flag;
        return this;
    }

    public String getReal_name() {
        return real_name;
    }

    public UserBean setReal_name(String real_name) {
        this.real_name = real_name;
        return this;
    }

    public String getId_no() {
        return id_no;
    }

    public UserBean setId_no(String id_no) {
        this.id_no = id_no;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public UserBean setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public UserBean setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    /**
     * True only for exactly "01"; "00", "1", null or any other text gives false.
     */
    public boolean isCertification() {
        return "01".equals(certification_flag);
    }

    /**
     * Treats a missing value as male: null and "" return true, "0" returns true, "1" returns
     * false, and any other code such as "2" also returns false.
     */
    public boolean isMale() {
        return TextUtils.isEmpty(sex) || "0".equals(sex);
    }
}
