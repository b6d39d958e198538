package work.connect.w.core.base.data.util

import app.result.Outcome

/**
 * The value of a successful outcome, or null (call form of [Outcome.successValueOrNull]).
 */
fun <T : Any> successValueOrNull(state: Outcome<out T>): T? = state.successValueOrNull()
