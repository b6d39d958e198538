/*
 * Location district with a translatable name; selected is mutable and starts false.
 */
package app.location.model

import app.selection.TranslatableTitle as ProfileDetails

data class District(
    val district: String,
    val nameTranslations: ProfileDetails,
    var selected: Boolean = false
)
