/*
 * Integer codes for a dialog's lifecycle state, from ACTIVE through the three disposed outcomes to
 * INITIALIZING and UNKNOWN, numbered zero to five.
 */
package com.novell.admin.icewiz;

public class ICEWizDialogState {
    private static final String fileName = "snapins." + "icewiz" + "."
            + "ICEWizDialogState";

    public static final int ACTIVE = 0;

    public static final int DISPOSED_CANCEL = 1;

    public static final int DISPOSED_OK = 2;

    public static final int DISPOSED_UNKNOWN = 3;

    public static final int INITIALIZING = 4;

    public static final int UNKNOWN = 5;
}
