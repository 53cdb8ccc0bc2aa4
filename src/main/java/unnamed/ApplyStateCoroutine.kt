package unnamed

suspend fun ApplyStateCoroutine(runner: AnimationRunner, enabled: Boolean, active: Boolean) {
    // Start only when switching into the enabled and active state
    val shouldStart = enabled && active && !(runner.enabled && runner.active)
    runner.enabled = enabled
    runner.active = active

    if (enabled && active) {
        if (shouldStart) {
            runner.start()
        }
    } else {
        runner.job?.cancel(null)
        runner.job = null
        runner.progress.snapTo(1f)
    }
}
