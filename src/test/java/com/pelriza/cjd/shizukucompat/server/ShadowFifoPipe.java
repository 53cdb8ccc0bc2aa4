package com.pelriza.cjd.shizukucompat.server;

import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * Robolectric's createPipe is a plain temp file, so a reader that catches up with the writer reads
 * end of stream while the process still runs. This one is a named pipe (mkfifo), which ends only
 * when its write side is closed, as a pipe on the phone does.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowFifoPipe extends ShadowParcelFileDescriptor {
    @Implementation
    protected static ParcelFileDescriptor[] createPipe() throws IOException {
        File fifo = new File(System.getProperty("java.io.tmpdir"), "pelriza-pipe-" + UUID.randomUUID());
        try {
            if (new ProcessBuilder("mkfifo", fifo.getAbsolutePath()).start().waitFor() != 0) {
                throw new IOException("mkfifo failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // The write side opens read-write first, so neither open waits for the other end.
        ParcelFileDescriptor write = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE);
        ParcelFileDescriptor read = ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_ONLY);
        fifo.delete();
        return new ParcelFileDescriptor[] {read, write};
    }
}
