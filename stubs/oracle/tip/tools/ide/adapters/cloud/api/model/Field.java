/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

public interface Field {
    String getName();

    CloudDataObjectNode getFieldType();

    boolean isArray();

    boolean isRequired();

    boolean isNullAllowed();

    void addAnnotation(Annotation annotation, String value);

    String getAnnotation(Annotation annotation);
}
