/*
 * Shows `TypoModel` items as rows, each with a checkbox and a text. Tapping a row flips its
 * checkbox and writes the new state back into the same model object, so the caller's list itself
 * holds the selection. The adapter keeps no copy and no selection state of its own.
 */
package ru.cyvatix.ui.dialogs.airlines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.dialogs.airlines.model.TypoModel;

public class TypoModelAdapter extends RecyclerView.Adapter<TypoModelAdapter.ViewHolder> {

    /**
     * Held by reference, so click changes go straight into the caller's objects.
     */
    private List<TypoModel> items;

    public TypoModelAdapter(List<TypoModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TypoModelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_airlines_typo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypoModelAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list without notifying the adapter's observers, so rows already on screen
     * change only after a notify call or a rebind.
     */
    public void setItems(List<TypoModel> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            textView = view.findViewById(R.id.textview);
        }


        /**
         * The click listener is set again on every bind, so a recycled row always updates the
         * model it currently shows. Example: an unchecked model is tapped, the checkbox becomes
         * true, and `setChecked(true)` is stored in that model.
         */
        public void bind(TypoModel model) {
            checkBox.setChecked(model.isChecked());
            textView.setText(model.getText());
            itemView.setOnClickListener(v -> {
                checkBox.setChecked(!checkBox.isChecked());
                model.setChecked(checkBox.isChecked());
            });
        }
    }

}
