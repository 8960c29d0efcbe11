/*
 * Stand-in for what the console host hands a snap-in at start (the console host is not available).
 */
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;

public class InitSnapinInfo
{
    private Shell m_shell;
    private SnapinContext m_context;

    public InitSnapinInfo(Shell shell, SnapinContext context)
    {
        m_shell = shell;
        m_context = context;
    }

    public Shell getShell()
    {
        return m_shell;
    }

    public SnapinContext getSnapinContext()
    {
        return m_context;
    }
}
