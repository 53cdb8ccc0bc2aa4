package unnamed

/** A settings entry as read back: whether the row exists, and its value (null for a real null). */
data class SettingValue(val value: String?, val exists: Boolean) {
    companion object {
        val MISSING = SettingValue(null, false)
    }
}
