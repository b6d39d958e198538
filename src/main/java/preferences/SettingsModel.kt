package preferences

/**
 * The stored app settings (proto.SettingsProto) as the app reads them; flags are kept only in
 * memory (SettingsMapper does not store them).
 */
data class SettingsModel(
    val isWatching: Boolean,
    val isPrint: Boolean,
    val canHadgeMail: Boolean,
    val isBlue: Boolean,
    val isDarkTheme: Boolean,
    val canOtm: Boolean,
    val themeId: Int,
    val flags: SettingsFlags,
)
