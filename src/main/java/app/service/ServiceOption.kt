/*
 * Selectable service entry whose checked flag is mutable and defaults to false.
 */
package app.service

data class ServiceOption(
    val id: String,
    val serviceName: String,
    val title: String,
    var checked: Boolean = false,
) {
    /**
     * Prints with the label Service rather than ServiceOption.
     */
    override fun toString(): String =
        "Service(id=$id, serviceName=$serviceName, title=$title, checked=$checked)"
}
