package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/* The dialogs' content lambdas and callbacks (Dialogs.java's small classes no file defines). */

/** A button's label. */
class TextLambda(private val text: String, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = run(composer) { Text(text) }
}

/** InputField's row click: flips checked through onChange. */
class ButtonLambda(private val onChange: (Any?) -> Any?, private val checked: Boolean, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onChange.invoke(!checked)
}

/** InputField's switch. */
class ButtonContentLambda(private val checked: Boolean, private val onChange: (Any?) -> Any?, private val enabled: Boolean, private val emphasized: Boolean) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = run(composer) {
        Switch(checked, { onChange.invoke(it) }, enabled = enabled)
    }
}

/** MessageDialog's body (kind 9): its text is not in the first commit, so the body is empty. */
class ColumnLambda(private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = run(composer) { Column {} }
}

/** OptionDialog's body (kind 1), in the dialog's column slot: the content in a column. */
class ContentLambda2(private val content: Any?, private val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = run(composer) { Column { block(content) } }
}

/** PasswordDialog's field: the entered text, read-only while verifying. */
class PasswordLambda(private val text: MutableState<String>, private val verifying: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = run(composer) {
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), enabled = !verifying, singleLine = true)
    }
}

/**
 * TitledScaffold's body (the scaffold's content): the content, handed the padding below the bar,
 * scrolling under ComposeUtils' gradient top bar (title, back, actions; the bar state its backdrop).
 */
class ScaffoldContent(
    private val barState: BarState,
    private val title: String,
    private val onBack: Function0<*>?,
    private val actions: Any?,
    private val content: Any?,
    private val padding: Padding,
    private val kind: Int,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(scaffoldPadding: PaddingValues, composer: Composer, changed: Int) = run(composer) {
        Box {
            Box(Modifier.verticalScroll(rememberScrollState())) {
                (content as ComposableLambda).invoke(padding.values, currentComposer, 0)
            }
            ComposeUtils.gradientTopBar(title, Modifier, onBack, barState, Function3::class.java.cast(actions), currentComposer, 0)
        }
    }
}

/** FadeSection's callback when a dialog is hidden: drops the content once expanded is false. */
class ScopeLambda(private val expanded: State<Boolean>, private val shown: MutableState<Boolean>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (!expanded.value) shown.value = false
        return Unit
    }
}

/** FadeSection's effect: expanding marks the content shown. */
class FadeEffect(private val expanded: Boolean, private val shown: MutableState<Boolean>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (expanded) shown.value = true
        return Unit
    }
}

/** MessageDialog's countdown: from its start down to 0, one step a second. */
class CounterState(start: Int) {
    var count by mutableIntStateOf(start)

    /** The count as AppsPageComposable reads it. */
    fun value(): Int = count
}

/** The countdown's effect (a suspend block for LaunchedEffect). */
class TimeoutBlock(private val state: CounterState, private val unused: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { drainCounter(state) }
        @Suppress("UNCHECKED_CAST")
        return (body as Function1<Any?, Any?>).invoke(continuation)
    }
}

/** PasswordDialog's verify: hands the entered text to onCopy. */
class VerifyAction(private val kind: Int, private val onCopy: (Any?) -> Any?, private val text: MutableState<String>) : () -> Any? {
    override fun invoke(): Any? = onCopy.invoke(text.value)
}

/**
 * SuccessText's drawing (a check mark in the colour) and, kind 2, TitledScaffold's bar state
 * callback (sets the bar's colour).
 */
class SuccessArgs(private val kind: Int, private val color: Long) : (Any?) -> Any? {
    constructor(color: Long) : this(0, color)

    override fun invoke(target: Any?): Any? {
        if (kind == 2) {
            (target as BarState).color = color
        } else {
            val scope = target as DrawScope
            val draw = DrawTarget(scope, color)
            val w = scope.size.width
            val h = scope.size.height
            val stroke = w / 10f
            Dialogs.drawScaledLine(draw, w, h, stroke, 0.2f, 0.55f, 0.42f, 0.75f)
            Dialogs.drawScaledLine(draw, w, h, stroke, 0.42f, 0.75f, 0.8f, 0.3f)
        }
        return Unit
    }
}
