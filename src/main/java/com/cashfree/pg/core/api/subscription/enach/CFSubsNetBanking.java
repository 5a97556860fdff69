package com.cashfree.pg.core.api.subscription.enach;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.hidden.utils.Constants;

import unnamed.DescriptionProvider;
import unnamed.DescriptionFormatter;

/**
 * {@link CFSubsNetBanking} is a class used to capture netbanking payment method details to pass to web seamless sdk.
 */
public final class CFSubsNetBanking implements DescriptionProvider {

    /**
     * All fields are final and are set only through the builder.
     */
    private final String channel;
    private final String authMode;
    private final String accountHolderName;
    private final String accountNumber;
    private final String accountBankCode;
    private final String accountType;

    /**
     * Creates the netbanking details from the Builder
     */
    private CFSubsNetBanking(String channel,
            String authMode,
            String accountHolderName,
            String accountNumber,
            String accountBankCode,
            String accountType) {
        this.channel = channel;
        this.authMode = authMode;
        this.accountHolderName = accountHolderName;
        this.accountNumber = accountNumber;
        this.accountBankCode = accountBankCode;
        this.accountType = accountType;
    }

    public String getAccountBankCode() {
        return accountBankCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Gets all the netbanking fields in String format
     *
     * @return Netbanking description
     */
    @Override
    public String getDescription() {
        StringBuilder info = new StringBuilder();
        // The fields are listed in this order, with the account type last.
        info.append("Subs NETBANKING DETAILS").append("\n")
                .append("------------------").append("\n")
                .append("channel: ").append(channel).append("\n")
                .append("auth_mode: ").append(authMode).append("\n")
                .append("account_holder_name: ").append(accountHolderName).append("\n")
                .append("account_number: ").append(accountNumber).append("\n")
                .append("account_bank_code: ").append(accountBankCode).append("\n")
                .append("account_type: ");
        // Unlike the other fields, the account type goes through DescriptionFormatter.format
        // rather than being appended directly.
        return DescriptionFormatter.format(info, accountType, "\n------------------");
    }

    /**
     * Class to get the netbanking fields from the UI and to validate them
     */
    public final static class CFSubsNetBankingBuilder {

        private String accountHolderName;
        private String accountNumber;
        private String accountBankCode;
        private String accountType;
        private String authMode;

        /**
         * This has no setter, so every instance built here uses the link channel.
         */
        private final String channel = Constants.Channel.link.name();

        public CFSubsNetBankingBuilder() {
            // The auth mode defaults to "net_banking". The check in build() fails only if
            // setAuthMode was called with null or an empty string.
            this.authMode = "net_banking";
        }

        /**
         * Builds the netbanking details based on all the inputs by the user
         *
         * @return Netbanking details with user input data
         * @throws CFInvalidArgumentException Based on invalid netbanking inputs
         *                                    <ul>
         *                                    <li>{@link CFError#SUBSCRIPTION_NB_ACCOUNT_HOLDER_NAME_MISSING SUBSCRIPTION_NB_ACCOUNT_HOLDER_NAME_MISSING}</li>
         *                                    <li>{@link CFError#SUBSCRIPTION_NB_BANK_CODE_MISSING SUBSCRIPTION_NB_BANK_CODE_MISSING}</li>
         *                                    <li>{@link CFError#SUBSCRIPTION_NB_ACCOUNT_NUMBER_MISSING SUBSCRIPTION_NB_ACCOUNT_NUMBER_MISSING}</li>
         *                                    <li>{@link CFError#SUBSCRIPTION_NB_ACCOUNT_TYPE_MISSING SUBSCRIPTION_NB_ACCOUNT_TYPE_MISSING}</li>
         *                                    <li>{@link CFError#SUBSCRIPTION_NB_AUTH_MODE_MISSING SUBSCRIPTION_NB_AUTH_MODE_MISSING}</li>
         *                                    </ul>
         */
        public CFSubsNetBanking build() throws CFInvalidArgumentException {
            // The checks run in this order: holder name, account number, bank code, account type,
            // auth mode. The first missing field decides the error. Only null or empty counts as
            // missing, so whitespace-only values pass.
            if (this.accountHolderName == null || this.accountHolderName.isEmpty()) {
                throw CFError.SUBSCRIPTION_NB_ACCOUNT_HOLDER_NAME_MISSING.getException();
            }

            // The account number is checked before the bank code. When both are missing,
            // ACCOUNT_NUMBER_MISSING is thrown.
            if (this.accountNumber == null || this.accountNumber.isEmpty()) {
                throw CFError.SUBSCRIPTION_NB_ACCOUNT_NUMBER_MISSING.getException();
            }

            if (this.accountBankCode == null || this.accountBankCode.isEmpty()) {
                throw CFError.SUBSCRIPTION_NB_BANK_CODE_MISSING.getException();
            }

            if (this.accountType == null || this.accountType.isEmpty()) {
                throw CFError.SUBSCRIPTION_NB_ACCOUNT_TYPE_MISSING.getException();
            }

            if(this.authMode == null || this.authMode.isEmpty()) {
                throw CFError.SUBSCRIPTION_NB_AUTH_MODE_MISSING.getException();
            }

            // Returning the netbanking details with user inputs if all the fields are validated
            return new CFSubsNetBanking(channel,
                    this.authMode,
                    this.accountHolderName,
                    this.accountNumber,
                    this.accountBankCode,
                    this.accountType
                    );
        }

        /**
         * Sets the account bank code
         *
         * @param accountBankCode code of the bank name.
         * @return CFSubsNetBankingBuilder
         */
        public CFSubsNetBankingBuilder setAccountBankCode(String accountBankCode) {
            // Any non-empty code passes build(); it is not matched against a list of banks.
            this.accountBankCode = accountBankCode;
            return this;
        }

        /**
         * Sets the holder's name
         *
         * @param accountHolderName name of the account owner.
         * @return CFSubsNetBankingBuilder
         */
        public CFSubsNetBankingBuilder setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
            return this;
        }

        /**
         * Sets the account number
         *
         * @param accountNumber the account number
         * @return CFSubsNetBankingBuilder
         */
        public CFSubsNetBankingBuilder setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
            return this;
        }

        /**
         * Sets the account type
         *
         * @param accountType the type of the account (savings/current)
         * @return CFSubsNetBankingBuilder
         */
        public CFSubsNetBankingBuilder setAccountType(String accountType) {
            // Any non-empty string passes build(); it is not limited to savings or current.
            this.accountType = accountType;
            return this;
        }

        /**
         * Sets the auth mode
         *
         * @param authMode the auth mode
         * @return CFSubsNetBankingBuilder
         */
        public CFSubsNetBankingBuilder setAuthMode(String authMode) {
            // Setting this to null or empty makes build() throw SUBSCRIPTION_NB_AUTH_MODE_MISSING.
            this.authMode = authMode;
            return this;
        }
    }

}
