package unnamed

/** What a shell spawned through Shizuku produced: exit code (-1 on failure), output, error output. */
class ShellOutput(@JvmField val exitCode: Int, @JvmField val output: String?, @JvmField val error: String?)
