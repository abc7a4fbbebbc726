/* Stand-in for the host SDK (its adapter wizard API); only the members this adapter calls. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

public interface ICloudAdapterPage {
    String getPageId();

    String getPageName();

    String getPageTitle();

    String getHelpId();

    String getWelcomeText();

    LinkedList<EditField> getPageEditFields() throws CloudAdapterException;

    LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages();

    CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
            LinkedList<EditField> currentPageFields) throws CloudAdapterException;

    CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
            LinkedList<EditField> currentPageFields, String fieldName) throws CloudAdapterException;

    LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
            LinkedList<EditField> currentPageFields) throws CloudAdapterException;
}
