/*
 * Opens a desktop window with one slider-driven animated bar, followed by fixed bars made from the
 * remaining arguments.
 */
package ixlavik.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Slider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.singleWindowApplication

/** One bar for each value given; the slider changes the first, which is animated. */
fun main(args: Array<String>) = singleWindowApplication(title = "PercentageView") {
    val colors = PercentageViewColors(Color(0xFF2E7D32), Color.DarkGray, Color.White, Color.Black)
    // At least one argument that parses as a Float is required, or first() or toFloat() throws.
    var first by remember { mutableStateOf(args.first().toFloat()) }
    Column {
        // The range reaches 2, so values beyond a full bar can be tried.
        Slider(first, { first = it }, valueRange = 0f..2f)
        PercentageView(first, 1, colors = colors)
        args.drop(1).forEach { PercentageView(it.toFloat(), 1, animate = false, colors = colors) }
    }
}
