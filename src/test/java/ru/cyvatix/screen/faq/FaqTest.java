/*
 * Robolectric tests start MainActivity with a launch-type extra, wait for a container to fill,
 * then check what it shows. launchFilled and idle do the waiting for both tests. Real sleeps let
 * background work post its results, and idling the main looper runs those posts. The first test
 * reads the category rows and opens one. The second presses a contact button and checks that its
 * elevation rises.
 */
package ru.cyvatix.screen.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.activity.MainActivity;

/**
 * The FAQ, opened as the app's FAQ launch does it, lists every category the mobile info service
 * (the stand-in of stubs/backend) sends, dividers between them, and a category opens its questions.
 * Beside it on the profile, the contact-us buttons are styled as buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void theFaqListsEachCategoryAndOpensItsQuestions() throws Exception {
        ViewGroup categories = launchFilled(19, R.id.categoriesContainer);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            View child = categories.getChildAt(i);
            // Any child that is not a TextView is recorded as "-", so each divider shows between
            // the names, as the expected list has it.
            names.add(child instanceof TextView ? ((TextView) child).getText().toString() : "-");
        }
        assertEquals("[Searching for tickets, -, Booking and payment, -, Price alerts]", names.toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 2 is the second category, because a divider sits at index 1.
        categories.getChildAt(2).performClick();
        TextView question = null;
        // This polls up to 100 times at 50 ms each and searches from the root view. If no question
        // ever appears, question stays null and the next check fails with a NullPointerException.
        for (int i = 0; i < 100 && question == null; i++) {
            Thread.sleep(50);
            idle();
            question = categories.getRootView().findViewById(R.id.tvQuestion);
        }
        assertEquals("Who do I pay for the ticket?", question.getText().toString());
    }

    @Test
    public void theProfilesContactUsButtonRisesWhenPressedAsAButtonDoes() throws Exception {
        ViewGroup contacts = launchFilled(9, R.id.contactButtonsContainer);

        View write = contacts.getChildAt(0);
        // Only ACTION_DOWN is sent, so the button stays pressed while its state animation runs.
        write.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, write.getWidth() / 2f, write.getHeight() / 2f, 0));
        // Moving the looper clock 300 ms forward lets the pressed-state elevation animation
        // advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("the pressed button rises", write.getTranslationZ() > 0);
    }

    /** The container that the app launched with this launch type shows, once it has children. */
    private static ViewGroup launchFilled(int launchType, int container) throws InterruptedException {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_LAUNCH_TYPE", launchType);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewGroup shown = null;
        // This gives up after 200 rounds, about 10 s, so the returned container may be null or
        // empty.
        for (int i = 0; i < 200 && (shown == null || shown.getChildCount() == 0); i++) {
            Thread.sleep(50);
            idle();
            shown = activity.findViewById(container);
        }
        return shown;
    }

    private static void idle() {
        // This runs only the tasks already due and does not move the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
