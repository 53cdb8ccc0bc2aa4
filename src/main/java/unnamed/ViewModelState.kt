package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The minified build's read-only view of a view model's MutableStateFlow (kotlinx's asStateFlow). */
class ViewModelState<T>(state: StateFlow<T>) : StateFlow<T> by state
