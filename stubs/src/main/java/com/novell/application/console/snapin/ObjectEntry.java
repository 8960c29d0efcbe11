/*
 * Stand-in for the console host's directory object entry (the console host is not available). An entry made with a parent is
 * one of that parent's children.
 */
package com.novell.application.console.snapin;

import java.util.ArrayList;

public class ObjectEntry
{
    private String m_name;
    private ObjectType m_type;
    private ObjectEntry m_parent;
    private ArrayList<ObjectEntry> m_children = new ArrayList<ObjectEntry>();

    public ObjectEntry(String name, ObjectType type, ObjectEntry parent)
    {
        m_name = name;
        m_type = type;
        m_parent = parent;
        if (parent != null)
            parent.m_children.add(this);
    }

    public ObjectEntry[] getChildren()
    {
        return m_children.toArray(new ObjectEntry[0]);
    }

    public String getName()
    {
        return m_name;
    }

    public ObjectType getObjectType()
    {
        return m_type;
    }

    public ObjectEntry getParent()
    {
        return m_parent;
    }

    public String toString()
    {
        return m_name;
    }
}
