/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UIFactory {
    public static EditField createEditField(String name, String label, String description, boolean required,
            boolean disabled, UIObject object, EditField.LabelFieldLayout layout, String helpText, int rowIndex,
            EditField.LabelFieldAlignment alignment) {
        // This stub keeps only the name, label, description, object and row index, and drops the
        // required and disabled flags, help text, layout and alignment, which the host SDK's edit
        // field keeps for the wizard page.
        return new EditField(name, label, description, object, rowIndex);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
            boolean disabled, UIObject object, EditField.LabelFieldLayout layout, String helpText, int rowIndex) {
        return new EditField(name, label, description, object, rowIndex);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
            boolean disabled, UIObject object, EditField.LabelFieldLayout layout, String helpText) {
        return new EditField(name, label, description, object, -1);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
            boolean disabled, UIObject object, EditField.LabelFieldAlignment alignment,
            EditField.LabelFieldLayout layout) {
        return new EditField(name, label, description, object, -1);
    }

    public static EditField createEditField(String name, String label, String description, UIObject object) {
        return new EditField(name, label, description, object, -1);
    }

    public static ILabelObject createLabelObject(String name, String text, ILabelObject.Alignment alignment) {
        return new LabelObject(text);
    }

    public static ISelectItem createSelectItem(String value, String formattedValue, String description) {
        return new SelectItem(value, formattedValue, description);
    }

    public static IGroupObject createGroupObject(LinkedList<EditField> fields) {
        return new GroupObject(fields);
    }

    public static TextAreaObject createTextArea(String value, int columns, int rows, boolean readOnly) {
        return new TextAreaObject(value, columns, rows, readOnly);
    }

    public static TextBoxObject createTextBox(String value, boolean readOnly) {
        return new TextBoxObject(value, readOnly);
    }

    public static ISeparatorObject createSeparatorObject() {
        return new SeparatorObject();
    }

    public static SelectObject createSelectObject(List<ISelectItem> items, boolean hasEvent, String descriptionLabel,
            String selectedValue, boolean showDescriptions, boolean filter, String filterText, Object descriptions,
            Object icons, Object listener, int rows) {
        Option[] options = new Option[items.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = new Option(items.get(i).getValue(), items.get(i).getFormattedValue());
        }
        // This stub fixes one column and a vertical layout and ignores the rows, showDescriptions
        // and listener arguments, which the host SDK uses when it builds the select.
        return new SelectObject(options, selectedValue, 1, hasEvent, filter, descriptionLabel, descriptions, true,
                filterText, icons);
    }

    /** The current value of the named field: a select's selected value, a text's value, a radio's state. */
    public static String getStringValue(Map<String, UIObject> objects, String fieldName) {
        UIObject object = objects.get(fieldName);
        if (object instanceof SelectObject) {
            return ((SelectObject) object).getSelectedValue();
        }
        if (object instanceof TextBoxObject) {
            return ((TextBoxObject) object).getValue();
        }
        if (object instanceof TextAreaObject) {
            return ((TextAreaObject) object).getValue();
        }
        if (object instanceof ISelectBooleanRadioObject) {
            return String.valueOf(((ISelectBooleanRadioObject) object).isSelected());
        }
        return null;
    }
}
