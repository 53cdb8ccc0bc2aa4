package unnamed

import kotlin.coroutines.CoroutineContext

/** A coroutine-context key; id tells the app's keys apart. */
class ElementKey<E : CoroutineContext.Element>(val id: Int) : CoroutineContext.Key<E>
