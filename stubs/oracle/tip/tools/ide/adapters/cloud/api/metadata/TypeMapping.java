/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;

/** A data object used as request or response type, with the mask of fields left out. */
public class TypeMapping {
    private final CloudDataObjectNode targetDataObject;
    private final boolean array;
    private TypeMask mask;

    public TypeMapping(CloudDataObjectNode targetDataObject, boolean array, boolean required) {
        this.targetDataObject = targetDataObject;
        this.array = array;
    }

    public CloudDataObjectNode getTargetDataObject() {
        return targetDataObject;
    }

    public boolean isArray() {
        return array;
    }

    public TypeMask getMask() {
        return mask;
    }

    public void setMask(TypeMask mask) {
        this.mask = mask;
    }
}
