/*
 * Thin wrapper over a Google Maps stroke pattern item. Equality, hashing and text all delegate to
 * the wrapped item, so wrappers around equal items match as set or map keys.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.PatternItem as GooglePatternItem

public class PatternItem(original: GooglePatternItem) {
    internal val original: GooglePatternItem

    public override fun equals(other: Any?): Boolean {
        if(this === other) return true;
        if (other !is PatternItem) return false;
        return original == other.original;
    }

    public override fun hashCode(): Int  {
        return original.hashCode();
    }

    public override fun toString(): String  {
        return original.toString();
    }

    init {
        this.original = original;
    }
}
