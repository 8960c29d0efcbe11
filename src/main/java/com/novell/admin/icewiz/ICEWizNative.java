/*
 * Bridges the wizard to the native icenativ import/export library. setOption passes settings to
 * the library, and doImportExport runs the native execute on a background thread, bracketed by the
 * progress page's beginExecute and finishExecute calls. setErrorMessage, setSummary and
 * setSummaryTitle pass text to the progress and summary pages given to the constructor.
 */
package com.novell.admin.icewiz;

public class ICEWizNative
{
    ICEWizProgressPage m_progressPage;
    private ICEWizSummaryPage m_summaryPage;

    /**
     * Native, with no Java body; how it stops a running execute is decided inside the library.
     */
    native public void cancelExecution();


    public ICEWizNative( ICEWizProgressPage pp, ICEWizSummaryPage sp )
    {
        m_progressPage = pp;
        m_summaryPage = sp;
    }

    public void doImportExport()
    {

        // Runs on a new thread so the caller returns at once. beginExecute, execute and
        // finishExecute run in that order on the new thread; finishExecute runs even if execute
        // throws.
        new Thread()
        {
            public void run()
            {
                m_progressPage.beginExecute();
                try
                {
                    ICEWizNative.this.execute();
                }
                finally
                {
                    m_progressPage.finishExecute();
                }
            }
        }.start();
    }

    native public void execute();
    /**
     * Both the server-address check and setOption are answered entirely by the native library.
     */
    native public boolean isValidServerAddress(String ndsTree, String serverAddr);
    /**
     * These forwarders are plain Java and pass their text straight to the constructor's pages.
     */
    public void setErrorMessage(String errorMessage) { m_progressPage.setErrorMessage(errorMessage); }
    native public void setOption(String strOption);
    public void setSummary(boolean isSource, String summaryText) { m_summaryPage.setSummaryMessage(isSource, summaryText); }
    public void setSummaryTitle(String title) { m_summaryPage.setSummaryTitle(title); }

    /**
     * Loads icenativ once, when the class initializes. On failure it only prints a banner chosen
     * from os.name: the .so name for the four Unix names, the .dll for "Windows NT", and the NLM
     * otherwise, and only the Unix branch also prints the error. The class still loads, so a later
     * native call throws UnsatisfiedLinkError.
     */
    static
    {
        String OS = new String(System.getProperty("os.name"));
        String libName = new String("icenativ");
        boolean isUnix = false;
        boolean isWin = false;
        if (OS.equals("Solaris") || OS.equals("Linux") ||
            OS.equals("SunOS") || OS.equals("OSF1"))
        {
            isUnix = true;
        }
        else if (OS.equals("Windows NT"))
        {
            isWin = true;
        }
        try {
            System.loadLibrary(libName);
        }catch (UnsatisfiedLinkError err) {
            if (isUnix)
            {
                System.out.println("************************************************************\n" + 
                                   "The ICE Native library (libicenativ.so) could not be Loaded!\n" + 
                                   "************************************************************\n" );
                System.out.println(err);
            }
            else if (isWin)
            {
                System.out.println("************************************************************\n" + 
                                   "The ICE Native library (icenativ.dll) could not be Loaded!\n" + 
                                   "************************************************************\n" );
            }
            else
            {
                System.out.println("************************************************************\n" + 
                                   "The ICE Native NLM (icenativ.nlm) could not be loaded!\n" + 
                                   "************************************************************\n" );
            }
	}

    }

}
