package in.qualenex.custom_fields;

/**
 * Callbacks from CustomFieldManager for the custom field request, id 104.
 */
public interface CustomFieldListener {
    void onSuccessCustomField();

    void onFailedCustomField();

    void onTimeoutCustomField(String error);
}
