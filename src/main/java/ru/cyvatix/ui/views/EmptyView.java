/*
 * Placeholder shown when a screen has no content. setType fills the inflated template's title,
 * content, extra text and button for one of the TYPE_ constants. For TYPE_HISTORY it also picks a
 * random city code and looks up its name off the main thread to label the button. A button click
 * posts an EmptyViewButtonClickedEvent carrying that code to the shared bus. showEmptyView and
 * hideEmptyView cross-fade this view against a content layout and share one AnimatorSet, so either
 * call cancels the other's running fade.
 */
package ru.cyvatix.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent;
import ru.cyvatix.utils.Hacks;

import timber.log.Timber;

public class EmptyView extends FrameLayout {

    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_TICKET_SUBSCRIPTIONS = 1;
    public static final int TYPE_SUBSCRIPTIONS = 2;
    public static final int TYPE_FLIGHTSTATS = 3;
    public static final int TYPE_RESULTS = 4;
    public static final int TYPE_COUNTRY_CITIES = 5;
    /**
     * Pool for the TYPE_HISTORY suggestion; chooseRandomIata picks one of these nine codes.
     */
    private final String[] posibleIatas = new String[]{"PAR", "MIL", "ROM", "BUD", "BKK", "NYC", "MUC", "LON", "IST"};
    private final BusProvider eventBus = BusProvider.getInstance();

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvAdditionalInfo;
    private Button button;
    /**
     * -1 matches no TYPE_ constant, so until setType is called a click posts nothing.
     */
    private int type = -1;
    /**
     * Set only by chooseRandomIata for TYPE_HISTORY; other types post whatever value is left here,
     * which is null if TYPE_HISTORY was never set.
     */
    private String historyButtonIata;

    private static final long ANIMATION_DURATION = 200;
    private AnimatorSet crossFadeAnimator;

    public EmptyView(Context context) {
        super(context);
        setupViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.empty_fragment_template, this);
        tvTitle = findViewById(R.id.tv_empty_fragment_template_title);
        tvContent = findViewById(R.id.tv_empty_fragment_template_content);
        tvAdditionalInfo = findViewById(R.id.tv_empty_fragment_additional_info);
        button = findViewById(R.id.btn_empty_fragment_template);
        // Returns early when Hacks.needToPreventDoubleClick() reports true, so only the first of
        // two quick taps posts an event.
        button.setOnClickListener(v -> {
            if(Hacks.needToPreventDoubleClick()){
                return;
            }
            // Only history, both subscription types and country cities post an event;
            // TYPE_FLIGHTSTATS, TYPE_RESULTS and the initial -1 do nothing on click.
            switch (type) {
                case TYPE_HISTORY:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
                case TYPE_TICKET_SUBSCRIPTIONS:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
                case TYPE_SUBSCRIPTIONS:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
                case TYPE_COUNTRY_CITIES:
                    eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
                    break;
            }
        });
    }

    /**
     * Settings texts, buttons etc. for given type of view.
     */
    public void setType(int type) {
        // Each case touches only the views it names, so texts and visibilities from an earlier
        // setType call carry over. For example, tvContent hidden by TYPE_FLIGHTSTATS stays hidden
        // after a later TYPE_SUBSCRIPTIONS.
        this.type = type;
        switch (type) {
            case TYPE_HISTORY:
                tvTitle.setText(R.string.history_empty_view_title);
                tvAdditionalInfo.setVisibility(GONE);
                // Must run before the lookup below, which reads historyButtonIata.
                chooseRandomIata();
                // The name arrives asynchronously on the main thread, because setHistoryButton
                // changes views. Until then the button and content keep their previous text.
                // Errors are only logged.
                CyvatixDependencies.Companion.get().placesRepository().getCityNameForIata(historyButtonIata)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(name -> setHistoryButton(name), Timber::e);
                break;
            case TYPE_TICKET_SUBSCRIPTIONS:
                tvTitle.setText(R.string.favorites_title_no_favorites);
                tvContent.setText(R.string.favorites_label_no_favorites_text);
                button.setText(R.string.favorites_btn_start_search);
                tvAdditionalInfo.setVisibility(GONE);
                break;
            case TYPE_SUBSCRIPTIONS:
                tvTitle.setText(R.string.favorites_empty_view_title);
                tvContent.setText(R.string.favorites_empty_view_text);
                button.setText(R.string.favorites_empty_view_btn_start_searching);
                tvAdditionalInfo.setText(R.string.favorites_empty_view_additional_text);
                break;
            case TYPE_FLIGHTSTATS:
                tvTitle.setText(R.string.fstats_empty_view_title);
                tvContent.setVisibility(GONE);
                button.setVisibility(GONE);
                tvAdditionalInfo.setVisibility(GONE);
                break;
            case TYPE_RESULTS:
                tvTitle.setText(R.string.results_empty_view_title);
                tvContent.setVisibility(GONE);
                button.setVisibility(VISIBLE);
                button.setText(R.string.results_empty_view_btn_search);
                tvAdditionalInfo.setVisibility(GONE);
                break;
            case TYPE_COUNTRY_CITIES:
                tvTitle.setText(R.string.empty_view_country_cities_title);
                tvContent.setText(R.string.empty_view_country_cities_text);
                button.setVisibility(VISIBLE);
                button.setText(R.string.empty_view_country_cities_button);
                tvAdditionalInfo.setVisibility(GONE);
                break;
        }
    }

    private void setHistoryButton(String iataText) {
        // The button gets the same resolved city name that is highlighted in the content text
        // below.
        button.setText(getResources().getString(R.string.history_empty_view_btn_search) + " " + iataText);
        String text = getResources().getString(R.string.history_empty_view_text) + " " + iataText + ".";
        Spannable spannable = new SpannableString(text);
        // The span starts after the prefix and its space and ends before the trailing period, so
        // only the city name is coloured. For a 10-character prefix and "Paris", text length is 17
        // and the span is 11..16.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_primary_500)),
                getResources().getString(R.string.history_empty_view_text).length() + 1,
                text.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
    }

    private void chooseRandomIata() {
        Random random = new Random();
        // nextInt(9) returns 0..8, always a valid index into posibleIatas.
        int index = random.nextInt(posibleIatas.length);
        historyButtonIata = posibleIatas[index];
    }

    /**
     * Cross-fades from fromLayout to the empty view by alpha.
     *
     * @param fromLayout layout which represents content of screen
     */
    public void showEmptyView(final View fromLayout) {
        // Cancel first: cancelling a running hide fires its end listener, which sets this view
        // GONE. Doing it before the VISIBLE below keeps that late callback from hiding the view
        // again.
        if (crossFadeAnimator != null && crossFadeAnimator.isRunning()) {
            crossFadeAnimator.cancel();
        }
        // Already fully shown, so no fade is started and fromLayout is left as it is.
        if(getAlpha() == 1 && getVisibility() == VISIBLE) {
            return;
        }
        // Reset to transparent so the fade-in always starts from 0, even after a cancelled partial
        // fade.
        setAlpha(0f);
        setVisibility(View.VISIBLE);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, View.ALPHA, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fromLayout, View.ALPHA, 0f);
        animator1.setDuration(ANIMATION_DURATION);
        animator2.setDuration(ANIMATION_DURATION);

        crossFadeAnimator = new AnimatorSet();
        crossFadeAnimator.playTogether(animator1, animator2);
        crossFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE once faded out, so the content layout stops taking space and touches.
                fromLayout.setVisibility(View.GONE);
            }
        });
        crossFadeAnimator.start();
    }

    public void hideEmptyView(final View toLayout) {
        // Same ordering reason as in showEmptyView: a cancelled show must fire its end listener
        // before toLayout is made visible.
        if (crossFadeAnimator != null && crossFadeAnimator.isRunning()) {
            crossFadeAnimator.cancel();
        }
        // toLayout already fully shown means nothing to fade, and this view keeps its current
        // state.
        if(toLayout.getAlpha() == 1 && toLayout.getVisibility() == VISIBLE) {
            return;
        }
        toLayout.setAlpha(0f);
        toLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(toLayout, View.ALPHA, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, View.ALPHA, 0f);
        animator1.setDuration(ANIMATION_DURATION);
        animator2.setDuration(ANIMATION_DURATION);

        crossFadeAnimator = new AnimatorSet();
        crossFadeAnimator.playTogether(animator1, animator2);
        crossFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only at the end of the fade, so the empty view stays visible while its
                // alpha drops.
                EmptyView.this.setVisibility(View.GONE);
            }
        });
        crossFadeAnimator.start();
    }

    /**
     * Null until setType(TYPE_HISTORY) has run.
     */
    public String getHistoryButtonIata() {
        return historyButtonIata;
    }
}
