/*
 * Carries an error message and status model, and is a Throwable that takes that message.
 */
package work.connect.w.feature.network.data

import status.StatusCodeModel

data class HttpErrorModel(
	val errorMessage: String?,
	val statusCodeModel: StatusCodeModel
) : Throwable(errorMessage)
