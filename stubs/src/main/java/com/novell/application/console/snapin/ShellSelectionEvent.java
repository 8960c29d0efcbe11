/*
 * Stand-in for the console host's selection event (the console host is not available).
 */
package com.novell.application.console.snapin;

import java.util.EventObject;

public class ShellSelectionEvent extends EventObject
{
    public ShellSelectionEvent(Shell source)
    {
        super(source);
    }
}
