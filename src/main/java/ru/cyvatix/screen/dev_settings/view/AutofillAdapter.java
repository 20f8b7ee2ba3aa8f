/*
 * Shows a list of AutofillData entries in a RecyclerView, one TextView row each, and reports a
 * tapped entry to the AutofillClickListener passed in. onCreateViewHolder inflates a row, and
 * onBindViewHolder looks up the entry by position and hands it to ViewHolder.bind, which sets the
 * text and the click handler.
 */
package ru.cyvatix.screen.dev_settings.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.api.autofill.AutofillData;
import ru.cyvatix.base.R;
import ru.cyvatix.utils.StringUtils;

public class AutofillAdapter extends RecyclerView.Adapter<AutofillAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so the item count and rows follow this list; later changes to
     * it appear once the adapter is notified of them.
     */
    private final List<AutofillData> autofillData;
    private AutofillClickListener clickListener;

    public AutofillAdapter(List<AutofillData> autofillData, AutofillClickListener clickListener) {
        this.autofillData = autofillData;
        this.clickListener = clickListener;
    }

    @Override
    public AutofillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.view_autofill, parent, false));
    }

    @Override
    public void onBindViewHolder(AutofillAdapter.ViewHolder holder, int position) {
        AutofillData singleAutofill = autofillData.get(position);
        holder.bind(singleAutofill);
    }

    @Override
    public int getItemCount() {
        return autofillData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(AutofillData singleAutofill) {
            // The row's root view is used as the TextView, so view_autofill must have a TextView
            // at its root or this cast throws ClassCastException.
            TextView dataName = (TextView) itemView;
            dataName.setText(StringUtils.capitalizeFirstLetter(singleAutofill.getName()));
            // Set again on every bind, replacing the handler from the holder's previous position,
            // so a recycled row reports the entry it now shows.
            dataName.setOnClickListener(v -> clickListener.onAutofillSelect(singleAutofill));
        }
    }

    public interface AutofillClickListener {
        void onAutofillSelect(AutofillData selectedAutofillData);
    }
}
