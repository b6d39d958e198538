/*
 * Reporter details used by feedback entries; birthday and city stay unparsed strings.
 */
package app.specialist.model

data class ReporterEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val city: String,
    val birthday: String,
    val avatar: String
)
