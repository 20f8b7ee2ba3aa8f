/*
 * Tracks the state and results of one search run in mutable fields. reset() stamps the start times
 * and clears counts, searchStarted() and searchFinished() flip the searching and finished flags,
 * and markSearchTime() turns the start stamp into a duration. reset() does not clear the error
 * codes, the exception, or the handled and empty-results flags, which are set separately.
 */
package ru.cyvatix.search;

import javax.annotation.Nullable;

public class SearchInfo {

    private long lastStartSearchTimeStamp;
    private long lastSearchFinishTime;
    private long lastSearchDurationInMls;

    private long startSearchTime;
    private int ticketCount;
    private long minPrice;
    private int responseCode;
    private int errorCode;
    private boolean searching;
    private boolean searchFinished;
    private boolean errorHandled;
    private boolean metropolyResultsEmpty;
    private Throwable exception;

    public void reset() {
        // The two start fields read the clock separately, so they may differ slightly.
        lastStartSearchTimeStamp = System.currentTimeMillis();
        startSearchTime = System.currentTimeMillis();
        minPrice = 0;
        ticketCount = 0;
        // searching ends up false here, so a caller must invoke searchStarted() after reset() for
        // isSearching() to report an active search.
        searching = searchFinished = false;
    }

    public void searchStarted() {
        searching = true;
        searchFinished = false;
    }

    public void searchFinished() {
        searching = false;
        searchFinished = true;
    }

    public void searchError(int errorCode, int responseCode) {
        this.errorCode = errorCode;
        this.responseCode = responseCode;
    }

    public void markSearchTime() {
        // Duration counts from the last reset(), not from searchStarted(); for example, a reset at
        // 1000 ms and this call at 4500 ms give 3500. If reset() was never called, the stamp is
        // still 0 and the duration equals the current clock value.
        lastSearchDurationInMls = System.currentTimeMillis() - lastStartSearchTimeStamp;
        lastSearchFinishTime = System.currentTimeMillis();
    }

    public void updateTicketCountAndMinPrice(int ticketCount, long minPrice) {
        this.ticketCount = ticketCount;
        this.minPrice = minPrice;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getLastSearchFinishTime() {
        return lastSearchFinishTime;
    }

    public long getLastStartSearchTimeStamp() {
        return lastStartSearchTimeStamp;
    }

    public long getLastSearchDurationInMls() {
        return lastSearchDurationInMls;
    }

    public long getStartSearchTime() {
        return startSearchTime;
    }

    public boolean isSearching() {
        return searching;
    }

    public boolean isSearchFinished() {
        return searchFinished;
    }

    public boolean isErrorHandled() {
        return errorHandled;
    }

    public void setErrorHandled(boolean errorHandled) {
        this.errorHandled = errorHandled;
    }

    public boolean isMetropolyResultsEmpty() {
        return metropolyResultsEmpty;
    }

    public void setMetropolyResultsEmpty(boolean metropolyResultsEmpty) {
        this.metropolyResultsEmpty = metropolyResultsEmpty;
    }

    @Nullable
    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
