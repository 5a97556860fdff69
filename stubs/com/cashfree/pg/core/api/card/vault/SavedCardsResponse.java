// Stand-in for the payment SDK's saved cards answer (its class is not in this tree).
package com.cashfree.pg.core.api.card.vault;

public final class SavedCardsResponse {
    public static final class SavedCards {
        private final String instrumentID;

        public SavedCards(String instrumentID) {
            this.instrumentID = instrumentID;
        }

        public String getInstrumentID() {
            return instrumentID;
        }
    }

    private final SavedCards[] savedCards;

    public SavedCardsResponse(SavedCards[] savedCards) {
        this.savedCards = savedCards;
    }

    public SavedCards[] getSavedCards() {
        return savedCards;
    }
}
