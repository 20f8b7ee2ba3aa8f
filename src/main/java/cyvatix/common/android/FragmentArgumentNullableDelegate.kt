/*
 * The nullable counterpart stores a Fragment property in the arguments Bundle under its own name,
 * and reads null when the Bundle or the key is absent.
 */
package cyvatix.common.android

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentNullableDelegate<T> : ReadWriteProperty<Fragment, T?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val key = property.name
        return thisRef.arguments?.get(key) as? T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val key = property.name
        if (value != null) {
            val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
            arguments.putAll(bundleOf(key to value))
        } else {
            // Assigning null deletes the key instead of storing a null entry, and it never creates
            // a Bundle.
            thisRef.arguments?.remove(key)
        }
    }
}
