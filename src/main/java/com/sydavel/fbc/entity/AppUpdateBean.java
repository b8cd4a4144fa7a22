/*
 * Serializable holder for an app update check result: the latest-version flag, download link,
 * version name, force-update flag and update description, with plain getters and setters.
 */
package com.sydavel.fbc.entity;

import java.io.Serializable;

/**
 * 更新实体类
 */

public class AppUpdateBean implements Serializable {
    /**
     * This is an int flag while isForceUpdate is a String, so callers test the two in different
     * ways.
     */
    private int isLatestVersion;
    private String downLoadLink;
    private String versionName;
    /**
     * Held as text rather than a boolean, so callers compare strings to decide whether the update
     * is forced.
     */
    private String isForceUpdate;
    private String updateDesc;

    public int getIsLatestVersion() {
        return isLatestVersion;
    }

    public void setIsLatestVersion(int isLatestVersion) {
        this.isLatestVersion = isLatestVersion;
    }

    public String getDownLoadLink() {
        return downLoadLink;
    }

    public void setDownLoadLink(String downLoadLink) {
        this.downLoadLink = downLoadLink;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }
}
