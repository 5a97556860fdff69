// Stand-in for the payment SDK's request parameters contract (its interface is not in this tree):
// a request body as JSON, or as a string map for a query.
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface RequestParams {
    JSONObject toJSON();

    Map<String, String> toMap();
}
