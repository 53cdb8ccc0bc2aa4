package unnamed

import kotlinx.coroutines.delay

internal suspend fun SuspendableAction.emitAfterDelay(
    value: ValueHolder,
    target: AssignmentTarget,
    delayMode: Int
) {
    delay(Timing.emitDelay)

    // The target field is assigned only after emit returns.
    emit(value)
    // delayMode selects which field of target records the emitted value
    if (delayMode == 0)
        target.primaryValue = value
    else
        target.secondaryValue = value
}
