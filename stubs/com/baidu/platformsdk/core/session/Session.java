// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk.core.session;

/**
 * Stand-in for the platform SDK's login session: who is logged in, under which session id, and
 * until when.
 */
public class Session {
    private final String userId;
    private final String sessionId;
    private final long expiresAt;

    public Session(String userId, String sessionId, long expiresAt) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.expiresAt = expiresAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
