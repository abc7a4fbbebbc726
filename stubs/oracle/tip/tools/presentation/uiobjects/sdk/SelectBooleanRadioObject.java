/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

public class SelectBooleanRadioObject implements ISelectBooleanRadioObject {
    private boolean selected;
    private final String groupName;

    public SelectBooleanRadioObject(boolean selected, String groupName) {
        this.selected = selected;
        this.groupName = groupName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGroupName() {
        return groupName;
    }
}
