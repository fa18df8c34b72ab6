// Stand-in for the platform's closed billing client (not rebuilt): who pays, taken from the login
// session.
package com.baidu.platformsdk.pay.model;

import com.baidu.platformsdk.core.session.Session;

public class PayInfo {
    public final String userId;
    public final String sessionId;

    private PayInfo(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }

    public static PayInfo create(Session session) {
        return new PayInfo(session.getUserId(), session.getSessionId());
    }
}
