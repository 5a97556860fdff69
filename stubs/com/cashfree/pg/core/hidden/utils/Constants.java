// Stand-in for the payment SDK's constants (its class is not in this tree): payment channels and
// the modes of the SDK's modal screen.
package com.cashfree.pg.core.hidden.utils;

public final class Constants {
    public enum Channel { link, collect }

    public enum ModalMode { PAYMENT_VERIFICATION, UNKNOWN }
}
