package ru.cyvatix.screen.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.screen.documents.view.DocumentDetailsView.PassengerType;

/**
 * Date rules of a passenger document: the age bounds (infant under 2, child 2 to 11, adult from
 * 12) hold on the birthday itself, whatever leap days lie between the birth and today, and a day
 * that does not exist is not a date.
 */
public class PassengerAgeRulesTest {

    /** The birthday of someone who turns [years] old today plus [days] days. */
    private static String birthdayTurning(int years, int days) {
        // The day is moved first, so a shift across a month end happens in this year. The year is
        // moved after, and Calendar then turns 29 Feb into 28 Feb in a year without one.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        date.add(Calendar.YEAR, -years);
        // Locale.US keeps the digits ASCII. dd.MM.yyyy is the form every date in this test is
        // given in.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date.getTime());
    }

    private static String ageType(String birthday) {
        PersonalInfo info = new PersonalInfo();
        info.setBirthday(birthday);
        return info.getAgeType();
    }

    @Test
    public void aPassengerChangesAgeGroupOnTheBirthdayNotADayEarlierOrLater() {
        // Years 1 to 14 cross both bounds, 2 and 12, with a year on either side of each.
        for (int years = 1; years <= 14; years++) {
            String today = birthdayTurning(years, 0);
            String tomorrow = birthdayTurning(years, 1);
            PassengerType turnedToday = years >= 12 ? PassengerType.ADULT : years >= 2 ? PassengerType.CHILDREN : PassengerType.INFANT;
            // Someone whose birthday is tomorrow is still a year younger today, so the type is the
            // one for years - 1.
            PassengerType stillBefore = years - 1 >= 12 ? PassengerType.ADULT : years - 1 >= 2 ? PassengerType.CHILDREN : PassengerType.INFANT;

            assertEquals("turns " + years + " today (" + today + ")", turnedToday, PersonalInfoValidator.INSTANCE.passengerTypeOf(today));
            assertEquals("turns " + years + " tomorrow (" + tomorrow + ")", stillBefore, PersonalInfoValidator.INSTANCE.passengerTypeOf(tomorrow));
            assertTrue(today, PersonalInfoValidator.INSTANCE.isBirthdayValid(today, turnedToday));
            // PersonalInfo names the same three groups as "adult", "child" and "infant", and must
            // agree with the validator.
            assertEquals(today, turnedToday == PassengerType.ADULT ? "adult" : turnedToday == PassengerType.CHILDREN ? "child" : "infant", ageType(today));
            assertEquals(tomorrow, stillBefore == PassengerType.ADULT ? "adult" : stillBefore == PassengerType.CHILDREN ? "child" : "infant", ageType(tomorrow));
        }
    }

    @Test
    public void aDateInTheFutureOrThatDoesNotExistIsNoBirthday() {
        // Zero years and one day ahead is tomorrow's date, which lies in the future.
        assertFalse(PersonalInfoValidator.INSTANCE.isBirthdayValid(birthdayTurning(0, 1), PassengerType.INFANT));
        // The form's date field takes any digits; the parser would read 31.02 as 3 March.
        assertFalse(PersonalInfoValidator.INSTANCE.isBirthdayValid("31.02.2015", null));
        // An expiry date is checked the same way, and 28.02.2035 shows that a real day in that
        // month passes.
        assertFalse(PersonalInfoValidator.INSTANCE.isExpirationDateValid("31.02.2035"));
        assertTrue(PersonalInfoValidator.INSTANCE.isExpirationDateValid("28.02.2035"));
    }
}
