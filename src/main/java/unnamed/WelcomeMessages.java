/*
 * Builds a welcome message from a request's code and language. The code's characters are joined
 * with no-break spaces, and a pair of templates is looked up by language in a map that the static
 * initializer fills once. Both templates are then formatted with the spaced code. The second
 * template is a Latin-script form and is null for English, so the message's romanized text is null
 * in that case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class WelcomeMessages {
    public static final Map templatesByLanguage;

    public static final WelcomeMessage buildMessage(WelcomeRequest request) {
        String romanized;
        List characters;
        String code = request.code;
        // Empty, single-character and longer codes each take their own path to the same list of
        // characters. For example, the code "AB1" becomes A, B, 1.
        if (code.length() == 0) {
            characters = CollectionsKt.emptyList();
        } else if (code.length() != 1) {
            characters = new ArrayList(code.length());
            for (char ch : code.toCharArray()) {
                characters.add(Character.valueOf(ch));
            }
        } else {
            characters = CollectionsKt.listOf(Character.valueOf(code.charAt(0)));
        }
        // Characters of the code are joined with no-break spaces.
        String spacedCode = CollectionsKt.joinToString(characters, "\u00a0", "", "", -1, "...", null);
        // getValue throws NoSuchElementException for a language with no entry, so only the six
        // mapped languages are accepted.
        Pair template = (Pair) MapsKt.getValue(templatesByLanguage, request.language);
        String nativeTemplate = (String) template.getFirst();
        String romanTemplate = (String) template.getSecond();
        // The spaced code is the only format argument and fills the template's single %s.
        String format = String.format(nativeTemplate, Arrays.copyOf(new Object[]{spacedCode}, 1));
        if (romanTemplate != null) {
            romanized = String.format(romanTemplate, Arrays.copyOf(new Object[]{spacedCode}, 1));
        } else {
            romanized = null;
        }
        return new WelcomeMessage(format, romanized, spacedCode);
    }

    static {
        // Each entry maps a language to a Pair made of a native-script template and a Latin-script
        // template.
        Pair[] pairs = new Pair[6];
        Pair tamil = new Pair("\u0bb5\u0ba3\u0b95\u0bcd\u0b95\u0bae\u0bcd, \u0ba8\u0bbe\u0ba9\u0bcd VibeBud-\u0bb5\u0bbf\u0bb2\u0bcd \u0b9a\u0bc7\u0bb0\u0bc1\u0b95\u0bbf\u0bb1\u0bc7\u0ba9\u0bcd. \u0b8e\u0ba9\u0bcd \u0b95\u0bc1\u0bb1\u0bbf\u0baf\u0bc0\u0b9f\u0bc1 %s.",
                "Vanakkam, naan VibeBud-vil serugiren. En kuriyeedu %s.");
        pairs[0] = new Pair(AppLanguage.TAMIL, tamil);
        Pair telugu = new Pair("\u0c28\u0c2e\u0c38\u0c4d\u0c15\u0c3e\u0c30\u0c02, \u0c28\u0c47\u0c28\u0c41 VibeBud \u0c32\u0c4b \u0c1a\u0c47\u0c30\u0c41\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c28\u0c41. \u0c28\u0c3e \u0c15\u0c4b\u0c21\u0c4d %s.",
                "Namaskaaram, nenu VibeBud lo cherutunnaanu. Naa code %s.");
        pairs[1] = new Pair(AppLanguage.TELUGU, telugu);
        Pair kannada = new Pair("\u0ca8\u0cae\u0cb8\u0ccd\u0c95\u0cbe\u0cb0, \u0ca8\u0cbe\u0ca8\u0cc1 VibeBud \u0c97\u0cc6 \u0cb8\u0cc7\u0cb0\u0cc1\u0ca4\u0ccd\u0ca4\u0cbf\u0ca6\u0ccd\u0ca6\u0cc7\u0ca8\u0cc6. \u0ca8\u0ca8\u0ccd\u0ca8 \u0c95\u0ccb\u0ca1\u0ccd %s.",
                "Namaskaara, naanu VibeBud ge serutthiddene. Nanna code %s.");
        pairs[2] = new Pair(AppLanguage.KANNADA, kannada);
        Pair malayalam = new Pair("\u0d28\u0d2e\u0d38\u0d4d\u0d15\u0d3e\u0d30\u0d02, \u0d1e\u0d3e\u0d7b VibeBud-\u0d2f\u0d3f\u0d7d \u0d1a\u0d47\u0d30\u0d41\u0d15\u0d2f\u0d3e\u0d23\u0d4d. \u0d0e\u0d28\u0d4d\u0d31\u0d46 \u0d15\u0d4b\u0d21\u0d4d %s.",
                "Namaskaaram, njaan VibeBud-yil cherukayaanu. Ente code %s.");
        pairs[3] = new Pair(AppLanguage.MALAYALAM, malayalam);
        Pair hindi = new Pair("\u0928\u092e\u0938\u094d\u0924\u0947, \u092e\u0948\u0902 VibeBud \u0938\u0947 \u091c\u0941\u0921\u093c \u0930\u0939\u0940 \u0939\u0942\u0901\u0964 \u092e\u0947\u0930\u093e \u0915\u094b\u0921 %s \u0939\u0948\u0964",
                "Namaste, main VibeBud se jud rahi hoon. Mera code %s hai.");
        pairs[4] = new Pair(AppLanguage.HINDI, hindi);
        // English needs no second form, so its pair holds null.
        Pair english = new Pair("Hi, I'm joining VibeBud. My code is %s.", null);
        pairs[5] = new Pair(AppLanguage.ENGLISH, english);
        templatesByLanguage = MapsKt.mapOf(pairs);
    }
}
