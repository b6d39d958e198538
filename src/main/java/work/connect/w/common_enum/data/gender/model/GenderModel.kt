package work.connect.w.common_enum.data.gender.model

import id.b_2

/**
 * Constant names differ from their b_2 values, so map by annotation, not name.
 */
enum class GenderModel {
    @b_2("MALE")
    Male,
    @b_2("FEMALE")
    Female,
    @b_2("PREFER_NOT_TO_TELL")
    PREFER_NOT_TO_TELL,
}
