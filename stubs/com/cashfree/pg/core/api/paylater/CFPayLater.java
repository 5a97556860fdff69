// Stand-in for the payment SDK's pay-later method (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.paylater;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFPayLater {
    private final String provider;
    private final String phone;

    private CFPayLater(String provider, String phone) {
        this.provider = provider;
        this.phone = phone;
    }

    public String getProvider() {
        return provider;
    }

    public String getPhone() {
        return phone;
    }

    public static final class CFPayLaterBuilder {
        private String provider;
        private String phone;

        public CFPayLaterBuilder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public CFPayLaterBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public CFPayLater build() throws CFInvalidArgumentException {
            if (provider == null) throw CFError.PROVIDER_MISSING.getException();
            return new CFPayLater(provider, phone);
        }
    }
}
