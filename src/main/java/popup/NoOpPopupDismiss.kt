/*
 * Disposable whose dispose does nothing, for cases with nothing to release.
 */
package popup

import effect.Disposable

internal class NoOpPopupDismiss : Disposable {

    override fun dispose() = Unit

}
