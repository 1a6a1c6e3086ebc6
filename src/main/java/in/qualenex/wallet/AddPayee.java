/*
 * One payee record as a set of strings, including success, exposed through getters only.
 */
package in.qualenex.wallet;

public class AddPayee {


    private String success;

    private String payee_id;

    private String date_added;

    private String name;

    private String email;

    public String getPayee_id() {
        return payee_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSuccess() {
        return success;
    }
}
