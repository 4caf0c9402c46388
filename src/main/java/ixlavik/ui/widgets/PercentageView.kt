/*
 * Draws a bar filled from the left in proportion to a fraction, with the value shown as centred
 * percentage text on top. The composable optionally animates toward each new value. The same
 * animated fraction drives both the fill width and the label, so the two stay in step. A private
 * helper turns the label into annotated text with a drop shadow.
 */
package ixlavik.ui.widgets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eve.data.fractionAsPercentage
import ixlavik.ui.IxlavikTheme

/**
 * @param [decimals] Number of decimals after comma.
 * @param [animate] True if the value is animated on change; false otherwise.
 */
@Composable
fun PercentageView(
    value: Float,
    decimals: Int,
    animate: Boolean = true,
    colors: PercentageViewColors,
    modifier: Modifier = Modifier
) {
    // NaN and infinity are rejected with an IllegalArgumentException before anything is drawn,
    // since they would feed both the fill width and the text.
    require(!(value.isNaN() || value.isInfinite()))  { "Illegal value: $value" }
    // With animation on, the shown fraction tweens from the previous value to the new one.
    // Otherwise the null branch makes the elvis fall back to the raw value.
    val valueAnim = when (animate) {
        true -> animateFloatAsState(value, animationSpec = tween())
        false -> null
    }?.value ?: value

    val borderColor = LocalContentColor.current.copy(alpha = 0.25f)
    Box(
        modifier = modifier
            .border(Dp.Hairline, borderColor, RoundedCornerShape(2.dp))
            .clip(RoundedCornerShape(2.dp))
            .drawBehind {
                // The unfilled colour covers the whole box, then the filled rectangle is painted
                // over it from the left edge. Its width is capped at the box width, so 0.4 on a
                // 200 px box fills 80 px and 1.5 fills all 200.
                drawRect(color = colors.unfilled)
                drawRect(color = colors.filled,
                         topLeft = Offset.Zero,
                         size = Size((valueAnim * size.width).coerceAtMost(size.width), size.height))
            },
        contentAlignment = Alignment.Center
    ) {
        // Display ">999%" for values above 999%.
        val displayValue = if (valueAnim > 9.99) ">999%" else fractionAsPercentage(valueAnim.toDouble(), decimals)
        // With a single line and visible overflow, a label wider than the box spills past it
        // rather than being cut.
        Text(
            text = displayValue.withShadow(colors.textShadowColor),
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            color = colors.textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            style = IxlavikTheme.textStyles.percentageView
        )
    }
}


/**
 * One span covers the whole string, casting a shadow offset one pixel right and one down.
 */
private fun String.withShadow(shadowColor: Color) = AnnotatedString(
    text = this,
    spanStyle = SpanStyle(
        shadow = Shadow(color = shadowColor, offset = Offset(1f, 1f)))
)
