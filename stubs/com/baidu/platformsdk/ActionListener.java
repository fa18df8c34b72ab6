// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

/**
 * Stand-in for the platform SDK's listener of actions that the platform asks the game to take.
 */
public interface ActionListener {
    void onAction(int action, String info);
}
