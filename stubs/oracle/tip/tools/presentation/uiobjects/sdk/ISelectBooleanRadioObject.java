/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

/** One radio button of a named group. */
public interface ISelectBooleanRadioObject extends UIObject {
    boolean isSelected();

    void setSelected(boolean selected);

    String getGroupName();

    class Factory {
        public static ISelectBooleanRadioObject createSelectBooleanObject(boolean selected, String groupName,
                String label) {
            return new SelectBooleanRadioObject(selected, groupName);
        }
    }
}
