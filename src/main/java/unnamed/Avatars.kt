package unnamed

enum class Sex { MALE, FEMALE }

/** A person's avatar: the set for their sex and the picture's index in it. */
data class AvatarKey(val sex: Sex, val index: Int)
