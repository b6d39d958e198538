/*
 * Three gender values, with ordinals Male 0, Female 1 and Guest 2.
 */
package work.connect.w.core.common_enum.domain.gender

enum class GenderEntity {
    Male, Female, Guest;

    companion object {
    }
}
