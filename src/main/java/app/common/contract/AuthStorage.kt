/*
 * Stores contact details; saveContactInfo writes email, phone and full name together.
 */
package app.common.contract

interface AuthStorage {

    val email: String

    val phone: String

    fun saveContactInfo(email: String, phone: String, fullName: String)
}
