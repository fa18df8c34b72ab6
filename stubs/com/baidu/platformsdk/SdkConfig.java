// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

/**
 * Stand-in for the platform SDK's configuration, as the facade builds it from the game's settings.
 */
public class SdkConfig {

    public enum Domain {
        DOMAIN_DEBUG, DOMAIN_ONLINE
    }

    private int appId;
    private String appKey;
    private String envInfo;
    private Domain domain;
    private int orientation;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEnvInfo(String envInfo) {
        this.envInfo = envInfo;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "app " + appId + ", " + domain + ", orientation " + orientation + ", " + envInfo;
    }
}
