/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.impl;

import java.util.LinkedList;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

/** The wizard's first page: a title and a text, no fields of its own. */
public abstract class CloudAdapterWelcomePage extends AbstractCloudAdapterPage {
    protected AdapterPluginContext context;

    protected CloudAdapterWelcomePage(AdapterPluginContext context) {
        this.context = context;
    }

    public String getPageId() {
        return "welcome";
    }

    public LinkedList<EditField> getPageEditFields() {
        return new LinkedList<EditField>();
    }
}
