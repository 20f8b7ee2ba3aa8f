/*
 * Exercises document upload to the personal account in three ways. The first test saves a new
 * document and waits for the upload, then cuts the https hosts through LocalBackend and edits the
 * document via MainActivity's launch type 9 with the document id. It checks that one
 * SynchronizeDocumentWorker work is queued and the local copy changed, then restores the hosts and
 * runs the worker by hand with parameters built from the queued work. The second test stores a
 * document locally and lets profileDataUpdater's actualizeData upload it; the third runs the
 * worker with the hosts down and expects a retry.
 */
package ru.cyvatix.screen.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.quaberen.travel.backend.LocalBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.api.profile.entity.PassengerApiModel;
import ru.cyvatix.base.R;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.profile.Sessions;
import ru.cyvatix.screen.documents.view.DocumentCreationFragment;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * A signed-in user's passenger document: saved on the form, it is uploaded to the personal account
 * (the stand-in back end's); opened again by launch type 9 and changed while the network is down (the back
 * end's https hosts refuse connections), it is stored, the upload is queued as SynchronizeDocumentWorker's
 * work, and that worker uploads it once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentSyncTest {

    /**
     * True only while a test has the hosts cut; networkBack reads it so a failed assertion does
     * not leave them down for later tests.
     */
    private boolean networkDown;

    @After
    public void networkBack() throws Exception {
        if (networkDown) LocalBackend.httpsHostsReachable(true);
    }

    @Test
    public void aDocumentThatFailedToUploadIsUploadedByTheWorkerWhenTheServiceIsBack() throws Exception {
        // A user of its own: the back end's accounts outlive a test.
        Sessions.signIn("user-9");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", 9);
        // The activity is only set up, not kept; the form is then built as its own activity.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        DocumentCreationActivity form = Robolectric.buildActivity(DocumentCreationActivity.class).setup().get();
        ((DocumentCreationFragment) form.getSupportFragmentManager().findFragmentById(R.id.container)).update(
                new PersonalInfo.Builder().firstName("Anna").lastName("Schmidt").birthday("14.03.1985")
                        .nationality("Germany").countryCode("DE").documentNumber("C01X00T47")
                        .expirationDate("01.01.2035").sex(PersonalInfo.Sex.FEMALE).build());
        form.findViewById(R.id.btnSave).performClick();
        // Waits until the form has finished and the number shows on the account, for up to about 5
        // s.
        waitFor(() -> form.isFinishing() && uploadedNumbers().contains("C01X00T47"));
        // The list string shows exactly one passenger with this number, so the save did not upload
        // it twice.
        assertEquals("[C01X00T47]", uploadedNumbers().toString());
        // The id of the only stored document, passed below so the app opens that document for
        // editing.
        int id = AppComponent.Companion.get().documentsRepository().getAllSync().get(0).getId();

        LocalBackend.httpsHostsReachable(false);
        networkDown = true;
        // With the id extra, the launch hands off to DocumentCreationActivity, which is taken
        // below as the next started activity.
        launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", 9).putExtra("id", id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentCreationActivity.class.getName(), opened.getComponent().getClassName());
        DocumentCreationActivity edit = Robolectric.buildActivity(DocumentCreationActivity.class, opened).setup().get();
        idle();
        // The field's EditText is found by descent, since the id may be on its wrapper.
        EditText number = editText(edit.findViewById(R.id.etDocumentNumber));
        number.requestFocus();
        number.setText("C01X00T48");
        number.clearFocus();
        edit.findViewById(R.id.btnSave).performClick();
        // The form finishes once the local save is done, even though the upload cannot reach the
        // hosts.
        waitFor(edit::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        // Work is tagged with the worker's class name; exactly one entry shows the failed upload
        // was queued once.
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosByTag(SynchronizeDocumentWorker.class.getName()).get();
        assertEquals(1, queued.size());
        assertEquals("C01X00T48", AppComponent.Companion.get().documentsRepository().getDocument(id).blockingGet().getDocumentNumber());

        LocalBackend.httpsHostsReachable(true);
        networkDown = false;
        // What WorkManager does with the queued work once its network constraint is met.
        Executor executor = Executors.newSingleThreadExecutor();
        // The worker gets the queued work's id and tags, no input data, run attempt count 0 and
        // one single-thread executor behind both its executors; the two trailing arguments are
        // null.
        WorkerParameters parameters = new WorkerParameters(queued.get(0).getId(), Data.EMPTY, queued.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // doWork is called directly on the test thread, so its result comes back at once instead
        // of through WorkManager's scheduling.
        ListenableWorker.Result result = new SynchronizeDocumentWorker(app, parameters).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        // The account still holds one passenger, now with the edited number, so the worker updated
        // the existing entry instead of adding another.
        assertEquals("[C01X00T48]", uploadedNumbers().toString());
    }

    @Test
    public void theFirstSyncWithTheAccountUploadsTheDocumentsKeptOnTheDevice() throws Exception {
        // Shares user-10 with the retry test, which uploads nothing while the hosts are down, so
        // this user's list holds only this document.
        Sessions.signIn("user-10");
        // Stored directly with the user id set, as if it had been kept on the device; nothing has
        // uploaded it yet.
        AppComponent.Companion.get().documentsRepository().addAllSync(Collections.singletonList(
                new PersonalInfo.Builder().firstName("Anna").lastName("Schmidt").birthday("14.03.1985")
                        .nationality("Germany").countryCode("DE").documentNumber("C01X00T49")
                        .expirationDate("01.01.2035").sex(PersonalInfo.Sex.FEMALE).userId("user-10").build()));

        AppComponent.Companion.get().profileDataUpdater().actualizeData();
        waitFor(() -> uploadedNumbers().contains("C01X00T49"));

        assertEquals("[C01X00T49]", uploadedNumbers().toString());
    }

    @Test
    public void theWorkerAsksForARetryWhileTheServiceIsDown() throws Exception {
        Sessions.signIn("user-10");
        LocalBackend.httpsHostsReachable(false);
        networkDown = true;

        Executor executor = Executors.newSingleThreadExecutor();
        // A random id and no tags: the worker is not taken from the queue here, only run.
        WorkerParameters parameters = new WorkerParameters(java.util.UUID.randomUUID(), Data.EMPTY, new ArrayList<>(),
                new WorkerParameters.RuntimeExtras(), 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker.Result result = new SynchronizeDocumentWorker(RuntimeEnvironment.getApplication(), parameters).doWork();

        // Retry rather than failure, so WorkManager would run the work again later.
        assertEquals(ListenableWorker.Result.retry(), result);
    }

    /** The document numbers of the user's passengers as the personal account holds them. */
    private static List<String> uploadedNumbers() {
        List<String> numbers = new ArrayList<>();
        // Fetched synchronously on every call, so polling sees the account's latest state.
        for (PassengerApiModel passenger : AppComponent.Companion.get().profileRepository().loadDocuments().blockingGet()) {
            numbers.add(passenger.getDocument().getNumber());
        }
        return numbers;
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms real time, each with 600 ms of looper time; on a timeout it
        // returns quietly and the assertions that follow fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }
}
