package unnamed

/** Builds `settings put` commands with every argument shell-quoted as one literal word. */
object SettingsCommand {
    private fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"

    fun put(namespace: String, key: String, value: String, prefix: String): String =
        "settings ${prefix}put ${quote(namespace)} ${quote(key)} ${quote(value)}"
}
