/*
 * Disposable that calls dismiss on the Modifier2, then popupRemover.e().
 */
package popup

import effect.Disposable

class PopupDismissAction(private val dialog: Modifier2) : Disposable {

    override fun dispose() {
        dialog.dismiss()
        dialog.popupRemover.e()
    }
}
