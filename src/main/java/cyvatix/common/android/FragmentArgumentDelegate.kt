/*
 * Stores a non-null Fragment property in the fragment's arguments Bundle under the property's
 * name. Reads need both the Bundle and the key to exist, and writes create the Bundle on demand.
 */
package cyvatix.common.android

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.UninitializedPropertyAccessException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T> : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name
        // A missing key or a stored null makes the cast yield null, which is reported as
        // uninitialized; requireArguments throws first if no Bundle was ever set.
        return thisRef.requireArguments().get(key) as? T
            ?: throw UninitializedPropertyAccessException("Property $key has not been initialized")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val key = property.name
        val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)

        arguments.putAll(bundleOf(key to value))
    }
}
