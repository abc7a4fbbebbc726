/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedList;

public class GroupObject implements IGroupObject {
    private final LinkedList<EditField> editFields;

    public GroupObject(LinkedList<EditField> editFields) {
        this.editFields = editFields;
    }

    public LinkedList<EditField> getEditFields() {
        return editFields;
    }
}
