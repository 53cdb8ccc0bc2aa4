// Stand-in for the phone's adbd (its TCP transport, as with `adb tcpip`), which cannot run on a
// test machine. It listens on 127.0.0.1, answers CNXN with its own CNXN (adbd with authentication
// off), runs each `shell:<command>` stream with /bin/sh -c, sending the output as WRTE messages and
// closing with CLSE; any other service is refused with CLSE, as adbd does for one it cannot open.
// It keeps the services it was asked to open. Only what AdbClient uses.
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdbdStandIn implements AutoCloseable {
    private static final int A_CNXN = 0x4e584e43;
    private static final int A_OPEN = 0x4e45504f;
    private static final int A_OKAY = 0x59414b4f;
    private static final int A_CLSE = 0x45534c43;
    private static final int A_WRTE = 0x45545257;
    private static final Pattern WORD_PART = Pattern.compile("'([^']*)'|\\\\(.)|(\\s+)|([^'\\\\\\s]+)");

    private final ServerSocket server;
    private final List<String> services = new CopyOnWriteArrayList<>();
    private final List<Looper> runtimeLoopers = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    public AdbdStandIn() throws IOException {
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
            try (Socket socket = server.accept()) {
                serve(new DataInputStream(socket.getInputStream()), socket.getOutputStream());
            } catch (IOException ignored) {
                // The client went away; wait for the next one.
            }
        }
    }

    private void serve(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            int[] header = new int[4];
            byte[] data = read(in, header);
            if (header[0] == A_CNXN) {
                write(out, A_CNXN, 0x01000001, 256 * 1024, "device::\0".getBytes(StandardCharsets.UTF_8));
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

    @Override
    public void close() throws IOException {
        server.close();
        for (Looper looper : runtimeLoopers) looper.quit();
    }
}
