/*
 * Stand-in for the console host's global registration scope (the console host is not available).
 */
package com.novell.application.console.snapin.scope;

public class GlobalScope
{
    private String m_scope;

    public GlobalScope(String scope)
    {
        m_scope = scope;
    }
}
