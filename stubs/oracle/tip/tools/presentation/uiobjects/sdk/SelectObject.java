/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

/** A list, or a radio group, of options with the value now selected. */
public class SelectObject implements UIObject {
    private final Option[] options;
    private String selectedValue;
    private final boolean hasEvent;

    public SelectObject(Option[] options, String selectedValue, int columns, boolean hasEvent, boolean filter,
            String descriptionLabel, Object descriptions, boolean vertical, String filterText, Object icons) {
        this.options = options;
        this.selectedValue = selectedValue;
        this.hasEvent = hasEvent;
    }

    public Option[] getOptions() {
        return options;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public boolean hasEvent() {
        return hasEvent;
    }
}
