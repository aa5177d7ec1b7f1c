/*
 * Holds the server's version answer that Moshi parses: a force-update flag, app and build
 * versions, a download URL and a content string that getUpdateInfo splits into a list.
 */
package com.evritro.distribution.model.center;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.List;

public class VersionInfoParser {

    @Json(name = "forceUpdate")
    private Integer forceUpdate;
    @Json(name = "appVersion")
    private String serverAppVersion;
    @Json(name = "buildVersion")
    private Double serverBuildVersion;
    @Json(name = "content")
    private String content;
    @Json(name = "downloadUrl")
    private String url;

    private List<String> updateInfo;

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getServerAppVersion() {
        return serverAppVersion;
    }

    public void setServerAppVersion(String serverAppVersion) {
        this.serverAppVersion = serverAppVersion;
    }

    public Double getServerBuildVersion() {
        return serverBuildVersion;
    }

    public void setServerBuildVersion(Double serverBuildVersion) {
        this.serverBuildVersion = serverBuildVersion;
    }

    public void setUpdateInfo(List<String> updateInfo) {
        this.updateInfo = updateInfo;
    }

    public List<String> getUpdateInfo() {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (updateInfo == null) {
            String[] contents = content.split("@@");
            updateInfo = Arrays.asList(contents);
        }
        return updateInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
