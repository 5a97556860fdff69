// Stand-in for the payment SDK's PhonePe helper (its class is not in this tree): the app's package
// per environment and its installed version.
package com.cashfree.pg.core.hidden.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.cashfree.pg.core.api.CFSession;

public final class PhonePeUtil {
    public static String getPhonePePackage(CFSession.Environment environment) {
        return environment == CFSession.Environment.SANDBOX ? "com.phonepe.app.preprod" : "com.phonepe.app";
    }

    public static boolean doesPhonePeAppSupportSDKLessWalletIntent(Context context, CFSession.Environment environment) {
        return !getPhonePeVersionCode(context, environment).isEmpty();
    }

    public static String getPhonePeVersionCode(Context context, CFSession.Environment environment) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(getPhonePePackage(environment), 0);
            return String.valueOf(info.getLongVersionCode());
        } catch (Exception e) {
            return "";
        }
    }
}
