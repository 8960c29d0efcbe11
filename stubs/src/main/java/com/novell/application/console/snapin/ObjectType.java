/*
 * Stand-in for the console host's object type (the console host is not available).
 */
package com.novell.application.console.snapin;

public class ObjectType
{
    private String m_name;
    private NamespaceSnapin m_namespace;
    private boolean m_isContainer;

    public ObjectType(String name, NamespaceSnapin namespace, boolean isContainer)
    {
        m_name = name;
        m_namespace = namespace;
        m_isContainer = isContainer;
    }

    public String getName()
    {
        return m_name;
    }

    public NamespaceSnapin getNamespace()
    {
        return m_namespace;
    }

    public boolean isContainer()
    {
        return m_isContainer;
    }
}
