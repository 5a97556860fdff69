package `in`.ixsara.vibebud.ui.creatorhome

/** The spans the creator home's stats are counted over. */
enum class StatsPeriod { TODAY, WEEK, MONTH }
