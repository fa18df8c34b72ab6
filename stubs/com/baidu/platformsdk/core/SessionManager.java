// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk.core;

import com.baidu.platformsdk.core.session.Session;

/**
 * Stand-in for the platform SDK's session store: the app id set at init and the session of the
 * logged-in user, shared by the platform and payment stand-ins.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private int appId;
    private Session session;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
