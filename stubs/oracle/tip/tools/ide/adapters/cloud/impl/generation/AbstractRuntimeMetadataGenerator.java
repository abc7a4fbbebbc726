/* Stand-in for the host SDK (its cloud adapter implementation classes); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.impl.generation;

import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

/** Holds the model the wizard built; subclasses fill the runtime context. */
public abstract class AbstractRuntimeMetadataGenerator implements RuntimeMetadataGenerator {
    private final AdapterPluginContext context;
    private TransformationModel model;

    protected AbstractRuntimeMetadataGenerator(AdapterPluginContext context) {
        this.context = context;
    }

    public RuntimeMetadataGenerator setTransformationModel(TransformationModel model) {
        this.model = model;
        return this;
    }

    public TransformationModel getTransformationModel() {
        return model;
    }

    public RuntimeGenerationContext createRuntimeGenerationContext() {
        RuntimeGenerationContext runtimeContext = new RuntimeGenerationContext();
        initializeContext(runtimeContext);
        return runtimeContext;
    }

    protected abstract void initializeContext(RuntimeGenerationContext runtimeGenerationContext);
}
