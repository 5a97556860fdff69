package unnamed

/**
 * The drawer's items, in order. WALLET opens Transactions for users and Withdraw for creators;
 * EventHandler maps the items by ordinal, so the order matters.
 */
enum class MenuItem { WALLET, DRAWER_DESTINATION, SETTINGS, TERMS, PRIVACY }
