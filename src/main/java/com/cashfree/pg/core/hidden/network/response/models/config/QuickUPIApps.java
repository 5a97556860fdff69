/*
 * Parses the "quickUPIApps" array of a config JSON object into a list of CFUPIApp entries, which
 * getQuickUPIApps returns. fromJSONObject is the only method that fills the list. Until it runs,
 * or when the key is absent, the getter returns the initial empty list. toJSON and toMap always
 * return an empty object and an empty map, whatever was parsed.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.hidden.network.response.ISerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.RequestParams;

public class QuickUPIApps implements ISerializable, RequestParams {
    /**
     * Starts as an empty list, so the getter never returns null, even before parsing or after a
     * failed parse.
     */
    private List<CFUPIApp> quickUPIAppsList = new ArrayList<>();


    /**
     * Builds a new list from the array. A null array gives an empty list.
     */
    private List<CFUPIApp> parseQuickUPIApps(JSONArray jsonArray) {

        ArrayList<CFUPIApp> upiApps = new ArrayList<>();

        if (jsonArray == null) {
            return upiApps;
        }

        // Each element is handled in its own try, so a non-object element is skipped and later
        // elements are still read.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appPackage = jsonObject.optString("appPackage", "");
                String appName = jsonObject.optString("appName", "");
                // Entries with a missing or empty appPackage are dropped. For example,
                // [{"appPackage":"a.b","appName":"X"},{"appName":"Y"}] gives one app.
                if (!appPackage.isEmpty()) {
                    // The second constructor argument is always passed as an empty string here.
                    CFUPIApp app = new CFUPIApp(appPackage, "", appName);
                    upiApps.add(app);
                }
            } catch (JSONException e) {
                Logger.getInstance();
                e.getMessage();
            }
        }

        return upiApps;
    }

    @Override
    public void fromJSONObject(JSONObject jsonObject) {
        if(jsonObject == null) return;

        try {
            // getJSONArray throws when the key is missing or is not an array. The catch then
            // leaves the previous list in place.
            JSONArray quickUPIApps = jsonObject.getJSONArray("quickUPIApps");
            quickUPIAppsList = parseQuickUPIApps(quickUPIApps);

        } catch (JSONException e) {
            Logger.getInstance();
            e.getMessage();
        }
    }

    @Override
    public JSONObject toJSON() {
        return new JSONObject();
    }

    @Override
    public Map<String, String> toMap() {
        return new HashMap<>();
    }

    public List<CFUPIApp> getQuickUPIApps() {
        return quickUPIAppsList;
    }
}
