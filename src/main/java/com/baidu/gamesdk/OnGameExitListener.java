/*
 * BDGameSDK.gameExit calls this only when the exit answer has code 0.
 */
package com.baidu.gamesdk;

/**
 * Told when the player confirms leaving the game.
 */
public interface OnGameExitListener {
    void onGameExit();
}
