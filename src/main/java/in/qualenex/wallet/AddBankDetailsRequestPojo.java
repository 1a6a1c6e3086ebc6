/*
 * Carries six bank-account strings set once by the constructor; the fields have no getters and
 * keep their snake_case names.
 */
package in.qualenex.wallet;

class AddBankDetailsRequestPojo {

    String bank_name;
    String bank_branch_name;
    String bank_branch_number;
    String bank_ifsc_code;
    String bank_account_name;
    String bank_account_number;

    /**
     * Parameters follow the field order, with branch name before branch number, so callers must
     * pass the values in that order.
     */
    public AddBankDetailsRequestPojo(String bank_name, String bank_branch_name, String bank_branch_number, String bank_ifsc_code, String bank_account_name, String bank_account_number) {
        this.bank_name = bank_name;
        this.bank_branch_name = bank_branch_name;
        this.bank_branch_number = bank_branch_number;
        this.bank_ifsc_code = bank_ifsc_code;
        this.bank_account_name = bank_account_name;
        this.bank_account_number = bank_account_number;
    }
}
