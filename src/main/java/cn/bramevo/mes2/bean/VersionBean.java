/*
 * Carries an app version record: the download link, the current and minimum version numbers, the
 * update message, and the time of the last check, which the caller sets.
 */
package cn.bramevo.mes2.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private String downloadUrl;
    private long lastCheckTime;
    private String minVersionNumber;
    private String updateMsg;
    private String version;
    private String versionName;
    private String versionNumber;

    public String getNowVersionName() {
        return versionName;
    }

    /**
     * Returns versionNumber, while getMinCode returns minVersionNumber.
     */
    public String getCode() {
        return versionNumber;
    }

    public String getMinCode() {
        return minVersionNumber;
    }

    public String getDownUrl() {
        return downloadUrl;
    }

    public String getUpdateInfo() {
        return updateMsg;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }
}
