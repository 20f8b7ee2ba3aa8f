/*
 * Extension functions that return new delegates keeping a Fragment property in its arguments
 * Bundle, either required or nullable.
 */
package cyvatix.common.android

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

fun <T> Fragment.argument(): ReadWriteProperty<Fragment, T> {
    return FragmentArgumentDelegate()
}

fun <T> Fragment.argumentNullable(): ReadWriteProperty<Fragment, T?> {
    return FragmentArgumentNullableDelegate()
}
