package util

import result.state.MessageState
import result.state.StatusCode
import work.connect.w.feature.network.data.HttpErrorModel

object ObjectUtils {

    /**
     * Turns a failed call's cause into what the error screens show. A backend error
     * (HttpErrorModel) keeps its message and gets the status its HTTP code stands for:
     * 403 forbidden, 404 not found, 410 a deleted account that can be restored, 5xx a server
     * fault; any other code is shown as a plain dialog. Any other cause shows its own message.
     */
    fun toFailureCause(cause: Throwable): MessageState {
        // When message is null, toString() is used instead, so some text is always shown.
        if (cause !is HttpErrorModel) return MessageState.Message(cause.message ?: cause.toString())
        val code = cause.statusCodeModel.value
        val status = when {
            code == 403 -> StatusCode.ErrorCodeOne(null)
            code == 404 -> StatusCode.ErrorCodeTwo(null)
            code == 410 -> StatusCode.ErrorCodeFour(null)
            // 403, 404 and 410 are checked before the 5xx range. Any other code under 500, 400
            // included, falls to ErrorCodeThree.
            code >= 500 -> StatusCode.ErrorCodeFive(null)
            else -> StatusCode.ErrorCodeThree()
        }
        return MessageState.MessageWithStatus(cause.errorMessage, status)
    }
}
