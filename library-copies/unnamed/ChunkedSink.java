/*
 * Writes a body in HTTP/1.1 chunked transfer encoding onto the codec's shared sink. Each write
 * becomes one hex-sized chunk, and close appends the zero-length terminator. The sink's timeout is
 * wrapped so that close can detach it from the underlying stream and hand control back to the
 * codec.
 */
package unnamed;

public final class ChunkedSink implements Sink {
    public boolean closed;
    public final Http1StreamCodec connection;
    public final ForwardingTimeout timeout;

    public ChunkedSink(Http1StreamCodec codec) {
        this.connection = codec;
        this.timeout = new ForwardingTimeout(codec.sink.timeout());
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override // unnamed.Sink
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // A zero-length chunk followed by an empty trailer ends the body, and the closed flag
        // above stops it from being written twice.
        this.connection.sink.writeUtf8("0\r\n\r\n");
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout timeout = forwardingTimeout.delegate;
        forwardingTimeout.delegate = Timeout.NONE;
        timeout.clearDeadline();
        timeout.clearTimeout();
        this.connection.state = 3;
    }

    @Override // unnamed.Sink
    public final void write(Buffer source, long byteCount) {
        BufferedSink sink = this.connection.sink;
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // An empty chunk would read as the terminator, so zero-byte writes are skipped. For a
        // 26-byte write the output is 1a, CRLF, the data, then CRLF.
        if (byteCount == 0) {
            return;
        }
        sink.writeHexadecimalUnsignedLong(byteCount);
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }

    @Override // unnamed.Sink
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }
}
