/*
 * Class-graph traversal visitor that adds members from StaticScopeBase static scopes into the
 * shared collected set via the collector function. result returns Unit, so callers see output only
 * through that mutated set.
 */
package app.scope

import descriptors.ClassDescriptor
import graph.GraphTraversal
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class ClassCollector(
    private val owner: ClassDescriptor,
    private val collected: MutableSet<Any>,
    private val collector: (MemberScope) -> Collection<Any>
) : GraphTraversal.AbstractClassCollector() {

    // Collects from the first static scope found on each path and stops descending there
    override fun accept(current: ClassDescriptor): Boolean {
        // Identity check: the owner is never collected from, even if its static scope is a
        // StaticScopeBase.
        if (current !== owner) {
            val scope = current.staticScope
            if (scope is StaticScopeBase) {
                collected.addAll(collector(scope))
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    }

    override fun result() = Unit
}
