/*
 * Shows buttons that open Play Store pages for Google Play services and Google Maps, and hides
 * each button when the app it covers is already usable.
 */
package ru.cyvatix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class PriceMapAlertFragment extends Fragment {

    public static final String GOOGLE_SERVICES_PACKAGE = "com.google.android.gms";
    public static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    public static final String GOOGLE_SERVICES_MARKET_URL = "market://details?id=" + GOOGLE_SERVICES_PACKAGE;
    public static final String GOOGLE_MAPS_MARKET_URL = "market://details?id=" + GOOGLE_MAPS_PACKAGE;

    private Button installGoogleMaps;
    private Button installGoogleServices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.price_map_alert, container, false);

        installGoogleMaps = view.findViewById(R.id.btnPriceMapAlertMaps);
        installGoogleServices = view.findViewById(R.id.btnPriceMapAlertServices);

        // The services button is hidden only when the package is installed and the
        // isGoogleServicesActual check also passes; an installed package that fails that check
        // still shows the button.
        if (AndroidUtils.isApplicationInstalled(getActivity().getPackageManager(), GOOGLE_SERVICES_PACKAGE)
                && AndroidUtils.isGoogleServicesActual(getActivity())) {
            installGoogleServices.setVisibility(View.GONE);
        } else {
            installGoogleServices.setVisibility(View.VISIBLE);
        }

        // Maps needs only to be installed to hide its button, and visibility is decided once each
        // time the view is created.
        if (AndroidUtils.isApplicationInstalled(getActivity().getPackageManager(), GOOGLE_MAPS_PACKAGE)) {
            installGoogleMaps.setVisibility(View.GONE);
        } else {
            installGoogleMaps.setVisibility(View.VISIBLE);
        }

        installGoogleServices.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_SERVICES_MARKET_URL))));

        installGoogleMaps.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_MAPS_MARKET_URL))));

        return view;
    }
}
