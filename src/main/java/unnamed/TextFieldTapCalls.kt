package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import java.lang.reflect.InvocationTargetException

/**
 * Compose foundation 1.7.5's text-field tap (CoreTextField's pointer modifier, the body DragHandler
 * kind 1 copies) under names Java can call: Offset is a value class, and TextLayoutResultProxy's
 * getOffsetForPosition and TextFieldSelectionManager's deselect are internal members with mangled
 * JVM names, so they are reached through reflection.
 */
object TextFieldTapCalls {
    /** The Offset's packed form (x and y as float bits, x high). */
    @JvmStatic
    fun packed(offset: Any): Long {
        val position = offset as Offset
        return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /** TextLayoutResultProxy.getOffsetForPosition(position, coerceInVisibleBounds = true). */
    @JvmStatic
    fun offsetForPosition(layout: Any, position: Long): Int =
        call(layout, "getOffsetForPosition-3MmeM6k", arrayOf(Long::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!), position, true) as Int

    /** The value with the cursor (an empty selection) at index. */
    @JvmStatic
    fun withCursor(value: TextFieldValue, index: Int): TextFieldValue = value.copy(selection = TextRange(index))

    /** TextFieldSelectionManager.deselect(position). */
    @JvmStatic
    fun deselect(manager: Any, position: Any) {
        call(manager, "deselect-_kEHs6E\$foundation_release", arrayOf(Offset::class.java), position)
    }

    private fun call(target: Any, name: String, types: Array<Class<*>>, vararg args: Any?): Any? {
        val method = target.javaClass.getMethod(name, *types)
        try {
            return method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
    }
}
