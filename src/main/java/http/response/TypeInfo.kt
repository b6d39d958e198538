/*
 * Holds three type descriptions, an og.c_2, a Java reflect Type and a nullable og.k_2, and returns
 * them through the ze.a_2 accessors.
 */
package http.response

import java.lang.reflect.Type

class TypeInfo(
    private val type: og.c_2<*>,
    private val reifiedType: Type,
    private val kotlinType: og.k_2?
) : ze.a_2 {
    override fun a(): Type = this.reifiedType

    override fun b(): og.k_2? = this.kotlinType

    override fun c(): og.c_2<*> = this.type

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only TypeInfo instances can compare equal, so a different ze.a_2 implementation holding
        // the same three values is never equal to this one.
        if (other !is TypeInfo) return false

        if (type != other.type) return false
        if (reifiedType != other.reifiedType) return false
        if (kotlinType != other.kotlinType) return false

        return true
    }

    public override fun hashCode(): Int {
        // Computes 31*(31*h(type) + h(reifiedType)) + h(kotlinType), where a null kotlinType
        // counts as 0, so instances that are equal also hash alike.
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
    }
}
