/*
 * Stand-in for the console host's namespace error (the console host library is not available).
 */
package com.novell.admin.common.exceptions;

public class SPIException extends Exception
{
    public SPIException(String message)
    {
        super(message);
    }
}
