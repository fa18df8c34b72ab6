// Stand-in for the game-side host that loads the GuoPanSDK plug-in (not rebuilt; plain stand-in):
// the plug-in's configuration values, as the game gives them (e.g. GuoPan_AppID, GuoPan_AppKey,
// GuoPan_PayRatio).
package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    private final Map<String, String> values;

    public SDKParams(Map<String, String> values) {
        this.values = new HashMap<String, String>(values);
    }

    /** The value of key, or null when the game gave none. */
    public String getString(String key) {
        return values.get(key);
    }

    /** The value of key as an int, or 0 when it is missing or not a number. */
    public int getInt(String key) {
        String value = values.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
