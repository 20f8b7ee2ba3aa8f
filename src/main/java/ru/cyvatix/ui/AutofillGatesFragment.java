/*
 * Lists autofill entries fetched from the injected service, sorted by name ignoring case, and
 * opens a chosen entry's URL in a browser screen. onCreate injects the service and retains the
 * fragment, and onCreateView inflates the layout and sets the layout manager. onViewCreated then
 * loads data on the first pass or rebuilds the adapter from the list kept by the retained
 * instance. The load runs on the io scheduler and delivers to the main thread, where the list is
 * stored and bound. A click goes to onAutofillSelect, which opens a single URL directly or asks
 * for one through a dialog.
 */
package ru.cyvatix.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.autofill.AutofillApi;
import ru.cyvatix.api.autofill.AutofillData;
import ru.cyvatix.base.R;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.dev_settings.view.AutofillAdapter;
import ru.cyvatix.ui.fragment.BaseFragment;

public class AutofillGatesFragment extends BaseFragment implements AutofillAdapter.AutofillClickListener {

    /**
     * Both names are upper-cased before comparing, so "alpha" sorts before "Beta"; a plain
     * compareTo would put "Beta" first because upper-case letters precede lower-case ones.
     */
    final Comparator<AutofillData> nameComparator = (first, second) ->
            first.getName().toUpperCase().compareTo(second.getName().toUpperCase());
    private final BusProvider eventBus = BusProvider.getInstance();
    @Inject
    AutofillApi.Service autofillService;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Stays null until the first successful load; because the instance is retained, onViewCreated
     * uses it to skip reloading when the view is recreated.
     */
    private List<AutofillData> autofillDataList;
    /**
     * Holds the running load so onDestroyView can dispose it; stays null if the view was built
     * from the kept list.
     */
    @Nullable
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent().inject(this);

        // Keeps this fragment object, and with it autofillDataList, across configuration changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so each created view registers once.
        eventBus.register(this);

        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_autofill, container, false);
        getActivity().setTitle("Autofill");

        recyclerView = view.findViewById(R.id.rv_list);
        progressBar = view.findViewById(R.id.progress_bar);

        setUpRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null means no load has finished yet, so progress is shown and a request starts;
        // otherwise the kept list is bound at once.
        if (autofillDataList == null) {
            loadAutofillData();
        } else {
            setUpAdapter();
        }
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadAutofillData() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // The sort runs in doOnSuccess, before observeOn, so it happens on the io thread and
        // reorders the returned list in place; that list must therefore be mutable.
        disposable = autofillService.loadDeeplinks()
                .doOnSuccess(list -> Collections.sort(list, nameComparator))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAutofillDataLoaded, error -> {
                });
    }

    /**
     * Runs on the main thread because of observeOn; it hides the progress bar, shows the list and
     * keeps the data for later view recreation.
     */
    private void handleAutofillDataLoaded(List<AutofillData> data) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        autofillDataList = data;
        setUpAdapter();
    }

    private void setUpAdapter() {
        AutofillAdapter adapter = new AutofillAdapter(autofillDataList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onAutofillSelect(final AutofillData data) {
        List<String> urls = data.getUrls();
        // An entry with null or no URLs does nothing when tapped.
        if (urls == null || urls.isEmpty()) {
            return;
        }

        // With two or more URLs a dialog lists them in list order, so the tapped index "which"
        // picks the same position from getUrls().
        if (urls.size() == 1) {
            openBrowser(data.getUrls().get(0), data.getName(), data.getId());
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("URL")
                    .setItems(createSequense(urls),
                            (dialog, which) -> openBrowser(data.getUrls().get(which), data.getName(), data.getId()))
                    .show();
        }
    }

    private void openBrowser(String url, String name, String id) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        url = Uri.parse(url).toString();
        BrowserActivity.Companion.createDevPurchaseBrowser(getActivity(), url, name, id);
    }

    /**
     * Copies the URLs into the CharSequence array that setItems takes, keeping their order so
     * dialog indexes map back to list positions.
     */
    private CharSequence[] createSequense(List<String> listData) {
        CharSequence[] sequense = new CharSequence[listData.size()];
        for (int i = 0; i < sequense.length; i++) {
            sequense[i] = listData.get(i);
        }
        return sequense;
    }

}
