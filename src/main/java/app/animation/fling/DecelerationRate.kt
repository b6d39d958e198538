package app.animation.fling

import kotlin.math.ln

/** The platform's fling deceleration exponent: ln(0.78) / ln(0.9), about 2.358. */
internal val decelerationRate: Double = ln(0.78) / ln(0.9)
