package ru.cyvatix.db.objects;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.cyvatix.core.R;

/**
 * A passenger's travel document saved on the device. Dates are "dd.MM.yyyy". Documents belong to
 * the signed-in user ({@code userId}); those saved signed out belong to {@link #NO_USER}.
 */
@DatabaseTable(tableName = "personal_info_db_data")
public class PersonalInfo implements Serializable {

    public static final String NO_USER = "no_user";

    public enum DocumentType {
        PASSPORT,
        TRAVEL_PASSPORT,
        BIRTH_CERTIFICATE,
        TRAVEL_DOCUMENT,
        /** A passenger kept without a real document (only names and dates). */
        FAKE_DOCUMENT,
        NAN
    }

    public enum Sex {
        MALE,
        FEMALE,
        UNDEFINED
    }

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private String secondName;
    @DatabaseField
    private String birthday;
    @DatabaseField
    private String nationality;
    @DatabaseField
    private String countryCode;
    @DatabaseField
    private String documentNumber;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private DocumentType documentType = DocumentType.NAN;
    @DatabaseField
    private String expirationDate;
    @DatabaseField
    private boolean withoutExpirationDate;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private Sex sex = Sex.UNDEFINED;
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
            default:
                return R.string.document_type;
        }
    }

    /**
     * For ORMLite.
     */
    public PersonalInfo() {
    }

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

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public PersonalInfo build() {
            return new PersonalInfo(this);
        }
    }
}
