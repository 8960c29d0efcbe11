/*
 * Integer codes, one to six, that name kinds of wizard failure: failed validation, a bogus
 * property-book page, snap-in or wizard page, being unable to finish, and a missing resource.
 */
package com.novell.admin.icewiz;

public class ICEWizExceptions {
    private static final String fileName = "snapins." + "icewiz" + "."
            + "ICEWizExceptions";

    public final static int BAD_VALIDATION = 1;

    public final static int BOGUS_PBOOK_PAGE_EXCEPTION = 2;

    public final static int BOGUS_SNAPIN_EXCEPTION = 3;

    public final static int BOGUS_WIZARD_PAGE_EXCEPTION = 4;

    public final static int CANT_FINISH = 5;

    public final static int MISSING_RESOURCE_EXCEPTION = 6;
}
