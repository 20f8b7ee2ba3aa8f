package ru.cyvatix.screen.calendar.view;

import java.util.Date;

/**
 * One month of the flights calendar. month is the java.util.Calendar month (0-based); date is the
 * first day of that month. averagePrice is 0 while no price is known.
 */
public class MonthDescriptor {

    private final int month;
    private final int year;
    private final Date date;
    private String label;
    /**
     * The picker also sets 0 when no price data is present.
     */
    private int averagePrice;
    /**
     * The picker sets this only when price data exists and the month's average is above 0.
     */
    private boolean pricesLoaded;

    public MonthDescriptor(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public boolean isPricesLoaded() {
        return pricesLoaded;
    }

    public void setPricesLoaded(boolean pricesLoaded) {
        this.pricesLoaded = pricesLoaded;
    }

    @Override
    public String toString() {
        return "MonthDescriptor{label='" + label + "', month=" + month + ", year=" + year + '}';
    }
}
