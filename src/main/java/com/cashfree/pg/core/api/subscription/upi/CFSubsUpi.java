package com.cashfree.pg.core.api.subscription.upi;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;

import unnamed.DescriptionProvider;
import unnamed.DescriptionFormatter;
import unnamed.StringUtil;

/**
 * CFSubsUpi holds the UPI details of a subscription payment
 */
public final class CFSubsUpi implements DescriptionProvider {

    /**
     * Mode of the payment, COLLECT and INTENT are supported
     */
    public enum Mode {
        COLLECT,
        INTENT
    }
    /**
     * These are only set through the builder, which rejects a null mode and an empty ID.
     */
    private final String upiID;
    private final Mode mode;

    /**
     * Constructor to create upi payment method
     */
    private CFSubsUpi(Mode mode, String upiID) {
        this.mode = mode;
        this.upiID = upiID;
    }

    /**
     * Gets the upi details in string format
     * @return upi description
     */
    @Override
    public String getDescription() {
        StringBuilder info = new StringBuilder();
        info.append("Subs UPI DETAILS").append("\n")
                .append("-----------").append("\n")
                .append("Mode: ").append(mode.name()).append("\n")
                .append("UPI ID: ");
        return DescriptionFormatter.format(info, upiID, "\n-----------");
    }

    /**
     * Gets the mode of upi set by the user
     * @return Mode of Mode.COLLECT or Mode.INTENT
     */
    public Mode getMode() {
        return this.mode;
    }

    public String getUpiID() {
        return this.upiID;
    }

    /**
     * Class to prepare UPI payment details
     */
    public final static class CFSubsUpiBuilder {
        private Mode mode;
        private String upiID;

        /**
         * Prepare the upi object via builder pattern
         * @return upi object
         * @throws CFInvalidArgumentException <ul>
         *                                    <li>{@link CFError#UPI_MODE_MISSING UPI_MODE_MISSING}</li>
         *                                    <li>{@link CFError#UPI_ID_MISSING UPI_ID_MISSING}</li>
         *                                    </ul>
         */
        public CFSubsUpi build() throws CFInvalidArgumentException {
            // The mode is checked first, so when both fields are missing UPI_MODE_MISSING is
            // thrown.
            if(this.mode == null) {
                throw CFError.UPI_MODE_MISSING.getException();
            }
            // The ID is required for INTENT as well as COLLECT. Only null or empty is rejected;
            // the format is not checked.
            if (StringUtil.isNullOrEmpty(this.upiID)) {
                throw CFError.UPI_ID_MISSING.getException();
            }
            // Returning a upi with user inputs if all the fields are validated
            return new CFSubsUpi(mode, upiID);
        }

        /**
         * Sets the payment mode: COLLECT / INTENT
         * @param mode COLLECT / INTENT
         * @return builder instance with the mode set
         */
        public CFSubsUpiBuilder setMode(Mode mode) {
            // Passing null is allowed here but makes build() throw.
            this.mode = mode;
            return this;
        }

        /**
         * Sets the UPI ID
         * @param upiID user's upi id
         * @return builder instance with the UPI id set
         */
        public CFSubsUpiBuilder setUPIID(String upiID) {
            this.upiID = upiID;
            return this;
        }
    }
}
