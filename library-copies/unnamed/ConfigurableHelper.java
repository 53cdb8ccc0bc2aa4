/*
 * Bundles unrelated helpers in one class whose int mode picks how its interface methods behave.
 * Modes 7 and 8 select center and space-between placement, and every other mode selects
 * space-evenly. Modes 24 to 28 choose the collection that createCollection builds, and toString
 * names several modes. The static methods stand on their own: hex and UTF-8 byte conversion,
 * removing a response body, filtering hop-by-hop headers, building a vertical gradient, and
 * sharing TLS cipher suites by Java name through the TlsCipherSuite.byJavaName map. The
 * no-argument constructor sets mode to 10.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.net.ssl.SSLSocket;

public final class ConfigurableHelper implements SocketAdapterFactory, HorizontalArrangement, VerticalArrangement,
        CallableHelper, SpacedArrangement, HelperMarker, ObjectFactory {
    public static final HelperCompanion instance = new HelperCompanion();
    public final int mode;

    public ConfigurableHelper() {
        this.mode = 10;
        new PresizedBuffer(16);
        long[] sharedArray = LongArrayConstants.DEFAULT;
        new ScaleStateFlow();
    }

    /**
     * Registers unconditionally, so a second call with the same name replaces the earlier suite in
     * the map.
     */
    public static final TlsCipherSuite defineCipherSuite(ConfigurableHelper helper, String javaName) {
        TlsCipherSuite suite = new TlsCipherSuite(javaName);
        TlsCipherSuite.byJavaName.put(javaName, suite);
        return suite;
    }

    /**
     * A null response, or one whose body is already null, is returned as is; otherwise a rebuilt
     * response with a null body is returned.
     */
    public static final HttpResponse stripBody(HttpResponse response) {
        if ((response != null ? response.body : null) != null) {
            HttpResponseBuilder builder = response.newBuilder();
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    /**
     * Each pair of characters becomes one byte: digit values d1 and d2 give (d1 << 4) + d2, so the
     * values 1 and 15 give 31. An odd length goes to Checks.fail instead, and the empty string
     * yields an empty sequence.
     */
    public static ByteSequence decodeHex(String hex) {
        if (hex.length() % 2 == 0) {
            int size = hex.length() / 2;
            byte[] result = new byte[size];
            for (int index = 0; index < size; index++) {
                int charIndex = index * 2;
                int high = CharUtils.hexDigitValue(hex.charAt(charIndex)) << 4;
                result[index] = (byte) (CharUtils.hexDigitValue(hex.charAt(charIndex + 1)) + high);
            }
            return new ByteSequence(result);
        }
        Checks.fail("Unexpected hex string: ".concat(hex));
        return null;
    }

    public static ByteSequence encodeUtf8(String text) {
        text.getClass();
        ByteSequence bytes = new ByteSequence(Objects.requireNonNull(text.getBytes(CharsetConstants.UTF_8)));
        // The source text is kept in utf8 alongside the encoded bytes.
        bytes.utf8 = text;
        return bytes;
    }

    // Hop-by-hop headers are not forwarded.
    public static boolean isEndToEndHeader(String name) {
        // The comparison ignores case, so "connection" and "CONNECTION" are both rejected; any
        // name outside the eight listed returns true.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    public static LinearGradientBrush verticalGradient(ValuePair[] colorStops) {
        // The stops are copied first, then split into a color list and an offset list of equal
        // length, both in input order. An empty array gives two empty lists.
        ValuePair[] stops = Arrays.copyOf(colorStops, colorStops.length);
        // start (0, 0) and end (0, +infinity), each packed as two float bit patterns
        long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        long end = (long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
        int length = stops.length;
        ArrayList colors = new ArrayList<>(length);
        int i = 0;
        for (int index = 0; index < length; index++) {
            long value = ((ColorValue) stops[index].second).value;
            colors.add(new ColorValue(value));
        }
        int stopCount = stops.length;
        ArrayList offsets = new ArrayList<>(stopCount);
        for (; i < stopCount; i++) {
            offsets.add(Float.valueOf(((Number) stops[i].first).floatValue()));
        }
        return new LinearGradientBrush(colors, offsets, start, end);
    }

    @Override
    public float spacing() {
        // Every mode returns zero spacing.
        switch (this.mode) {
            case 7:
                return 0.0f;
            case 8:
                return 0.0f;
            default:
                return 0.0f;
        }
    }

    @Override
    public boolean isConscrypt(SSLSocket sslSocket) {
        // Decides by the prefix of the socket's runtime class name alone.
        return sslSocket.getClass().getName().startsWith("com.google.android.gms.org.conscrypt.");
    }

    @Override
    public SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException {
        // Walks up the superclass chain to the class whose simple name is OpenSSLSocketImpl, so
        // the adapter targets that class even when the socket is a subclass. If the chain ends
        // without a match, an AssertionError is thrown.
        Class<?> socketClass = sslSocket.getClass();
        Class<?> current = socketClass;
        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new ConscryptSocketAdapter(current);
    }

    @Override
    public void placeHorizontally(DensityConverter density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        // The last argument of each placement call is true for right-to-left layouts. Mode 9, and
        // every other mode that is not 7 or 8, falls to space-evenly.
        switch (this.mode) {
            case 7:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.placeCenter(totalSize, sizes, outPositions, false);
                } else {
                    Arrangement.placeCenter(totalSize, sizes, outPositions, true);
                }
                break;
            case 8:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.placeSpaceBetween(totalSize, sizes, outPositions, false);
                } else {
                    Arrangement.placeSpaceBetween(totalSize, sizes, outPositions, true);
                }
                break;
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    Arrangement.placeSpaceEvenly(totalSize, sizes, outPositions, false);
                } else {
                    Arrangement.placeSpaceEvenly(totalSize, sizes, outPositions, true);
                }
                break;
        }
    }

    @Override
    public void placeElements(int totalSize, MeasureScope measureScope, int[] sizes, int[] outPositions) {
        // Vertical placement always passes false, so it never reverses the order.
        switch (this.mode) {
            case 7:
                Arrangement.placeCenter(totalSize, sizes, outPositions, false);
                break;
            case 8:
                Arrangement.placeSpaceBetween(totalSize, sizes, outPositions, false);
                break;
            default:
                Arrangement.placeSpaceEvenly(totalSize, sizes, outPositions, false);
                break;
        }
    }

    /**
     * Looks up the exact name first, then the same name with the TLS_ and SSL_ prefixes swapped,
     * so "TLS_X" can resolve to a suite registered as "SSL_X". Whatever is found or newly made is
     * stored under the requested name, so the next lookup hits directly.
     */
    public synchronized TlsCipherSuite getCipherSuite(String javaName) {
        javaName.getClass();
        LinkedHashMap suites = TlsCipherSuite.byJavaName;
        TlsCipherSuite suite = (TlsCipherSuite) suites.get(javaName);
        if (suite == null) {
            suite = (TlsCipherSuite) suites.get(javaName.startsWith("TLS_") ? "SSL_".concat(javaName.substring(4)) : javaName.startsWith("SSL_") ? "TLS_".concat(javaName.substring(4)) : javaName);
            if (suite == null) {
                suite = new TlsCipherSuite(javaName);
            }
            suites.put(javaName, suite);
        }
        return suite;
    }

    @Override
    public String toString() {
        int i = this.mode;
        // Modes without a name fall back to Object's default string.
        return i != 7 ? i != 8 ? i != 9 ? i != 21 ? i != 22 ? super.toString() : "CompositionErrorContext" : "Empty" : "Arrangement#SpaceEvenly" : "Arrangement#SpaceBetween" : "Arrangement#Center";
    }

    @Override
    public Object createCollection() {
        // Modes 24 to 28 give a sorted set, an insertion-ordered set, a deque, a list or a sorted
        // concurrent map. Every other mode, including the default 10, gives a ConcurrentHashMap.
        switch (this.mode) {
            case 24:
                return new TreeSet<>();
            case 25:
                return new LinkedHashSet<>();
            case 26:
                return new ArrayDeque<>();
            case 27:
                return new ArrayList<>();
            case 28:
                return new ConcurrentSkipListMap<>();
            default:
                return new ConcurrentHashMap<>();
        }
    }

    public ConfigurableHelper(int mode) {
        this.mode = mode;
    }
}
