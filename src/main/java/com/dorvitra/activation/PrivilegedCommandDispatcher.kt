package com.dorvitra.activation

import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService
import java.util.concurrent.atomic.AtomicLong

/**
 * Runs one shell command in the privileged runtime through its manager binder
 * (IPelriZaManagerService.runCommand). Missing from the first commit; written from its caller
 * ActivationShell.runPrivileged, which reads exitCode, output, stderr and success, and retries
 * once after waiting for the connection when this throws.
 */
object PrivilegedCommandDispatcher {
    /** The runtime clamps this to 1–120 s. */
    private const val TIMEOUT_MS = 60_000L

    private val nextId = AtomicLong(System.currentTimeMillis())

    /** The runtime runs one command at a time; callers of this app wait their turn here. */
    private val lock = Any()

    class Result(
        val exitCode: Int?,
        val output: String,
        val stderr: String?,
        val success: Boolean
    )

    /**
     * Throws IllegalStateException when no runtime is connected, and the binder's RemoteException
     * when the runtime dies during the call. The runtime merges stderr into the output; stderr
     * carries the runtime's own error text (busy, empty command, start failure). The runtime ends
     * every line it read with a line break, the last one too; that last break is dropped, so output
     * the command left unterminated (ActivationShell's end markers) ends as the command printed it.
     */
    @JvmStatic
    fun execute(command: String): Result {
        val binder = ServerBridgeProvider.getManagerBinder()
            ?: throw IllegalStateException("privileged runtime is not connected")
        val service = IPelriZaManagerService.Stub.asInterface(binder)
        val reply = synchronized(lock) {
            service.runCommand(nextId.incrementAndGet(), command, TIMEOUT_MS)
        } ?: throw IllegalStateException("privileged runtime returned no result")
        val exitCode = if (reply.containsKey("exitCode")) reply.getInt("exitCode") else null
        val failed = reply.getBoolean("busy") || reply.getBoolean("timedOut") ||
            reply.getBoolean("cancelled") || reply.containsKey("error")
        return Result(
            exitCode,
            (reply.getString("output") ?: "").removeSuffix("\n"),
            reply.getString("error"),
            exitCode == 0 && !failed
        )
    }
}
