// Stand-in for the payment SDK's UPI app lookup (its class is not in this tree): the installed
// apps that handle upi:// links.
package com.cashfree.pg.core.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class CFUPIUtil {
    public interface UPIAppsCallback {
        void onUPIAppsFetched(List<CFUPIApp> apps);
    }

    public static void listUpiApps(Context context, UPIAppsCallback callback) {
        PackageManager pm = context.getPackageManager();
        List<CFUPIApp> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0)) {
            apps.add(new CFUPIApp(info.activityInfo.packageName, "", String.valueOf(info.loadLabel(pm))));
        }
        callback.onUPIAppsFetched(apps);
    }
}
