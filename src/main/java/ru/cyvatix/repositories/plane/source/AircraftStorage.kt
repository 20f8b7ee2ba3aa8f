/*
 * Stores the aircraft list as one JSON string in a private SharedPreferences file and reads it
 * back with Gson. set replaces the whole stored list; get deserializes it and returns an empty
 * list when the result is null or parsing throws.
 */
package ru.cyvatix.repositories.plane.source

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.cyvatix.api.planes.model.Aircraft
import timber.log.Timber

class AircraftStorage @Inject constructor(
    app: Application
) {

    private val prefs: SharedPreferences = app.getSharedPreferences(app.packageName + "_" + "planes", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun get(): List<Aircraft> {
        return try {
            // An anonymous TypeToken subclass keeps the List<Aircraft> element type, which erasure
            // would otherwise lose, so Gson builds Aircraft objects.
            val type = object : TypeToken<List<Aircraft>>() {}.type
            gson.fromJson(prefs.getString(PREF_AIRCRAFT_LIST, ""), type) ?: emptyList()
        } catch (e: Exception) {
            Timber.w(e)
            emptyList()
        }
    }

    fun set(aircrafts: List<Aircraft>) {
        prefs.edit {
            putString(PREF_AIRCRAFT_LIST, gson.toJson(aircrafts))
        }
    }

    companion object {
        private const val PREF_AIRCRAFT_LIST = "aircraft_list"
    }
}
