/*
 * Stand-in for the console host's snap-in registration interface (the console host is not available).
 */
package com.novell.application.console.snapin;

public interface Registration
{
    public RegistrationItem[] getRegistration();
}
