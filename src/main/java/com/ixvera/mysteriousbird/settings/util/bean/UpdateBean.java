/*
 * Serializable holder for one release record from the update endpoint. AppUpdateUtil reads its
 * public fields directly.
 */
package com.ixvera.mysteriousbird.settings.util.bean;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    public String app_type;
    public String app_name;
    /**
     * Parsed with StringUtils.toInt and compared against the installed version code.
     */
    public String version;
    public String version_name;
    public String readme;
    /**
     * 1 marks a forced update; any other value means optional.
     */
    public int is_force;
    public String url;
    public String app_size;
    public String app_ios_download;

    public String getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getReadme() {
        return readme;
    }
}
