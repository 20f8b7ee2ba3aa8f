/*
 * A serializable bean of four nullable fields, two lists of dates and two single dates, with plain
 * getters and setters and no checks, so any field may be null or replaced at any time.
 */
package ru.cyvatix.api.directflights;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The dates with direct flights on the searched route, and the dates the service recommends.
 */
public class DirectFlightsData implements Serializable {

    /**
     * Null until set, and the getter returns it as it is, with no empty-list default, so callers
     * must check before iterating. Serialization of this object works only if the list set here is
     * itself serializable, since the field is typed as the List interface.
     */
    @Nullable
    private List<Date> departDates;
    @Nullable
    private List<Date> returnDates;
    @Nullable
    private Date recommendedDepartDate;
    @Nullable
    private Date recommendedReturnDate;

    @Nullable
    public List<Date> getDepartDates() {
        return departDates;
    }

    public void setDepartDates(@Nullable List<Date> departDates) {
        this.departDates = departDates;
    }

    @Nullable
    public List<Date> getReturnDates() {
        return returnDates;
    }

    public void setReturnDates(@Nullable List<Date> returnDates) {
        this.returnDates = returnDates;
    }

    @Nullable
    public Date getRecommendedDepartDate() {
        return recommendedDepartDate;
    }

    public void setRecommendedDepartDate(@Nullable Date recommendedDepartDate) {
        this.recommendedDepartDate = recommendedDepartDate;
    }

    @Nullable
    public Date getRecommendedReturnDate() {
        return recommendedReturnDate;
    }

    public void setRecommendedReturnDate(@Nullable Date recommendedReturnDate) {
        this.recommendedReturnDate = recommendedReturnDate;
    }
}
