/*
 * Pairs a string-resource subtitle with a user count; both have defaults when omitted.
 */
package app.favourite2

import androidx.annotation.StringRes
import work.connect.w.R

data class ToolbarSubtitle(
    @StringRes internal val subtitle: Int = R.string.no_specialists_favorites_users,
    internal val userCount: String = "",
)
