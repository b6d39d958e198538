package faq

import id.b_2

/**
 * Items is a var with no default, so it can be replaced after construction.
 */
data class FAQListModel(
    @b_2(value = "items")
    var items: List<FAQModel>,
)
