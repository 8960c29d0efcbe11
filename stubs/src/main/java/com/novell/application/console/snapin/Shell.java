/*
 * Stand-in for the console host's shell interface (the console host is not available); the host supplies it.
 */
package com.novell.application.console.snapin;

import java.awt.Component;

import javax.swing.JFrame;

public interface Shell
{
    public static final String SNAPIN_MENU = "SnapinMenu";

    public void addShellSelectionListener(ShellSelectionListener listener);

    public JFrame getShellFrame();

    public void launchHelp(String helpSet, String topic, Component parent);

    public void removeShellSelectionListener(ShellSelectionListener listener);

    public void showDetails(ObjectEntryCollection entries, boolean modal);

    public void showDetails(ObjectEntryCollection entries, PageSnapin[] pages, boolean modal);
}
