/*
 * Saves the show-notification preference with a bounded retry loop, returning Success on the first
 * successful save or the last recorded error as a Failure.
 */
package unnamed

import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import unnamed.ErrorResult as Failure
import unnamed.Result2 as Outcome

class NotificationPreferenceUseCase @Inject constructor(
    private val preferences: NotificationRepository
) {
    suspend fun updateNotificationPreference(z: Boolean): Outcome<Unit> {
        val e2 = z
        val g = "\u8bbe\u7f6e\u901a\u77e5\u663e\u793a\u504f\u597d: $z"
        val f1 = "NotificationUseCase"
        // Retries allowed after the first attempt, and the pause before each retry.
        val i = 0
        val j1 = 1000L
        // Attempts made so far. With i = 0 the loop runs once: j2 becomes 1, which exceeds i, so
        // it never delays or retries.
        var j2 = 0
        var e1: Exception? = null
        var e4: Exception?
        while (j2 <= i) {
            try {
                val z3 = preferences.notificationStore.setShowOnlySystemApps(e2)
                if (z3 is Success<*>) {
                    return Success(Unit)
                }
                // A non-Success result is turned into a thrown exception so it is recorded the
                // same way as a failed call.
                val s = z3.errorMessage()
                throw Exception("\u8bbe\u7f6e\u663e\u793a\u504f\u597d\u5931\u8d25: $s")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e1 = e
            }
            if (++j2 <= i) {
                delay(j1)
            }
        }
        e4 = e1
        // If no error was recorded, a generic exception still yields a Failure.
        if (e4 == null) {
            e4 = Exception("\u672a\u77e5\u9519\u8bef")
        }
        return Failure(e4)
    }
}
