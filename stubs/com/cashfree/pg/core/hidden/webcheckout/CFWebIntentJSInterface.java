// Stand-in for the payment SDK's web-checkout page bridge "Android" (its class is not in this
// tree): the page's calls for UPI apps, PhonePe, CRED, the secure flag, theme, full checkout and
// cancel, passed to the hosting activity.
package com.cashfree.pg.core.hidden.webcheckout;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.webkit.JavascriptInterface;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CFWebIntentJSInterface {
    public interface CFWebIntentInterface {
        void onUserCancelTransaction();

        void openFullCheckout();

        void setDefaultTheme();

        void addSecureFlag();

        void clearSecureFlag();

        String getPhonePeInfo();

        List<ResolveInfo> getAppList(String upiUri);

        String getAppName(ApplicationInfo info);

        void openApp(String packageName, String upiUri);

        void fetchCredInstruments(String redirectUrl);
    }

    private final CFWebIntentInterface host;

    public CFWebIntentJSInterface(CFWebIntentInterface host) {
        this.host = host;
    }

    @JavascriptInterface
    public String getAppList(String upiUri) throws JSONException {
        JSONArray apps = new JSONArray();
        for (ResolveInfo info : host.getAppList(upiUri)) {
            apps.put(new JSONObject().put("appName", host.getAppName(info.activityInfo.applicationInfo))
                    .put("appPackage", info.activityInfo.packageName));
        }
        return apps.toString();
    }

    @JavascriptInterface
    public void openApp(String packageName, String upiUri) {
        host.openApp(packageName, upiUri);
    }

    @JavascriptInterface
    public String getPhonePeInfo() {
        return host.getPhonePeInfo();
    }

    @JavascriptInterface
    public void fetchCredInstruments(String redirectUrl) {
        host.fetchCredInstruments(redirectUrl);
    }

    @JavascriptInterface
    public void paymentCancelled() {
        host.onUserCancelTransaction();
    }

    @JavascriptInterface
    public void openFullCheckout() {
        host.openFullCheckout();
    }

    @JavascriptInterface
    public void setDefaultTheme() {
        host.setDefaultTheme();
    }

    @JavascriptInterface
    public void addSecureFlag() {
        host.addSecureFlag();
    }

    @JavascriptInterface
    public void clearSecureFlag() {
        host.clearSecureFlag();
    }
}
