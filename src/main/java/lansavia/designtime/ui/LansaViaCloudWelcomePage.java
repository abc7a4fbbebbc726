/*
 * Supplies the first page of the wizard, reusing the base welcome page's fields but with a
 * LansaVia help id and LansaVia title and body text.
 */
package lansavia.designtime.ui;

import java.util.LinkedList;

import oracle.tip.tools.adapters.cloud.impl.CloudAdapterWelcomePage;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

import lansavia.util.LansaViaCloudAdapterText;

/**
 * First wizard page. It only swaps in the LansaVia help id and localized texts.
 */
public class LansaViaCloudWelcomePage extends CloudAdapterWelcomePage {
    /**
     * Returned unchanged by getHelpId for every instance.
     */
    public static final String HELP_ID = "ICSGR-GUID-D1BCD094-7FBD-4BFC-A82B-CF6C090AFE4F";
    protected AdapterPluginContext adapterPluginContext;

    public LansaViaCloudWelcomePage(AdapterPluginContext context) {
        super(context);
        this.adapterPluginContext = context;
    }

    public String getHelpId() {
        return HELP_ID;
    }

    public String getPageTitle() {
        // Uses the getString overload that takes no locale, unlike the wizard title, which passes
        // the context locale.
        return LansaViaCloudAdapterText.getString("lansavia.cloudadapter.welcome.page.welcome.title");
                                    
    }

    public String getWelcomeText() {
        return LansaViaCloudAdapterText.getString("lansavia.cloudadapter.welcome.page.welcome.text");
                                            
    }

    /**
     * Delegates to the base page, so the welcome page's fields come unchanged from the base class.
     */
    @Override
    public LinkedList<EditField> getPageEditFields() {
        return super.getPageEditFields();
    }


}
