/*
 * Stand-in for the console host's namespace with a logged-in identity (the console host library is not available).
 */
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

public interface AuthenticationNamespace
{
    public ObjectEntry getAuthenticatedIdentity(ObjectEntry entry);
}
