/*
 * Names the two payment screens, each carrying a string resource title.
 */
package work.connect.w.feature.common.payment.ui.data

import title.Titled

import work.connect.w.R

enum class TypeOfScreen(
    override val title: Int
) : Titled {
    Wallet(R.string.wallet_title),
    History(R.string.history_title)
}
