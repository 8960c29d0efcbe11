/*
 * Registers one console item: a global-scope entry under the shell's snap-in menu, naming the
 * wizard snap-in class to load.
 */
package com.novell.admin.icewiz;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;

public class ICEWizRegistration implements Registration
{

   static private final String fileName = "snapins.icewiz.ICEWizRegistration";

   public ICEWizRegistration() 
   {
   }

   public RegistrationItem[] getRegistration()
   {
      RegistrationItem regItem[] = new RegistrationItem[1];

      // The snap-in is named by a fully qualified string, so moving or renaming that class needs
      // this literal changed too.
      regItem[0] = new RegistrationItem(new GlobalScope(Shell.SNAPIN_MENU),
                                        "com.novell.admin.icewiz.ICEWizSnapin");
      return regItem;
   }
}
