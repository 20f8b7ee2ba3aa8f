package ru.cyvatix.db.qualifier

import javax.inject.Qualifier

/**
 * Marks the helper of the temporary database.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TmpDbHelper
