/*
 * Contract with one callback, onEvent, taking an Environment value.
 */
package app.common.contract

import environment2.Environment

interface DependencySwitcher {

    fun onEvent(environment: Environment)

}
