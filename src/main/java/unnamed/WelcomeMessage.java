package unnamed;

/** A joining message: the native-script text, its romanized form or null, and the spaced code. */
public final class WelcomeMessage {
    public final String text;
    public final String romanized;
    public final String spacedCode;

    public WelcomeMessage(String text, String romanized, String spacedCode) {
        this.text = text;
        this.romanized = romanized;
        this.spacedCode = spacedCode;
    }
}
