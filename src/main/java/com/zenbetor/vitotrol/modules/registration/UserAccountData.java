/*
 * Holds the registration form's input, can be written to and rebuilt from a Parcel, and is copied
 * into the REST RegistrationData by toRegistrationData. Every String starts as the empty string,
 * so an untouched field is never null; it becomes null only when a setter or a parcel supplies
 * null.
 */
package com.zenbetor.vitotrol.modules.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;

/**
 * User account entered at registration. Salutation is 1 for male and 0 otherwise.
 */
public class UserAccountData implements Parcelable, Transferable {

    /**
     * An int defaults to 0, so a form whose salutation was never set reads as the "otherwise"
     * case.
     */
    private int salutation;
    private String name = "";
    private String surname = "";
    private String email = "";
    private String password = "";
    private String confirmPassword = "";
    private String language = "";
    private String phoneNumber = "";
    private String mobileNumber = "";

    public int getSalutation() {
        return salutation;
    }

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Writes into the given DTO rather than building a new one: name goes to firstname, surname to
     * lastname and language to locale, and confirmPassword is not copied. dto must not be null.
     */
    public void toRegistrationData(RegistrationData dto) {
        dto.setSalutation(getSalutation());
        dto.setFirstname(getName());
        dto.setLastname(getSurname());
        dto.setEmail(getEmail());
        dto.setPassword(getPassword());
        dto.setLocale(getLanguage());
        dto.setPhone(getPhoneNumber());
        dto.setMobile(getMobileNumber());
    }

    public UserAccountData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in only one of the two methods shifts every later value.
     */
    protected UserAccountData(Parcel in) {
        salutation = in.readInt();
        name = in.readString();
        surname = in.readString();
        email = in.readString();
        password = in.readString();
        confirmPassword = in.readString();
        language = in.readString();
        phoneNumber = in.readString();
        mobileNumber = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which is used to rebuild single instances and
     * arrays when a parcel is read back.
     */
    public static final Creator<UserAccountData> CREATOR = new Creator<UserAccountData>() {
        @Override
        public UserAccountData createFromParcel(Parcel in) {
            return new UserAccountData(in);
        }

        @Override
        public UserAccountData[] newArray(int size) {
            return new UserAccountData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format shared with the Parcel constructor above: salutation goes first
        // as an int, then the eight strings.
        dest.writeInt(salutation);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(confirmPassword);
        dest.writeString(language);
        dest.writeString(phoneNumber);
        dest.writeString(mobileNumber);
    }

}
