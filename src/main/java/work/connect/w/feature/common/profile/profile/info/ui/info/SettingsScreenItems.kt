package work.connect.w.feature.common.profile.profile.info.ui.info

import androidx.compose.runtime.Composable
import work.connect.feature.common.profile.profile.info.ui.info.data.settings.ProfileSettings

/**
 * The settings list as the profile graphs call it (same as [SettingsScreen]).
 */
@Composable
fun settingsScreen(
    items: List<ProfileSettings>,
    onBackPressed: () -> Unit,
    logout: () -> Unit,
) = SettingsScreen(profileSettings = items, onBackClick = onBackPressed, logout = logout)
