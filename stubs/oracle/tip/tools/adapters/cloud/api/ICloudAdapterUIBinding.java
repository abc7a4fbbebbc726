/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public interface ICloudAdapterUIBinding {
    String getWizardTitle();

    LinkedHashMap<String, ICloudAdapterPage> getEditPages(Object adapterConfiguration);

    CloudAdapterArtifacts generateMetadataArtifacts(LinkedHashMap<String, LinkedList<EditField>> wizardUpdatedEditFields)
            throws CloudAdapterException;

    Object getAdapterConfiguration();
}
