package translation2

import id.b_2

/**
 * Each language reads the lowercase key or its uppercase alternate, and an absent key defaults to
 * an empty string.
 */
data class TranslatableModel(
    @b_2(value = "en", alternate = "EN")
    val en: String? = "",

    @b_2(value = "ru", alternate = "RU")
    val ru: String? = "",

    @b_2(value = "tr", alternate = "TR")
    val tr: String? = "",
)
