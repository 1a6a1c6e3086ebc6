/*
 * Holds the state of one form field after it is built. CustomFieldForm fills it while building the
 * view, and the view's listeners keep value current as the user edits. check and toJson then read
 * required, custom_field_id and value back.
 */
package in.qualenex.custom_fields;

import android.view.View;

import java.util.ArrayList;

/**
 * A custom field's view on a form and the value typed or chosen in it: plain text, or for
 * checkboxes a JSON array text such as ["3","5"].
 */
public class CustomFieldDynamicView {
    private int viewId;
    private boolean required;
    private String viewType;
    private View customFieldView;
    private String custom_field_id;
    /**
     * Starts as the field's first loaded value. For required checks, "" and "[]" both count as
     * unset; toJson skips "" but sends "[]" as an empty array.
     */
    private String value;
    private ArrayList<Custom_field_value> custom_field_value;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setCustomFieldView(View customFieldView) {
        this.customFieldView = customFieldView;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCustom_field_value(ArrayList<Custom_field_value> custom_field_value) {
        this.custom_field_value = custom_field_value;
    }
}
