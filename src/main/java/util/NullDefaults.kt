package util

/**
 * Defaults for missing values read from the backend.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * For flags where absence means yes; orDefault does the same for any type.
 */
fun Boolean?.orTrue(): Boolean = this ?: true

fun <T : Any> T?.orDefault(default: T): T = this ?: default
