package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a submitted transaction: 3 is success, 4 is error, anything else is still running.
 */
public class TransactionStatusResponse {

    /**
     * A primitive int: a missing "Status" field reads as 0, which counts as still running.
     */
    @SerializedName("Status")
    public int status;
}
