package unnamed;

/** Asks WelcomeMessages for the joining message of a code in a language. */
public final class WelcomeRequest {
    public final String code;
    public final AppLanguage language;

    public WelcomeRequest(String code, AppLanguage language) {
        this.code = code;
        this.language = language;
    }
}
