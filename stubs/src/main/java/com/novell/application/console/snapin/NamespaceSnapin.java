/*
 * Stand-in for the console host's namespace interface (the console host is not available).
 */
package com.novell.application.console.snapin;

public interface NamespaceSnapin
{
}
