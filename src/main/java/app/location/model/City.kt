package app.location.model

import app.provider.CitiesListParams
import app.selection.TranslatableTitle as ProfileDetails

/**
 * As a data class, equality and hashCode compare all three fields.
 */
data class City(
    val nameTranslations: ProfileDetails,
    val city: String,
    // The 'С' in this name is the Cyrillic letter U+0421.
    val stateСode: String
) : CitiesListParams
