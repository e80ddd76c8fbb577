/*
 * Static access to one SharedPreferences file, opened from the first non-null context and kept for
 * all later calls. putValue writes String, Integer, Boolean, Long or Float values and counts every
 * write in the shared commitCount to choose between commit and apply. getInt also stores the
 * default when the key is absent, while getBoolean only reads.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    public static SharedPreferences prefs = null;
    public static int commitCount;

    public static SharedPreferences getPrefs(Context ctx) {
        // A null context before the first open leaves prefs null, and every method then does
        // nothing or returns the default.
        if (prefs == null && ctx != null) {
            prefs = ctx.getSharedPreferences("music_s_file", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static <T> void putValue(Context ctx, String key, T value) {
        try {
            SharedPreferences prefs = getPrefs(ctx);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (int) value);

                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (boolean) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                }

                // A value of another type, or null, adds nothing to the editor but still counts
                // toward the commit cycle.
                if (editor != null) {
                    // every tenth write is committed synchronously, the others are applied asynchronously
                    int COMMIT_DELTA = 9;
                    // The post-increment compares the old count: calls that see 0 to 8 apply, the
                    // call that sees 9 commits and resets the count to 0.
                    if (commitCount++ >= COMMIT_DELTA) {
                        editor.commit();
                        commitCount = 0;
                    } else {
                        editor.apply();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(Context ctx, String key, int defValue) {
        SharedPreferences prefs = getPrefs(ctx);
        if (prefs != null) {
            if (prefs.contains(key)) {
                return prefs.getInt(key, defValue);
            } else {
                // Writes the default synchronously so the key exists for later reads; the default
                // is returned in both cases.
                prefs.edit().putInt(key, defValue).commit();
            }
        }
        return defValue;
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(ctx);
        // Unlike getInt, an absent key is not written back.
        if (prefs != null && prefs.contains(key)) {
            return prefs.getBoolean(key, defValue);
        }
        return defValue;
    }
}
