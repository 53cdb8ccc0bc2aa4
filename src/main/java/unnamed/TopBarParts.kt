package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import unnamed.DialogParts.ColorValue

/*
 * What ComposeUtils' scaffold and gradientTopBar name and the first commit lacks: the bar's
 * remembered lambdas, and the Compose calls Java can't make (their JVM names carry inline-class
 * mangling), with the arguments the members pass.
 */

object TopBarCalls {
    /** material3's Scaffold; the content (a composable lambda) gets the scaffold's padding. The change flags are the call's own. */
    @JvmStatic
    fun scaffold(modifier: Modifier, topBar: Any?, bottomBar: Any?, floatingButton: Any?, containerColor: Long, content: Any,
                 composer: Composer, changed: Int, changed1: Int) = run(composer) {
        Scaffold(modifier, { block(topBar) }, { block(bottomBar) }, floatingActionButton = { block(floatingButton) },
            containerColor = Color(containerColor.toULong())) { padding ->
            (content as ComposableLambda).invoke(padding, currentComposer, 0)
        }
    }

    /** Brush.verticalGradient over (stop, colour) pairs. */
    @JvmStatic
    fun verticalGradient(stops: Array<Pair<Float, ColorValue>>): Brush =
        Brush.verticalGradient(*Array(stops.size) { stops[it].first to Color(stops[it].second.value.toULong()) })

    @JvmStatic
    fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()

    @JvmStatic
    fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    /** The back button's arrow. */
    @JvmField
    val BACK_ICON: Function2<Composer, Int, Unit> = { composer, _ -> run(composer) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } }
}

/** R8's merged nullary lambdas; of them gradientTopBar's (id 29) is built: the backdrop's shape, the bar's rectangle. */
class NullaryLambdas(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = RectangleShape
}

/**
 * R8's merged one-argument lambdas; of them gradientTopBar's (id 29) is built: the effects (the
 * blur) on the backdrop. The backdrop library is not built (README), so there is none to set.
 */
class UnaryLambdas(private val id: Int, private val unused: Byte) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}

/** Fills the area with the brush: kind 0 the bar's surface, kind 1 its fade mask (kept where the mask is opaque). */
class GradientBrushDrawer(private val brush: Brush, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = scope.drawRect(brush, blendMode = if (kind == 1) BlendMode.DstIn else BlendMode.SrcOver)
}

/** The bar's layer: drawn offscreen, so that the mask applies to the bar alone. */
class TopBarLayerBlock(private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.compositingStrategy = CompositingStrategy.Offscreen
    }
}
