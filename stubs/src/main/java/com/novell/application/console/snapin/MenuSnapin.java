/*
 * Stand-in for the console host's menu snap-in interface (the console host is not available).
 */
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface MenuSnapin
{
    public JMenuItem[] getMenuItems();

    public boolean initSnapin(InitSnapinInfo snapinInfo);

    public void shutdownSnapin();
}
