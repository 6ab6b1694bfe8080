/*
 * Holds a share link and the link to its QR code image, both as plain strings with a getter and a
 * setter.
 */
package com.ixvera.mysteriousbird.base.bean;

public class ShareBean {

    private String qrcode_url;
    private String url;

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
