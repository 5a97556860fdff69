package com.cashfree.pg.core.api.subscription.card;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.hidden.utils.Constants;

import unnamed.DescriptionProvider;
import unnamed.DescriptionFormatter;
import unnamed.StringUtil;

/**
 * {@link CFSubsCard} is a class used to capture Card payment method details to pass to web seamless sdk.
 */
public final class CFSubsCard implements DescriptionProvider {

    /**
     * All fields are final and are set only through the builder.
     */
    private final String channel;
    private final String cardNumber;
    private final String cardHolderName;
    private final String cardExpiryMM;
    private final String cardExpiryYY;
    private final String cardCvv;

    /**
     * Creates the card details from the Builder
     */
    private CFSubsCard(
            String channel,
            String cardNumber,
            String cardHolderName,
            String cardExpiryMM,
            String cardExpiryYY,
            String cardCvv
    ) {
        this.channel = channel;
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.cardExpiryMM = cardExpiryMM;
        this.cardExpiryYY = cardExpiryYY;
        this.cardCvv = cardCvv;
    }

    /**
     * Gets the card cvv or security code
     *
     * @return cvv of the card entered by the user
     */
    public String getCardCvv() {
        return cardCvv;
    }

    /**
     * Gets the entered card expiry month
     *
     * @return expiry month of the card
     */
    public String getCardExpiryMonth() {
        return cardExpiryMM;
    }

    /**
     * Gets the entered card expiry year
     *
     * @return expiry year of the card
     */
    public String getCardExpiryYear() {
        return cardExpiryYY;
    }

    /**
     * Gets the entered card holder's name
     *
     * @return card holder's name
     */
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * Gets the entered card number
     *
     * @return card number
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * This is the link channel unless the builder set something else. The value is not validated
     * and may be null.
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Gets all the card fields in String format
     *
     * @return Card description
     */
    @Override
    public String getDescription() {
        StringBuilder info = new StringBuilder();
        info.append("Subs CARD DETAILS").append("\n")
                .append("------------").append("\n")
                .append("Card Number: ").append(cardNumber).append("\n")
                .append("Card Holder Name: ").append(cardHolderName).append("\n")
                .append("Card Expiry Month: ").append(cardExpiryMM).append("\n")
                .append("Card Expiry Year: ").append(cardExpiryYY).append("\n")
                .append("Card CVV: ");
        // Unlike the other fields, the CVV is not appended directly but goes through
        // DescriptionFormatter.format, with the closing rule as the suffix.
        return DescriptionFormatter.format(info, cardCvv, "\n------------");
    }

    /**
     * Class to get the Card fields from the UI and to validate them
     */
    public final static class CFSubsCardBuilder {

        private String cardNumber;
        private String cardHolderName;
        private String cardExpiryMM;
        private String cardExpiryYY;
        private String cardCvv;
        private String channel;
        /**
         * This is false by default. When true, build() accepts a missing card number.
         */
        private boolean cfCard = false;

        public CFSubsCardBuilder() {
            // The channel defaults to the name of the link constant.
            channel = Constants.Channel.link.name();
        }

        /**
         * Builds the card based on all the card inputs by the user
         *
         * @return Card with user input data
         * @throws CFInvalidArgumentException Based on invalid card inputs
         *                                    <ul>
         *                                    <li>{@link CFError#CARD_NUMBER_MISSING CARD_NUMBER_MISSING}</li>
         *                                    <li>{@link CFError#CARD_HOLDER_NAME_MISSING CARD_HOLDER_NAME_MISSING}</li>
         *                                    <li>{@link CFError#CARD_EXPIRY_MONTH_MISSING CARD_EXPIRY_MONTH_MISSING}</li>
         *                                    <li>{@link CFError#CARD_EXPIRY_YEAR_MISSING CARD_EXPIRY_YEAR_MISSING}</li>
         *                                    <li>{@link CFError#CARD_CVV_MISSING CARD_CVV_MISSING}</li>
         *                                    </ul>
         */
        public CFSubsCard build() throws CFInvalidArgumentException {
            // Validate the card fields before creating a card object

            if (!cfCard && StringUtil.isNullOrEmpty(cardNumber)) {
                // Reached only when cfCard is false and the number is null or empty.
                throw CFError.CARD_NUMBER_MISSING.getException();
            }

            // These fields are required even when cfCard is set. The checks run in this order, so
            // the first missing field decides which error is thrown. Only null or empty counts as
            // missing: whitespace, length and format are not checked for the name, expiry or CVV.
            if (StringUtil.isNullOrEmpty(cardHolderName)) {
                throw CFError.CARD_HOLDER_NAME_MISSING.getException();
            }

            if (StringUtil.isNullOrEmpty(cardExpiryMM)) {
                throw CFError.CARD_EXPIRY_MONTH_MISSING.getException();
            }

            if (StringUtil.isNullOrEmpty(cardExpiryYY)) {
                throw CFError.CARD_EXPIRY_YEAR_MISSING.getException();
            }

            if (StringUtil.isNullOrEmpty(cardCvv)) {
                throw CFError.CARD_CVV_MISSING.getException();
            }
            // Returning a card with user inputs if all the fields are validated
            return new CFSubsCard(
                    channel,
                    cardNumber,
                    cardHolderName,
                    cardExpiryMM,
                    cardExpiryYY,
                    cardCvv
            );
        }

        /**
         * Sets the card cvv or security code
         *
         * @param cardCvv cvv of the card entered by the user
         * @return Card details builder
         */
        public CFSubsCardBuilder setCVV(String cardCvv) {
            // Values are stored as given, with no trimming; checking happens only in build().
            this.cardCvv = cardCvv;
            return this;
        }

        /**
         * Sets the card expiry month
         *
         * @param cardExpiryMonth expiry month of the card
         * @return Card details builder
         */
        public CFSubsCardBuilder setCardExpiryMonth(String cardExpiryMonth) {
            this.cardExpiryMM = cardExpiryMonth;
            return this;
        }

        /**
         * Sets the card expiry year
         *
         * @param cardExpiryYear expiry year of the card
         * @return Card details builder
         */
        public CFSubsCardBuilder setCardExpiryYear(String cardExpiryYear) {
            this.cardExpiryYY = cardExpiryYear;
            return this;
        }

        /**
         * Sets the card holder's name
         *
         * @param cardHolderName card holder's name
         * @return Card details builder
         */
        public CFSubsCardBuilder setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        /**
         * Sets the card number
         *
         * @param cardNumber card number
         * @return Card details builder
         */
        public CFSubsCardBuilder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        /**
         * True lets a card be built without a number; holder name, expiry and CVV are still
         * required.
         */
        public CFSubsCardBuilder setCfCard(boolean cfCard) {
            this.cfCard = cfCard;
            return this;
        }

        /**
         * Replaces the link default. No check is made here or in build(), so null is kept.
         */
        public CFSubsCardBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }
    }

}
