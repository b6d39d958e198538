/*
 * Fixed set of support message categories, each tied to a string resource that is exposed as its
 * title through Titled.
 */
package work.connect.w.common.support.list.ui.data

import androidx.annotation.StringRes
import title.Titled
import work.connect.w.R

enum class SupportMessageCategory(@StringRes override val title: Int) :
    Titled {
    General(R.string.category_general),
    Marketing(R.string.category_marketing),
    Promotion(R.string.category_promotion),
    Payment(R.string.category_payment),
    /**
     * Unlike the other entries, its title points at the error string.
     */
    Unrecognized(R.string.error)
}
