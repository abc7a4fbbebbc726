/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.EnumMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.Annotation;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;

public class NormalizedField implements Field {
    private final String name;
    private final CloudDataObjectNode fieldType;
    private final boolean array;
    private final boolean required;
    private final boolean nullAllowed;
    private final Map<Annotation, String> annotations = new EnumMap<Annotation, String>(Annotation.class);

    public NormalizedField(String name, CloudDataObjectNode fieldType, boolean array, boolean required,
            boolean nullAllowed) {
        this.name = name;
        this.fieldType = fieldType;
        this.array = array;
        this.required = required;
        this.nullAllowed = nullAllowed;
    }

    public String getName() {
        return name;
    }

    public CloudDataObjectNode getFieldType() {
        return fieldType;
    }

    public boolean isArray() {
        return array;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isNullAllowed() {
        return nullAllowed;
    }

    public void addAnnotation(Annotation annotation, String value) {
        annotations.put(annotation, value);
    }

    public String getAnnotation(Annotation annotation) {
        return annotations.get(annotation);
    }
}
