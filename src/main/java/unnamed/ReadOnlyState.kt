package unnamed

import androidx.compose.runtime.State

/** A read-only view of a Compose state; state is the state it reads. */
class ReadOnlyState<T>(@JvmField val state: State<T>) : State<T> by state
