/*
 * Converts gate descriptions between the GateData model and a row of the ORMLite table
 * gates_subscription_db_data. The GateData constructor copies each getter into an annotated
 * column, and toGateData runs the reverse path through the matching setters. The two methods must
 * list the same fields for a gate to survive a save and load. The map-entry constructor feeds the
 * first one, and the two list columns go through the SerializableCollectionsType persister.
 */
package ru.cyvatix.db.objects.subscriptions;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.db.SerializableCollectionsType;

@DatabaseTable(tableName = "gates_subscription_db_data")
public class GatesSubscriptionDBData {

    @DatabaseField
    private boolean mobileVersion = false;

    /**
     * Primary key column (id = true), and the only field with its own getter.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String label;
    @DatabaseField
    private String currencyCode;
    @DatabaseField
    private boolean isAirline = false;
    @DatabaseField
    private String assistedBooking;
    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative one,
     * so an object made by the no-argument constructor starts with that tiny positive
     * productivity.
     */
    @DatabaseField
    private double productivity = Double.MIN_VALUE;
    @DatabaseField
    @Nullable
    private String topPlacementType;
    @DatabaseField
    private Integer rates;
    @DatabaseField
    @Nullable
    private Boolean jrOtaExtraStep;
    /**
     * Lists are stored through the SerializableCollectionsType persister rather than a built-in
     * column type; raiseProductivityAirlines below uses the same persister.
     */
    @DatabaseField(persisterClass = SerializableCollectionsType.class)
    private List<String> paymentMethods;
    @DatabaseField(persisterClass = SerializableCollectionsType.class)
    @Nullable
    private List<String> raiseProductivityAirlines;
    @DatabaseField
    @Nullable
    private String mobileType;
    @DatabaseField
    @Nullable
    private String assistedApiVersion;

    /**
     * ORMLite needs a no-argument constructor to create objects when reading rows; until the
     * columns are filled, fields keep the defaults declared above.
     */
    public GatesSubscriptionDBData() {
    }

    public GatesSubscriptionDBData(GateData gateData) {
        id = gateData.getId();
        label = gateData.getLabel();
        currencyCode = gateData.getCurrencyCode();
        mobileVersion = gateData.hasMobileVersion();
        paymentMethods = gateData.getPaymentMethods();
        topPlacementType = gateData.getTopPlacementType();
        rates = gateData.getRates();
        jrOtaExtraStep = gateData.getJrOtaExtraStep();
        assistedBooking = gateData.getAssistedString();
        isAirline = gateData.isAirline();
        productivity = gateData.getProductivity();
        raiseProductivityAirlines = gateData.getRaiseProductivityAirlines();
        mobileType = gateData.getMobileType();
        assistedApiVersion = gateData.getAssistedApiVersion();
    }

    /**
     * Only the entry's value is used and the map key is ignored, so the stored id is whatever
     * GateData.getId returns, even if it differs from the key.
     */
    public GatesSubscriptionDBData(Map.Entry<String, GateData> gatesEntry) {
        this(gatesEntry.getValue());
    }

    public GateData toGateData() {
        GateData gateData = new GateData();
        gateData.setId(id);
        gateData.setLabel(label);
        gateData.setCurrencyCode(currencyCode);
        gateData.setMobileVersion(mobileVersion);
        gateData.setPaymentMethods(paymentMethods);
        gateData.setTopPlacementType(topPlacementType);
        gateData.setRates(rates);
        gateData.setJrOtaExtraStep(jrOtaExtraStep);
        // The assisted string is kept in the assistedBooking column, paired with getAssistedString
        // in the constructor.
        gateData.setAssistedString(assistedBooking);
        gateData.setIsAirline(isAirline);
        gateData.setProductivity(productivity);
        gateData.setRaiseProductivityAirlines(raiseProductivityAirlines);
        gateData.setMobileType(mobileType);
        gateData.setAssistedApiVersion(assistedApiVersion);
        return gateData;
    }

    public String getId() {
        return id;
    }
}
