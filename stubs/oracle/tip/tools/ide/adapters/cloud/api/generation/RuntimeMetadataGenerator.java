/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;

public interface RuntimeMetadataGenerator {
    RuntimeMetadataGenerator setTransformationModel(TransformationModel model);

    /** Gives the runtime context the generator fills. */
    RuntimeGenerationContext createRuntimeGenerationContext();
}
