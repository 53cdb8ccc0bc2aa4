@file:JvmName("ResultBox")

package unnamed

/**
 * kotlin.Result's boxing, for Java callers (Result's own box function has a name Java cannot
 * call): wraps a raw result, a value or a Result.Failure, as the Result object a lambda returns.
 * Result.success stores its argument unchanged, so a Failure stays a failure.
 */
fun boxResult(raw: Any?): Any = Result.success(raw)
