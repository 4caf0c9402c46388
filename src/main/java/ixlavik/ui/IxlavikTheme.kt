/*
 * Holds the widgets' shared styles, reached through textStyles; percentageView is a default
 * TextStyle.
 */
package ixlavik.ui

import androidx.compose.ui.text.TextStyle

/**
 * The styles shared by the library's widgets.
 */
object IxlavikTheme {
    val textStyles = TextStyles

    object TextStyles {
        val percentageView = TextStyle()
    }
}
