package unnamed

/** A Shizuku shell command's outcome: success means exit code 0. */
data class ShellResult(val exitCode: Int, val output: String, val stderr: String?, val success: Boolean)
