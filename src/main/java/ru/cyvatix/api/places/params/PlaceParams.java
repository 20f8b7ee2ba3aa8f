/*
 * Holds the key of one place lookup: a code, a searchable-only flag and an array of place types.
 * Two lookups compare equal when their code, flag and type elements all match.
 */
package ru.cyvatix.api.places.params;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Looks a place up by its code among the given place types ("city", "airport"...), optionally
 * only among the places that can be searched for.
 */
public class PlaceParams {

    @NonNull
    private final String code;
    private final boolean onlyInSearchable;
    @NonNull
    private final String[] type;

    public PlaceParams(@NonNull String code, @NonNull String[] type) {
        // Passes false for onlyInSearchable, so this lookup is not limited to searchable places.
        this(code, false, type);
    }

    public PlaceParams(@NonNull String code, boolean onlyInSearchable, @NonNull String[] type) {
        this.code = code;
        this.onlyInSearchable = onlyInSearchable;
        this.type = type;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @NonNull
    public String[] getType() {
        return type;
    }

    public boolean isOnlyInSearchable() {
        return onlyInSearchable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaceParams)) return false;
        PlaceParams that = (PlaceParams) o;
        // Arrays.equals compares the type arrays element by element and in order, so
        // {"city","airport"} and {"airport","city"} are not equal.
        return onlyInSearchable == that.onlyInSearchable && code.equals(that.code) && Arrays.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order that equals checks them. Arrays.hashCode gives
        // equal hashes for element-equal arrays, which keeps the result consistent with equals.
        int result = code.hashCode();
        result = 31 * result + (onlyInSearchable ? 1 : 0);
        result = 31 * result + Arrays.hashCode(type);
        return result;
    }
}
