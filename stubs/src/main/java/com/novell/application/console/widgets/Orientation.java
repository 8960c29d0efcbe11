/*
 * Stand-in for the console host's alignment constants (the host's widget library is not available).
 */
package com.novell.application.console.widgets;

public class Orientation
{
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;
}
