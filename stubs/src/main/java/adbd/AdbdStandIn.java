// Stand-in for the phone's adbd (its TCP transport, as with `adb tcpip`), which cannot run on a
// test machine. It listens on 127.0.0.1, answers CNXN with its own CNXN (adbd with authentication
// off), runs each `shell:<command>` stream with /bin/sh -c, sending the output as WRTE messages and
// closing with CLSE; any other service is refused with CLSE, as adbd does for one it cannot open.
// It keeps the services it was asked to open. Only what AdbClient uses.
// With paired keys given (Android 11+ wireless debugging's connect port), it answers CNXN with
// STLS, reads the client's STLS and runs the TLS 1.3 server handshake (Conscrypt, its own
// self-signed RSA certificate, the client's certificate required); a client whose certificate's
// RSA key is not among the paired adb public keys (AdbPairingStandIn's PeerInfo payloads) fails
// the handshake and the connection closes, as adbd does. After it, adbd's CNXN and the services
// run over TLS as above.
// The native starter (libruntime_starter.so) cannot run here: on the phone it starts the runtime with
// app_process in the shell's process, so a shell service that runs it with --apk/--manager/--nonce
// instead starts the runtime's own entry point, PrivilegedRuntimeServer.main, in this JVM on a thread
// of its own with its own Looper, as app_process would; close() quits that looper. What the runtime
// needs (the manager's provider, the package service, its properties) is the test's to set up.
package adbd;

import android.os.Looper;

import com.pelriza.cjd.shizukucompat.server.PrivilegedRuntimeServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;

public final class AdbdStandIn implements AutoCloseable {
    private static final int A_CNXN = 0x4e584e43;
    private static final int A_OPEN = 0x4e45504f;
    private static final int A_OKAY = 0x59414b4f;
    private static final int A_CLSE = 0x45534c43;
    private static final int A_WRTE = 0x45545257;
    private static final int A_STLS = 0x534c5453;
    private static final int A_STLS_VERSION = 0x01000000;
    private static final Pattern WORD_PART = Pattern.compile("'([^']*)'|\\\\(.)|(\\s+)|([^'\\\\\\s]+)");

    private final ServerSocket server;
    private final SSLSocketFactory tls;
    private final List<String> services = new CopyOnWriteArrayList<>();
    private final List<Looper> runtimeLoopers = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    public AdbdStandIn() throws IOException {
        this((SSLSocketFactory) null);
    }

    /** Wireless debugging: STLS, and only clients whose adb key is in pairedKeys (PeerInfo payloads) get in. */
    public AdbdStandIn(List<byte[]> pairedKeys) throws IOException, GeneralSecurityException {
        this(tlsContext(pairedKeys).getSocketFactory());
    }

    private AdbdStandIn(SSLSocketFactory tls) throws IOException {
        this.tls = tls;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "adbd-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The services opened so far, e.g. "shell:id", in order. */
    public List<String> services() {
        return services;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept(); Socket connection = tls != null ? secure(socket) : socket) {
                serve(new DataInputStream(connection.getInputStream()), connection.getOutputStream());
            } catch (IOException ignored) {
                // The client went away or was refused; wait for the next one.
            }
        }
    }

    /** CNXN, STLS both ways, the TLS handshake; then adbd sends its CNXN over TLS. */
    private Socket secure(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        read(in, new int[4]); // the client's CNXN
        write(socket.getOutputStream(), A_STLS, A_STLS_VERSION, 0, null);
        read(in, new int[4]); // the client's STLS
        SSLSocket secure = (SSLSocket) tls.createSocket(socket, null, socket.getPort(), true);
        secure.setUseClientMode(false);
        secure.setNeedClientAuth(true);
        try {
            secure.startHandshake();
        } catch (IOException e) {
            System.out.println("adbd stand-in: refused a client: " + e);
            throw e;
        }
        connected(secure.getOutputStream());
        return secure;
    }

    private static void connected(OutputStream out) throws IOException {
        write(out, A_CNXN, 0x01000001, 256 * 1024, "device::\0".getBytes(StandardCharsets.UTF_8));
    }

    private void serve(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            int[] header = new int[4];
            byte[] data = read(in, header);
            if (header[0] == A_CNXN) {
                connected(out);
            } else if (header[0] == A_OPEN) {
                String service = new String(data, StandardCharsets.UTF_8).replace("\0", "");
                services.add(service);
                int localId = nextId++;
                int remoteId = header[1];
                List<String> words = service.startsWith("shell:") ? words(service.substring(6)) : List.of();
                if (isStarterLaunch(words)) {
                    write(out, A_OKAY, localId, remoteId, null);
                    startRuntime(words.subList(1, words.size()).toArray(new String[0]));
                } else if (service.startsWith("shell:")) {
                    write(out, A_OKAY, localId, remoteId, null);
                    Process process = new ProcessBuilder("/bin/sh", "-c", service.substring(6))
                            .redirectErrorStream(true).start();
                    InputStream output = process.getInputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = output.read(buffer)) > 0) {
                        write(out, A_WRTE, localId, remoteId, java.util.Arrays.copyOf(buffer, n));
                        read(in, new int[4]); // the client's OKAY
                    }
                }
                write(out, A_CLSE, localId, remoteId, null);
                read(in, new int[4]); // the client's CLSE
            }
        }
    }

    /** The command's words as /bin/sh splits them: '...' quotes, backslash escapes, blanks part. */
    private static List<String> words(String command) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        Matcher part = WORD_PART.matcher(command);
        while (part.find()) {
            if (part.group(3) != null) {
                if (word != null) words.add(word.toString());
                word = null;
            } else {
                if (word == null) word = new StringBuilder();
                word.append(part.group(1) != null ? part.group(1) : part.group(2) != null ? part.group(2) : part.group(4));
            }
        }
        if (word != null) words.add(word.toString());
        return words;
    }

    private static boolean isStarterLaunch(List<String> words) {
        return words.size() == 4 && words.get(0).endsWith("/libruntime_starter.so") && words.get(1).startsWith("--apk=")
                && words.get(2).startsWith("--manager=") && words.get(3).startsWith("--nonce=");
    }

    private void startRuntime(String[] arguments) {
        Thread runtime = new Thread(() -> {
            Looper.prepare();
            runtimeLoopers.add(Looper.myLooper());
            PrivilegedRuntimeServer.main(arguments);
        }, "app_process");
        runtime.setDaemon(true);
        runtime.start();
    }

    private static byte[] read(DataInputStream in, int[] header) throws IOException {
        byte[] raw = new byte[24];
        in.readFully(raw);
        ByteBuffer buffer = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        header[0] = buffer.getInt();
        header[1] = buffer.getInt();
        header[2] = buffer.getInt();
        header[3] = buffer.getInt();
        byte[] data = new byte[header[3]];
        in.readFully(data);
        return data;
    }

    private static void write(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        byte[] payload = data != null ? data : new byte[0];
        int sum = 0;
        for (byte b : payload) sum += b & 0xff;
        ByteBuffer buffer = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(sum).putInt(~command);
        buffer.put(payload);
        out.write(buffer.array());
        out.flush();
    }

    private static SSLContext tlsContext(List<byte[]> pairedKeys) throws GeneralSecurityException, IOException {
        SSLContext context = SSLContext.getInstance("TLSv1.3", Conscrypt.newProvider());
        context.init(AdbPairingStandIn.keyManagers(), new TrustManager[]{new PairedClients(pairedKeys)}, new SecureRandom());
        return context;
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Looper looper : runtimeLoopers) looper.quit();
    }

    /** adbd takes a client certificate only when its RSA key is one that was paired. */
    private static final class PairedClients implements X509TrustManager {
        private final List<byte[]> pairedKeys;

        PairedClients(List<byte[]> pairedKeys) {
            this.pairedKeys = pairedKeys;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (!(chain[0].getPublicKey() instanceof RSAPublicKey key) || pairedKeys.stream().noneMatch(info -> matches(info, key))) {
                throw new CertificateException("the client's key was never paired");
            }
        }

        /** PeerInfo: type 0 (an RSA key), then `<base64 of adbd's RSA struct> <name>\0`: len, n0inv, n[len], rr[len], e. */
        private static boolean matches(byte[] info, RSAPublicKey key) {
            String text = new String(info, 1, info.length - 1, StandardCharsets.UTF_8);
            ByteBuffer words = ByteBuffer.wrap(Base64.getDecoder().decode(text.substring(0, text.indexOf(' '))))
                    .order(ByteOrder.LITTLE_ENDIAN);
            int length = words.getInt();
            words.getInt();
            BigInteger modulus = BigInteger.ZERO;
            for (int i = 0; i < length; i++) {
                modulus = modulus.or(BigInteger.valueOf(words.getInt() & 0xffffffffL).shiftLeft(32 * i));
            }
            words.position(words.position() + 4 * length);
            return info[0] == 0 && modulus.equals(key.getModulus())
                    && BigInteger.valueOf(words.getInt()).equals(key.getPublicExponent());
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
