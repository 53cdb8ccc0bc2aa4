/*
 * Closes a remote process together with its input stream: close destroys the process first, then
 * closes the stream. Each step has its own try block, so a failure while destroying still lets the
 * stream close. Every Throwable from either step is discarded, so close itself does not throw from
 * them. mode is stored, but every mode runs the same two steps.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;

import moe.shizuku.server.IRemoteProcess;

public final class ProcessStreamCloser implements Closeable
{
    public final int mode;
    public final IRemoteProcess process;
    public final ParcelFileDescriptor.AutoCloseInputStream stream;

    public ProcessStreamCloser(final ShellExecutor2 shellExecutor2, final IRemoteProcess process, final ParcelFileDescriptor.AutoCloseInputStream stream, final int mode) {
        this.mode = mode;
        this.process = process;
        this.stream = stream;
    }

    @Override
    public final void close() {
        final int mode = this.mode;
        final ParcelFileDescriptor.AutoCloseInputStream stream = this.stream;
        final IRemoteProcess process = this.process;
        switch (mode) {
            default: {
                try {
                    process.destroy();
                }
                catch (final Throwable t) {}
                try {
                    stream.close();
                }
                catch (final Throwable t2) {}
                return;
            }
            case 0: {
                try {
                    process.destroy();
                }
                catch (final Throwable t3) {}
                try {
                    stream.close();
                }
                catch (final Throwable t4) {}
                return;
            }
        }
    }
}
