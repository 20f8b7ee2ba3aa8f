/*
 * Both lookups start at the target's runtime class and climb superclasses until the member turns
 * up, making it accessible before reading it.
 */
package ru.cyvatix.utils

import timber.log.Timber

/**
 * Reaches members that a platform or library class does not expose (looked up in the class and
 * its superclasses).
 */
object ReflectionUtils {

    /**
     * Only a method with no parameters is found, and it is called without arguments.
     */
    @JvmStatic
    fun invokeMethod(target: Any, methodName: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val method = type.getDeclaredMethod(methodName)
                method.isAccessible = true
                return method.invoke(target)
            } catch (e: NoSuchMethodException) {
                // Not declared here, so the search goes on in the superclass; any other failure
                // ends it with null.
                type = type.superclass
            } catch (e: Exception) {
                Timber.w(e)
                return null
            }
        }
        // Reached once the superclass of Object (null) is hit: no class in the chain declared it.
        return null
    }

    @JvmStatic
    fun getField(target: Any, fieldName: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            } catch (e: Exception) {
                Timber.w(e)
                return null
            }
        }
        return null
    }
}
