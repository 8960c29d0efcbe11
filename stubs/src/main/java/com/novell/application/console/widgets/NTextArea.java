/*
 * Stand-in for the console host's text area (the host's widget library is not available).
 */
package com.novell.application.console.widgets;

import javax.swing.JTextArea;

public class NTextArea extends JTextArea
{
    public NTextArea()
    {
    }

    public NTextArea(int rows, int columns)
    {
        super(rows, columns);
    }
}
