package ru.cyvatix.db.qualifier

import javax.inject.Qualifier

/**
 * Marks the helper of the main flights database.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CyvatixDbHelper
