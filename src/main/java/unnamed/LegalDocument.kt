package unnamed

/** The legal texts the app shows. */
enum class LegalDocument { TERMS, PRIVACY }
