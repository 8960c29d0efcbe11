/*
 * Serves the icewiz snapin's localized strings, typed resource objects and images through static
 * methods that share state loaded once when the class initializes. Text lookups go to one
 * ResourceBundle; a missing key becomes an AdminError carrying fileName, and getFormattedString
 * and getStringWithoutMnemonics both build on getString. Image lookups check an ImageCache before
 * asking an ImageLoader rooted at the images folder, and getImageIcon adds a Hashtable of
 * ImageIcon wrappers on top of that cache. If the bundle itself cannot be found, the static
 * initializer fails and the class cannot be used at all.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.ui.ImageCache;
import com.novell.admin.common.ui.ImageLoader;
import com.novell.utility.localization.Loc;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Snapin resource bundle abstraction
 *
 */

public class ICEWizCommon
{
   private static final String fileName = "snapins.icewiz.ICEWizCommon";

   public static final String m_packageName = "com.novell.admin.icewiz";
   /**
    * Every name passed to get or getAsync is resolved relative to this classpath folder; for
    * example "UnknownDSObject.gif" is looked up inside it.
    */
   private static final ImageLoader m_imageLoader = new ImageLoader("/com/novell/admin/icewiz/images/");
   /**
    * Shared by getCachedImage, getCachedImageAsync and, indirectly, getImageIcon, so an image
    * loaded by one of them is found by the others under the same name.
    */
   private static final ImageCache m_cache = new ImageCache(40);
   /**
    * Holds ImageIcon objects keyed by the requested name; 40 is only the initial capacity and the
    * table grows past it. Hashtable rejects null keys, so getImageIcon(null) fails with a
    * NullPointerException.
    */
   private static final Hashtable m_imageIconCache = new Hashtable(40);
   /**
    * getBundle with no locale uses the default locale at class-load time, so a later change to the
    * default locale does not change the strings returned here.
    */
   private static final ResourceBundle m_res = ResourceBundle.getBundle("com.novell.admin.icewiz.ICEWizResourceBundle");


   //------------------------------------------------------------------------
   // Common controls resources
   //------------------------------------------------------------------------

   public static final String COMMON_CANCEL = "COMMON_CANCEL";
   public static final String COMMON_CLOSE = "COMMON_CLOSE";
   public static final String COMMON_HELP = "COMMON_HELP";
   public static final String COMMON_NEXT = "COMMON_NEXT";
   public static final String COMMON_OK = "COMMON_OK";
   /**
    * Like the other SIZE keys, this one names a bundle entry meant to be read with getObject
    * rather than getString.
    */
   public static final String COMMON_RIGHT_PANEL_SIZE = "COMMON_RIGHT_PANEL_SIZE";
   public static final String COMMON_FINISH = "COMMON_FINISH";
   public static final String COMMON_RESTART = "COMMON_RESTART";
   public static final String COMMON_ADD = "COMMON_ADD";
   /**
    * Lookups use the string value, so the bundle entry must be named after the value given here,
    * not after the constant's own name.
    */
   public static final String COMMON_DELETE = "COMMON_REMOVE";
   public static final String COMMON_EDIT = "COMMON_EDIT";

   public static final String BROWSE = "BROWSE";

   public static final String WIZARD_CONFIRM_CLOSE_QUESTION = "WIZARD_CONFIRM_CLOSE_QUESTION";
   public static final String WIZARD_CONFIRM_CANCEL_QUESTION = "WIZARD_CONFIRM_CANCEL_QUESTION";

   public static final String WIZARD_SIZE = "WIZARD_SIZE";
   public static final String WIZARD_TITLE = "WIZARD_TITLE";
   public static final String WIZARD_COMMON_SOURCE = "WIZARD_COMMON_SOURCE";
   public static final String WIZARD_COMMON_DEST = "WIZARD_COMMON_DEST";
   public static final String WIZARD_ADVANCED_OPTIONS_TITLE = "WIZARD_ADVANCED_OPTIONS_TITLE";
   
   public static final String WIZARD_RULES_LABEL = "WIZARD_RULES_LABEL";
   public static final String WIZARD_RULES_SCHEMA_LABEL = "WIZARD_RULES_SCHEMA_LABEL";
   public static final String WIZARD_RULES_PLACEMENT_LABEL = "WIZARD_RULES_PLACEMENT_LABEL";
   public static final String WIZARD_RULES_CREATION_LABEL = "WIZARD_RULES_CREATION_LABEL";

   public static final String WIZARD_SEARCH_CRITERIA_LABEL = "WIZARD_SEARCH_CRITERIA_LABEL";
   public static final String WIZARD_SEARCH_BASE_DN_LABEL = "WIZARD_SEARCH_BASE_DN_LABEL";
   public static final String WIZARD_SEARCH_SCOPE_LABEL = "WIZARD_SEARCH_SCOPE_LABEL";
   public static final String WIZARD_SEARCH_BASE_LABEL = "WIZARD_SEARCH_BASE_LABEL";
   public static final String WIZARD_SEARCH_ONE_LEVEL_LABEL = "WIZARD_SEARCH_ONE_LEVEL_LABEL";
   public static final String WIZARD_SEARCH_SUB_TREE_LABEL = "WIZARD_SEARCH_SUB_TREE_LABEL";
   public static final String WIZARD_SEARCH_FILTER_LABEL = "WIZARD_SEARCH_FILTER_LABEL";
   public static final String WIZARD_SEARCH_ATTRIBUTES_LABEL = "WIZARD_SEARCH_ATTRIBUTES_LABEL";
   public static final String WIZARD_SEARCH_ADD_ATTRIBUTE = "WIZARD_SEARCH_ADD_ATTRIBUTE";
   public static final String WIZARD_SEARCH_DEL_ATTRIBUTE = "WIZARD_SEARCH_DEL_ATTRIBUTE";
   public static final String WIZARD_SEARCH_BASE_ZONE_LABEL = "WIZARD_SEARCH_BASE_ZONE_LABEL";

   public static final String SEARCH_DN_TAB = "SEARCH_DN_TAB";
   public static final String SEARCH_FILTER_TAB = "SEARCH_FILTER_TAB";
   public static final String SEARCH_ATTRIBUTE_TAB = "SEARCH_ATTRIBUTE_TAB";
   public static final String SEARCH_NO_ATTRIBUTES = "SEARCH_NO_ATTRIBUTES";
   public static final String SEARCH_ALL_USER_ATTRIBUTES = "SEARCH_ALL_USER_ATTRIBUTES";
   public static final String SEARCH_USER_SPECIFIED_ATTRIBUTES = "SEARCH_USER_SPECIFIED_ATTRIBUTES";

   public static final String WIZARD_SEARCH_ATTRS_TO_INCLUDE = "WIZARD_SEARCH_ATTRS_TO_INCLUDE";
   public static final String WIZARD_SEARCH_ATTRS_TO_EXCLUDE = "WIZARD_SEARCH_ATTRS_TO_EXCLUDE";
   public static final String WIZARD_SEARCH_ATTRS_LIST = "WIZARD_SEARCH_ATTRS_LIST";
   public static final String WIZARD_SEARCH_EXCLUDE_CATEGORIES = "WIZARD_SEARCH_EXCLUDE_CATEGORIES";
   public static final String WIZARD_SEARCH_RETRIEVE = "WIZARD_SEARCH_RETRIEVE";

   public static final String SEARCH_DEFAULT_BASE_DN = "SEARCH_DEFAULT_BASE_DN";
   public static final String SEARCH_DEFAULT_FILTER = "SEARCH_DEFAULT_FILTER";

   public static final String WIZARD_FILE_BROWSER = "WIZARD_FILE_BROWSER";
   public static final String WIZARD_SELECT_SRC_FILE_LDIF_LABEL = "WIZARD_SELECT_SRC_FILE_LDIF_LABEL";
   public static final String WIZARD_SELECT_DST_FILE_LDIF_LABEL = "WIZARD_SELECT_DST_FILE_LDIF_LABEL";
   public static final String WIZARD_SELECT_SRC_FILE_ZONE_LABEL = "WIZARD_SELECT_SRC_FILE_ZONE_LABEL";
   public static final String WIZARD_SELECT_DST_FILE_ZONE_LABEL = "WIZARD_SELECT_DST_FILE_ZONE_LABEL";
   public static final String WIZARD_SELECT_SERVER_ZONE_LABEL = "WIZARD_SELECT_SERVER_ZONE_LABEL";

   public static final String WIZARD_LDIF_SOURCE_ADD_VALUES = "WIZARD_LDIF_SOURCE_ADD_VALUES";
   public static final String WIZARD_LDIF_SOURCE_READ_VALUES = "WIZARD_LDIF_SOURCE_READ_VALUES";
   public static final String WIZARD_LDIF_SOURCE_CONTINUOUS = "WIZARD_LDIF_SOURCE_CONTINUOUS";
   /**
    * As with COMMON_DELETE, the bundle key is the string value shown here, which is not the same
    * text as the constant's name.
    */
   public static final String WIZARD_LDIF_SOURCE_FORCE_CHANGES = "WIZARD_LDIF_SOURCE_FIRCE_CHANGES";
   public static final String WIZARD_LDIF_SOURCE_PRINT_ADDS = "WIZARD_LDIF_SOURCE_PRINT_ADDS";
   public static final String WIZARD_LDIF_SOURCE_VERBOSE = "WIZARD_LDIF_SOURCE_VERBOSE";
   public static final String WIZARD_LDIF_SOURCE_REPLACE_VALS = "WIZARD_LDIF_SOURCE_REPLACE_VALS";
   public static final String WIZARD_LDIF_DST_UFRIENDLY = "WIZARD_LDIF_DST_UFRIENDLY";
   public static final String WIZARD_LDIF_DST_NO_SUPPRESS_BINARY = "WIZARD_LDIF_DST_NO_SUPPRESS_BINARY";

   public static final String WIZARD_ZONE_SOURCE_CONTEXT_LABEL = "WIZARD_ZONE_SOURCE_CONTEXT_LABEL";
   public static final String WIZARD_ZONE_NAME_RESOLUTION_LABEL = "WIZARD_ZONE_NAME_RESOLUTION_LABEL";

   public static final String WIZARD_SRC_LDIF_ADVANCED_SIZE = "WIZARD_SRC_LDIF_ADVANCED_SIZE";
   public static final String WIZARD_DST_LDIF_ADVANCED_SIZE = "WIZARD_DST_LDIF_ADVANCED_SIZE";
   public static final String WIZARD_SRC_ZONE_ADVANCED_SIZE = "WIZARD_SRC_ZONE_ADVANCED_SIZE";
   /**
    * ICEWizAdvancedDlg casts getObject of this key to Dimension for both of its buttons, so the
    * bundle entry must be a Dimension object; a plain string entry would cause a
    * ClassCastException in that dialog.
    */
   public static final String WIZARD_BUTTON_SIZE = "WIZARD_BUTTON_SIZE";

   public static final String WIZARD_SELECT_SOURCE_LABEL = "WIZARD_SELECT_SOURCE_LABEL";
   public static final String WIZARD_SELECT_TASK_LABEL = "WIZARD_SELECT_TASK_LABEL";
   public static final String WIZARD_SELECT_DEST_LABEL = "WIZARD_SELECT_DEST_LABEL";
   public static final String WIZARD_LDIF_TARGET_LABEL = "WIZARD_LDIF_TARGET_LABEL";
   public static final String WIZARD_DNS_ZONE_TARGET_LABEL = "WIZARD_DNS_ZONE_TARGET_LABEL";
   public static final String WIZARD_DNS_ZONE_SERVER_LABEL = "WIZARD_DNS_ZONE_SERVER_LABEL";
   public static final String WIZARD_LDAP_TARGET_LABEL = "WIZARD_LDAP_TARGET_LABEL";
   public static final String WIZARD_CONFIG_FILE_LABEL = "WIZARD_CONFIG_FILE_LABEL";
   public static final String WIZARD_LDIF_ERROR_LOG_LABEL = "WIZARD_LDIF_ERROR_LOG_LABEL";
   public static final String WIZARD_ERROR_LOG_LABEL = "WIZARD_ERROR_LOG_LABEL";
   public static final String WIZARD_OVERWRITE_ERROR_LOG = "WIZARD_OVERWRITE_ERROR_LOG";
   public static final String WIZARD_ALL_VERBOSE = "WIZARD_ALL_VERBOSE";

   public static final String WIZARD_IMPORT_LDIF = "WIZARD_IMPORT_LDIF";
   public static final String WIZARD_IMPORT_ZONE = "WIZARD_IMPORT_ZONE";
   public static final String WIZARD_EXPORT_LDIF = "WIZARD_EXPORT_LDIF";
   public static final String WIZARD_EXPORT_ZONE = "WIZARD_EXPORT_ZONE";
   public static final String WIZARD_MIGRATE_SERVER_TO_SERVER = "WIZARD_MIGRATE_SERVER_TO_SERVER";

   public static final String WIZARD_TASK_ADVANCED_SIZE = "WIZARD_TASK_ADVANCED_SIZE";

   public static final String WIZARD_SELECT_SRC_SERVER_LABEL = "WIZARD_SELECT_SRC_SERVER_LABEL";
   public static final String WIZARD_SELECT_DST_SERVER_LABEL = "WIZARD_SELECT_DST_SERVER_LABEL";
   public static final String WIZARD_SELECT_SERVER_DN_LABEL = "WIZARD_SELECT_SERVER_DN_LABEL";
   public static final String WIZARD_SELECT_SERVER_PWD_LABEL = "WIZARD_SELECT_SERVER_PWD_LABEL";

   public static final String WIZARD_LDAP_VERSION = "WIZARD_LDAP_VERSION";
   public static final String WIZARD_LDAP_VERBOSE = "WIZARD_LDAP_VERBOSE";
   public static final String WIZARD_LDAP_ATTR_NAMES_ONLY = "WIZARD_LDAP_ATTR_NAMES_ONLY";
   public static final String WIZARD_LDAP_NO_SEARCH = "WIZARD_LDAP_NO_SEARCH";
   public static final String WIZARD_LDAP_NO_REFERRALS = "WIZARD_LDAP_NO_REFERRALS";
   public static final String WIZARD_LDAP_ALIAS_LABEL = "WIZARD_LDAP_ALIAS_LABEL";
   public static final String WIZARD_LDAP_ALIAS_NEVER_LABEL = "WIZARD_LDAP_ALIAS_NEVER_LABEL";
   public static final String WIZARD_LDAP_ALIAS_ALWAYS_LABEL = "WIZARD_LDAP_ALIAS_ALWAYS_LABEL";
   public static final String WIZARD_LDAP_ALIAS_SEARCH_LABEL = "WIZARD_LDAP_ALIAS_SEARCH_LABEL";
   public static final String WIZARD_LDAP_ALIAS_FIND_LABEL = "WIZARD_LDAP_ALIAS_FIND_LABEL";
   public static final String WIZARD_LDAP_LIMIT_TIME_LABEL = "WIZARD_LDAP_LIMIT_TIME_LABEL";
   public static final String WIZARD_LDAP_LIMIT_SIZE_LABEL = "WIZARD_LDAP_LIMIT_SIZE_LABEL";
   public static final String WIZARD_LDAP_DST_DSA_IT = "WIZARD_LDAP_DST_DSA_IT";
   public static final String WIZARD_LDAP_NO_LBURP = "WIZARD_LDAP_NO_LBURP";
   public static final String WIZARD_LDAP_FORWARD_REF = "WIZARD_LDAP_FORWARD_REF";

   public static final String WIZARD_SERVER_ADD_BUTTON = "WIZARD_SERVER_ADD_BUTTON";
   public static final String WIZARD_SERVER_EDIT_BUTTON = "WIZARD_SERVER_EDIT_BUTTON";
   public static final String WIZARD_SERVER_DEL_BUTTON = "WIZARD_SERVER_DEL_BUTTON";
   public static final String WIZARD_SERVER_EDIT_DLG = "WIZARD_SERVER_EDIT_DLG";
   public static final String WIZARD_SERVER_ADD_DLG = "WIZARD_SERVER_ADD_DLG";

   public static final String WIZARD_DER_FILE_LABEL = "WIZARD_DER_FILE_LABEL";
   public static final String WIZARD_DER_FILE_SUMMARY = "WIZARD_DER_FILE_SUMMARY";

   public static final String WIZARD_ADDRESS_DOMAIN_LABEL = "WIZARD_ADDRESS_DOMAIN_LABEL";
   public static final String WIZARD_ADDRESS_PORT_LABEL = "WIZARD_ADDRESS_PORT_LABEL";
   public static final String WIZARD_DESCRIPTION_LABEL = "WIZARD_DESCRIPTION_LABEL";

   public static final String WIZARD_SRC_LDAP_SVR_ADVANCED_SIZE = "WIZARD_SRC_LDAP_SVR_ADVANCED_SIZE";
   public static final String WIZARD_DST_LDAP_SVR_ADVANCED_SIZE = "WIZARD_DST_LDAP_SVR_ADVANCED_SIZE";
   public static final String WIZARD_SRC_DNS_ADVANCED_SIZE = "WIZARD_SRC_DNS_ADVANCED_SIZE";

   public static final String WIZARD_EDIT_SERVER_DLG_SIZE = "WIZARD_EDIT_SERVER_DLG_SIZE";
   public static final String WIZARD_EDIT_SERVER_MANUAL = "WIZARD_EDIT_SERVER_MANUAL";
   public static final String WIZARD_STORE_NMAS_PASSWORDS = "WIZARD_STORE_NMAS_PASSWORDS";
   public static final String WIZARD_ANONYMOUS_LOGIN = "WIZARD_ANONYMOUS_LOGIN";
   public static final String WIZARD_AUTHENTICATED_LOGIN = "WIZARD_AUTHENTICATED_LOGIN";

   public static final String SNAPIN_DESCRIPTION = "SNAPIN_DESCRIPTION";
   public static final String SNAPIN_MENU = "SNAPIN_MENU";
   public static final String SNAPIN_MENU_ITEM = "SNAPIN_MENU_ITEM";

   public static final String WIZARD_BASIC_TAB = "WIZARD_BASIC_TAB";
   public static final String WIZARD_ADVANCED_BUTTON = "WIZARD_ADVANCED_BUTTON";

   public static final String SUMMARY_IMPORT_LDIF = "SUMMARY_IMPORT_LDIF";
   public static final String SUMMARY_EXPORT_LDIF = "SUMMARY_EXPORT_LDIF";
   public static final String SUMMARY_IMPORT_ZONE = "SUMMARY_IMPORT_ZONE";
   public static final String SUMMARY_EXPORT_ZONE = "SUMMARY_EXPORT_ZONE";
   public static final String SUMMARY_DATA_MIGRATE = "SUMMARY_DATA_MIGRATE";

   /**
    * Looks in the cache first, then in the loader, and on a miss falls back to
    * UnknownDSObject.gif, fetched the same way. For example, asking for a name the loader cannot
    * find returns the placeholder, and that placeholder is cached under its own name, not under
    * the missing name, so each later request for the missing name goes to the loader again. Null
    * is returned only when neither image can be loaded.
    */
   public static Image getCachedImage(String name)
   {
      Image img = m_cache.find(name);
      if(img == null)
      {
         img = m_imageLoader.get(name);
         if(img != null)
            m_cache.add(img, name);
         else
         {
            // The fallback is checked in the cache before the loader, so the placeholder is loaded
            // only once and then shared by every missing name.
            img = m_cache.find("UnknownDSObject.gif");
            if(img == null)
            {
               img = m_imageLoader.get("UnknownDSObject.gif");
               if(img != null)
                  m_cache.add(img, "UnknownDSObject.gif");
            }
         }
      }
      return img;
   }

   /**
    * Has no placeholder fallback: when the loader's getAsync returns null, the caller gets null
    * and nothing is cached, so the next call tries the loader again.
    */
   public static Image getCachedImageAsync(String name)
   {
      Image img = m_cache.find(name);
      if(img == null)
      {
         img = m_imageLoader.getAsync(name);
         if(img != null)
            m_cache.add(img, name);
      }
      return img;
   }

   /**
    * Builds a new MessageFormat from the looked-up pattern on each call; with a pattern of "Export
    * {0}" and the array {"a.ldif"}, the result is "Export a.ldif". Single quotes in the pattern
    * act as MessageFormat escapes, and a missing key throws the AdminError from getString before
    * any formatting happens.
    */
   public static String getFormattedString(String key, Object[] objectArray)
   {
      return new MessageFormat(getString(key)).format(objectArray);
   }

   /**
    * Goes straight to the loader and bypasses both caches, so the result is never stored or shared
    * with getCachedImage.
    */
   public static Image getImage(String name)
   {
      return m_imageLoader.get(name);
   }

   /**
    * Asynchronous form of getImage; like getImage it does not read or fill the cache.
    */
   public static Image getImageAsync(String name)
   {
      return m_imageLoader.getAsync(name);
   }

   /**
    * Each icon is stored under the name that was requested. When getCachedImage returns the
    * placeholder for a missing name, the placeholder's icon is cached under that name, so later
    * calls return it directly without asking the loader again. A null image is not cached, so that
    * case is retried on each call.
    */
   public static ImageIcon getImageIcon(String name)
   {
      ImageIcon icon = (ImageIcon)m_imageIconCache.get(name);
      if(icon == null)
      {
         Image img = getCachedImage(name);
         if(img != null)
         {
            icon = new ImageIcon(img);
            m_imageIconCache.put(name, icon);
         }
      }
      return icon;
   }

   /**
    * A missing key is turned into an AdminError with MISSING_RESOURCE_EXCEPTION, so a missing key
    * never yields null.
    */
   public static Object getObject(String key)
   {
      // ResourceBundle.getObject also throws NullPointerException for a null key, and that
      // exception is not caught here.
      try
      {
         return m_res.getObject(key);
      }
      catch(MissingResourceException e)
      {
         throw new AdminError(ICEWizExceptions.MISSING_RESOURCE_EXCEPTION, fileName);
      }
   }

   /**
    * Only MissingResourceException is converted to AdminError. An entry that exists but is not a
    * String makes ResourceBundle.getString throw a ClassCastException, and a null key throws a
    * NullPointerException; neither is caught here.
    */
   public static String getString(String key)
   {
      try
      {
         return m_res.getString(key);
      }
      catch(MissingResourceException e)
      {
         throw new AdminError(ICEWizExceptions.MISSING_RESOURCE_EXCEPTION, fileName);
      }
   }

   /**
    * ICEWizAdvancedDlg applies the same Loc.removeHotChar step to COMMON_HELP for the button's
    * accessible name, while Loc.setText is given the unstripped text for the visible label.
    * Missing keys still fail through getString.
    */
   public static String getStringWithoutMnemonics(String key)
   {
      return Loc.removeHotChar(getString( key ));
   }

}
