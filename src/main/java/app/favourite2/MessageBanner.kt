/*
 * Defines a closed set of banner kinds that share a type code, a dismissible flag and text.
 */
package app.favourite2

 sealed class MessageBanner(
    val type: Int,
    internal var dismissible: Boolean,
    internal val text: String
) {
    /**
     * TextBanner is the only subclass whose text argument may be left out.
     */
    class TextBanner(
        type: Int,
        dismissible: Boolean,
        text: String = ""
    ) : MessageBanner(type, dismissible, text)

    class WarningBanner(type: Int, dismissible: Boolean, text: String) :
        MessageBanner(type, dismissible, text)

    class ErrorBanner(type: Int, dismissible: Boolean, text: String) :
        MessageBanner(type, dismissible, text)

    class InfoBanner(type: Int, dismissible: Boolean, text: String) :
        MessageBanner(type, dismissible, text)

}
