/*
 * Stand-in for the console host's unchecked error (the console host library is not available).
 */
package com.novell.admin.common.exceptions;

public class AdminError extends RuntimeException
{
    public AdminError(int code, String where)
    {
        super("Error " + code + " in " + where);
    }
}
