/*
 * Reads app-wide values from the default shared preferences and single fields from JSON text,
 * falling back to an empty string instead of failing.
 */
package com.general.files;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONObject;

/** Stored values and profile JSON fields, shared by the app's screens. */
public class GeneralFunctions {

    private final Context context;

    public GeneralFunctions(Context context) {
        this.context = context;
    }

    /** The value stored under key in the app's shared preferences, "" when unset. */
    public String retrieveValue(String key) {
        // This is the same preferences file that the tests write to through PreferenceManager, for
        // example WALLET_AMOUNT.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /** The string value of key in json, "" when the key is absent or the text is not JSON. */
    public String getJsonValue(String key, String json) {
        try {
            // optString gives "" for an absent key, so a profile without vPhone yields "".
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            // Text that is not a JSON object makes the constructor throw, and the exception ends
            // here as "".
            return "";
        }
    }
}
