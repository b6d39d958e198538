package app.result

import result.state.MessageState

/**
 * Fenster/Screen-State für UI.
 *
 * Unterklassen:
 * - Initial: Startzustand
 * - Idle: Wartet auf User-Aktion
 * - Loading: Daten werden geladen
 * - Success<T>: Daten erfolgreich geladen
 * - Error: Fehler beim Laden
 */
sealed class ViewState<out T> : Outcome<T>() {

    object Initial : ViewState<Nothing>()

    object Idle : ViewState<Nothing>()

    object Loading : ViewState<Nothing>()

    /**
     * This is a separate class from Outcome.Success, so checks for Outcome.Success never match it.
     */
    data class Content<out T : Any>(val result: T) : ViewState<T>()

    /**
     * Without an argument, the error carries the generic "Ooooops!" message.
     */
    data class Failure(val cause: MessageState = MessageState.Message("Ooooops!")) : ViewState<Nothing>()

}
