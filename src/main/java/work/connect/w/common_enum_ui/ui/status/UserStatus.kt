/*
 * Online or offline status for display, each holding its label's string resource id.
 */
package work.connect.w.common_enum_ui.ui.status

import androidx.annotation.StringRes

import work.connect.w.R

enum class UserStatus(@StringRes val status: Int) {
    ONLINE(R.string.online),
    OFFLINE(R.string.offline)
}
