/*
 * Checks PercentageView by composing it in a test host. assertShows renders one bar, finds its
 * text and samples pixels at mid-height near both ends. The other tests check that NaN and
 * infinity are refused, and that only the animated bar lags behind a value change while the clock
 * is held.
 */
package ixlavik.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class PercentageViewTest {
    private val colors = PercentageViewColors(Color.Blue, Color.Red, Color.White, Color.Black)

    private fun assertShows(value: Float, decimals: Int, text: String, rightEnd: Color) = runComposeUiTest {
        setContent { PercentageView(value, decimals, colors = colors) }
        onNodeWithText(text).assertExists()
        val pixels = onRoot().captureToImage().toPixelMap()
        // Ten pixels in from the left must show the filled color, and the right-hand sample tells
        // a partial bar from a full one.
        assertEquals(Color.Blue, pixels[10, pixels.height / 2])
        assertEquals(rightEnd, pixels[pixels.width - 10, pixels.height / 2])
    }

    @Test
    fun showsValueAndFillsItsShare() {
        assertShows(0.256f, 1, "25.6%", Color.Red)
        // 12 is 1200%, so the expected text is >999% and the bar is filled to its right end.
        assertShows(12f, 2, ">999%", Color.Blue)
    }

    @Test
    fun refusesNaNAndInfinity() {
        for (value in listOf(Float.NaN, Float.POSITIVE_INFINITY)) {
            assertThrows(IllegalArgumentException::class.java) {
                runComposeUiTest { setContent { PercentageView(value, 0, colors = colors) } }
            }
        }
    }

    @Test
    fun animatesOnlyWhenAsked() = runComposeUiTest {
        var value by mutableStateOf(0f)
        setContent {
            Column {
                PercentageView(value, 0, colors = colors)
                PercentageView(value, 0, animate = false, colors = colors)
            }
        }
        // With the clock held, advancing 150 ms leaves the animation part way, so the animated bar
        // shows neither 0% nor 100%.
        mainClock.autoAdvance = false
        value = 1f
        mainClock.advanceTimeBy(150)
        // The bar without animation shows 100% at once, the animated one a value in between.
        onAllNodesWithText("0%").assertCountEquals(0)
        onAllNodesWithText("100%").assertCountEquals(1)
    }
}
