/*
 * Runs one adb wireless pairing through a single blocking call to start(), which owns the socket
 * that close() later shuts. start() sends a framed packet per step and reads back the peer's
 * packet of the same type, so the order is fixed: TLS handshake, exported keying material, SPAKE2
 * messages, HKDF-derived AES key, then the sealed PeerInfo blocks. Spake2 computes its outgoing
 * message once at construction and turns the peer's message into the 64-byte key in process(). All
 * of its curve work goes through the companion's add, mul, encode and decode on affine points.
 */
package com.dorvitra.activation.adb

import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.math.BigInteger
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLSocket
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.params.HKDFParameters
import org.conscrypt.Conscrypt

/**
 * Pairs with adbd's wireless-debugging pairing service (Android 11+): TLS 1.3 with [key]'s
 * certificate; SPAKE2 over edwards25519 (BoringSSL's variant, as the client "alice") on the pairing
 * code plus 64 bytes of exported TLS keying material; then both sides exchange their PeerInfo
 * (the client sends its adb public key) sealed with AES-128-GCM under a key derived by HKDF. A
 * wrong code shows as a PeerInfo that does not decrypt.
 */
class AdbPairingClient(
    private val host: String,
    private val port: Int,
    private val pairingCode: String,
    private val key: AdbKey
) : Closeable {

    /**
     * Holds the plain socket first and then the TLS socket that wraps it, so close() can shut
     * whichever exists if start() fails partway.
     */
    private var socket: Socket? = null

    /**
     * Returns true only after the peer's PeerInfo decrypts. Every failure throws instead:
     * AdbInvalidPairingCodeException for a bad SPAKE2 message or tag, IOException for socket or
     * framing errors.
     */
    fun start(): Boolean {
        // The final true makes closing the TLS socket close the wrapped plain socket too.
        val tls = key.sslContext.socketFactory
            .createSocket(Socket(host, port).also { socket = it }, host, port, true) as SSLSocket
        socket = tls
        // The handshake must finish before keying material can be exported from the session.
        tls.startHandshake()
        val input = DataInputStream(tls.inputStream)
        val output = tls.outputStream
        // Both ends get the same 64 bytes only from the same TLS session, which ties the SPAKE2
        // password to this connection.
        val exported = Conscrypt.exportKeyingMaterial(tls, EXPORTED_KEY_LABEL, null, EXPORTED_KEY_SIZE)
        // For a six-character code the password is 6 + 64 = 70 bytes.
        val spake = Spake2(pairingCode.toByteArray() + exported)

        writePacket(output, SPAKE2_MSG, spake.message)
        val theirMessage = readPacket(input, SPAKE2_MSG)
        // process() returns null when the peer's bytes are not 32 long or are no curve point.
        val keyMaterial = spake.process(theirMessage) ?: throw AdbInvalidPairingCodeException()
        // HKDF-SHA256 with no salt fills 16 bytes for AES-128. The peer reaches the same key only
        // with the same key material and info string.
        val aesKey = ByteArray(16).also {
            HKDFBytesGenerator(SHA256Digest()).apply {
                init(HKDFParameters(keyMaterial, null, "adb pairing_auth aes-128-gcm key".toByteArray()))
            }.generateBytes(it, 0, it.size)
        }

        // PeerInfo is a fixed 8192-byte block: a type byte, then the key, zero-padded. A key
        // longer than 8191 bytes is cut short.
        val peerInfo = ByteArray(PEER_INFO_SIZE)
        peerInfo[0] = ADB_RSA_PUB_KEY
        key.adbPublicKey.copyInto(peerInfo, 1, 0, minOf(key.adbPublicKey.size, PEER_INFO_SIZE - 1))
        // Sealing adds the 16-byte GCM tag, giving 8208 bytes, which is exactly readPacket's upper
        // bound.
        writePacket(output, PEER_INFO, gcm(Cipher.ENCRYPT_MODE, aesKey, peerInfo))
        val theirInfo = readPacket(input, PEER_INFO)
        try {
            // The plaintext is discarded. Only a verifying tag matters, because it shows that both
            // sides derived the same key from the same code.
            gcm(Cipher.DECRYPT_MODE, aesKey, theirInfo)
        } catch (_: AEADBadTagException) {
            throw AdbInvalidPairingCodeException()
        }
        return true
    }

    /** Each direction counts its own messages from 0; the first message of each is number 0. */
    private fun gcm(mode: Int, aesKey: ByteArray, data: ByteArray): ByteArray {
        // The counter fills the first eight bytes little-endian and the last four stay zero. With
        // one sealed message per direction, only counter 0 ever occurs.
        val nonce = ByteArray(12)
        ByteBuffer.wrap(nonce).order(ByteOrder.LITTLE_ENDIAN).putLong(0L)
        return Cipher.getInstance("AES/GCM/NoPadding").run {
            // Encryption appends a 128-bit tag. Decryption checks it, and doFinal throws
            // AEADBadTagException on a mismatch.
            init(mode, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, nonce))
            doFinal(data)
        }
    }

    /** PairingPacketHeader: version, type, payload size (big-endian u32), then the payload. */
    private fun writePacket(output: OutputStream, type: Byte, payload: ByteArray) {
        // The six header bytes come first, and ByteBuffer's default big-endian order writes the
        // size. For example, a 32-byte payload goes out as 01 00 00 00 00 20 followed by the
        // payload.
        output.write(
            ByteBuffer.allocate(6 + payload.size).put(HEADER_VERSION).put(type)
                .putInt(payload.size).put(payload).array()
        )
        // Flushes so the peer has the packet before this side blocks in readPacket.
        output.flush()
    }

    private fun readPacket(input: DataInputStream, type: Byte): ByteArray {
        val version = input.readByte()
        val actualType = input.readByte()
        val size = input.readInt()
        // Only sizes from 1 to 8208 pass, so a bad header can neither request a huge array nor an
        // empty one.
        if (version != HEADER_VERSION || actualType != type || size <= 0 || size > PEER_INFO_SIZE + 16) {
            throw IOException("unexpected pairing packet $version/$actualType/$size")
        }
        // readFully blocks until size bytes arrive and throws EOFException if the stream ends
        // first.
        return ByteArray(size).also { input.readFully(it) }
    }

    override fun close() {
        // Errors while closing are swallowed, so close() never throws. A null socket means start()
        // never opened one.
        runCatching { socket?.close() }
    }

    private companion object {
        const val EXPORTED_KEY_LABEL = "adb-label\u0000"
        const val EXPORTED_KEY_SIZE = 64
        const val HEADER_VERSION: Byte = 1
        const val SPAKE2_MSG: Byte = 0
        const val PEER_INFO: Byte = 1
        const val ADB_RSA_PUB_KEY: Byte = 0
        const val PEER_INFO_SIZE = 8192
    }
}

/**
 * BoringSSL's SPAKE2 over edwards25519 (crypto/curve25519/spake25519.c), role alice, names
 * "adb pair client\0" / "adb pair server\0". Plain affine arithmetic on BigInteger.
 */
internal class Spake2(password: ByteArray, random: SecureRandom = SecureRandom()) {
    /**
     * This hash feeds both the password scalar and the last part of the transcript hashed in
     * process().
     */
    private val passwordHash = MessageDigest.getInstance("SHA-512").digest(password)
    private val privateKey: BigInteger
    private val passwordScalar: BigInteger
    val message: ByteArray

    init {
        // The random scalar is reduced mod L and then multiplied by 8, so it is a multiple of 8
        // below 8·L.
        privateKey = leInt(ByteArray(64).also { random.nextBytes(it) }).mod(L).shiftLeft(3)
        // L is odd, so each added L changes the residue mod 8, and the loop below ends after at
        // most seven additions.
        var scalar = leInt(passwordHash).mod(L)
        // Adds the multiple of l that makes the scalar divisible by 8 (BoringSSL's cofactor fix).
        while (scalar.mod(EIGHT).signum() != 0) scalar = scalar.add(L)
        passwordScalar = scalar
        // The message is encode(privateKey·BASE + passwordScalar·M).
        message = encode(add(mul(BASE, privateKey), mul(M, passwordScalar)))
    }

    /** The 64-byte shared key, or null when the peer's message is no curve point. */
    fun process(theirMessage: ByteArray): ByteArray? {
        // decode reads bytes[31], so this length check also keeps shorter input from throwing
        // there.
        if (theirMessage.size != 32) return null
        val qStar = decode(theirMessage) ?: return null
        val mask = mul(N, passwordScalar)
        // Subtracts passwordScalar·N, negating an Edwards point by taking P − x, and then
        // multiplies the result by the private scalar.
        val shared = mul(add(qStar, Point(P.subtract(mask.x).mod(P), mask.y)), privateKey)
        val sha = MessageDigest.getInstance("SHA-512")
        // Each part is hashed as an 8-byte little-endian length followed by its bytes. Both sides
        // must hash the same parts in this order to get the same key.
        for (part in listOf(CLIENT_NAME, SERVER_NAME, message, theirMessage, encode(shared), passwordHash)) {
            sha.update(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(part.size.toLong()).array())
            sha.update(part)
        }
        return sha.digest()
    }

    private data class Point(val x: BigInteger, val y: BigInteger)

    private companion object {
        val P: BigInteger = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19))
        val L: BigInteger = BigInteger.ONE.shiftLeft(252).add(BigInteger("27742317777372353535851937790883648493"))
        val EIGHT: BigInteger = BigInteger.valueOf(8)
        /**
         * D is −121665/121666 mod P, the curve constant used by add() and decode().
         */
        val D: BigInteger = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P)
        val I: BigInteger = BigInteger.valueOf(2).modPow(P.subtract(BigInteger.ONE).shiftRight(2), P)
        val IDENTITY = Point(BigInteger.ZERO, BigInteger.ONE)
        /**
         * BASE is the point with y = 4/5 mod P and even x, because the zero top bit selects the
         * even root in decode.
         */
        val BASE = decode(leBytes(BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(P)).mod(P)))!!
        val M = generatePoint("edwards25519 point generation seed (M)")
        val N = generatePoint("edwards25519 point generation seed (N)")
        val CLIENT_NAME = "adb pair client\u0000".toByteArray()
        val SERVER_NAME = "adb pair server\u0000".toByteArray()

        fun leInt(bytes: ByteArray) = BigInteger(1, bytes.reversedArray())

        fun leBytes(value: BigInteger): ByteArray {
            val out = ByteArray(32)
            // toByteArray may add a leading sign byte, so only the last 32 bytes are kept. They
            // are written least significant first, and the unused high bytes stay zero.
            val be = value.toByteArray().takeLast(32)
            for (i in be.indices) out[i] = be[be.size - 1 - i]
            return out
        }

        fun encode(point: Point): ByteArray {
            val out = leBytes(point.y)
            // The top bit of byte 31 carries x's parity. y < P < 2^255 leaves that bit free.
            if (point.x.testBit(0)) out[31] = (out[31].toInt() or 0x80).toByte()
            return out
        }

        /** ed25519.py's decodepoint: y from the low 255 bits, x from the curve, sign from bit 255. */
        fun decode(bytes: ByteArray): Point? {
            val y = leInt(bytes).clearBit(255)
            val yy = y.multiply(y).mod(P)
            // Solves the curve equation −x² + y² = 1 + D·x²·y² for x² = (y² − 1)/(D·y² + 1).
            val xx = yy.subtract(BigInteger.ONE).multiply(D.multiply(yy).add(BigInteger.ONE).modInverse(P)).mod(P)
            // The first root candidate is xx^((P+3)/8).
            var x = xx.modPow(P.add(BigInteger.valueOf(3)).shiftRight(3), P)
            if (x.multiply(x).subtract(xx).mod(P).signum() != 0) x = x.multiply(I).mod(P)
            if (x.testBit(0)) x = P.subtract(x)
            if (x.testBit(0) != ((bytes[31].toInt() and 0x80) != 0)) x = P.subtract(x).mod(P)
            // When xx has no square root, neither candidate satisfies the equation, so that y
            // gives null.
            val onCurve = y.multiply(y).subtract(x.multiply(x))
                .subtract(BigInteger.ONE).subtract(D.multiply(x).multiply(x).multiply(y).multiply(y)).mod(P)
            return if (onCurve.signum() == 0) Point(x, y) else null
        }

        fun generatePoint(seed: String): Point {
            val sha = MessageDigest.getInstance("SHA-256")
            var v = sha.digest(seed.toByteArray())
            while (true) {
                // Each retry hashes the previous 32-byte digest, and the loop stops at the first
                // digest that decodes.
                decode(v)?.let { return it }
                v = sha.digest(v)
            }
        }

        fun add(a: Point, b: Point): Point {
            // With t = D·x1·x2·y1·y2, the sum is x3 = (x1·y2 + y1·x2)/(1 + t) and y3 = (y1·y2 +
            // x1·x2)/(1 − t). mul also uses it for doubling, with a equal to b.
            val t = D.multiply(a.x).multiply(b.x).multiply(a.y).multiply(b.y).mod(P)
            val x = a.x.multiply(b.y).add(a.y.multiply(b.x)).multiply(BigInteger.ONE.add(t).modInverse(P)).mod(P)
            val y = a.y.multiply(b.y).add(a.x.multiply(b.x)).multiply(BigInteger.ONE.subtract(t).mod(P).modInverse(P)).mod(P)
            return Point(x, y)
        }

        fun mul(point: Point, scalar: BigInteger): Point {
            var result = IDENTITY
            // Doubles and adds from the top bit down. For scalar 5 (binary 101): P, then 2P, then
            // 4P + P = 5P. A scalar of 0 returns IDENTITY.
            for (i in scalar.bitLength() - 1 downTo 0) {
                result = add(result, result)
                if (scalar.testBit(i)) result = add(result, point)
            }
            return result
        }
    }
}
