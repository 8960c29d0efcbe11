/*
 * Stand-in for the console host's collection of object entries (the console host is not available).
 */
package com.novell.application.console.snapin;

public class DefaultObjectEntryCollection implements ObjectEntryCollection
{
    private ObjectEntry[] m_entries;

    public DefaultObjectEntryCollection(ObjectEntry entry)
    {
        m_entries = new ObjectEntry[] {entry};
    }

    public ObjectEntry[] getObjectEntries()
    {
        return m_entries.clone();
    }
}
