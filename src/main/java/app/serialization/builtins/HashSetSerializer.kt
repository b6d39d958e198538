/*
 * Serializes hash sets through CollectionLikeSerializer, under the serial name
 * kotlin.collections.HashSet.
 */
package app.serialization.builtins

import descriptors.TypeDescriptor

class HashSetSerializer
constructor(elementDesc: TypeDescriptor) :
    CollectionLikeSerializer(elementDesc) {

    override fun serialName() = "kotlin.collections.HashSet"
}
