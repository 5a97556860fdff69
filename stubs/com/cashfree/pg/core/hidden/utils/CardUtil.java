// Stand-in for the payment SDK's card helper (its class is not in this tree): card network from
// the number's prefix, digits only, and grouping into blocks of four with the cursor kept on the
// same digit.
package com.cashfree.pg.core.hidden.utils;

public final class CardUtil {
    public static final class CardFormatResult {
        private final boolean updated;
        private final String formattedNumber;
        private final int cursorPosition;

        CardFormatResult(boolean updated, String formattedNumber, int cursorPosition) {
            this.updated = updated;
            this.formattedNumber = formattedNumber;
            this.cursorPosition = cursorPosition;
        }

        public boolean isUpdated() {
            return updated;
        }

        public String getFormattedNumber() {
            return formattedNumber;
        }

        public int getCursorPosition() {
            return cursorPosition;
        }
    }

    public static String getCardNumberSanitised(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    public static CardFormatResult getCardNumberFormatted(String number, int cursor) {
        String digits = getCardNumberSanitised(number);
        int digitsBeforeCursor = getCardNumberSanitised(number.substring(0, Math.max(0, Math.min(cursor, number.length())))).length();
        StringBuilder formatted = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) formatted.append(' ');
            formatted.append(digits.charAt(i));
            if (i < digitsBeforeCursor) newCursor = formatted.length();
        }
        String result = formatted.toString();
        return new CardFormatResult(!result.equals(number), result, newCursor);
    }

    public static CardType getCardType(String number) {
        return detectCard(number);
    }

    public static CardType detectCard(String number) {
        String digits = getCardNumberSanitised(number);
        if (digits.isEmpty()) return CardType.UNKNOWN;
        int p2 = prefix(digits, 2), p4 = prefix(digits, 4), p6 = prefix(digits, 6);
        if (p2 == 34 || p2 == 37) return CardType.AMEX;
        if (p2 == 36 || p2 == 38 || p2 == 39 || (p4 >= 3000 && p4 <= 3059)) return CardType.DINERSCLUB;
        if (p4 >= 3528 && p4 <= 3589) return CardType.JCB;
        if (p4 == 6521 || p4 == 6522 || (p2 == 60 && p4 != 6011) || p2 == 81 || p2 == 82 || (p6 >= 508000 && p6 <= 508999)) return CardType.RUPAY;
        if (p4 == 6011 || p2 == 64 || p2 == 65) return CardType.DISCOVER;
        if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) return CardType.MASTERCARD;
        if (digits.charAt(0) == '4') return CardType.VISA;
        return CardType.UNKNOWN;
    }

    private static int prefix(String digits, int length) {
        return digits.length() < length ? -1 : Integer.parseInt(digits.substring(0, length));
    }
}
