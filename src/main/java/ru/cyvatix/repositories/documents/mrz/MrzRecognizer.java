/*
 * Runs one remote MRZ recognition of an image and reports the outcome on the event bus. recognize
 * starts a chain of requests, each launched from the previous one's success callback. authenticate
 * gets a token, uploadImage submits the image, checkStatus polls until the transaction finishes,
 * and loadResults parses the first result into a PersonalInfo.Builder. All requests of a run share
 * one CompositeDisposable. handleResult or handleError ends the run by posting an event, clearing
 * inProgress and disposing that composite.
 */
package ru.cyvatix.repositories.documents.mrz;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import retrofit2.Response;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.regula.AuthenticateRequestBody;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.api.regula.TransactionItem;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.otto_events.MrzRecognitionErrorEvent;
import ru.cyvatix.otto_events.MrzRecognitionSuccessEvent;
import ru.cyvatix.utils.ImageUtils;
import ru.cyvatix.utils.Log;

public class MrzRecognizer {

    private static final int IMAGE_MODE = 64;
    private static final int IMAGE_MODE_AUTHENTICITY = 0;
    private static final int TRANSACTION_STATUS_SUCCESS = 3;
    private static final int TRANSACTION_STATUS_ERROR = 4;
    private static final int LIGHT_INDEX = 6;
    private static final int PAGE_INDEX = 0;
    private static final String REGULA_LOGIN = "<REGULA_LOGIN>";
    private static final String REGULA_PASSWORD = "<REGULA_PASSWORD>";
    private static final long MAX_RECOGNITION_TIME = 120L;

    private final RegulaService service;
    private final Context context;
    private Uri imageUri;
    /**
     * Replaced on every recognize call; once disposed, it cancels every subscription added to it,
     * which is why each run needs a new one.
     */
    private CompositeDisposable compositeDisposable;
    private boolean inProgress;

    @Inject
    public MrzRecognizer(RegulaService service, Application context) {
        this.service = service;
        this.context = context;
    }

    public void recognize(Uri imageUri) {
        this.imageUri = imageUri;
        inProgress = true;
        // Cancels any run still in flight so its callbacks cannot post events for the previous
        // image.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        authenticate();
        //fails the recognition if it is still running after the timeout
        Single.just(compositeDisposable)
                .delay(MAX_RECOGNITION_TIME, TimeUnit.SECONDS)
                .filter(disposable -> !disposable.isDisposed())
                .filter(disposable -> isInProgress())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposable -> {
                    // Reached only when the captured disposable is still live and inProgress is
                    // true after 120 seconds. A newer recognize call disposes the captured
                    // disposable, so a timer left from an earlier call stays silent.
                    disposable.dispose();
                    handleError(new TimeoutException("Mrz recognition timeout"));
                }, this::handleError);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    private void authenticate() {
        // Credentials go in the request body, and the token comes back in the X-Token response
        // header; that token is passed to every later request.
        compositeDisposable.add(service.authenticate(new AuthenticateRequestBody(REGULA_LOGIN, REGULA_PASSWORD))
                .map(response -> response.headers().get("X-Token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> uploadImage(token, imageUri), this::handleError));
    }

    private void uploadImage(String token, Uri imageUri) {
        // Reads the image behind the Uri through the application context and sends it as a single
        // Base64 item with a .jpg extension.
        final TransactionItem transactionItem = new TransactionItem(
                ImageUtils.getBase64ImageString(imageUri, context),
                ".jpg",
                LIGHT_INDEX,
                PAGE_INDEX);

        final List<TransactionItem> transactionItems = new ArrayList<>();
        transactionItems.add(transactionItem);

        // The response body is taken as the transaction id that checkStatus polls with.
        compositeDisposable.add(service.submitTransaction(token, transactionItems, IMAGE_MODE, IMAGE_MODE_AUTHENTICITY)
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> checkStatus(token, s), this::handleError));
    }

    /**
     * Any status other than the error or success codes sends the same query again straight away.
     * Polling therefore continues until one of those codes arrives, a request fails, or the
     * timeout disposes the composite.
     */
    private void checkStatus(String token, String transactionId) {
        compositeDisposable.add(service.getTransactionStatus(token, transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactionStatusResponse -> {
                    if (transactionStatusResponse.body().status == TRANSACTION_STATUS_ERROR) {
                        handleError(new Exception("Transaction error"));
                    } else if (transactionStatusResponse.body().status == TRANSACTION_STATUS_SUCCESS) {
                        loadResults(token, transactionId);
                    } else {
                        checkStatus(token, transactionId);
                    }
                }, this::handleError));
    }

    private void loadResults(String token, String transactionId) {
        // Only the first string of the result list is parsed. Because observeOn comes before
        // flatMap and fromCallable has no scheduler, the XML parsing runs on the main thread. A
        // new converter per result keeps its passportType state separate.
        compositeDisposable.add(service.getTransactionResult(token, transactionId, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(getTransactionResultResponse -> new MRZtoPersonalInfoConverter()
                        .observeParseMrz(getTransactionResultResponse.body().get(0)))
                .subscribe(this::handleResult, this::handleError));
    }

    /**
     * Any failure in the chain, including the timeout, ends here. Disposing the composite stops
     * the outstanding requests, so they deliver nothing further for this run.
     */
    private void handleError(Throwable e) {
        BusProvider.getInstance().post(new MrzRecognitionErrorEvent());
        Log.e(e);
        inProgress = false;
        compositeDisposable.dispose();
    }

    /**
     * Subscribers receive the builder rather than a built PersonalInfo.
     */
    private void handleResult(PersonalInfo.Builder personalInfo) {
        BusProvider.getInstance().post(new MrzRecognitionSuccessEvent(personalInfo));
        inProgress = false;
        compositeDisposable.dispose();
    }
}
