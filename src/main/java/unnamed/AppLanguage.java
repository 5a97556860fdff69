package unnamed;

/** The languages the app's texts come in. */
public enum AppLanguage {
    TAMIL,
    TELUGU,
    KANNADA,
    MALAYALAM,
    HINDI,
    ENGLISH
}
