package unnamed

/** One privileged command's outcome as handed to a caller's logger. */
data class CommandLog(
    val method: RouteType?,
    val exitCode: Int?,
    val output: String,
    val stderr: String? = null,
    val errorType: String? = null
)
