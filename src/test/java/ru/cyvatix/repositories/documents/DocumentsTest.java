/*
 * Robolectric tests that drive DocumentCreationActivity the way a user would, then read the
 * results back through the AppComponent graph: DocumentsRepository holds the local copy and the
 * profile repository holds the uploaded one. Every test starts signed in through the @Before hook.
 * Saving, uploading and fragment transactions finish on other threads or on later looper turns. So
 * before asserting, the tests alternate short sleeps with draining the main looper, either in a
 * bounded poll or through idle().
 */
package ru.cyvatix.repositories.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ru.cyvatix.api.profile.entity.PassengerApiModel;
import ru.cyvatix.base.R;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.profile.Sessions;
import ru.cyvatix.screen.documents.DocumentCreationActivity;
import ru.cyvatix.screen.documents.documentTypePicker.DocumentTypePickerFragment;
import ru.cyvatix.screen.documents.nationalityPicker.NationalityPickerFragment;
import ru.cyvatix.screen.documents.view.DocumentCreationFragment;

/**
 * A passenger document filled in on the creation form and saved with its button lands in the
 * ORMLite database and reads back through DocumentsRepository; for a signed-in user it is also
 * uploaded to the personal account (the stand-in back end's, on its fixed https host), which gives it
 * back as the user's saved passenger. Deleting a document goes back once, and a picker left open
 * when the process is killed is gone when the form comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so the stored document carries "user-7" as its user id, which
        // the first test checks on read-back.
        Sessions.signIn("user-7");
    }

    @Test
    public void aDocumentSavedOnTheFormIsStoredAndUploaded() throws InterruptedException {
        DocumentCreationActivity activity = Robolectric.buildActivity(DocumentCreationActivity.class).setup().get();
        // The form fragment is expected in R.id.container; the cast fails if a different fragment
        // sits there.
        DocumentCreationFragment form =
                (DocumentCreationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Dates go in as dd.MM.yyyy, and the uploaded copy is checked in yyyy-MM-dd: 14.03.1985
        // becomes 1985-03-14 and 01.01.2035 becomes 2035-01-01.
        form.update(new PersonalInfo.Builder()
                .firstName("Anna").lastName("Schmidt").birthday("14.03.1985")
                .nationality("Germany").countryCode("DE").documentNumber("C01X00T47")
                .expirationDate("01.01.2035").sex(PersonalInfo.Sex.FEMALE).build());

        activity.findViewById(R.id.btnSave).performClick();

        AppComponent app = AppComponent.Companion.get();
        DocumentsRepository documents = app.documentsRepository();
        // This first load runs before the save has had time to finish, so it may be empty and only
        // seeds the poll below.
        List<PassengerApiModel> uploaded = app.profileRepository().loadDocuments().blockingGet();
        // Polls at most 100 times, 50 ms apart (about 5 s), until both the local store and the
        // uploaded list are non-empty. If time runs out, the loop just ends and the size
        // assertions below fail.
        for (int i = 0; i < 100 && (documents.getAllSync().isEmpty() || uploaded.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            uploaded = app.profileRepository().loadDocuments().blockingGet();
        }
        List<PersonalInfo> stored = documents.getAllSync();
        assertEquals(1, stored.size());
        // Reads the document back by the stored row's id, so getDocument's own lookup is
        // exercised, not only getAllSync.
        PersonalInfo read = documents.getDocument(stored.get(0).getId()).blockingGet();
        assertEquals("Schmidt", read.getLastName());
        assertEquals("C01X00T47", read.getDocumentNumber());
        assertEquals("01.01.2035", read.getExpirationDate());
        assertEquals(PersonalInfo.Sex.FEMALE, read.getSex());
        assertEquals("user-7", read.getUserId());
        // Not a Russian number: the type is derived as a foreign travel document.
        assertEquals(PersonalInfo.DocumentType.TRAVEL_DOCUMENT, read.getDocumentType());

        // The personal account holds it in its own form (dates yyyy-MM-dd).
        assertEquals(1, uploaded.size());
        assertEquals("Schmidt", uploaded.get(0).getLastName());
        assertEquals(PassengerApiModel.Gender.FEMALE, uploaded.get(0).getGender());
        assertEquals("1985-03-14", uploaded.get(0).getBirthDate());
        assertEquals("C01X00T47", uploaded.get(0).getDocument().getNumber());
        assertEquals("2035-01-01", uploaded.get(0).getDocument().getExpires());
    }

    @Test
    public void deletingAnEditedDocumentAsksOnceWhetherToLeaveItsChanges() throws InterruptedException {
        // Seeds one document straight into the repository so the form can be opened for an
        // existing id, passed as the "document_id" extra.
        AppComponent.Companion.get().documentsRepository().addAllSync(Collections.singletonList(new PersonalInfo.Builder()
                .firstName("Anna").lastName("Schmidt").birthday("14.03.1985").nationality("Germany").countryCode("DE")
                .documentNumber("C01X00T47").expirationDate("01.01.2035").sex(PersonalInfo.Sex.FEMALE).build()));
        int id = AppComponent.Companion.get().documentsRepository().getAllSync().get(0).getId();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DocumentCreationActivity.class).putExtra("document_id", id);
        DocumentCreationActivity form = Robolectric.buildActivity(DocumentCreationActivity.class, open).setup().get();
        idle();
        // Child index 2 of the field's ViewGroup is taken to be its EditText; a change in the
        // field widget's layout would break this cast.
        EditText number = (EditText) ((ViewGroup) form.findViewById(R.id.etDocumentNumber)).getChildAt(2);
        // Focus is gained and then cleared around the edit, as a user's would be, so handlers tied
        // to focus changes also run.
        number.requestFocus();
        number.setText("C01X00T48");
        number.clearFocus();

        form.findViewById(R.id.btnRemove).performClick();
        idle();
        // The confirmation is looked up by the tag "dialog"; if btnRemove showed nothing, this is
        // null and the next line throws.
        Fragment confirm = form.getSupportFragmentManager().findFragmentByTag("dialog");
        confirm.requireView().findViewById(R.id.btnNegative).performClick();
        idle();

        // Counts fragments tagged "remove_changes_warning_dialog" after the negative button;
        // exactly 1 means the warning appeared once and was not stacked twice.
        int asked = 0;
        for (Fragment shown : form.getSupportFragmentManager().getFragments()) {
            if ("remove_changes_warning_dialog".equals(shown.getTag())) asked++;
        }
        assertEquals(1, asked);
    }

    @Test
    public void theNationalityPickerOpenWhenTheProcessIsKilledIsGoneOnReturn() throws InterruptedException {
        assertPickerOpenWhenTheProcessIsKilledIsGoneOnReturn(R.id.etNationality, NationalityPickerFragment.class);
    }

    @Test
    public void theDocumentTypePickerOpenWhenTheProcessIsKilledIsGoneOnReturn() throws InterruptedException {
        assertPickerOpenWhenTheProcessIsKilledIsGoneOnReturn(R.id.etDocumentType, DocumentTypePickerFragment.class);
    }

    /** The picker that the field opens, open when the process is killed, is gone when the form comes back. */
    private static void assertPickerOpenWhenTheProcessIsKilledIsGoneOnReturn(int field, Class<? extends Fragment> picker)
            throws InterruptedException {
        ActivityController<DocumentCreationActivity> controller = Robolectric.buildActivity(DocumentCreationActivity.class).setup();
        // The field's clickable cover.
        ((ViewGroup) controller.get().findViewById(field)).getChildAt(4).performClick();
        idle();
        // Confirms the picker really opened before the state is saved, so the final null check
        // proves it was dropped rather than never shown.
        assertEquals(picker, controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.bottomSheetViewContainer).getClass());
        Bundle saved = new Bundle();
        // Pause and stop come before saving, in the order the system uses when backgrounding; the
        // bundle is all that reaches the new activity.
        controller.pause().stop().saveInstanceState(saved);

        // The system brings the screen back in a new process.
        DocumentCreationActivity restored = Robolectric.buildActivity(DocumentCreationActivity.class).setup(saved).get();
        idle();

        // Null means nothing was restored into the bottom-sheet container from the saved bundle.
        assertNull(restored.getSupportFragmentManager().findFragmentById(R.id.bottomSheetViewContainer));
    }

    /**
     * Ten rounds of a 50 ms sleep plus draining the main looper, about half a second in all. This
     * gives background work time to post results, and those results time to run. It waits for no
     * specific condition.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
