/*
 * Represents one saved travel document both as an ORMLite row and, through its @Expose fields, as
 * a Gson payload. ORMLite fills instances through the empty constructor and the fields, while app
 * code builds them with Builder, which sets every column except the expiry-warning counter.
 * getAgeType turns the stored birthday string into a fare age bracket by comparing the year, then
 * the month and day, with today. getDocumentStringId maps a document type to the string resource
 * that names it.
 */
package ru.cyvatix.db.objects;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import ru.cyvatix.core.R;
import ru.cyvatix.utils.DateUtils;

/**
 * A passenger's travel document saved on the device. Dates are "dd.MM.yyyy". Documents belong to
 * the signed-in user ({@code userId}); those saved signed out belong to {@link #NO_USER}.
 * The passenger's own data is exposed to Gson: it is what the gates' auto filler gets.
 */
@DatabaseTable(tableName = "personal_info_db_data")
public class PersonalInfo implements Serializable {

    /**
     * This is the default owner in both the field and Builder, so a document saved without an
     * explicit user id ends up under this value.
     */
    public static final String NO_USER = "no_user";

    private static final String AGE_TYPE_ADULT = "adult";
    private static final String AGE_TYPE_CHILD = "child";
    private static final String AGE_TYPE_INFANT = "infant";

    /**
     * Only getAgeType parses with this pattern; expirationDate and birthday otherwise stay as the
     * strings stored.
     */
    private static final String DATE_PATTERN = "dd.MM.yyyy";
    private static final int ADULT_MIN_AGE = 12;
    private static final int CHILD_MIN_AGE = 2;

    /**
     * Stored by constant name (ENUM_STRING), so reordering the constants is harmless, but renaming
     * one leaves existing rows holding a name that no longer matches.
     */
    public enum DocumentType {
        PASSPORT,
        TRAVEL_PASSPORT,
        BIRTH_CERTIFICATE,
        TRAVEL_DOCUMENT,
        /** A passenger kept without a real document (only names and dates). */
        FAKE_DOCUMENT,
        /**
         * Default type of a new document; getDocumentStringId gives it the generic document_type
         * title.
         */
        NAN
    }

    public enum Sex {
        MALE,
        FEMALE,
        /**
         * Default of a new document, in both the field and Builder.
         */
        UNDEFINED
    }

    /**
     * Assigned by ORMLite on insert; a new object keeps 0, which ORMLite treats as having no id
     * yet.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @Expose
    @DatabaseField
    private String firstName;
    @Expose
    @DatabaseField
    private String lastName;
    @Expose
    @DatabaseField
    private String secondName;
    @Expose
    @DatabaseField
    private String birthday;
    @Expose
    @DatabaseField
    private String nationality;
    @Expose
    @DatabaseField
    private String countryCode;
    @Expose
    @DatabaseField
    private String documentNumber;
    @Expose
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private DocumentType documentType = DocumentType.NAN;
    @Expose
    @DatabaseField
    private String expirationDate;
    /**
     * Flags a document with no expiry; it is kept alongside expirationDate, which the accessors
     * allow to be null.
     */
    @Expose
    @DatabaseField
    private boolean withoutExpirationDate;
    @Expose
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Sex sex = Sex.UNDEFINED;
    /**
     * Matched by PersonalInfoDatabaseModel.getDocumentsForUser; not exposed to Gson.
     */
    @DatabaseField
    private String userId = NO_USER;
    /**
     * The smallest number of months before expiry the user was already warned about; 0 when not
     * warned yet.
     */
    @DatabaseField
    private int notifiedAboutExpirationAfterMonths = Integer.MAX_VALUE;

    /**
     * The name of a document type.
     */
    @StringRes
    public static int getDocumentStringId(DocumentType documentType) {
        // A null documentType throws NullPointerException here, because a Java switch on an enum
        // dereferences its argument.
        switch (documentType) {
            case PASSPORT:
                return R.string.passport;
            case TRAVEL_PASSPORT:
                return R.string.travel_passport;
            case BIRTH_CERTIFICATE:
                return R.string.birth_certificate;
            case TRAVEL_DOCUMENT:
                return R.string.travel_document;
            case FAKE_DOCUMENT:
                return R.string.fake_doc_title;
            // NAN, and any constant later added without its own case, fall back to the generic
            // document title.
            default:
                return R.string.document_type;
        }
    }

    /**
     * For ORMLite.
     */
    public PersonalInfo() {
    }

    /**
     * Copies every Builder field; notifiedAboutExpirationAfterMonths has no Builder counterpart,
     * so a built document keeps that field's initializer.
     */
    private PersonalInfo(Builder builder) {
        id = builder.id;
        firstName = builder.firstName;
        lastName = builder.lastName;
        secondName = builder.secondName;
        birthday = builder.birthday;
        nationality = builder.nationality;
        countryCode = builder.countryCode;
        documentNumber = builder.documentNumber;
        documentType = builder.documentType;
        expirationDate = builder.expirationDate;
        withoutExpirationDate = builder.withoutExpirationDate;
        sex = builder.sex;
        userId = builder.userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Nullable
    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(@Nullable String secondName) {
        this.secondName = secondName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    @Nullable
    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(@Nullable String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isWithoutExpirationDate() {
        return withoutExpirationDate;
    }

    public void setWithoutExpirationDate(boolean withoutExpirationDate) {
        this.withoutExpirationDate = withoutExpirationDate;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNotifiedAboutExpirationAfterMonths() {
        return notifiedAboutExpirationAfterMonths;
    }

    public void setNotifiedAboutExpirationAfterMonths(int notifiedAboutExpirationAfterMonths) {
        this.notifiedAboutExpirationAfterMonths = notifiedAboutExpirationAfterMonths;
    }

    /**
     * The passenger's age type today, as fares count it: {@link #AGE_TYPE_ADULT} from 12 years,
     * {@link #AGE_TYPE_CHILD} from 2, {@link #AGE_TYPE_INFANT} under 2. A missing or unreadable
     * birthday counts as an adult.
     */
    public String getAgeType() {
        Date birthDate = DateUtils.convertToDate(birthday, DATE_PATTERN);
        if (birthDate == null) {
            return AGE_TYPE_ADULT;
        }
        Calendar birth = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")); // parsed as a UTC date
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        // The bare year difference treats a birthday still ahead this year as already passed; the
        // next check takes that year back.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Packing month*100+day gives one number that sorts like the date, since a day never
        // exceeds 31. Example: a birthday of 15.06.2015 and a today of 10.03.2025 give age 10;
        // then 2*100+10=210 is below 5*100+15=515 (MONTH counts from 0), so age drops to 9, a
        // child.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // On the birthday itself both sides are equal, so the year counts: someone born 10.03.2023
        // is a child, not an infant, on 10.03.2025.
        if (age < CHILD_MIN_AGE) {
            return AGE_TYPE_INFANT;
        }
        return age < ADULT_MIN_AGE ? AGE_TYPE_CHILD : AGE_TYPE_ADULT;
    }

    /**
     * The defaults for documentType, sex and userId match the entity's own initializers, so an
     * unset value ends up the same by either route.
     */
    public static class Builder {
        private int id;
        private String firstName;
        private String lastName;
        private String secondName;
        private String birthday;
        private String nationality;
        private String countryCode;
        private String documentNumber;
        private DocumentType documentType = DocumentType.NAN;
        private String expirationDate;
        private boolean withoutExpirationDate;
        private Sex sex = Sex.UNDEFINED;
        private String userId = NO_USER;

        /**
         * Left at 0 for a new document so that ORMLite assigns the id when the row is created.
         */
        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder secondName(String secondName) {
            this.secondName = secondName;
            return this;
        }

        public Builder birthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder nationality(String nationality) {
            this.nationality = nationality;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder documentNumber(String documentNumber) {
            this.documentNumber = documentNumber;
            return this;
        }

        public Builder documentType(DocumentType documentType) {
            this.documentType = documentType;
            return this;
        }

        public Builder expirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        public Builder withoutExpirationDate(boolean withoutExpirationDate) {
            this.withoutExpirationDate = withoutExpirationDate;
            return this;
        }

        public Builder sex(Sex sex) {
            this.sex = sex;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * These are the only Builder values readable before build, so a caller can check the names
         * it has set so far.
         */
        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Each call makes a new PersonalInfo from the current values, so one Builder can produce
         * several documents.
         */
        public PersonalInfo build() {
            return new PersonalInfo(this);
        }
    }
}
