/*
 * Holds per-search settings about a chosen ticket. The Builder sets the ticket hash once, and the
 * opened-once flag starts false and is the only field that can change after build().
 */
package ru.cyvatix.search;

public class SearchConfig {
    private String selectedTicketHash;
    /**
     * Not taken from the Builder, so every new config begins with this flag cleared.
     */
    private boolean selectedTicketOpenedOnce = false;

    private SearchConfig(Builder builder) {
        selectedTicketHash = builder.selectedTicketHash;
    }

    public String getSelectedTicketHash() {
        return selectedTicketHash;
    }

    public boolean isSelectedTicketOpenedOnce() {
        return selectedTicketOpenedOnce;
    }

    public void setSelectedTicketOpenedOnce(boolean selectedTicketOpenedOnce) {
        this.selectedTicketOpenedOnce = selectedTicketOpenedOnce;
    }

    public static final class Builder {
        private String selectedTicketHash;

        public Builder selectedTicketHash(String val) {
            selectedTicketHash = val;
            return this;
        }

        public SearchConfig build() {
            return new SearchConfig(this);
        }
    }
}
