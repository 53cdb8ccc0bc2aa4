package com.dorvitra.activation

/**
 * The connection guide's stored state, as ConnectionGuideStore.load reads it back. Written from
 * its callers.
 */
data class ConnectionUiState(
    val sessionId: String?,
    val phase: ConnectionPhase,
    val message: String,
    val detail: String?,
    val recovery: ConnectionRecovery,
    val error: ConnectionError?,
    val updatedAt: Long,
)
