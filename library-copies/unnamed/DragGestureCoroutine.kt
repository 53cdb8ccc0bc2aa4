/*
 * Pointer helpers: one waits up to a timeout and classifies the gesture as Drag, Up or Cancel; the
 * other returns the first down event that arrives late enough after a given change.
 */
package unnamed

internal suspend fun dragOrTimeout(state: PointerScope, timeoutMillis: Long, position: OffsetHolder): GestureResult {
    val event = PointerTimeouts.awaitWithTimeout(state, timeoutMillis, GestureCallback(23, position)) as PointerChange?
    // The offset is a packed pair of floats; both halves NaN means no position was recorded.
    if (event != null && (position.packedOffset and 0x7fffffff7fffffffL) != 9205357640488583168L) {
        return GestureResult.Drag
    }
    // Without a drag, only the first change of the current event is checked, and it is consumed
    // only when it changed to up.
    val up = ListUtils.first(state.owner.currentEvent.changes) as PointerChange
    return if (PointerChecks.changedToUp(up)) {
        up.consume()
        GestureResult.Up
    } else {
        GestureResult.Cancel
    }
}

internal suspend fun awaitDragEnd(state: PointerScope, first: PointerChange): PointerChange {
    // With first at uptime 1000 the cutoff is 1040, so a down at 1030 is skipped and one at 1040
    // is returned.
    val notCurrentBeforeUptimeMillis = first.uptimeMillis + 40L
    state.configuration()
    while (true) {
        val event = PointerAwait.awaitDown(state) as PointerChange
        if (event.uptimeMillis >= notCurrentBeforeUptimeMillis) {
            return event
        }
    }
}
