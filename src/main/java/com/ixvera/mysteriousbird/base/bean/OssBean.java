/*
 * Data holder for a status code, access key id and secret, expiration, security token, domain and
 * bucket, each read and written through a plain getter and setter with no checks. Five of the
 * fields keep a capitalized spelling while their accessors use bean-style names, e.g. the field
 * StatusCode is reached through getStatusCode and setStatusCode. Any code that maps this class by
 * field name must therefore use the capitalized names for those five fields.
 */
package com.ixvera.mysteriousbird.base.bean;

public class OssBean {

    private int StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * The expiration is kept as an unparsed string; no time conversion happens here.
     */
    private String Expiration;
    private String SecurityToken;
    /**
     * 域名
     */
    private String domain;
    /**
     * 存储地址
     */
    private String bucket;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
