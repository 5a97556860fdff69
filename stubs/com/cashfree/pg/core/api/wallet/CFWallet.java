// Stand-in for the payment SDK's wallet method (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.wallet;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFWallet {
    private final String provider;
    private final String phone;

    private CFWallet(String provider, String phone) {
        this.provider = provider;
        this.phone = phone;
    }

    public String getProvider() {
        return provider;
    }

    public String getPhone() {
        return phone;
    }

    public static final class CFWalletBuilder {
        private String provider;
        private String phone;

        public CFWalletBuilder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public CFWalletBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public CFWallet build() throws CFInvalidArgumentException {
            if (provider == null) throw CFError.PROVIDER_MISSING.getException();
            return new CFWallet(provider, phone);
        }
    }
}
