/*
 * Base for search form models, holding the passenger counts and trip class that each subclass
 * passes up from its builder.
 */
package ru.cyvatix.repositories.searching.models.simple;

import ru.cyvatix.core.search.params.Passengers;

public abstract class BaseSearchFormViewModel {
    public final Passengers passengers;
    public final String tripClass;

    protected BaseSearchFormViewModel(Passengers passengers, String tripClass) {
        this.passengers = passengers;
        this.tripClass = tripClass;
    }
}
