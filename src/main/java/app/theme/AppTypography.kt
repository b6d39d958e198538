package app.theme

import app.semantics.SemanticsModifiers
import g0.s0_2
import p6.T
import p6.U
import t1.n_2
import work.connect.w.R
import x1.e_2
import x1.h_2
import xf.j_2

object AppTypography {
    val typography: s0_2

    init {
        // Regular face plus a medium face tagged with weight h_2.L, so styles asking for other
        // weights resolve against these two files.
        val sfProDisplay = e_2(
            j_2.R0(
                SemanticsModifiers.font(R.font.sf_pro_display_regular),
                SemanticsModifiers.font(R.font.sf_pro_display_medium, h_2.L)
            )
        )

        // Default font family first, then the text styles in constructor order
        typography = s0_2(
            sfProDisplay,
            n_2(
                fontWeight = h_2.M,
                fontSize = U(28),
                letterSpacing = U(0),
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(22),
                letterSpacing = U(0),
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(20),
                letterSpacing = U(0),
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(17),
                letterSpacing = U(0),
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(12),
                letterSpacing = U(0),
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(10),
                letterSpacing = U(0),
            ),
            n_2(
                fontWeight = h_2.N,
                fontSize = U(15),
                letterSpacing = T(0.15)
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(13),
                letterSpacing = T(0.1)
            ),
            n_2(
                fontWeight = h_2.K,
                fontSize = U(16),
                letterSpacing = T(0.5)
            ),
            n_2(
                fontWeight = h_2.K,
                fontSize = U(14),
                letterSpacing = T(0.25)
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(14),
                letterSpacing = T(1.25)
            ),
            n_2(
                fontWeight = h_2.L,
                fontSize = U(11),
                letterSpacing = T(0.4)
            ),
            n_2(
                fontWeight = h_2.M,
                fontSize = U(12),
                letterSpacing = U(1),
            ),
        )
    }
}
