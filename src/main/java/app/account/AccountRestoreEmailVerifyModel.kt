package app.account

import id.JsonField

/**
 * The message defaults to null, so a body without "message" still builds a model.
 */
data class AccountRestoreEmailVerifyModel(
    @JsonField("message") val message: String? = null,
)
