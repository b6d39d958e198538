/*
 * Lists the feedbacks and questionnaire screens, each titled through Titled.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.data

import androidx.annotation.StringRes
import title.Titled
import work.connect.w.R

enum class TypeOfScreen(
    @StringRes override val title: Int,
) : Titled {
    Feedbacks(R.string.feedbacks),
    Form(R.string.questionnaire)
}
