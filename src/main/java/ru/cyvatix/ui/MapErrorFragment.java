package ru.cyvatix.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.cyvatix.base.R;

/**
 * Put over the map by BaseMapMvpFragment when the map could not be shown: a message in place of
 * the map.
 */
public class MapErrorFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        // Fills the whole map area, so the centred text sits in the middle of it.
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.map_error_message);
        return message;
    }
}
