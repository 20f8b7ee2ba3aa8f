/*
 * Signs a user in, launches MainActivity with launch type 9, opens the contacts form from the
 * profile card and waits for the account's contacts to load. An email without a domain must leave
 * the form visible with an error and the stored email unchanged. A full address must be stored,
 * must close the form, and must then come back from the account's user settings after polling.
 * type finds the first EditText under a field and sets it with focus taken and released; idle
 * advances the main looper 2.4 s.
 */
package ru.cyvatix.screen.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.base.R;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.Sessions;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.views.TextInputLayout;

/**
 * A signed-in user edits the contacts from the profile card: an email without a domain is refused
 * (the form stays, nothing is stored), a whole one is stored, the form closes and the personal
 * account (the stand-in of stubs/backend) gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void anEmailWithoutItsDomainIsRefusedAndAWholeOneIsSaved() throws Exception {
        Sessions.signIn("user-7");
        // MainActivity reads the launch type extra at start; the test then expects vProfileInfo to
        // be on screen.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", 9);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        activity.findViewById(R.id.vProfileInfo).performClick();
        // The form shows the account's contacts once the service answers (in the background); typed before that, they
        // would be replaced, so the user waits for them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        SettingsRepository settings = AppComponent.Companion.get().settingsRepository();
        // Whatever the account loaded, the refused save must leave this value unchanged.
        String before = settings.getEmail();

        type(activity, R.id.etPhone, "+49 151 1234567");
        type(activity, R.id.etEmail, "anna@");
        activity.findViewById(R.id.btnSave).performClick();
        idle();

        // The form still on screen shows that the save was refused.
        assertTrue(activity.findViewById(R.id.vContacts).isShown());
        assertTrue(((TextInputLayout) activity.findViewById(R.id.etEmail)).hasError());
        assertEquals(before, settings.getEmail());

        type(activity, R.id.etEmail, "anna@example.org");
        activity.findViewById(R.id.btnSave).performClick();
        idle();

        assertEquals("anna@example.org", settings.getEmail());
        View contacts = activity.findViewById(R.id.vContacts);
        // After closing, the form's view may be gone or merely hidden; either case passes.
        assertFalse(contacts != null && contacts.isShown());
        // Saved on the personal account too (in the background).
        ProfileRepository account = AppComponent.Companion.get().profileRepository();
        // Fetched once before polling so the first check needs no wait if the upload was quick.
        String saved = account.requestUserSettings().blockingGet().getEmail();
        // Up to 50 rounds of 50 ms, about 2.5 s, with no looper idling, since the upload runs off
        // the main thread.
        for (int i = 0; i < 50 && !"anna@example.org".equals(saved); i++) {
            Thread.sleep(50);
            saved = account.requestUserSettings().blockingGet().getEmail();
        }
        assertEquals("anna@example.org", saved);
    }

    private static void type(MainActivity activity, int id, String text) {
        EditText field = editText(activity.findViewById(id));
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        idle();
    }

    /**
     * Depth-first search that returns the first EditText, or null if the subtree has none; it
     * works whether the id is on the EditText or on its wrapping layout.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        // Four steps of 600 ms, 2.4 s of looper time; tasks delayed within that span also run.
        for (int i = 0; i < 4; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }
}
