/*
 * Base for static scopes, built on LazyJavaScope with null as its second constructor argument. s
 * wraps the given return type, value parameters and type parameters in an a_2, passing null, false
 * and an empty list for the remaining slots; p returns a null ReceiverParameter, and n leaves the
 * given Property collection untouched.
 */
package app.scope

import descriptors.Property
import descriptors.ReceiverParameter
import descriptors.TypeParameter
import descriptors.ValueParameter
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import members.Method
import names.Name
import resolution.ResolverContext
import types.NodeValue

abstract class StaticScopeBase(c: ResolverContext) : LazyJavaScope(c, null) {
    override fun s(
        method: Method?,
        methodTypeParameters: List<TypeParameter?>?,
        returnType: NodeValue,
        valueParameters: List<ValueParameter?>
    ): LazyJavaScope.a_2 {
        return LazyJavaScope.a_2(
            returnType,
            null,
            valueParameters,
            methodTypeParameters,
            false,
            emptyList()
        )
    }

    override fun p(): ReceiverParameter? {
        return null
    }

    override fun n(name: Name?, collection: MutableCollection<Property?>?) {
    }
}
