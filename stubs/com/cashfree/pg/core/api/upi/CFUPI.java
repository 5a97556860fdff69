// Stand-in for the payment SDK's UPI method (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.upi;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFUPI {
    public enum Mode { COLLECT, INTENT }

    private final Mode mode;
    private final String upiID;

    private CFUPI(Mode mode, String upiID) {
        this.mode = mode;
        this.upiID = upiID;
    }

    public Mode getMode() {
        return mode;
    }

    public String getUpiID() {
        return upiID;
    }

    public static final class CFUPIBuilder {
        private Mode mode;
        private String upiID;

        public CFUPIBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public CFUPIBuilder setUPIID(String upiID) {
            this.upiID = upiID;
            return this;
        }

        public CFUPI build() throws CFInvalidArgumentException {
            if (mode == null) throw CFError.UPI_MODE_MISSING.getException();
            if (upiID == null) throw CFError.UPI_ID_MISSING.getException();
            return new CFUPI(mode, upiID);
        }
    }
}
