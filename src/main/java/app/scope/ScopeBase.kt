/*
 * Declares lookups of a scope's variable, classifier and function names and of the members
 * contributed under a name. EmptyScope answers each query with an empty set, an empty list or
 * null.
 */
package app.scope

import members.Klass
import members.Method
import members.Variable
import names.Name

interface ScopeBase {

    fun getVariableNames(): Set<Name>

    /**
     * Nullable, unlike the other name sets; EmptyScope still returns an empty set here.
     */
    fun getClassifierNames(): Set<Name>?

    fun getFunctionNames(): Set<Name>

    fun getContributedFunctions(name: Name): Collection<Method>

    fun getContributedVariable(name: Name): Variable?

    fun getContributedClass(name: Name): Klass?

    object EmptyScope : ScopeBase {
        override fun getVariableNames(): Set<Name> = emptySet()
        override fun getClassifierNames(): Set<Name> = emptySet()
        override fun getFunctionNames(): Set<Name> = emptySet()

        override fun getContributedFunctions(name: Name): Collection<Method> = emptyList()

        override fun getContributedVariable(name: Name): Variable? = null

        override fun getContributedClass(name: Name): Klass? = null
    }
}
