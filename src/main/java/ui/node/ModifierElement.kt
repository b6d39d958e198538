/*
 * Modifier element that is attached with a Resolver for looking up values.
 */
package ui.node

import ui.layout.Modifier2

interface ModifierElement : Modifier2.Element {

    fun attach(resolver: Resolver)
}
