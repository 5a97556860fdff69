// Stand-in for the payment SDK's error response (its class is not in this tree): status, code,
// type and message of a failure.
package com.cashfree.pg.core.api.utils;

public final class CFErrorResponse {
    private final String status;
    private final String code;
    private final String type;
    private final String message;

    public CFErrorResponse(String status, String code, String type, String message) {
        this.status = status;
        this.code = code;
        this.type = type;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
