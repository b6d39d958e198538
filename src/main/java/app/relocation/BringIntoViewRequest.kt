/*
 * Abstracts a suspendable request to scroll content into view.
 */
package app.relocation

import ui.Composer

interface BringIntoViewRequest {
    suspend fun bringIntoView(composer: Composer? = null)
}
