package unnamed

/**
 * The animation-speed write, written from its caller AnimSpeedCommand (the first commit lacks it):
 * `settings put global window_animation_scale / transition_animation_scale / animator_duration_scale
 * <speed>` (the developer options' three scales) in one batch, read back when verification is on.
 */
class AnimationSpeedRequest(private val speed: String) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = ActivationShell.writeSettingsBatch(
        listOf("window_animation_scale", "transition_animation_scale", "animator_duration_scale")
            .map { Triple("global", it, speed) },
        true
    )
}
