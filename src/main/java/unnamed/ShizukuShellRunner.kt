/*
 * Runs a shell command in a remote process obtained from ActivationManager and streams its
 * combined output to a callback. The command is prefixed with exec 2>&1, so stderr merges into
 * stdout. The caller receives a closer before any reading starts, and the finally block closes it
 * after waitFor returns or when reading fails.
 */
package unnamed

import android.os.ParcelFileDescriptor
import android.os.RemoteException

import com.dorvitra.activation.ActivationManager

import java.io.IOException
import java.io.InputStreamReader

/** 通过 Shizuku 远程进程执行 shell 命令。 */
class ShizukuShellRunner : ShellExecutor2 {

    @Throws(RemoteException::class, IOException::class)
    override fun execute(
        command: String,
        onStart: ProcessStartCallback,
        onOutput: (String) -> Unit,
    ) {
        val service = ActivationManager.newProcess(arrayOf("/system/bin/sh", "-c", "exec 2>&1\n$command"))
        if (service != null) {
            val process = service
            val parcelFd = ParcelFileDescriptor.AutoCloseInputStream(process.inputStream)
            val closer = ProcessStreamCloser(this, process, parcelFd, 1)
            onStart.invoke(closer)
            try {
                // Stdin and the separate stderr stream are closed at once, since no input is sent
                // and stderr already goes to stdout.
                ParcelFileDescriptor.AutoCloseOutputStream(process.getOutputStream()).close()
                ParcelFileDescriptor.AutoCloseInputStream(process.getErrorStream()).close()
                InputStreamReader(parcelFd, Charsets.UTF_8).use { reader ->
                    val buf = CharArray(4096)
                    var n: Int
                    // Each chunk of up to 4096 chars goes to onOutput until read returns -1.
                    while ((reader.read(buf).also { n = it }) >= 0) {
                        onOutput.invoke(String(buf, 0, n))
                    }
                }
                process.waitFor()
            } finally {
                closer.close()
            }
            return
        }
        // Reached only when newProcess returns null, and it throws IllegalStateException.
        error("独立激活服务未连接")
    }
}
