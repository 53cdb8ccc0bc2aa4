package unnamed

import android.content.Context
import com.dorvitra.announcement.HomeAnnouncementAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The app's own settings that UpdateViewModel reads and writes: the dismissed home announcement,
 * kept as a JSON string-or-null through HomeAnnouncementAdapter. Written from its callers.
 */
class PreferenceStore @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    private val adapter = HomeAnnouncementAdapter()

    fun getDismissedHomeAnnouncement(): String? =
        prefs.getString("dismissed_home_announcement", null)?.let { adapter.fromJson(it) as String? }

    fun setDismissedHomeAnnouncement(value: String?) {
        prefs.edit().putString("dismissed_home_announcement", adapter.toJson(value)).apply()
    }
}
