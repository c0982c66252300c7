package com.selleza.vmate.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The list's display settings, under the keys the adapters pass. The defaults show every item.
 */
public class preferences {
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static int getThumbnail(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static int getLength(Context context, String key) {
        return get(context).getInt(key, 1);
    }

    public static int getFileExtention(Context context, String key) {
        return get(context).getInt(key, 2);
    }

    public static int getResolution(Context context, String key) {
        return get(context).getInt(key, 3);
    }

    public static int getSize(Context context, String key) {
        return get(context).getInt(key, 5);
    }

    /**
     * The title of the video last opened in the folder named key; "" for none.
     */
    public static String getSettings(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static void setSettings(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
