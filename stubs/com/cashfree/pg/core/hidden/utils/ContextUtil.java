// Stand-in for the payment SDK's context check (its class is not in this tree): whether a
// context, or the activity it is, can still be used.
package com.cashfree.pg.core.hidden.utils;

import android.app.Activity;
import android.content.Context;

public final class ContextUtil {
    public static boolean isNotDestroyed(Context context) {
        if (context == null) return false;
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
