package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.lornera.cjd.data.UpdateConfig
import com.lornera.cjd.data.UpdateInfo

/**
 * Keeps the last fetched version.json (as JSON under "update_info") and the update bookkeeping keys
 * in the "update_prefs" SharedPreferences. Written from UpdateManager and the use
 * cases, which reach the preferences through [preferences].
 */
class UpdateStore(context: Context) {

    @JvmField
    val preferences = Preferences(context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE))

    /** The preferences and the Gson used for the stored JSON; callers name the prefs three ways. */
    class Preferences(@JvmField val prefs: SharedPreferences) {
        @JvmField
        val json: Gson = Gson()
        val sharedPreferences: SharedPreferences get() = prefs
        val sharedPrefs: SharedPreferences get() = prefs
    }

    /** The stored update info, or null when none was saved. */
    fun read(): UpdateInfo? {
        val raw = preferences.prefs.getString(KEY_INFO, null) ?: return null
        return preferences.json.fromJson(raw, UpdateInfo::class.java)
    }

    fun loadInfo(): UpdateInfo? = read()

    fun save(info: UpdateInfo) {
        preferences.prefs.edit().putString(KEY_INFO, preferences.json.toJson(info)).apply()
    }

    companion object {
        private const val KEY_INFO = "update_info"

        @JvmField
        val DEFAULT_CONFIG: UpdateConfig = UpdateConfig()
    }
}
