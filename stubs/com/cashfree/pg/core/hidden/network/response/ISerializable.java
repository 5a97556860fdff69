// Stand-in for the payment SDK's JSON model contract (its interface is not in this tree): a model
// filled from a JSON object, which may be null.
package com.cashfree.pg.core.hidden.network.response;

import org.json.JSONObject;

public interface ISerializable {
    void fromJSONObject(JSONObject jsonObject);
}
