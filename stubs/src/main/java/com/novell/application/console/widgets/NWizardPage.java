/*
 * Stand-in for the console host's wizard page (the host's widget library is not available).
 */
package com.novell.application.console.widgets;

import javax.swing.JPanel;

public class NWizardPage extends JPanel
{
    protected NWizard wizard;

    public NWizardPage(NWizard wizard)
    {
        this.wizard = wizard;
    }

    public boolean finish()
    {
        return true;
    }

    public void help()
    {
    }

    public int nextPage()
    {
        return -1;
    }

    public int onActivate(int fromPage)
    {
        return -1;
    }
}
