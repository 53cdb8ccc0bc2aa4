/*
 * Forwards each suspend call to the controller's primary or secondary loader.
 */
package unnamed

private object ModeSuspendLambda {

    suspend fun loadFirst(controller: PageController) {
        controller.loadPrimary()
    }

    suspend fun loadSecond(controller: PageController) {
        controller.loadSecondary()
    }
}
