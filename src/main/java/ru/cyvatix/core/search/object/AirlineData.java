/*
 * Gson-mapped holder of one airline's id, name, optional alliance and low-cost flag, read through
 * getters and changed through setters with no further logic.
 */
package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An airline that operates flights of a search, keyed in the search data by its IATA code.
 */
public class AirlineData implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Null when the JSON omits the key or sends null, so callers must check it before use.
     */
    @SerializedName("alliance_name")
    @Nullable
    private String allianceName;
    /**
     * Stays false when the JSON has no "is_lowcost" key, since Gson leaves absent fields at their
     * default.
     */
    @SerializedName("is_lowcost")
    private boolean lowcost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getAllianceName() {
        return allianceName;
    }

    public void setAllianceName(@Nullable String allianceName) {
        this.allianceName = allianceName;
    }

    public boolean isLowcost() {
        return lowcost;
    }

    public void setLowcost(boolean lowcost) {
        this.lowcost = lowcost;
    }
}
