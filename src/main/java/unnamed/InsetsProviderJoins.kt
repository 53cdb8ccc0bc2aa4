package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import retrofit2.Converter

/*
 * The supertypes and merged classes that the first commit's InsetsProvider names and nothing in the
 * tree defines, written from InsetsProvider (their one caller) with only the members it has.
 */

/** Retrofit's Converter, whose convert InsetsProvider's built-in converters (kinds 0, 12-16) write as map. */
public interface ValueMapper : Converter<Any?, Any?> {
    public fun map(value: Any?): Any?

    override fun convert(value: Any?): Any? = map(value)
}

/**
 * The window bounds of kinds 8, 9 and the rest: androidx.window's internal BoundsHelper
 * (currentWindowBounds), a library not in this build.
 */
public interface WindowBoundsCalculator {
    public fun computeWindowBounds(activity: Activity): Rect
}

/** The display density from a context: androidx.window's internal DensityCompatHelper, not in this build. */
public interface DimensionProvider {
    public fun screenDensity(context: Context): Float
}

/**
 * The layout direction and density of Compose's empty draw-cache parameters (BuildDrawCacheParams,
 * whose properties InsetsProvider writes as functions, so it can't take the real interface).
 */
public interface DirectionProvider {
    public fun getLayoutDirection(): LayoutDirection

    public fun defaultDensity(): Density
}

/** The size of the same parameters as Size's packed value (Size.Unspecified). */
public interface SizeSource {
    public fun packedSize(): Long
}

/** The Box measure-policy factory InsetsProvider stands for (placementFor, centeredPlacement); it declares no member. */
public interface BoxPolicyFactory

/** Four edges, NaN where unspecified (InsetsProvider.UNSPECIFIED_EDGES). */
public class EdgeValues(
    @JvmField public val left: Float,
    @JvmField public val top: Float,
    @JvmField public val right: Float,
    @JvmField public val bottom: Float
)

/** A merged action class of which the first commit keeps only InsetsProvider's instance of kind 13. */
public class SharedAction(@JvmField public val kind: Int)

/** A merged action class of which the first commit keeps only InsetsProvider's instances of kinds 7-10. */
public class FlaggedAction(@JvmField public val kind: Int, @JvmField public val flag: Byte)

/** A merged action class of which the first commit keeps only InsetsProvider's instance of kind 29. */
public class IndexedAction(@JvmField public val kind: Int)

/** A merged action class of which the first commit keeps only InsetsProvider's instances of kinds 0-2. */
public class OrdinalAction(@JvmField public val kind: Int)
