/*
 * Holds one return reason's name and id; toString gives the name, so a reason shows by its name
 * wherever it is turned into text.
 */
package in.qualenex.order_history;

public class ReturnReason {
    private String name, return_reason_id;

    public ReturnReason(String name, String return_reason_id) {
        this.name = name;
        this.return_reason_id = return_reason_id;
    }

    public String getName() {
        return name;
    }

    public String getReturn_reason_id() {
        return return_reason_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
