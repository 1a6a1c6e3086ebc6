/*
 * Mutable record that ties an option id, a view type string, a required flag and an int view id to
 * the Android View built for that option, along with a string value. It has only a no-argument
 * constructor and setters, so every field stays null, false or 0 until it is set.
 */
package in.qualenex.product_details;

import android.view.View;

public class DynamicView {

    private String viewType;
    private String optionId;
    private boolean isRequired;
    private int viewId;
    private View optionView;
    private String value;

    public DynamicView() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public String getViewType() {
        return viewType;
    }

    public View getOptionView() {
        return optionView;
    }

    public void setOptionView(View optionView) {
        this.optionView = optionView;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
