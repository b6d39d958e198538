package app.result

import result.state.MessageState

/**
 * Generisches Ergebnis-Typ für Operationen.
 *
 * Unterklassen:
 * - Idle: Noch nicht ausgeführt
 * - Loading: Operation läuft
 * - Success<T>: Operation erfolgreich, gibt Ergebnis zurück
 * - Error: Operation fehlgeschlagen, enthält Fehlermeldung
 */
sealed class Outcome<out T> {
    /**
     * Operationsstatus: Noch nicht initiiert.
     */
    object Idle : Outcome<Nothing>()

    /**
     * Operationsstatus: Wird gerade ausgeführt.
     */
    object Loading : Outcome<Nothing>()

    /**
     * Operationsergebnis: Erfolgreich.
     *
     * @property result Das Ergebnis der Operation
     */
    data class Success<out T : Any>(val result: T) : Outcome<T>()

    /**
     * Operationsergebnis: Fehlgeschlagen.
     *
     * @property cause Fehlermeldung
     */
    data class Failure(val cause: MessageState = MessageState.Message("Ooooops!")) : Outcome<Nothing>()
}
