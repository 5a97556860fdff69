/*
 * Plain JUnit tests of WelcomeMessages.buildMessage, which turns a code and a language into a
 * welcome text. They check that the code's characters are joined by no-break spaces, that English
 * has no romanized line while other languages carry one, and that codes of fewer than two
 * characters are left unspaced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WelcomeMessagesTest {
    @Test
    public void englishHasNoRomanizedLine() {
        WelcomeMessage m = WelcomeMessages.buildMessage(new WelcomeRequest("AB12", AppLanguage.ENGLISH));
        // Each pair of characters in "AB12" is joined by a no-break space.
        assertEquals("A\u00a0B\u00a01\u00a02", m.spacedCode);
        assertEquals("Hi, I'm joining VibeBud. My code is A\u00a0B\u00a01\u00a02.", m.text);
        assertNull(m.romanized);
    }

    @Test
    public void hindiCarriesBothScripts() {
        WelcomeMessage m = WelcomeMessages.buildMessage(new WelcomeRequest("X9", AppLanguage.HINDI));
        assertEquals("Namaste, main VibeBud se jud rahi hoon. Mera code X\u00a09 hai.", m.romanized);
        // The main text is in Devanagari and holds the same spaced code as the romanized line.
        assertEquals("\u0928\u092e\u0938\u094d\u0924\u0947, \u092e\u0948\u0902 VibeBud \u0938\u0947 \u091c\u0941\u0921\u093c"
                + " \u0930\u0939\u0940 \u0939\u0942\u0901\u0964 \u092e\u0947\u0930\u093e \u0915\u094b\u0921 X\u00a09 \u0939\u0948\u0964", m.text);
    }

    @Test
    public void shortCodesAreNotSpaced() {
        assertEquals("7", WelcomeMessages.buildMessage(new WelcomeRequest("7", AppLanguage.TAMIL)).spacedCode);
        WelcomeMessage empty = WelcomeMessages.buildMessage(new WelcomeRequest("", AppLanguage.TELUGU));
        assertEquals("", empty.spacedCode);
        // An empty code leaves nothing between "code" and the full stop.
        assertEquals("Namaskaaram, nenu VibeBud lo cherutunnaanu. Naa code .", empty.romanized);
    }
}
