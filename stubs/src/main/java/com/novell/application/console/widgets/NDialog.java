/*
 * Stand-in for the console host's dialog (the host's widget library is not available). The
 * parent may be a window, a component inside one, or null.
 */
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class NDialog extends JDialog
{
    public NDialog(Component parent, String title, boolean modal)
    {
        super((parent == null || parent instanceof Window) ? (Window)parent : SwingUtilities.getWindowAncestor(parent),
              title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    }
}
