// Stand-in for the payment SDK's argument errors (its enum is not in this tree): each with its
// message and the exception a builder throws for it.
package com.cashfree.pg.core.api.utils;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public enum CFError {
    SESSION_ID_MISSING("session_id is missing"),
    ORDER_ID_MISSING("order_id is missing"),
    ENVIRONMENT_MISSING("environment is missing"),
    SUBSCRIPTION_SESSION_MISSING("subscription session is missing"),
    CARD_MISSING("card is missing"),
    CARD_NUMBER_MISSING("card_number is missing"),
    CARD_HOLDER_NAME_MISSING("card_holder_name is missing"),
    CARD_EXPIRY_MONTH_MISSING("card_expiry_mm is missing"),
    CARD_EXPIRY_YEAR_MISSING("card_expiry_yy is missing"),
    CARD_CVV_MISSING("card_cvv is missing"),
    UPI_MISSING("upi is missing"),
    UPI_MODE_MISSING("upi mode is missing"),
    UPI_ID_MISSING("upi_id is missing"),
    NET_BANKING_MISSING("net banking is missing"),
    BANK_CODE_MISSING("bank code is missing"),
    PROVIDER_MISSING("provider is missing"),
    SUBSCRIPTION_NB_ACCOUNT_HOLDER_NAME_MISSING("account_holder_name is missing"),
    SUBSCRIPTION_NB_ACCOUNT_NUMBER_MISSING("account_number is missing"),
    SUBSCRIPTION_NB_BANK_CODE_MISSING("account_bank_code is missing"),
    SUBSCRIPTION_NB_ACCOUNT_TYPE_MISSING("account_type is missing"),
    SUBSCRIPTION_NB_AUTH_MODE_MISSING("auth_mode is missing"),
    REFERENCE_ID_MISSING("reference_id is missing"),
    WORKFLOW_SESSION_ID_MISSING("workflow session_id is missing"),
    WORKFLOW_SESSION_OBJECT_MISSING("workflow session is missing"),
    INVALID_PAYMENT_OBJECT("payment object is invalid");

    private final String message;

    CFError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public CFInvalidArgumentException getException() {
        return new CFInvalidArgumentException(message);
    }
}
