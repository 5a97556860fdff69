// Stand-in for the payment SDK's NFC read result (its class is not in this tree): the card read,
// with its network, number and expiry.
package com.cashfree.pg.core.hidden.nfc;

public final class NfcCardResponse {
    public interface CardKind {
        String getName();
    }

    public static final class EmvCard {
        private final CardKind type;
        private final String cardNumber;
        private final String expireDate;

        public EmvCard(CardKind type, String cardNumber, String expireDate) {
            this.type = type;
            this.cardNumber = cardNumber;
            this.expireDate = expireDate;
        }

        public CardKind getType() {
            return type;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getExpireDate() {
            return expireDate;
        }
    }

    private final EmvCard emvCard;

    public NfcCardResponse(EmvCard emvCard) {
        this.emvCard = emvCard;
    }

    public EmvCard getEmvCard() {
        return emvCard;
    }
}
