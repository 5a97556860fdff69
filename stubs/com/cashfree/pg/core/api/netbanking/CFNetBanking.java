// Stand-in for the payment SDK's net-banking method (its class is not in this tree): built and checked by
// its builder.
package com.cashfree.pg.core.api.netbanking;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

public final class CFNetBanking {
    private final String bankCode;

    private CFNetBanking(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public static final class CFNetBankingBuilder {
        private String bankCode;

        public CFNetBankingBuilder setBankCode(String bankCode) {
            this.bankCode = bankCode;
            return this;
        }

        public CFNetBanking build() throws CFInvalidArgumentException {
            if (bankCode == null) throw CFError.BANK_CODE_MISSING.getException();
            return new CFNetBanking(bankCode);
        }
    }
}
