/*
 * Guesses a person's sex from a first name by looking it up in four word lists read line by line
 * from the app's assets. The lists start empty and are filled by init, which then sets
 * readyForUse. getGender runs init first when the flag was false at call time, and only then
 * classifies the name. Male lists are checked before female ones, so a name present in both yields
 * MALE, and a name found in neither yields UNDEFINED.
 */
package ru.cyvatix.repositories.documents

import android.app.Application
import android.content.Context
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo

/**
 * Simple repository with cached to memory male and female names to simplify
 * gender definition for passengers.
 */
class NamesRepository @Inject constructor(application: Application) {

    /**
     * Paths are relative to the assets folder and are opened through the application's
     * AssetManager.
     */
    companion object {
        private const val MALE_NAMES = "names/male_names.txt"
        private const val FEMALE_NAMES = "names/female_names.txt"
        private const val TRANSLIT_MALE_NAMES = "names/translit_male_names.txt"
        private const val TRANSLIT_FEMALE_NAMES = "names/translit_female_names.txt"
    }

    /**
     * Becomes true only after all four files have been read in init.
     */
    private var readyForUse: Boolean = false
    private var maleNames: List<String> = emptyList()
    private var femaleNames: List<String> = emptyList()
    private var maleNamesTranslit: List<String> = emptyList()
    private var femaleNamesTranslit: List<String> = emptyList()
    private val context: Context = application

    fun getGender(name: String): Single<PersonalInfo.Sex> {
        return Single
                .just(readyForUse)
                .flatMap { readyForUse ->
                    if (readyForUse) {
                        Single.fromCallable { getGenderSync(name) }
                    } else {
                        init().map { getGenderSync(name) }
                    }
                }
    }

    /**
     * Called before init, every name maps to UNDEFINED because all four lists are still empty.
     */
    internal fun getGenderSync(name: String): PersonalInfo.Sex {
        return if (isMaleName(name)) {
            PersonalInfo.Sex.MALE
        } else if (isFemaleName(name)) {
            PersonalInfo.Sex.FEMALE
        } else {
            PersonalInfo.Sex.UNDEFINED
        }
    }

    private fun isMaleName(string: String): Boolean {
        // Trimming drops surrounding spaces and control characters and the result is lower-cased
        // in the default locale, so "  Anna\n" is looked up as "anna". File lines are compared
        // unchanged, so they only match if stored the same way.
        return maleNames.contains(string.trim { it <= ' ' }.toLowerCase())
                || maleNamesTranslit.contains(string.trim { it <= ' ' }.toLowerCase())
    }

    private fun isFemaleName(string: String): Boolean {
        return femaleNames.contains(string.trim { it <= ' ' }.toLowerCase())
                || femaleNamesTranslit.contains(string.trim { it <= ' ' }.toLowerCase())
    }

    private fun readFileToStringList(fileName: String): List<String> {
        val reader = BufferedReader(InputStreamReader(context.assets.open(fileName)))
        val strings = mutableListOf<String>()
        // Each line becomes one entry, blank lines included, with line terminators removed.
        reader.forEachLine { strings.add(it) }
        reader.close()
        return strings
    }

    /**
     * An IOException from any file goes to onError. Lists read before the failure keep their new
     * contents, and the flag stays false.
     */
    internal fun init(): Single<Unit> {
        return Single.create { subscriber ->
            try {
                femaleNames = readFileToStringList(FEMALE_NAMES)
                maleNames = readFileToStringList(MALE_NAMES)
                femaleNamesTranslit = readFileToStringList(TRANSLIT_FEMALE_NAMES)
                maleNamesTranslit = readFileToStringList(TRANSLIT_MALE_NAMES)
                subscriber.onSuccess(Unit)
                readyForUse = true
            } catch (e: IOException) {
                subscriber.onError(e)
            }
        }
    }

}
