// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

/**
 * Stand-in for the platform SDK's user profile, as the platform's server reports it.
 */
public class UserInfo {
    private final String uid;
    private final String userName;
    private final boolean guest;

    UserInfo(String uid, String userName, boolean guest) {
        this.uid = uid;
        this.userName = userName;
        this.guest = guest;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGuest() {
        return guest;
    }
}
