/*
 * Stand-in for the console host's localization helper (the console host library is not available). A '&' in a text marks the
 * character after it as the hot character.
 */
package com.novell.utility.localization;

import javax.swing.AbstractButton;

public class Loc
{
    public static char getHotChar(String text)
    {
        int marker = text.indexOf('&');
        return (marker >= 0 && marker + 1 < text.length()) ? text.charAt(marker + 1) : '\0';
    }

    public static String removeHotChar(String text)
    {
        int marker = text.indexOf('&');
        return (marker < 0) ? text : text.substring(0, marker) + text.substring(marker + 1);
    }

    public static void setText(AbstractButton button, String text)
    {
        button.setText(removeHotChar(text));
        if (getHotChar(text) != '\0')
            button.setMnemonic(getHotChar(text));
    }
}
