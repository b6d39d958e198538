/*
 * Abstract base that extends FeatureNavHost and adds no members of its own.
 */
package app.ui.state

import app.navigation2.FeatureNavHost

abstract class BaseStateHolder : FeatureNavHost()
