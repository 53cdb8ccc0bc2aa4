@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import android.util.Log
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/*
 * The names the first commit's SwitchFunction.java uses and nothing in the tree defines, written
 * from SwitchFunction (their only caller) with only the members it calls. They are nested here and
 * imported one by one, since several simple names (ValueHolder, Mapper, NodeOwner, LayoutResult,
 * CoroutineAwaiter) stand in the package for other things already. Its app cases are 2 (the refresh
 * status description) and 14 (the APK's dex entries, which IntegrityProbe takes); cases 15-18 build
 * slide-and-fade transitions with the real slideIn/slideOut/fadeIn/fadeOut. Of the rest, R8-merged
 * lambdas of Compose and OkHttp, those matched are joined to the real Compose types (6 LocalResources' default, newer than Compose 1.7.5; 8/9 dialog()/popup();
 * 10 ComposedModifier; 27 LocalBringIntoViewSpec's default). The unmatched ones (0, 1, 3, 4/7, 5,
 * 11, 12, 22, 23, 24, 26, 28 and the default case's deactivated-node check from a Compose newer than
 * 1.7.5) get small types that declare what the branch reads or calls, nothing more.
 */
object SwitchFunctionJoins {
    /** Case 0: a status whose code 2 makes the branch yield false. */
    class StatusHolder(@JvmField val code: Int)

    /** Case 1: a holder whose value the branch returns. */
    class ValueHolder(@JvmField val value: Any?)

    /** Case 3: the argument, only checked. */
    interface ConfigHolder

    /** Case 3 reads this class constant only; which class the first commit names is not known. */
    object ClassRefs {
        @JvmField
        val DEFAULT_CLASS: Class<*> = Any::class.java
    }

    /** Cases 4 and 7: a request turned into its result; its body is not in the first commit. */
    fun interface RequestHolder {
        fun toResult(): Any?
    }

    object Extensions {
        @JvmStatic
        fun toResult(holder: RequestHolder): Any? = holder.toResult()
    }

    /** Case 5: returned as given. */
    interface Item

    /** Cases 11, 12: the arguments, only checked. */
    interface NodeOwner

    interface MeasureInput

    /** Cases 8 and 9: the semantics file's delegated-property table, read there only to load it (not reachable here). */
    class PropertyKey

    object SemanticsUtils {
        @JvmField
        val keys: Array<PropertyKey> = emptyArray()

        /** Case 2: the node's content description (the refresh status). */
        @JvmStatic
        fun setDescription(receiver: SemanticsPropertyReceiver, description: String) {
            receiver.contentDescription = description
        }
    }

    /** Cases 8 and 9 set these Unit keys: dialog() and popup() (the two can't be told apart by the code). */
    object SemanticKeys {
        @JvmField
        val UNIT_MARKER: SemanticsPropertyKey<Unit> = SemanticsProperties.IsDialog

        @JvmField
        val UNIT_FLAG: SemanticsPropertyKey<Unit> = SemanticsProperties.IsPopup
    }

    /** Case 10: whether a modifier element is a composed one (Compose's file-private ComposedModifier). */
    object ComposedModifiers {
        private val composedClass = Class.forName("androidx.compose.ui.ComposedModifier")

        @JvmStatic
        fun isComposed(element: Modifier.Element): Boolean = composedClass.isInstance(element)
    }

    /** Case 14: String.endsWith with its ignoreCase flag. */
    object StringMatching {
        @JvmStatic
        fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
    }

    /** Cases 15-18: the transition's scope, only checked. */
    interface SourceHolder

    /** A spring spec (the real SpringSpec). */
    class SpringConfig(@JvmField val spec: SpringSpec<Any?>)

    object AnimationSpec2 {
        /** spring(dampingRatio, stiffness, visibilityThreshold); mask bit 4 leaves the threshold at its default. */
        @JvmStatic
        fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringConfig =
            SpringConfig(spring(dampingRatio, stiffness, if (mask and 4 != 0) null else visibilityThreshold))
    }

    object FlowDefaults

    object FlowUtils {
        @JvmField
        val instance = FlowDefaults

        /** fadeIn with the spring; mask bit 2 leaves the initial alpha at 0. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
        fun repeat(spring: SpringConfig, mask: Int): EnterTransition = fadeIn(spring.spec as FiniteAnimationSpec<Float>)

        /** fadeOut with the spring; mask bit 2 leaves the target alpha at 0. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
        fun throttle(spring: SpringConfig, mask: Int): ExitTransition = fadeOut(spring.spec as FiniteAnimationSpec<Float>)
    }

    /** A vertical slide's offset (kind 2 sliding in, kind 4 out): the given function of the full height. */
    class Mapper(private val offsetY: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : (IntSize) -> IntOffset {
        override fun invoke(size: IntSize): IntOffset = IntOffset(0, offsetY(size.height) as Int)
    }

    /** A slide: its offset and spring. */
    class FlowMapping(@JvmField val offset: Mapper, @JvmField val spring: SpringConfig)

    /** A transition's data, of which these cases give only the slide. */
    class FlowConfig(
        @Suppress("UNUSED_PARAMETER") fade: Any?, @JvmField val slide: FlowMapping?, @Suppress("UNUSED_PARAMETER") changeSize: Any?,
        @Suppress("UNUSED_PARAMETER") scale: Any?, @Suppress("UNUSED_PARAMETER") effects: Any?, @Suppress("UNUSED_PARAMETER") mask: Int,
    )

    /** An enter transition of that data; collect adds the other one (EnterTransition.plus). */
    class FlowSink(private val config: FlowConfig) {
        @Suppress("UNCHECKED_CAST")
        fun collect(other: EnterTransition): EnterTransition {
            val slide = config.slide ?: return other
            return slideIn(slide.spring.spec as FiniteAnimationSpec<IntOffset>, slide.offset) + other
        }
    }

    /** An exit transition of that data; collect adds the other one (ExitTransition.plus). */
    class FlowCollector2(private val config: FlowConfig) {
        @Suppress("UNCHECKED_CAST")
        fun collect(other: ExitTransition): ExitTransition {
            val slide = config.slide ?: return other
            return slideOut(slide.spring.spec as FiniteAnimationSpec<IntOffset>, slide.offset) + other
        }
    }

    /** Cases 22 and 23: something awaited or disposed; its body is not in the first commit. */
    interface Awaitable {
        fun await()

        fun dispose()
    }

    object CoroutineAwaiter {
        @JvmStatic
        fun await(awaitable: Awaitable) = awaitable.await()
    }

    /** Cases 24 and 28: a layout result, only taken; case 24 reads the constant (which one is not known; 0 here). */
    interface LayoutResult

    object LayoutConstants {
        @JvmField
        val DEFAULT = 0
    }

    /** Case 26: an entry disposed; its body is not in the first commit. */
    fun interface DisposableEntry {
        fun dispose()
    }

    /** Case 27: LocalBringIntoViewSpec's default, the plain spec off a TV, the pivot spec on one. */
    object Devices {
        @JvmField
        val INSTANCE = BringIntoViewSpec.Companion
    }

    object PhoneType {
        @JvmField
        val PHONE: BringIntoViewSpec = BringIntoViewSpec.DefaultBringIntoViewSpec
    }

    object TvType {
        @JvmField
        val TV: BringIntoViewSpec = PivotBringIntoViewSpec
    }

    /** The default case: a node the applier works on (newer than Compose 1.7.5). */
    interface ComposeNode

    /** A node that knows whether it was deactivated (released). */
    open class ClientHost : ComposeNode {
        @JvmField
        var released = false
    }

    object NodeDiagnostics {
        @JvmStatic
        fun warn(message: String) {
            Log.w("Compose", message)
        }
    }
}
