/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** One named field of a wizard page, with its label and the object it shows. */
public class EditField {
    public enum LabelFieldLayout { ONE_ROW_LAYOUT, TWO_ROW_LAYOUT }

    public enum LabelFieldAlignment { LEFT_LEFT }

    private final String name;
    private final String label;
    private final String description;
    private final UIObject object;
    private final int rowIndex;

    public EditField(String name, String label, String description, UIObject object, int rowIndex) {
        this.name = name;
        this.label = label;
        this.description = description;
        this.object = object;
        this.rowIndex = rowIndex;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public UIObject getObject() {
        return object;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /** The fields by name, in page order. */
    public static Map<String, EditField> getFieldMap(EditField[] fields) {
        Map<String, EditField> map = new LinkedHashMap<String, EditField>();
        for (EditField field : fields) {
            map.put(field.getName(), field);
        }
        return map;
    }

    /** The objects by field name, the fields inside groups included. */
    public static Map<String, UIObject> getObjectMap(EditField[] fields) {
        Map<String, UIObject> map = new LinkedHashMap<String, UIObject>();
        for (EditField field : fields) {
            map.put(field.getName(), field.getObject());
            if (field.getObject() instanceof IGroupObject) {
                map.putAll(getObjectMap(((IGroupObject) field.getObject()).getEditFields().toArray(new EditField[0])));
            }
        }
        return map;
    }
}
