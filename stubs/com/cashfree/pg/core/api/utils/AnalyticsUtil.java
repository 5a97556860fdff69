// Stand-in for the payment SDK's analytics (its class is not in this tree): events and their
// parameters are kept in memory, in the order they happen, instead of being uploaded.
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AnalyticsUtil {
    public static final List<UserEvents> events = Collections.synchronizedList(new ArrayList<>());

    public static void addEvent(UserEvents event) {
        addEvent(event, null);
    }

    public static void addEvent(UserEvents event, Map<String, String> params) {
        events.add(event);
    }
}
