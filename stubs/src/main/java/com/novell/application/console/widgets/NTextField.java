/*
 * Stand-in for the console host's text field (the host's widget library is not available).
 */
package com.novell.application.console.widgets;

import javax.swing.JTextField;

public class NTextField extends JTextField
{
    private boolean m_modified = false;

    public NTextField(int columns)
    {
        super(columns);
    }

    public boolean isModified()
    {
        return m_modified;
    }

    public void setModified(boolean modified)
    {
        m_modified = modified;
    }
}
