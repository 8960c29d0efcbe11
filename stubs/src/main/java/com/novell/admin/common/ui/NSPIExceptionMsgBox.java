/*
 * Stand-in for the console host's namespace error box (the console host library is not available): a modal box with the error's
 * message.
 */
package com.novell.admin.common.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.Shell;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class NSPIExceptionMsgBox extends JDialog
{
    public NSPIExceptionMsgBox(Shell shell, SPIException error)
    {
        super(shell.getShellFrame(), "Error", true);
        JOptionPane pane = new JOptionPane(error.getMessage(), JOptionPane.ERROR_MESSAGE);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
        setContentPane(pane);
        pack();
        setLocationRelativeTo(shell.getShellFrame());
    }
}
