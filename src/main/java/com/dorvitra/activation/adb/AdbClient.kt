package com.dorvitra.activation.adb

import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.net.ssl.SSLSocket

/**
 * A client of adbd's wire protocol on [host]:[port]: CNXN, then STLS (TLS 1.3 with [key]'s
 * certificate, Android 11+) or AUTH (token signature, then the public key), then one stream per
 * service opened with OPEN and fed by WRTE/OKAY until CLSE.
 */
class AdbClient(
    private val key: AdbKey,
    private val port: Int,
    private val host: String = "127.0.0.1"
) : Closeable {

    private lateinit var socket: Socket
    private lateinit var input: DataInputStream
    private lateinit var output: OutputStream
    private var nextLocalId = 1

    fun connect() {
        socket = Socket(host, port).apply { tcpNoDelay = true }
        input = DataInputStream(socket.getInputStream())
        output = socket.getOutputStream()
        write(A_CNXN, A_VERSION, MAX_PAYLOAD, "host::\u0000".toByteArray())
        var message = read()
        if (message.command == A_STLS) {
            write(A_STLS, A_STLS_VERSION, 0, null)
            val tls = key.sslContext.socketFactory.createSocket(socket, host, port, true) as SSLSocket
            tls.startHandshake()
            input = DataInputStream(tls.inputStream)
            output = tls.outputStream
            socket = tls
            message = read()
        } else if (message.command == A_AUTH) {
            write(A_AUTH, ADB_AUTH_SIGNATURE, 0, key.sign(message.data))
            message = read()
            if (message.command == A_AUTH) {
                // The signature was not accepted: offer the public key; adbd asks the user.
                write(A_AUTH, ADB_AUTH_RSAPUBLICKEY, 0, key.adbPublicKey)
                message = read()
            }
        }
        if (message.command != A_CNXN) throw IOException("adbd did not accept the connection")
    }

    /** Runs a shell command through the `shell:` service; its output goes to [listener]. */
    fun shellCommand(command: String, listener: ((ByteArray) -> Unit)? = null) {
        command("shell:$command", listener)
    }

    /** Opens the adbd service [service] (for example `tcpip:5555`, `usb:`) and reads it to its end. */
    fun command(service: String, listener: ((ByteArray) -> Unit)? = null) {
        val localId = nextLocalId++
        write(A_OPEN, localId, 0, "$service\u0000".toByteArray())
        while (true) {
            val message = read()
            when (message.command) {
                A_OKAY -> Unit
                A_WRTE -> {
                    if (message.data.isNotEmpty()) listener?.invoke(message.data)
                    write(A_OKAY, localId, message.arg0, null)
                }
                A_CLSE -> {
                    write(A_CLSE, localId, message.arg0, null)
                    return
                }
                else -> throw IOException("unexpected adb message ${message.command}")
            }
        }
    }

    override fun close() {
        if (::socket.isInitialized) runCatching { socket.close() }
    }

    private class Message(val command: Int, val arg0: Int, val arg1: Int, val data: ByteArray)

    private fun write(command: Int, arg0: Int, arg1: Int, data: ByteArray?) {
        val payload = data ?: ByteArray(0)
        val header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(command).putInt(arg0).putInt(arg1).putInt(payload.size)
            .putInt(payload.fold(0) { sum, b -> sum + (b.toInt() and 0xff) })
            .putInt(command.inv())
        output.write(header.array())
        output.write(payload)
        output.flush()
    }

    private fun read(): Message {
        val header = ByteArray(24)
        input.readFully(header)
        val buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
        val command = buffer.int
        val arg0 = buffer.int
        val arg1 = buffer.int
        val data = ByteArray(buffer.int)
        input.readFully(data)
        return Message(command, arg0, arg1, data)
    }

    companion object {
        const val A_CNXN = 0x4e584e43
        const val A_AUTH = 0x48545541
        const val A_OPEN = 0x4e45504f
        const val A_OKAY = 0x59414b4f
        const val A_CLSE = 0x45534c43
        const val A_WRTE = 0x45545257
        const val A_STLS = 0x534c5453
        const val A_VERSION = 0x01000001
        const val A_STLS_VERSION = 0x01000000
        const val MAX_PAYLOAD = 1024 * 1024
        const val ADB_AUTH_SIGNATURE = 2
        const val ADB_AUTH_RSAPUBLICKEY = 3

    }
}
