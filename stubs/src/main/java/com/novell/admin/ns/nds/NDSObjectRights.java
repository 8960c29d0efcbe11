/*
 * Stand-in for the console host's directory object rights (the console host library is not available).
 */
package com.novell.admin.ns.nds;

public class NDSObjectRights
{
    private boolean m_write;

    public NDSObjectRights(boolean write)
    {
        m_write = write;
    }

    public boolean hasWriteRights()
    {
        return m_write;
    }
}
