/*
 * Stand-in for the context the console host gives a menu snap-in (the console host is not available).
 */
package com.novell.application.console.snapin.context;

public class MenuSnapinContext implements SnapinContext
{
}
