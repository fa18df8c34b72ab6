// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

/**
 * Stand-in for the platform SDK's account: a uid, an account name (none for a guest) and the ID
 * card number given at login.
 */
public class BDPlatformUser {
    final String uid;
    final String account;
    String idNumber;
    boolean guest;

    BDPlatformUser(String uid, String account, boolean guest) {
        this.uid = uid;
        this.account = account;
        this.guest = guest;
    }

    public boolean isGuest() {
        return guest;
    }
}
