package ixlavik.ui.widgets

import androidx.compose.ui.graphics.Color

/** The colors of a [PercentageView]'s bar and text. */
class PercentageViewColors(val filled: Color, val unfilled: Color, val textColor: Color, val textShadowColor: Color)
