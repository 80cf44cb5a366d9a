/*
 * Plain data record of one registered user's profile, which Registration2 builds and writes to the
 * Realtime Database under users/<uid>. Firebase serializes it through its public getters, so each
 * getter name sets a stored key: getmStringFirstName yields "mStringFirstName" and getEmail yields
 * "email". The setters mirror the getters one-to-one and do not validate their input.
 */
package androiddeveloper.chattingapp.model;

public class User {

    String mStringFirstName, mStringLastName, mString_dob, mStringMobile, mStringlanguage, email, industry, businessaddress;

    /**
     * The argument order differs from the field declaration order, with date of birth first, so
     * callers must match this order: Registration2 passes dob, first, last, mobile, language,
     * email, industry, address.
     */
    public User(String mString_dob, String mStringFirstName, String mStringLastName, String mStringMobile, String mStringlanguage, String email, String industry, String businessaddress) {
        this.mString_dob = mString_dob;
        this.mStringFirstName = mStringFirstName;
        this.mStringLastName = mStringLastName;
        this.mStringMobile = mStringMobile;
        this.mStringlanguage = mStringlanguage;
        this.email = email;
        this.industry = industry;
        this.businessaddress = businessaddress;
    }

    /**
     * Renaming any getter changes the key written to the database, and readers such as UsertoShow
     * expect the current field names.
     */
    public String getmString_dob() {
        return mString_dob;
    }

    public void setmString_dob(String mString_dob) {
        this.mString_dob = mString_dob;
    }

    public String getmStringFirstName() {
        return mStringFirstName;
    }

    public void setmStringFirstName(String mStringFirstName) {
        this.mStringFirstName = mStringFirstName;
    }

    public String getmStringLastName() {
        return mStringLastName;
    }

    public void setmStringLastName(String mStringLastName) {
        this.mStringLastName = mStringLastName;
    }

    public String getmStringMobile() {
        return mStringMobile;
    }

    public void setmStringMobile(String mStringMobile) {
        this.mStringMobile = mStringMobile;
    }

    public String getmStringlanguage() {
        return mStringlanguage;
    }

    public void setmStringlanguage(String mStringlanguage) {
        this.mStringlanguage = mStringlanguage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getBusinessaddress() {
        return businessaddress;
    }

    public void setBusinessaddress(String businessaddress) {
        this.businessaddress = businessaddress;
    }


}
