/*
 * Holds one sessionUrl, which callers may omit to take its default.
 */
package app.payment.model

data class SessionUrlEntity(val sessionUrl: String = "")
