/*
 * Stand-in for the console host's message box (the console host library is not available): a modal yes/no question. Yes is
 * reported as 8 and No as 16.
 */
package com.novell.utility.nmsgbox;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class NMsgBox extends JDialog
{
    private int m_pressedButton = 0;

    public NMsgBox(Frame owner, String title, String message, int style)
    {
        super(owner, title, true);
        JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e ->
        {
            m_pressedButton = Integer.valueOf(JOptionPane.YES_OPTION).equals(e.getNewValue()) ? 8 : 16;
            dispose();
        });
        setContentPane(pane);
        pack();
        setLocationRelativeTo(owner);
    }

    public int getPressedButton()
    {
        return m_pressedButton;
    }
}
