/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public class CloudAdapterPageState {
    private final boolean pagesChanged;
    private final LinkedHashMap<String, ICloudAdapterPage> wizardPages;
    private final LinkedList<EditField> pageFields;

    public CloudAdapterPageState(boolean pagesChanged, LinkedHashMap<String, ICloudAdapterPage> wizardPages,
            LinkedList<EditField> pageFields) {
        this.pagesChanged = pagesChanged;
        this.wizardPages = wizardPages;
        this.pageFields = pageFields;
    }

    public boolean isPagesChanged() {
        return pagesChanged;
    }

    public LinkedHashMap<String, ICloudAdapterPage> getWizardPages() {
        return wizardPages;
    }

    public LinkedList<EditField> getPageFields() {
        return pageFields;
    }
}
