/*
 * Stand-in for the context the console host gives a snap-in (the console host is not available).
 */
package com.novell.application.console.snapin.context;

public interface SnapinContext
{
}
