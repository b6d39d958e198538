package preferences

/**
 * Four in-memory switches that travel with SettingsModel; the store never holds them.
 */
data class SettingsFlags(
    val first: Boolean,
    val second: Boolean,
    val third: Boolean,
    val fourth: Boolean,
)
