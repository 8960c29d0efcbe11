/*
 * Stand-in for one snap-in registration (the console host is not available): the scope and the snap-in class name.
 */
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.GlobalScope;

public class RegistrationItem
{
    private GlobalScope m_scope;
    private String m_className;

    public RegistrationItem(GlobalScope scope, String className)
    {
        m_scope = scope;
        m_className = className;
    }

    public String getClassName()
    {
        return m_className;
    }
}
