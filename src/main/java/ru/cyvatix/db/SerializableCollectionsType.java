package ru.cyvatix.db;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.SerializableType;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Lets ORMLite store collections (such as List&lt;String&gt;) as serialized bytes: its own
 * SERIALIZABLE type accepts only fields declared with a Serializable type, which List is not.
 */
public class SerializableCollectionsType extends SerializableType {

    private static final SerializableCollectionsType SINGLETON = new SerializableCollectionsType();

    /**
     * ORMLite obtains a type named in persisterClass through this static getSingleton(), so keep
     * the name.
     */
    public static SerializableCollectionsType getSingleton() {
        return SINGLETON;
    }

    private SerializableCollectionsType() {
        super(SqlType.SERIALIZABLE, new Class<?>[0]);
    }

    @Override
    public boolean isValidForField(Field field) {
        // Only the declared type is checked; the stored value itself must still be Serializable,
        // as ArrayList is.
        return Collection.class.isAssignableFrom(field.getType());
    }
}
