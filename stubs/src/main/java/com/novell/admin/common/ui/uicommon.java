/*
 * Stand-in for the console host's UI helpers (the console host library is not available).
 */
package com.novell.admin.common.ui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class uicommon
{
    /**
     * The frame that holds the component, or null when it is in none.
     */
    public static JFrame getFrame(Component component)
    {
        return (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, component);
    }
}
