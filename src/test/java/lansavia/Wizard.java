/*
 * Drives the endpoint wizard for the tests on one set of page objects fetched at construction:
 * static helpers find a UI object in a page's field list by name, choose sets one select and tells
 * its page, and configure makes the action, verb, module and operation choices in the order a
 * person does.
 */
package lansavia;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import lansavia.designtime.ui.SugarCRMUIProvider;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.Option;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/** Drives the endpoint wizard as a person does, through the UI provider the host loads. */
public class Wizard {
    public final AdapterPluginContext context;
    public final ICloudAdapterUIBinding binding;
    /**
     * Page id to page, fetched once; every later call works on these same page objects, so choices
     * build up in them.
     */
    public final LinkedHashMap<String, ICloudAdapterPage> pages;

    public Wizard(AdapterPluginContext context, boolean inbound) {
        this.context = context;
        binding = new SugarCRMUIProvider().getCloudAdapterUIBinding(new CloudAdapterFilter(context, inbound, null),
                Locale.ENGLISH);
        pages = binding.getEditPages(binding.getAdapterConfiguration());
    }

    /**
     * An unknown page id gives null from the map, and the call then throws a NullPointerException.
     */
    public LinkedList<EditField> fields(String pageId) {
        return pages.get(pageId).getPageEditFields();
    }

    public static UIObject object(LinkedList<EditField> fields, String name) {
        return EditField.getObjectMap(fields.toArray(new EditField[0])).get(name);
    }

    /**
     * Option values, not labels, in the order the select holds them; the field must be a select or
     * the cast fails.
     */
    public static List<String> options(LinkedList<EditField> fields, String name) {
        return Arrays.stream(((SelectObject) object(fields, name)).getOptions()).map(Option::getValue)
                .collect(Collectors.toList());
    }

    public static String selected(LinkedList<EditField> fields, String name) {
        return ((SelectObject) object(fields, name)).getSelectedValue();
    }

    /** Sets a select's value, then tells the page. */
    public void choose(String pageId, LinkedList<EditField> fields, String name, String value) {
        ((SelectObject) object(fields, name)).setSelectedValue(value);
        pages.get(pageId).getUpdatedEditPages(pages, fields, name);
    }

    /** Chooses the action, then module, verb (for CreateUpdateDelete) and operation, as a person does. */
    public void configure(String action, String module, String verb, String operation) {
        LinkedList<EditField> actionFields = fields("Action");
        // The action is signalled as a changed field named "API_OPTION_" plus the action, for
        // example "API_OPTION_Query".
        pages.get("Action").getUpdatedEditPages(pages, actionFields, "API_OPTION_" + action);
        fields("Action");
        LinkedList<EditField> fields = fields("Operation");
        // A null verb skips the cloudOperation select, as the Query tests pass it.
        if (verb != null) {
            choose("Operation", fields, "cloudOperation", verb);
        }
        choose("Operation", fields, "module", module);
        choose("Operation", fields, "operation", operation);
    }
}
