/*
 * Read-side view of a stored user, with public fields and a no-arg constructor so Firebase can
 * fill it. getName joins first and last name with one space.
 */
package androiddeveloper.chattingapp.model;

public class UsertoShow {
    public String mStringFirstName, email, mStringLastName;

    public UsertoShow() {

    }

    public UsertoShow(String name, String email) {
        this.mStringFirstName = name;
        this.email = email;
    }

    public String getName() {
        return mStringFirstName + " "+mStringLastName;
    }

    public void setName(String name) {
        this.mStringFirstName = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
