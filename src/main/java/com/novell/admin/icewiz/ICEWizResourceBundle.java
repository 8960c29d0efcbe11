/*
 * Supplies the wizard's English user-interface text and layout sizes as a key/value table served
 * through the standard ListResourceBundle mechanism. The only method hands that table to the base
 * class, which on the first lookup copies every pair into a map and answers later getObject or
 * getString calls from that map. Every key ending in _SIZE maps to a Dimension and every other key
 * maps to a String, so callers must fetch sizes with getObject and cast them. A key absent from
 * the table makes a lookup throw MissingResourceException unless a parent bundle supplies it.
 */
package com.novell.admin.icewiz;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Resource bundle for the import/export wizard.
 *  
 */
public class ICEWizResourceBundle extends ListResourceBundle
{
    /**
     * Dotted identifier of this class, in the same "snapins.icewiz." form as the fileName
     * constants of the other wizard classes.
     */
    static private final String fileName =
        "snapins.icewiz.ICEWizResourceBundle";

    /**
     * Get contents from ResourceBundle
     *
     * @return   contents of the ResourceBundle
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this when its first lookup builds the key map and keeps that
        // map afterwards, so the shared static array is read rather than rebuilt for each
        // instance. Each row must be a non-null String key followed by a non-null value, otherwise
        // building the map throws NullPointerException. If a key appeared in two rows, the later
        // row would replace the earlier one in the map.
        return contents;
    }

    /**
     * Lookups go by key, so row order has no effect. For example, getString("WIZARD_TITLE")
     * returns the title text, but getString("WIZARD_SIZE") throws ClassCastException because that
     * value is a Dimension. getObject("WIZARD_SIZE") cast to Dimension gives width 350 and height
     * 425. The progress page casts the object it gets for WIZARD_SIZE to Dimension and uses its
     * height, so with this table its preferred size is width 300 and height max(own height, 425).
     * Changing any _SIZE value to a String would make such casts fail at run time, and changing a
     * text value to a non-String would break getString on that key.
     */
    static private final Object[][] contents =
    {
        // Used in several messages

        {"COMMON_CANCEL", "Cancel"},
        {"BROWSE", "Browse"},
        {"COMMON_CLOSE", "Close"},
        {"COMMON_HELP", "&Help"},
        {"COMMON_NEXT", "Next"},
        {"COMMON_OK", "OK"},
        {"COMMON_RIGHT_PANEL_SIZE", new Dimension(350, 20)},
        {"COMMON_FINISH", "Finish"},
        {"COMMON_RESTART", "Restart"},

        {"WIZARD_CONFIRM_CLOSE_QUESTION",
         "Do you really want to close the wizard and possibly lose any changes?"},
        {"WIZARD_CONFIRM_CANCEL_QUESTION",
         "Do you really want to cancel execution?"},
        {"WIZARD_SIZE", new Dimension(350, 425)},
        {"WIZARD_TITLE", "NDS Import/Export Wizard"},
        {"WIZARD_COMMON_SOURCE", "Source: "},
        {"WIZARD_COMMON_DEST", "Destination: "},
        {"WIZARD_ADVANCED_OPTIONS_TITLE", "Advanced Options"},
        {"WIZARD_RULES_LABEL", "Select rules"},
        {"WIZARD_RULES_SCHEMA_LABEL", "&Schema rules"},
        {"WIZARD_RULES_PLACEMENT_LABEL", "&Placement rules"},
        {"WIZARD_RULES_CREATION_LABEL", "&Creation rules"},
        {"WIZARD_SEARCH_CRITERIA_LABEL", "Set search criteria"},
        {"WIZARD_SEARCH_BASE_DN_LABEL", "Base &DN"},
        {"WIZARD_SEARCH_SCOPE_LABEL", "Scope"},
        {"WIZARD_SEARCH_BASE_LABEL", "B&ase"},
        {"WIZARD_SEARCH_ONE_LEVEL_LABEL", "&One Level"},
        {"WIZARD_SEARCH_SUB_TREE_LABEL", "&Sub Tree"},
        {"WIZARD_SEARCH_FILTER_LABEL", "&Search Filter"},
        {"WIZARD_SEARCH_ATTRIBUTES_LABEL", "A&ttribute"},
        {"WIZARD_SEARCH_ADD_ATTRIBUTE", "&Add"},
        {"WIZARD_SEARCH_DEL_ATTRIBUTE", "&Remove"},
        {"WIZARD_SEARCH_BASE_ZONE_LABEL", "Zone base"},
        {"SEARCH_DN_TAB", "Base DN/Scope"},
        {"SEARCH_FILTER_TAB", "Filter"},
        {"SEARCH_ATTRIBUTE_TAB", "Attributes"},
        {"SEARCH_NO_ATTRIBUTES", "&Entry names only (don't get attributes)"},
        {"SEARCH_ALL_USER_ATTRIBUTES", "All &user-level attributes"},
        {"SEARCH_USER_SPECIFIED_ATTRIBUTES", "&Attributes"},
        {"WIZARD_SEARCH_ATTRS_TO_INCLUDE", "Attributes to include"},
        {"WIZARD_SEARCH_ATTRS_TO_EXCLUDE", "Attributes to exclude"},
        {"WIZARD_SEARCH_EXCLUDE_CATEGORIES", "E&xclude attributes"},
        {"WIZARD_SEARCH_ATTRS_LIST", "&List..."},
        {"WIZARD_SEARCH_RETRIEVE", "Retrieve"},
        {"SEARCH_DEFAULT_BASE_DN", ""},
        {"SEARCH_DEFAULT_FILTER", "objectclass=*"},
        {"WIZARD_FILE_BROWSER", "File browser"},
        {"WIZARD_SELECT_SRC_FILE_LDIF_LABEL", "&Select Source LDIF File"},
        {"WIZARD_SELECT_DST_FILE_LDIF_LABEL", "&Select Destination LDIF File"},
        {"WIZARD_SELECT_SRC_FILE_ZONE_LABEL", "Select Source DNS Zone File"},
        {"WIZARD_SELECT_DST_FILE_ZONE_LABEL",
         "Select Destination DNS Zone File"},
        {"WIZARD_SELECT_SERVER_ZONE_LABEL", "Select DNS Zone Server"},
        {"WIZARD_LDIF_SOURCE_ADD_VALUES", "&Add records without changetype"},
        {"WIZARD_LDIF_SOURCE_READ_VALUES", "Read raw binary values from URLs"},
        {"WIZARD_LDIF_SOURCE_CONTINUOUS", "&Exit on error"},
        {"WIZARD_LDIF_SOURCE_PRINT_ADDS",
         "&Display operations but do not perform"},
        {"WIZARD_LDIF_SOURCE_VERBOSE", "Run in verbose mode"},
        {"WIZARD_LDIF_DST_UFRIENDLY", "Include user-friendly names in the output"},
        {"WIZARD_ZONE_SOURCE_CONTEXT_LABEL", "Domain Names Context"},
        {"WIZARD_ZONE_NAME_RESOLUTION_LABEL",
         "Server to resolve zone file information from"},
        {"WIZARD_SRC_LDIF_ADVANCED_SIZE", new Dimension(500, 350)},
        {"WIZARD_DST_LDIF_ADVANCED_SIZE", new Dimension(500, 200)},
        {"WIZARD_SRC_ZONE_ADVANCED_SIZE", new Dimension(520, 420)},
        {"WIZARD_SELECT_SOURCE_LABEL", "Select data source"},
        {"WIZARD_SELECT_DEST_LABEL", "Select data destination"},
        {"WIZARD_LDIF_TARGET_LABEL", "LDIF File"},
        {"WIZARD_DNS_ZONE_TARGET_LABEL", "DNS Zone File"},
        {"WIZARD_DNS_ZONE_SERVER_LABEL", "DNS Zone Server"},
        {"WIZARD_LDAP_TARGET_LABEL", "LDAP Server"},
        {"WIZARD_CONFIG_FILE_LABEL", "Configuration file to use"},
        {"WIZARD_LDIF_ERROR_LOG_LABEL", "LDIF &output file for failed records"},
        {"WIZARD_ERROR_LOG_LABEL", "&Log file"},
        {"WIZARD_OVERWRITE_ERROR_LOG", "O&verwrite existing log file"},
        {"WIZARD_ALL_VERBOSE", "&Run in verbose mode"},
        {"WIZARD_IMPORT_LDIF", "&Import LDIF File"},
        {"WIZARD_IMPORT_ZONE", "&Import DNS Zone File"},
        {"WIZARD_EXPORT_LDIF", "&Export LDIF File"},
        {"WIZARD_EXPORT_ZONE", "Export DNS Zone File"},
        {"WIZARD_MIGRATE_SERVER_TO_SERVER", "&Migrate Data Between LDAP Servers"},
        {"WIZARD_TASK_ADVANCED_SIZE", new Dimension(500, 470)},
        {"WIZARD_SELECT_SRC_SERVER_LABEL", "Select Source LDAP Server"},
        {"WIZARD_SELECT_DST_SERVER_LABEL", "Select Destination LDAP Server"},
        {"WIZARD_SELECT_TASK_LABEL", "Select Task"},
        {"WIZARD_SELECT_SERVER_DN_LABEL", "&User DN (Ex. cn=admin,o=example)"},
        {"WIZARD_SELECT_SERVER_PWD_LABEL", "Password"},
        {"WIZARD_LDAP_VERSION", "Use &LDAP protocol version 2"},
        {"WIZARD_LDAP_VERBOSE", "Run in verbose mode"},
        {"WIZARD_LDAP_ATTR_NAMES_ONLY",
         "Retrieve attribute names only (no values)"},
        {"WIZARD_LDAP_NO_SEARCH", "&Display search operation but do not perform"},
        {"WIZARD_LDAP_NO_REFERRALS", "Automatically &follow referrals"},
        {"WIZARD_LDAP_ALIAS_LABEL", "Alias dereferencing:  "},
        {"WIZARD_LDAP_ALIAS_NEVER_LABEL", "&Never"},
        {"WIZARD_LDAP_ALIAS_ALWAYS_LABEL", "&Always"},
        {"WIZARD_LDAP_ALIAS_SEARCH_LABEL", "&Search"},
        {"WIZARD_LDAP_ALIAS_FIND_LABEL", "F&ind"},
        {"WIZARD_LDAP_LIMIT_TIME_LABEL",
         "&Maximum time for search in seconds (0 = no limit)"},
        {"WIZARD_LDAP_LIMIT_SIZE_LABEL",
         "Ma&ximum number of entries to retrieve (0 = no limit)"},
        {"WIZARD_LDAP_DST_DSA_IT", "Enable Manage DSA IT control"},
        {"WIZARD_LDAP_NO_LBURP", "&Use LBURP"},
        {"WIZARD_LDAP_FORWARD_REF", "&Allow forward references"},
        {"WIZARD_SERVER_ADD_BUTTON", "Ne&w..."},
        {"WIZARD_SERVER_EDIT_BUTTON", "E&dit..."},
        {"WIZARD_SERVER_DEL_BUTTON", "&Remove"},
        {"WIZARD_SERVER_EDIT_DLG", "Edit Server"},
        {"WIZARD_SERVER_ADD_DLG", "Add Server"},
        {"WIZARD_DER_FILE_LABEL",
         "&Der file containing server key used for SSL communication"},
        {"WIZARD_DER_FILE_SUMMARY", "Der file"},
        {"WIZARD_ADDRESS_DOMAIN_LABEL", "S&erver DNS Name/IP Address"},
        {"WIZARD_ADDRESS_PORT_LABEL", "&Port"},
        {"WIZARD_DESCRIPTION_LABEL", "De&scription"},
        {"WIZARD_EDIT_SERVER_MANUAL", "<Manual Selection>"},
        {"WIZARD_STORE_NMAS_PASSWORDS",
         "&Store NMAS Simple passwords/Hashed passwords"},
        {"WIZARD_ANONYMOUS_LOGIN", "An&onymous Login"},
        {"WIZARD_AUTHENTICATED_LOGIN", "Au&thenticated Login"},
        {"WIZARD_SRC_LDAP_SVR_ADVANCED_SIZE", new Dimension(500, 370)},
        {"WIZARD_DST_LDAP_SVR_ADVANCED_SIZE", new Dimension(500, 270)},
        {"WIZARD_SRC_DNS_ADVANCED_SIZE", new Dimension(500, 150)},
        {"WIZARD_EDIT_SERVER_DLG_SIZE", new Dimension(540, 400)},
        {"WIZARD_BUTTON_SIZE", new Dimension(93, 25)},
        {"SNAPIN_DESCRIPTION", "NDS Import/Convert/Export Wizard Snapin"},
        {"SNAPIN_MENU", "&Wizards"},
        {"SNAPIN_MENU_ITEM", "&NDS Import/Export..."},
        {"WIZARD_BASIC_TAB", "Required"},
        {"WIZARD_ADVANCED_BUTTON", "&Advanced..."},
        {"SUMMARY_IMPORT_LDIF", "Click the finish button to begin LDIF Import"},
        {"SUMMARY_EXPORT_LDIF", "Click the finish button to begin LDIF Export"},
        {"SUMMARY_IMPORT_ZONE",
         "Click the finish button to begin DNS Zone File Import"},
        {"SUMMARY_EXPORT_ZONE",
         "Click the finish button to begin DNS Zone File Export"},
        {"SUMMARY_DATA_MIGRATE", "Click the finish button to begin Data Migration"},
        {"Snapin-Collection-Name", "NDS Import/Export Wizard Snapin"},
        {"Snapin-Collection-Description",
         "Snapin for importing/exporting data to/from NDS."},
        {"Snapin-Collection-Copyright",
         "Copyright (c) 1999 Example Vendor, Inc.  All Rights Reserved."},
        {"Snapin-Collection-Vendor-Name", "Example Vendor, Inc."},
        {"Snapin-Collection-Vendor-Address",
         "100 Example Street, Springfield, ST  00000-0000"},
        {"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/support"},
        {"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"}
    };
}
