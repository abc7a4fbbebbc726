/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

public class SelectItem implements ISelectItem {
    private final String value;
    private final String formattedValue;
    private final String description;

    public SelectItem(String value, String formattedValue, String description) {
        this.value = value;
        this.formattedValue = formattedValue;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public String getDescription() {
        return description;
    }
}
