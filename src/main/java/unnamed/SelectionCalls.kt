@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * compose-foundation's SelectionHandleInfo (internal to the library, so typed Any here; its
 * constructor takes an Offset) for IconDrawer's library branch kind 4, the cursor handle's semantics.
 */
object SelectionCalls {
    @JvmStatic
    fun handleInfo(handle: Any, position: Long, anchor: Any, visible: Boolean): Any =
        SelectionHandleInfo(handle as Handle, Offset(unpackFloat1(position), unpackFloat2(position)), anchor as SelectionHandleAnchor, visible)
}
