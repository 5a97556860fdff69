package unnamed

/** The page showing one legal [document]. */
data class LegalPage(val document: LegalDocument) : NavKey
