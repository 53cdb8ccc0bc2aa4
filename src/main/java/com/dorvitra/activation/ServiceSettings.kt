/*
 * Holds the TCP mode, port, boot and auto-reload preferences, plus the result of the last
 * automatic recovery. The derived flags compare tcpPort with appliedTcpPort.
 */
package com.dorvitra.activation

data class ServiceSettings(
    val tcpModeEnabled: Boolean = false,
    val tcpPort: Int = 5555,
    val appliedTcpPort: Int? = null,
    val startOnBootEnabled: Boolean = false,
    val autoReloadEnabled: Boolean = false,
    val lastRecoveryTrigger: AutoRecoveryTrigger? = null,
    val lastRecoverySucceeded: Boolean? = null,
    val lastRecoveryMessage: String? = null,
    val lastRecoveryAt: Long = 0L,
) {
    /** 当前监听端口是否与用户配置一致。 */
    val tcpModeApplied: Boolean
        get() = tcpModeEnabled && appliedTcpPort == tcpPort

    /** TCP 设置尚未生效：已启用但监听端口与设置不一致，或已关闭但仍有监听端口。 */
    val tcpModePending: Boolean
        get() = tcpModeEnabled && appliedTcpPort != tcpPort ||
            !tcpModeEnabled && appliedTcpPort != null
}
