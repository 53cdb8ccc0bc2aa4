package unnamed

/** The error of the last app-list load of the pause/resume page, written from its callers (the first commit lacks it). */
class LogEntry(@JvmField val message: String)
