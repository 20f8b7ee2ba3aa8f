/*
 * Turns an XML payload of recognized MRZ fields into a PersonalInfo.Builder. observeParseMrz reads
 * the XML with Simple XML's Persister inside a Single and passes the result to
 * convertToPersonalInfo. That method walks each item and dispatches on its field type to small
 * setters. The passportType field is state shared by those setters: it starts as P on every
 * conversion and switches to PN when the class code says so, which makes the names Cyrillic.
 */
package ru.cyvatix.repositories.documents.mrz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.Locale;

import org.simpleframework.xml.core.Persister;

import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.repositories.documents.mrz.model.MRZDataItem;
import ru.cyvatix.repositories.documents.mrz.model.MRZParsedResults;
import ru.cyvatix.repositories.documents.mrz.utils.LatinToCyrillic;
import ru.cyvatix.utils.DateUtils;

public class MRZtoPersonalInfoConverter {

    private static final String EMPTY_DATE_OF_EXPIRY = "<<<<<<";
    private static final String PASSPORT_NATIONAL = "PN";
    private static final String PASSPORT = "P";
    private static final String MALE = "M";
    private static final String FEMALE = "F";

    /**
     * Reset at the start of each conversion and read by the name setters, so two conversions
     * running at once on one instance would see each other's value.
     */
    private String passportType;

    @NonNull
    public Single<PersonalInfo.Builder> observeParseMrz(String mrzParsedResultsPayload) {
        // Parsing runs lazily on whichever scheduler subscribes, and a Persister read failure
        // reaches the subscriber as the Single's error rather than as a thrown exception.
        return Single.fromCallable(() -> {
            Persister serializer = new Persister();
            MRZParsedResults mrzResults = serializer.read(MRZParsedResults.class, mrzParsedResultsPayload);

            return convertToPersonalInfo(mrzResults);
        });
    }

    public PersonalInfo.Builder convertToPersonalInfo(MRZParsedResults results) {
        PersonalInfo.Builder builder = new PersonalInfo.Builder();
        // Reset here so a previous PN conversion does not turn this conversion's names into
        // Cyrillic.
        passportType = PASSPORT;
        //here we have all necessary fields of MRZ
        for (MRZDataItem item : results.getItemsList()) {
            String bufText = item.getBufText();
            int fieldType = item.getFieldType();
            int lcid = item.getLCID();
            // Items with empty text or a nonzero LCID are skipped, so only LCID 0 entries fill the
            // builder; a later item of the same type overwrites an earlier one.
            if (bufText == null || bufText.isEmpty() || lcid != 0) {
                continue;
            }
            if (fieldType == MRZTextFieldTypes.strNationalityCode.getValue()) {
                setNationality(builder, bufText);
            } else if (fieldType == MRZTextFieldTypes.strSurname.getValue()) {
                setSurname(builder, bufText);
            } else if (fieldType == MRZTextFieldTypes.strGivenNames.getValue()) {
                setGivenName(builder, bufText);
            } else if (fieldType == MRZTextFieldTypes.strDateofBirth.getValue()) {
                builder.birthday(convertToPersonalInfoFormat(bufText));
            } else if (fieldType == MRZTextFieldTypes.strSex.getValue()) {
                setSex(builder, bufText);
            } else if (fieldType == MRZTextFieldTypes.strDateofExpiry.getValue()) {
                // An expiry made of six filler characters means there is no date, so
                // expirationDate stays unset instead of being parsed.
                if (!bufText.equals(EMPTY_DATE_OF_EXPIRY)) {
                    builder.expirationDate(convertToPersonalInfoFormat(bufText));
                }
            } else if (fieldType == MRZTextFieldTypes.strDocumentClassCode.getValue()) {
                setDocumentClassCode(builder, bufText);
            } else if (fieldType == MRZTextFieldTypes.strDocumentNumber.getValue()) {
                builder.documentNumber(bufText);
            }
        }

        return builder;
    }

    /**
     * Names may arrive before or after the class code. If PN comes after them, the names already
     * stored are converted here; if PN comes first, passportType makes setGivenName and setSurname
     * convert them as they arrive. Codes other than P or PN leave the document type unset.
     */
    private void setDocumentClassCode(PersonalInfo.Builder builder, String bufText) {
        if (bufText.equals(PASSPORT)) {
            builder.documentType(PersonalInfo.DocumentType.TRAVEL_PASSPORT);
        } else if (bufText.equals(PASSPORT_NATIONAL)) {
            if (builder.getFirstName() != null) {
                builder.firstName(convertToCyrilicString(builder.getFirstName()));
            }
            if (builder.getLastName() != null) {
                builder.lastName(convertToCyrilicString(builder.getLastName()));
            }
            passportType = PASSPORT_NATIONAL;
            builder.documentType(PersonalInfo.DocumentType.PASSPORT);
        }
    }

    private void setSex(PersonalInfo.Builder builder, String bufText) {
        switch (bufText) {
            case MALE:
                builder.sex(PersonalInfo.Sex.MALE);
                break;
            case FEMALE:
                builder.sex(PersonalInfo.Sex.FEMALE);
                break;
            // Any other value, such as a filler character, maps to UNDEFINED.
            default:
                builder.sex(PersonalInfo.Sex.UNDEFINED);
                break;
        }
    }

    private void setGivenName(PersonalInfo.Builder builder, String bufText) {
        String firstName = passportType.equals(PASSPORT_NATIONAL) ? convertToCyrilicString(bufText) : bufText;
        builder.firstName(firstName);
    }

    private void setSurname(PersonalInfo.Builder builder, String bufText) {
        String lastName = passportType.equals(PASSPORT_NATIONAL) ? convertToCyrilicString(bufText) : bufText;
        builder.lastName(lastName);
    }

    /**
     * A three-letter code such as RUS resolves to the locale with country RU. countryCode gets the
     * two-letter code, and nationality gets the country name in the device's default language.
     * Unknown codes leave both fields unset.
     */
    private void setNationality(PersonalInfo.Builder builder, String bufText) {
        Locale countryLocale = getLocaleByISO3Code(bufText);
        if (countryLocale != null) {
            builder.countryCode(countryLocale.getCountry());
            builder.nationality(countryLocale.getDisplayCountry());
        }
    }

    /**
     * Maps the characters one by one through LatinToCyrillic, so the result has the same length as
     * the input.
     */
    private String convertToCyrilicString(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = convertToCyrillic(chars[i]);
        }
        return String.valueOf(chars);
    }

    private char convertToCyrillic(char letter) {
        return LatinToCyrillic.toCyrillic(letter);
    }

    /**
     * Rewrites a yyMMdd MRZ date into dd.MM.yyyy, so 850312 gives day 12 and month 03; how the
     * two-digit year gets its century is left to DateUtils.
     */
    private String convertToPersonalInfoFormat(String dateString) {
        return DateUtils.convertDateFromToWithoutDot(dateString, "yyMMdd", "dd.MM.yyyy");
    }

    @Nullable
    private Locale getLocaleByISO3Code(String countryCode) {
        // Scans every two-letter ISO country in turn and compares its three-letter code
        // case-insensitively, returning null when none matches.
        String[] countries = Locale.getISOCountries();

        for (String country : countries) {
            Locale locale = new Locale("", country);
            if (locale.getISO3Country().equalsIgnoreCase(countryCode)) {
                return locale;
            }
        }
        return null;
    }
}
