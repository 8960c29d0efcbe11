/*
 * Stand-in for the console host's selection listener (the console host is not available).
 */
package com.novell.application.console.snapin;

public interface ShellSelectionListener
{
    public void selectionChanged(ShellSelectionEvent event);
}
