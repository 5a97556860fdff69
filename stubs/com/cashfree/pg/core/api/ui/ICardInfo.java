// Stand-in for the payment SDK's card-number info callback (its interface is not in this tree).
package com.cashfree.pg.core.api.ui;

import org.json.JSONObject;

public interface ICardInfo {
    void onInfo(JSONObject cardInfo);
}
