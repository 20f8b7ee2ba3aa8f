package ru.cyvatix.repositories.documents;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.cyvatix.base.R;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.documents.DocumentCreationActivity;
import ru.cyvatix.screen.documents.view.DocumentCreationFragment;

/**
 * A passenger document filled in on the creation form and saved with its button lands in the
 * ORMLite database and reads back through DocumentsRepository. The device is offline: https goes
 * to a closed local port, so the upload to the profile service fails to connect (the app then
 * queues it for later) and nothing leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Before
    public void goOffline() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // As work-runtime's own manifest provider does on a device (the build merges no library
        // manifests, so it is not there).
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
    }

    @After
    public void goOnline() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void aDocumentSavedOnTheFormIsStoredAndReadBack() throws InterruptedException {
        DocumentCreationActivity activity = Robolectric.buildActivity(DocumentCreationActivity.class).setup().get();
        DocumentCreationFragment form =
                (DocumentCreationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        form.update(new PersonalInfo.Builder()
                .firstName("Anna").lastName("Schmidt").birthday("14.03.1985")
                .nationality("Germany").countryCode("DE").documentNumber("C01X00T47")
                .expirationDate("01.01.2035").sex(PersonalInfo.Sex.FEMALE).build());

        activity.findViewById(R.id.btnSave).performClick();

        DocumentsRepository documents = AppComponent.Companion.get().documentsRepository();
        List<PersonalInfo> stored = documents.getAllSync();
        for (int i = 0; i < 100 && stored.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            stored = documents.getAllSync();
        }
        assertEquals(1, stored.size());
        PersonalInfo read = documents.getDocument(stored.get(0).getId()).blockingGet();
        assertEquals("Schmidt", read.getLastName());
        assertEquals("C01X00T47", read.getDocumentNumber());
        assertEquals("01.01.2035", read.getExpirationDate());
        assertEquals(PersonalInfo.Sex.FEMALE, read.getSex());
        // Not a Russian number: the type is derived as a foreign travel document.
        assertEquals(PersonalInfo.DocumentType.TRAVEL_DOCUMENT, read.getDocumentType());
    }
}
