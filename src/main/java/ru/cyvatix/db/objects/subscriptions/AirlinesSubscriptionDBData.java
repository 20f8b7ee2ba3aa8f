/*
 * Stores a subscribed ticket's airline as a flat ORMLite row and turns it back into an
 * AirlineData. The constructor copies the id, name, alliance and lowcost flag from an AirlineData
 * under the given IATA code. toAirlineData rebuilds a fresh AirlineData from those columns.
 */
package ru.cyvatix.db.objects.subscriptions;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.cyvatix.core.search.object.AirlineData;

/**
 * An airline of a subscribed ticket, kept so subscriptions can be shown without their search.
 * Rows are looked up by {@code airlineIata}; {@code dbId} is the generated row id.
 */
@DatabaseTable(tableName = "airlines_subscription_db_data")
public class AirlinesSubscriptionDBData {

    /**
     * Stays 0 until ORMLite inserts the row and assigns it.
     */
    @DatabaseField(generatedId = true)
    private int dbId;

    @DatabaseField
    private String airlineIata;

    @DatabaseField
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    @Nullable
    private String allianceName;

    @DatabaseField
    private boolean lowcost;

    public AirlinesSubscriptionDBData() {
    }

    public AirlinesSubscriptionDBData(AirlineData airlineData, String airlineIata) {
        this.airlineIata = airlineIata;
        this.id = airlineData.getId();
        this.name = airlineData.getName();
        this.allianceName = airlineData.getAllianceName();
        this.lowcost = airlineData.isLowcost();
    }

    /**
     * The result carries only the four copied fields; airlineIata and dbId stay on this row, so a
     * caller that needs the code must read getAirlineIata.
     */
    public AirlineData toAirlineData() {
        AirlineData airlineData = new AirlineData();
        airlineData.setId(id);
        airlineData.setName(name);
        airlineData.setAllianceName(allianceName);
        airlineData.setLowcost(lowcost);
        return airlineData;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getAirlineIata() {
        return airlineIata;
    }
}
