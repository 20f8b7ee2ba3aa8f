package ru.cyvatix.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One day on which a gate was used for a purchase; {@code date} is the day as yyyyMMdd.
 */
@DatabaseTable(tableName = "gate_usage_data")
public class GateUsageData {

    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField(columnName = "date")
    private int date;
    @DatabaseField(columnName = "gate_key")
    private String gateKey;

    /**
     * For ORMLite.
     */
    public GateUsageData() {
    }

    public GateUsageData(int date, String gateKey) {
        this.date = date;
        this.gateKey = gateKey;
    }

    public Long getId() {
        return id;
    }

    public int getDate() {
        return date;
    }

    public String getGateKey() {
        return gateKey;
    }
}
