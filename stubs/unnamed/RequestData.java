// Stand-in for the payment SDK's request content type (its class is not in this tree): the headers
// and body a transport sends for a request's parameters.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class RequestData {
    public static final RequestData APPLICATION_JSON = new RequestData(new Builder("application/json"));

    public final Builder builder;

    private RequestData(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private final String contentType;

        Builder(String contentType) {
            this.contentType = contentType;
        }

        public HashMap<String, String> buildHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", contentType);
            headers.put("Accept", contentType);
            return headers;
        }

        public byte[] buildBody(RequestParams requestParams) {
            String body = requestParams == null ? "{}" : requestParams.toJSON().toString();
            return body.getBytes(StandardCharsets.UTF_8);
        }
    }
}
