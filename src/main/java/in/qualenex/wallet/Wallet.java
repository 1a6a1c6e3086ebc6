/*
 * Holds one customer's wallet record as plain fields: recharge limits, bank details, terms and FAQ
 * content, prime and bonus descriptions, timestamps, ids and a list of Balance entries. Every
 * value except the balance list is a String, so callers must parse limits and dates themselves.
 * WalletActivity reads this object from the cached wallet response to fill its header and balance
 * list, and to build the extras it passes to the terms, FAQ and bank-details screens.
 */
package in.qualenex.wallet;

import java.util.ArrayList;

public class Wallet {

    /**
     * Kept as text, like recharge_min_limit, and no ordering between the two limits is enforced
     * here.
     */
    private String recharge_max_limit;
    private String bank_name;

    public String getRecharge_max_limit() {
        return recharge_max_limit;
    }

    public void setRecharge_max_limit(String recharge_max_limit) {
        this.recharge_max_limit = recharge_max_limit;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * WalletActivity shows this value unchanged under the balance.
     */
    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    private String date_modified;
    /**
     * Passed to the web view as HTML_DATA, so it is treated as markup, whereas faqs is passed as a
     * URL.
     */
    private String terms;

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;
    private String bank_ifsc_code;


    /**
     * The bank fields are forwarded unchanged as intent extras when the bank card is tapped.
     */
    public String getBank_ifsc_code() {
        return bank_ifsc_code;
    }

    public void setBank_ifsc_code(String bank_ifsc_code) {
        this.bank_ifsc_code = bank_ifsc_code;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getBank_branch_number() {
        return bank_branch_number;
    }

    public void setBank_branch_number(String bank_branch_number) {
        this.bank_branch_number = bank_branch_number;
    }

    private String bank_account_number;
    private String bank_branch_number;

    public String getPrime() {
        return prime;
    }

    public void setPrime(String prime) {
        this.prime = prime;
    }

    private String prime;

    /**
     * Returns the stored list itself, so changes made by callers alter this object. WalletActivity
     * removing the first entry is one such change.
     */
    public ArrayList<Balance> getBalance() {
        return balance;
    }

    /**
     * Stores the given reference without copying, and a null here makes getBalance return null.
     */
    public void setBalance(ArrayList<Balance> balance) {
        this.balance = balance;
    }

    private ArrayList<Balance> balance;

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    private String date_added;

    public String getRecharge_min_limit() {
        return recharge_min_limit;
    }

    public void setRecharge_min_limit(String recharge_min_limit) {
        this.recharge_min_limit = recharge_min_limit;
    }

    private String recharge_min_limit;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    private String bonus;

    public String getCustomer_wallet_id() {
        return customer_wallet_id;
    }

    public void setCustomer_wallet_id(String customer_wallet_id) {
        this.customer_wallet_id = customer_wallet_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    private String customer_wallet_id;

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    private String customer_id;
    private String bank_account_name;

    public String getFaqs() {
        return faqs;
    }

    public void setFaqs(String faqs) {
        this.faqs = faqs;
    }

    private String faqs;

    public String getPrime_desc() {
        return prime_desc;
    }

    public void setPrime_desc(String prime_desc) {
        this.prime_desc = prime_desc;
    }

    /**
     * prime_desc and bonus_desc are handed to the balance adapter along with the remaining Balance
     * entries.
     */
    private String prime_desc;

    public String getBonus_desc() {
        return bonus_desc;
    }

    public void setBonus_desc(String bonus_desc) {
        this.bonus_desc = bonus_desc;
    }

    private String bonus_desc;


}
