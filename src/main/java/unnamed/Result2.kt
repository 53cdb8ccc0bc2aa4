package unnamed

/**
 * The app's result type, written from its callers: the notification repositories and use cases
 * return it, and the notification page's state holds it (EmptyState while loading, Success with
 * the list, ErrorResult with the failure).
 */
sealed class Result2<out T> {
    /** The carried value of a Success, otherwise null. */
    fun data(): T? = (this as? Success<T>)?.data
}

class Success<out T>(@JvmField val data: T) : Result2<T>()

class ErrorResult(@JvmField val exception: Exception) : Result2<Nothing>()

class EmptyState : Result2<Nothing>()

fun Result2<*>.errorMessage(): String? = (this as? ErrorResult)?.exception?.message

fun Result2<*>.message(): String? = errorMessage()

fun Result2<*>.exceptionOrNull(): Exception? = (this as? ErrorResult)?.exception
