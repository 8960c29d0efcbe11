/*
 * Stand-in for the console host's directory namespace (the console host library is not available). It holds the logged-in
 * identity and the entries that identity may write, in memory.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.HashSet;

public class NDSNamespace implements NamespaceSnapin, AuthenticationNamespace
{
    private ObjectEntry m_identity = null;
    private HashSet<ObjectEntry> m_writable = new HashSet<ObjectEntry>();

    public void authenticate(ObjectEntry identity)
    {
        m_identity = identity;
    }

    public ObjectEntry getAuthenticatedIdentity(ObjectEntry entry)
    {
        return m_identity;
    }

    /**
     * Throws when nobody is logged in.
     */
    public NDSObjectRights getObjectEffectiveRights(ObjectEntry entry, ObjectEntry identity) throws SPIException
    {
        if (identity == null)
            throw new SPIException("No identity is logged in to the tree.");
        return new NDSObjectRights(identity == m_identity && m_writable.contains(entry));
    }

    /**
     * The entry's dotted name below the tree root, such as "admin.example".
     */
    public String getUnrootedName(ObjectEntry entry)
    {
        String name = entry.getName();
        for (ObjectEntry parent = entry.getParent(); parent != null && parent.getParent() != null; parent = parent.getParent())
            name = name + "." + parent.getName();
        return name;
    }

    public void grantWriteRights(ObjectEntry entry)
    {
        m_writable.add(entry);
    }
}
