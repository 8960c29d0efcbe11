/*
 * Stand-in for the console host's wizard page callback (the host's widget library is not available).
 */
package com.novell.application.console.widgets;

public interface NWizardInterface
{
}
