/*
 * Resolves a string resource by name in the context's own package at run time.
 */
package com.baidu.gamesdk.facade;

import android.content.Context;

/**
 * Looks resources up by name, so the facade does not link against the app's R class.
 */
public class ResourceUtils {

    public static String getString(Context context, String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
