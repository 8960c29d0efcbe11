/*
 * Declares the single validateControls callback that a wizard page implements.
 */
package com.novell.admin.icewiz;

public interface ICEWizPageHook
{
	public void validateControls();
}
