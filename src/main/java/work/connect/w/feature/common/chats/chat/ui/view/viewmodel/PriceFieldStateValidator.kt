package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

/**
 * Checks if the price entered in the text field is valid.
 */
internal object PriceFieldStateValidator : (String) -> Boolean {

    /**
     * Valid only when the text parses as a whole Int from 1 to 5,000,000; "0", "12.5" and values
     * past Int range all fail.
     */
    override fun invoke(price: String): Boolean =
        price.isNotBlank() && price.toIntOrNull()?.takeIf {
            it in 1..5_000_000
        } != null
}
