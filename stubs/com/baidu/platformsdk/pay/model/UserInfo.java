// Stand-in for the platform's closed billing client (not rebuilt): the paying user.
package com.baidu.platformsdk.pay.model;

public class UserInfo {
    public final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }
}
