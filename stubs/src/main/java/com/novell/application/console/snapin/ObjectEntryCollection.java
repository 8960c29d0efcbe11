/*
 * Stand-in for the console host's collection of object entries (the console host is not available).
 */
package com.novell.application.console.snapin;

public interface ObjectEntryCollection
{
    public ObjectEntry[] getObjectEntries();
}
