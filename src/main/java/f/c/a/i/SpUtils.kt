/*
 * Typed reads and writes on the private "wifi" preferences file. Missing keys read as 0 or null,
 * and puts use apply, so they return before the write reaches disk.
 */
package f.c.a.i

import android.content.Context
import android.content.SharedPreferences
import cm.logic.tool.CMApplication

/** The app's settings, kept in SharedPreferences. */
object SpUtils {
    /**
     * Looked up on every access; the platform caches preferences by file name, so each access
     * returns the same instance.
     */
    private val preferences: SharedPreferences
        get() = CMApplication.getApplication().getSharedPreferences("wifi", Context.MODE_PRIVATE)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String): Long = preferences.getLong(key, 0)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getString(key: String): String? = preferences.getString(key, null)
}
