package `in`.ixsara.vibebud.data.friends

/** Where the user stands with a person. */
enum class Friendship { NONE, OUTGOING, INCOMING, FRIENDS }
