/*
 * Stream source whose mode is fixed at construction. In mode 0 an Asn1StreamReader is wrapped in a
 * ConstructedOctetInput; in mode 1 source is used directly as a LengthLimitedInput. readBytes
 * drains mode 0 into a ChunkedOctetString and converts mode 1 into a PlainOctetString.
 * readBytesOrNull delegates to readBytes and turns an IOException into a logged error and a null
 * result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamBytesSource implements StreamSource {
  @Override
  public final InputStream openStream() {
    switch (mode) {
      case 0:
        return new ConstructedOctetInput((Asn1StreamReader) this.source);
      default:
        return (LengthLimitedInput) this.source;
    }
  }

  @Override
  public final Asn1Object readBytesOrNull() {
    switch (mode) {
      case 0:
        try {
          return this.readBytes();
        } catch (IOException e) {
          Logger.errorWithCause("IOException converting stream to byte array: ", e.getMessage(), e);
          return null;
        }
      default:
        try {
          return this.readBytes();
        } catch (IOException ex) {
          Logger.errorWithCause("IOException converting stream to byte array: ", ex.getMessage(), ex);
          return null;
        }
    }
  }

  @Override
  public final Asn1Object readBytes() throws IOException {
    Asn1Object bytes1;
    switch (mode) {
      case 0:
        final Asn1StreamReader inputStream1 = (Asn1StreamReader) this.source;
        final ConstructedOctetInput input1 = new ConstructedOctetInput(inputStream1);
        final ByteArrayOutputStream buffer1 = new ByteArrayOutputStream();
        // Copies in 4096-byte chunks until read returns a negative count, which ends the stream. A
        // zero-count read writes nothing and loops again.
        final byte[] data1 = new byte[1024 * 4];
        while (true) {
          int n = input1.read(data1, 0, data1.length);
          if (n < 0) {
            break;
          }
          buffer1.write(data1, 0, n);
        }
        bytes1 = new ChunkedOctetString(buffer1.toByteArray(), null);
        break;
      default:
        final byte[] bytes2 = ((LengthLimitedInput) this.source).toByteArray();
        bytes1 = new PlainOctetString(bytes2);
    }
    return bytes1;
  }

  public Object source;

  public final int mode;

  public StreamBytesSource(Asn1StreamReader reader) {
    this.mode = 0;
    this.source = reader;
  }

 /**
  * This constructor leaves source null, and openStream and readBytes cast it to
  * LengthLimitedInput. A LengthLimitedInput must therefore be assigned to source before either is
  * called.
  */
 public StreamBytesSource() {
		this.mode = 1;
	}
}
