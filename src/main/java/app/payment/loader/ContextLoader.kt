/*
 * Declares a suspending contract that builds ContextData from an Android Context.
 */
package app.payment.loader

import android.content.Context
import contextdata.ContextData

interface ContextLoader {
    suspend fun load(context: Context): ContextData
}
