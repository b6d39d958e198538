/*
 * Wraps a district list with value equality: two instances are equal when their lists hold equal
 * items in the same order.
 */
package app.district

class DistrictListEntity(val districts: List<SourceItemWithText>) {

    override fun equals(other: Any?): Boolean {
        return districts == (other as? DistrictListEntity ?: return false).districts
    }

    override fun hashCode(): Int = districts.hashCode()

    override fun toString(): String = "DistrictListEntity(districts=$districts)"
}
