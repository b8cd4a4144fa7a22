/*
 * Describes one electronic-signature agreement by display name, link, version and English name,
 * all kept as text. Setters return this so an entry can be built in one chained expression; no
 * field is checked, so the link may be null or malformed.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;

public class ProtocolBean implements Serializable {
    private String protocolName;//电子签名协议名称
    private String protocolUrl;//电子签名协议地址
    /**
     * The version is an opaque string, so comparing two versions needs the caller to parse it.
     */
    private String protocolVersion;//协议版本
    private String protocolEnglishName;//协议英文名称

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public ProtocolBean setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public ProtocolBean setProtocolName(String protocolName) {
        this.protocolName = protocolName;
        return this;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public ProtocolBean setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
        return this;
    }

    public String getProtocolEnglishName() {
        return protocolEnglishName;
    }

    public ProtocolBean setProtocolEnglishName(String protocolEnglishName) {
        this.protocolEnglishName = protocolEnglishName;
        return this;
    }
}
