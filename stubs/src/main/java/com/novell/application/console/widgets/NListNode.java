/*
 * Stand-in for the console host's list node (the host's widget library is not available).
 */
package com.novell.application.console.widgets;

import javax.swing.JLabel;

public class NListNode extends JLabel
{
    public NListNode(String text)
    {
        super(text);
    }

    public String toString()
    {
        return getText();
    }
}
