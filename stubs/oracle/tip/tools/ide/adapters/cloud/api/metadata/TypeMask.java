/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import java.util.HashSet;
import java.util.Set;

import oracle.tip.tools.ide.adapters.cloud.api.model.Field;

public class TypeMask {
    private Set<Field> excludedFields = new HashSet<Field>();

    public Set<Field> getExcludedFields() {
        return excludedFields;
    }

    public void setExcludedFields(Set<Field> excludedFields) {
        this.excludedFields = excludedFields;
    }
}
