/*
 * Animates the first or second spring of a DualSpringState toward a target, passing the matching
 * index 0 or 1 to its updater and tracker.
 */
package unnamed

internal suspend fun springAnimateA(state: DualSpringState, target: Float) {
    SpringAnimations.animate(state.firstSpec, state.firstStart, target, SpringUpdater(state, 0), SpringTracker(state, 0))
}

internal suspend fun springAnimateB(state: DualSpringState, target: Float) {
    SpringAnimations.animate(state.secondSpec, state.secondStart, target, SpringUpdater(state, 1), SpringTracker(state, 1))
}
