/*
 * RxBus event that UpgradeActivity posts for an optional upgrade, carrying the APK download URL
 * and the local path where the file is to be saved.
 */
package com.gb.meltetia.framework.upgrade;

public class NotifyStartDownloadEvent {
    private String url;
    private String apkFilePath;

    public NotifyStartDownloadEvent(String url, String apkFilePath) {
        this.url = url;
        this.apkFilePath = apkFilePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }
}
