package profilesettings

/**
 * Registered in the common profile data module over the profile settings repository, mapper and
 * storage; nothing in the tree reads a member of it yet.
 */
class ProfileSettingsUseCase(
    val profileSettingsRepository: ProfileSettingsRepository,
    val profileSettingsMapper: ProfileSettingsMapper,
    val settingsStorage: ProfileSettingsStorage,
)
