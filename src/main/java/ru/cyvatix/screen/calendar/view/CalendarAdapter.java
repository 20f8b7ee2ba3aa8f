/*
 * Feeds a RecyclerView with one MonthView per month, optionally preceded by a single FAQ header
 * row at position 0. setData stores the options, month list and per-month cell lists, and the
 * adapter methods read them through the header offset, so list position minus header count gives
 * the month index. Binding a month whose prices are not loaded posts a load event on the shared
 * bus when prices are shown.
 */
package ru.cyvatix.screen.calendar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.otto_events.MonthPricesLoadEvent;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FAQ_HEADER = 0;
    private static final int TYPE_MONTH = 1;

    private MonthViewOptions monthViewOptions;
    private List<MonthDescriptor> months;
    /**
     * Indexed in step with months; each entry is that month's nested list of cell descriptors.
     */
    private List<List<List<MonthCellDescriptor>>> cells;
    private boolean showFaq;

    /**
     * Must run before the RecyclerView asks for getItemCount, since months is null until then; it
     * does not notify observers, so the caller triggers the refresh.
     */
    public void setData(MonthViewOptions monthViewOptions,
                        List<MonthDescriptor> months,
                        List<List<List<MonthCellDescriptor>>> cells,
                        boolean showFaq) {
        this.monthViewOptions = monthViewOptions;
        this.months = months;
        this.cells = cells;
        this.showFaq = showFaq;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MONTH) {
            return new MonthViewHolder(MonthView.create(parent, inflater, monthViewOptions));
        } else {
            return new FaqViewHolder(inflater.inflate(R.layout.calendar_faq, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MONTH) {
            final MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
            final MonthDescriptor month = months.get(getMonthPosition(position));
            monthViewHolder.monthView.init(month, cells.get(getMonthPosition(position)));
            // The event is posted again on each rebind until the month reports its prices as
            // loaded.
            if (monthViewOptions.showPrices && !month.isPricesLoaded()) {
                BusProvider.getInstance().post(new MonthPricesLoadEvent(month.getDate()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 12 months with the FAQ shown gives 13 rows.
        return months.size() + getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && showFaq ? TYPE_FAQ_HEADER : TYPE_MONTH;
    }

    private class FaqViewHolder extends RecyclerView.ViewHolder {

        FaqViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class MonthViewHolder extends RecyclerView.ViewHolder {

        MonthView monthView;

        MonthViewHolder(View itemView) {
            super(itemView);
            monthView = (MonthView) itemView;
        }
    }

    public int getHeadersCount() {
        return showFaq ? 1 : 0;
    }

    private int getMonthPosition(final int position) {
        // With the FAQ shown, position 3 maps to month index 2; without it the position is the
        // index.
        return position - getHeadersCount();
    }
}
