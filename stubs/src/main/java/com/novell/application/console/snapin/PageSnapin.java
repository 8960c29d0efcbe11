/*
 * Stand-in for the console host's property page snap-in interface (the console host is not available).
 */
package com.novell.application.console.snapin;

public interface PageSnapin
{
}
