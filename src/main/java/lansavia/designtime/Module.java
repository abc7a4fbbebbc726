/*
 * Enumerates module names, each with a display label, a visibility flag and a description, all
 * fixed by the constructor and read through plain getters. The label is separate from the constant
 * name: CAMPAIGNLOG carries "CampaignLog", so valueOf needs the constant name, while display text
 * comes from getLabel. Nothing here maps a label back to a constant.
 */
package lansavia.designtime;

/**
 * Fixed set of LansaVia modules. Each has a label, a visibility flag and a free-text description.
 * Declaration order is the order values() returns, so reordering constants changes any list built
 * by iterating them.
 */
public enum Module {

	/**
	 * Several constants share each line; each one ends at the closing parenthesis of its argument
	 * list, and a new constant needs label, visibility flag and description in that order. Every
	 * constant declared here passes true as its flag.
	 */
	ACCOUNTS("Accounts", true,
			"Sugar's Accounts module consists of companies with whom your organization has a relationship"),CONTACTS(
			"Contacts", true,
			"Sugar's Contacts module consists of individual people with whom your organization has an established relationship"),LEADS(
			"Leads", true,
			"Sugar's Leads module consists of individual prospects who may be interested in a product or service your organization provides"),OPPORTUNITIES(
			"Opportunities", true,
			"Sugar's Opportunities module allows you to track individual sales and their line items from start to finish"),QUOTES(
			"Quotes", true,
			"It consist of quote records that specify all of the products that have already been sold or are in the process of being sold to clients"),PRODUCTS(
			"Products", true,
			"It allow you to define, categorize, and organize a list of all products or services that your organization sells or supports."),CURRENCIES(
			"Currencies", true,
			"It consist configure and manage your currencies "),TASKS("Tasks", true,
			"Sugar's Tasks module is used to track to-do or action items which can be related to various Sugar records to which the task is relevant."),CONTRACTS(
			"Contracts", true,
			"Sugar's Contracts module consists of individual business arrangements your organization has with vendors, customers, or association"),ACTIVITIES(
			"Activities", true,
			"Sugar's activity stream allows users to view a list of activities performed on records, create posts, preview posts, comment on posts, etc. "),CAMPAIGNLOG(
			"CampaignLog", true,
			"It contains historical information regarding specific module(e.g account's) interaction with all Sugar campaigns."),CAMPAIGNTRACKERS(
			"CampaignTrackers", true,
			"Tracking Campaign Activities When Sugar Is Behind a Firewall"),CAMPAIGNS(
			"Campaigns", true,
			"Sugar's Campaigns module can be used to create and manage email and non-email marketing and advertisement campaigns for your organization"),CONTRACTTYPES(
			"ContractTypes", true,
			"The Contract Types module in Admin > Contract Types enables you to create and manage contract types for the Contracts module"),DOCUMENTS(
			"Documents", true,
			"Sugar's Documents module gives your users a way to access and update company-specific files."),EMAILS(
			"Emails", true,
			"Sugar's Emails module stores copies of email messages that have been sent from or archived to Sugar"),EMPLOYEES(
			"Employees", true,
			"The Employees module allows you to see a list of all employees, their contact information, and their employment status in one convenient location"),FORECASTMANAGERWORKSHEETS(
			"ForecastManagerWorksheets", true,
			"return the ManagerWorksheets for a user at a given timeperiod. If no timeperiod is provide it will use the default timeperiod"),
					/**
					 * The constants below continue the same comma-separated list, which ends only
					 * at the semicolon after CALLS.
					 */
					MANUFACTURERS(
			"Manufacturers", true,
			"The Manufacturers module controls and maintains the Manufacturer Name field in the Product Catalog module."),MEETINGS(
			"Meetings", true,
			"Sugar's Meetings module is used to track meetings which can be related to other Sugar records that represent the attendees or topic of discussion."),NOTES(
			"Notes", true,
			"Sugar's Notes module consists of individual notes which contain text or attached files pertinent to the related record."),NOTIFICATIONS(
			"Notifications", true,
			"Sugar can be configured to send email notifications to a user whenever another user assigns them a record"),

					/**
					 * Some descriptions further down are empty strings (ProductTemplates,
					 * ProspectLists, ProductCategories), so code that displays descriptions has to
					 * cope with empty text.
					 */
					PRODUCTTYPES(
			"ProductTypes", true,
			"Products can be broadly classified into product types, such as Software and Hardware. "),PROSPECTS(
			"Prospects", true,
			"LansaVia Prospects module manage all people you don't know well and you want to apply some marketing strategy to figure out who would be interested on something you sell. Prospects module manage some fell information."),QUOTAS(
			"Quotas", true,
			"your individual quota for this sales time period as assigned by your manager"),REPORTMAKER(
			"ReportMaker", true,
			" create new reports in LansaVia's Advanced Reporting Function - ReportMaker"),REPORTS(
			"Reports", true,
			"e Reports section includes topics covering working with and troubleshooting reports and advanced reports"),ROLES(
			"Roles", true,
			"Roles are used to control access to modules and the fields within those modules"),SHIPPERS(
			"Shippers", true,
			"Maintains Shippers data with name and other fields"),TEAMS(
			"Teams", true,
			"Teams provide the ability to limit access at the record level, allowing sharing flexibility across functional groups."),TRACKERS(
			"Trackers", true,
			"Trackers in Sugar\ufffd let administrators and supervisors oversee user productivity and system efficiency. "),USERS(
			"Users", true,
			"Users have access to Sugar\ufffd to view and create records,"),PRODUCTTEMPLATES(
			"ProductTemplates", true,
			""),TAXRATES(
			"TaxRates", true,
			"The Tax Rates module controls and maintains the Tax Rates field in the Quotes module"), PROSPECTLISTS(
			"ProspectLists", true,
			""), BUGS(
			"Bugs", true,
			"Sugar's Bugs module is used to track and manage product-related problems,either found internally or reported by customers"), PRODUCTCATERGORIES(
			"ProductCategories", true,
			""), RELEASES(
			"Releases", true,
			"This document describes the changes and functionality available"), CASES(
			"Cases", true,
			"Sugar's Cases module is used to track and manage customer requests for assistance with products or services"), CALLS(
			"Calls", true,
			"Sugar's Calls module is used to log phone calls which can be related to other Sugar records that may represent the attendees or topic for discussion.");

	/**
	 * Enum constructors can only be called for the declared constants, so these three values are
	 * fixed for the life of the program.
	 */
	private Module(String label, boolean isVisible, String moduleDescription) {
		this.label = label;
		this.isVisible = isVisible;
		this.moduleDescription = moduleDescription;
	}

	/**
	 * Returns the label exactly as declared, which differs from name() in case, for example
	 * "TaxRates" for TAXRATES.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Returned as stored, without trimming, so the leading or trailing spaces some descriptions
	 * contain reach the caller.
	 */
	public String getModuleDescription() {
		return moduleDescription;
	}

	/**
	 * Reads the flag set by the constructor; as declared it is true for every constant.
	 */
	public boolean isVisible() {
		return isVisible;
	}

	/**
	 * Final, like the other two fields, so each constant's values are set once in the constructor
	 * and never reassigned.
	 */
	private final String label;

	private final boolean isVisible;
	private final String moduleDescription;
}
