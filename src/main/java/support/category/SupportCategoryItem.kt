/*
 * Holds a support request form: a validated and possibly unset category, plus title and subtitle
 * fields.
 */
package support.category

import form.field.FormField
import form.field.ValidatedValue
import work.connect.w.common.support.list.ui.data.SupportMessageCategory

class SupportCategoryItem(
    val category: ValidatedValue<SupportMessageCategory?>,
    val title: FormField,
    val subtitle: FormField
)
