package com.novell.admin.icewiz;

import com.novell.application.console.widgets.NVerticalFlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

// Creates simple vertical spacing between components.
public class ICEWizVSpacing extends JPanel
{
    private static final String fileName = "snapins.icewiz.ICEWizVSpacing";

    // Constructor
    public ICEWizVSpacing(int numLines)
    {
        // Break up the vertical components with a bit of white space
        setLayout(new NVerticalFlowLayout(false, 5));
        // Each empty label adds one line of height. A zero or negative count leaves the panel
        // empty.
        for ( int i = 0; i < numLines; i++ )
            add(new JLabel(""), "Left"); //$NON-NLS-1$
    }
}
