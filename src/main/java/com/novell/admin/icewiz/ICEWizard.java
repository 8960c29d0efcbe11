/*
 * Drives a multi-page data-transfer wizard: the user picks a source and a destination (LDIF file,
 * DNS zone file, LDAP server or DNS zone server), fills in the matching pages, reviews a summary
 * and then watches a progress page. One ICEWizCallback per page carries that page's ID, and its
 * nextPage, onActivate and finish methods switch on the ID to route navigation, set the buttons
 * and write each chosen page's options into the shared ICEWizNative object. Two flags,
 * m_onProgressPage and m_promptOnClose, decide whether closing asks for confirmation or cancels a
 * running execution. The snapin's m_wizardRunning flag is set on construction and cleared only
 * when canClose agrees to close.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardInterface;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JMenuItem;

/**
 * Wizard frame that owns every page, the native transport object and the close, cancel and restart
 * logic shared by all page callbacks.
 */
public class ICEWizard extends NWizard
{
   // Debug Information
   static final private String fileName = "snapins.icewiz.ICEWizard";

   // NWizard Page Identifiers
   static final public int WIZARD_SELECT_SRC_PAGE_ID = 1;
   /**
    * IDs run 1 to 11 in the order the pages are added in layoutControls, and each is given to one
    * ICEWizCallback.
    */
   static final public int WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID = 2;
   static final public int WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID = 3;
   static final public int WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID = 4;
   static final public int WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID = 5;
   static final public int WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID = 6;
   static final public int WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID = 7;
   static final public int WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID = 8;
   static final public int WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID = 9;
   static final public int WIZARD_SUMMARY_PAGE_ID = 10;
   static final public int WIZARD_PROGRESS_PAGE_ID = 11;

   // ICEnative Targets
   static final public int WIZARD_TARGET_UNKNOWN = 0;
   /**
    * Codes returned by the select-source page's getSource and getDestination; UNKNOWN (0) matches
    * no case in nextPage, so navigation from the first page then yields -1.
    */
   static final public int WIZARD_TARGET_LDIF_FILE = 1;
   static final public int WIZARD_TARGET_DNS_ZONE_FILE = 2;
   static final public int WIZARD_TARGET_LDAP_SERVER = 3;
   static final public int WIZARD_TARGET_DNS_ZONE_SERVER = 4;

   // Private Data Members
   private boolean m_cancelIsClose = false;
   /**
    * True while the Finish button is labelled Restart; changeRestartToFinish resets pages only
    * when it sees this true.
    */
   private boolean m_finishIsRestart = false;
   /**
    * Lets paint run the select-source page's validateControls just once, on the first paint.
    */
   private boolean m_validatePaint_Kludge = false;

   private InitSnapinInfo m_snapinInfo;
   private JMenuItem m_menuItem;
   private ICEWizSnapin m_snapin;
   private Shell m_shell;
   /**
    * Page ID most recently activated, recorded by onActivate so the frame-level help() opens help
    * for the visible page.
    */
   private int m_lastActivePage;

   // NWizard Pages
   private ICEWizSelSrcPage m_selectSrcPage;
   private ICEWizSelFilePage m_selectSrcLDIFFilePage;
   private ICEWizSelFilePage m_selectSrcDNSZoneFilePage;
   private ICEWizServerPage m_selectSrcDNSZoneServerPage;
   private ICEWizServerPage m_selectSrcLDAPServerPage;
   private ICEWizSelFilePage m_selectDstLDIFFilePage;
   private ICEWizSelFilePage m_selectDstDNSZoneFilePage;
   private ICEWizServerPage m_selectDstLDAPServerPage;
   private ICEWizSearchPage m_selectSrchCriteriaPage;
   private ICEWizSummaryPage m_summaryPage;
   private ICEWizProgressPage m_progressPage;

   // Member Objects
   public ICEWizNative m_nativeObj = null; // Transport to ICE.
   /**
    * Cleared by finish() on the summary page so a later close skips the confirmation, and set
    * again when the progress page hands control back to the first page.
    */
   private boolean m_promptOnClose = true;
   /**
    * Set by gotoProgressPage and cleared when nextPage leaves the progress page; actionPerformed
    * and canClose treat the progress page specially while it is true.
    */
   private boolean m_onProgressPage = false;
   static String currState = "";

   // Construction.
   public ICEWizard(ICEWizSnapin parent, Shell shell, InitSnapinInfo snapinInfo,
                    JMenuItem menuItem)
   {
      // Base Class Constructor.  The pages are created afterwards in layoutControls().
      super(shell.getShellFrame(), ICEWizCommon.getString("WIZARD_TITLE"), null, false);

      // Initialize the data members of the wizard frame.
      initializeDataMembers(parent, shell, snapinInfo, menuItem);

      // Layout the wizard.
      layoutControls();
   }

   // ActionListener Event.
   public void actionPerformed(ActionEvent e)
   {
      // The Cancel button must pass canClose before the base class acts on it; a false result
      // swallows the event so the wizard stays open.
      if (e.getSource() == super.cancelButton)
      {
         if (!canClose())
            return;
      }
      else if ((e.getSource() == super.finishButton) && m_onProgressPage)
      {
         // On the progress page the Finish button reads Restart, so the click is turned into a
         // Next event; the progress callback's nextPage then returns the select-source page ID.
         super.actionPerformed(new ActionEvent(nextButton, 0, ""));
         return;
      }
      else
      {
         // Any other source with the "CANCEL" action command also has to pass canClose.
         if ((e.getActionCommand().equals("CANCEL")) && !canClose())
            return;
      }
      super.actionPerformed(e);
   }

	/**
	 * Does prompting and such before closing the wizard.
	 * Returns true if it's OK to close the wizard.
	 */ 
	public boolean canClose()
	{
		// While a run is executing on the progress page, closing is never allowed; the dialog can
		// only cancel the run.
		if (this.m_onProgressPage && m_progressPage.m_bExecuting)
		{
			NMsgBox msgBox = new NMsgBox(parentFrame,
												ICEWizCommon.getString("WIZARD_TITLE"),
												ICEWizCommon.getString("WIZARD_CONFIRM_CANCEL_QUESTION"),
												0);

			msgBox.setVisible(true);

			// Pressed-button code 8 cancels the running execution; the Cancel button is disabled
			// unless it already reads Close, and false is still returned so the frame stays up
			// until the user closes it again.
			if (msgBox.getPressedButton() == 8)
			{
				if (!m_cancelIsClose)
					setCancelButton(false);
				m_nativeObj.cancelExecution();
				return false;
			}
			else
			{
				// force the focus to the frame so we show it raised again.
				this.requestFocus();
				return false;
			}
		}
		else if (m_promptOnClose)
		{
			NMsgBox msgBox = new NMsgBox(parentFrame,
												ICEWizCommon.getString("WIZARD_TITLE"),
												ICEWizCommon.getString("WIZARD_CONFIRM_CLOSE_QUESTION"),
												0);

			msgBox.setVisible(true);

			// Any code other than 8 keeps the wizard open.
			if (msgBox.getPressedButton() != 8)
			{
				// force the focus to the frame so we show it raised again.
				this.requestFocus();
				return false;
			}
		}

		// Let the snapin create another wizard and re-enable the menu item
		// that launched this one.
		m_snapin.m_wizardRunning = false;
		m_menuItem.setEnabled(true);
		return true;
	}


   public void changeCancelToClose()
   {
      // The flag skips a redundant relabel; the factory call below still runs on every call, with
      // the hot character removed from the label.
      if (!m_cancelIsClose)
      {
         m_cancelIsClose = true;
         Loc.setText(cancelButton, ICEWizCommon.getString("COMMON_CLOSE"));
      }
      // Passes the Close label, without its hot character, to the factory styling call for the
      // cancel button.
      NConeFactory.novellJButton(super.cancelButton,
                                 Loc.removeHotChar(ICEWizCommon.getString("COMMON_CLOSE")),
                                 "");
   }

   public void changeCloseToCancel()
   {
      if (m_cancelIsClose)
      {
         m_cancelIsClose = false;
         Loc.setText(cancelButton, ICEWizCommon.getString("COMMON_CANCEL"));
      }
      NConeFactory.novellJButton(super.cancelButton,
                                 Loc.removeHotChar(ICEWizCommon.getString("COMMON_CANCEL")),
                                 "");
   }

   public void changeFinishToRestart()
   {
      if (!m_finishIsRestart)
      {
         m_finishIsRestart = true;
         Loc.setText(finishButton, ICEWizCommon.getString("COMMON_RESTART"));
      }
      NConeFactory.novellJButton(super.finishButton,
                                 Loc.removeHotChar(ICEWizCommon.getString("COMMON_RESTART")),
                                 "");
   }

   public void changeRestartToFinish()
   {
      // Reset only happens on the switch back from Restart, that is when the user returns to the
      // first page after a run; the file, DNS zone-file and search pages not listed here keep
      // their values.
      if (m_finishIsRestart)
      {
         m_finishIsRestart = false;
         Loc.setText(finishButton, ICEWizCommon.getString("COMMON_FINISH"));

         // Reset all the wizard pages.
         m_progressPage.reset();
         m_selectSrcDNSZoneServerPage.reset();
         m_selectSrcLDAPServerPage.reset();
         m_selectDstLDAPServerPage.reset();
         m_selectSrcLDIFFilePage.reset();
      }
      NConeFactory.novellJButton(super.finishButton,
                                 Loc.removeHotChar(ICEWizCommon.getString("COMMON_FINISH")),
                                 "");
   }

   public int getDstTarget()
   {
      // Destination target code chosen on the select-source page, one of the WIZARD_TARGET_*
      // values.
      return (m_selectSrcPage.getDestination());
   }

   public Dimension getMinimumSize()
   {
      // The minimum equals the preferred size, so the frame cannot shrink below the configured
      // wizard size.
      return (getPreferredSize());
   }

   public Dimension getPreferredSize()
   {
      // Takes the larger value in each dimension: a base size of 400x300 and a WIZARD_SIZE of
      // 500x250 give 500x300.
      Dimension parentSize = super.getPreferredSize();
      Dimension wizardSize = (Dimension) ICEWizCommon.getObject("WIZARD_SIZE");
      return (new Dimension(java.lang.Math.max(parentSize.width, wizardSize.width),
                            java.lang.Math.max(parentSize.height, wizardSize.height)));
   }

   public int getSrcTarget()
   {
      return (m_selectSrcPage.getSource());
   }

   /**
    * Sets the progress flag before firing Next, so the summary callback's nextPage returns the
    * progress page while actionPerformed and canClose already see the progress state.
    */
   public void gotoProgressPage()
   {
      m_onProgressPage = true;
      super.actionPerformed(new ActionEvent(nextButton, 0, ""));
   }

   protected void help()
   {
      helpOnPage(m_lastActivePage);
   }

   public void helpOnPage(int pageID)
   {
      // Stays null for the DNS zone file and DNS zone server page IDs (3, 4 and 7), which have no
      // case, so no help is launched for them.
      String helpIdentifier = null;

      switch (pageID)
      {
         case WIZARD_SELECT_SRC_PAGE_ID:
            helpIdentifier = new String("selecttask");
            break;

         case WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
            helpIdentifier = new String("selectldiffile_source");
            break;

         case WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:
            helpIdentifier = new String("selectldapserver_source");
            break;

         case WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID:
            helpIdentifier = new String("selectldiffile_dest");
            break;

         case WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:
            helpIdentifier = new String("selectldapserver_dest");
            break;

         case WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID:
            helpIdentifier = new String("setsearchcriteria");
            break;

         case WIZARD_SUMMARY_PAGE_ID:
            // The help identifier for a summary page depends on the task context.
            if (getSrcTarget() == WIZARD_TARGET_LDIF_FILE)
            {
               helpIdentifier = new String("summary_LDIF_import");
            }
            else if (getDstTarget() == WIZARD_TARGET_LDIF_FILE)
            {
               helpIdentifier = new String("summary_LDIF_export");
            }
            else
            {
               helpIdentifier = new String("summary_data_migration");
            }
            break;

         case WIZARD_PROGRESS_PAGE_ID:
            helpIdentifier = new String("progress");
            break;
      }

      if (helpIdentifier != null)
      {
         m_shell.launchHelp("novellice", helpIdentifier, ICEWizard.this);
      }
      return;
   }

   private void initializeDataMembers(ICEWizSnapin snapin, Shell shell, InitSnapinInfo snapinInfo,
                                      JMenuItem menuItem)
   {
      // Initialize the data members of the wizard frame
      m_snapin = snapin;
      m_shell = shell;
      m_snapinInfo = snapinInfo;
      m_menuItem = menuItem;
      // Marks the wizard as running in the snapin; canClose clears it when the user is allowed to
      // close.
      m_snapin.m_wizardRunning = true;
   }

   private void layoutControls()
	{
		// NOTE--ORDER IS IMPORTANT HERE--the native object needs the summary
		// and progress pages, and the server pages need the native object.
		// Create the summary page first.
		m_summaryPage = new ICEWizSummaryPage(m_shell, m_snapinInfo, this,
																		new ICEWizCallback(WIZARD_SUMMARY_PAGE_ID));

		m_progressPage = new ICEWizProgressPage(  m_shell,
																				m_snapinInfo,
																				this,
																				new ICEWizCallback(WIZARD_PROGRESS_PAGE_ID));

		// Create the custom native
		m_nativeObj = new ICEWizNative(m_progressPage, m_summaryPage);

		// Add the custom native to the progress page
		m_progressPage.setNativeObj(m_nativeObj);
		// Labels the cancel button Close from the start.
		changeCancelToClose();
		// Create the remaining wizard pages, then add all pages in order.
		m_selectSrcPage = new ICEWizSelSrcPage(m_shell, m_snapinInfo, this,
																	new ICEWizCallback(WIZARD_SELECT_SRC_PAGE_ID));

		m_selectSrcLDIFFilePage = new ICEWizSelFilePage(m_shell, m_snapinInfo, this,
																		new ICEWizCallback(WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID));

		m_selectSrcDNSZoneFilePage = new ICEWizSelFilePage(m_shell, m_snapinInfo, this,
																			new ICEWizCallback(WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID));

		// Server pages are built after m_nativeObj exists because they receive it in their
		// constructors.
		m_selectSrcDNSZoneServerPage = new ICEWizServerPage(m_shell, m_snapinInfo, m_nativeObj, this,
      new ICEWizCallback(WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID));

		m_selectSrcLDAPServerPage = new ICEWizServerPage(m_shell, m_snapinInfo, m_nativeObj, this,
      new ICEWizCallback(WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID));

		m_selectDstLDIFFilePage = new ICEWizSelFilePage(m_shell, m_snapinInfo, this,
																		new ICEWizCallback(WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID));

		m_selectDstDNSZoneFilePage = new ICEWizSelFilePage(m_shell, m_snapinInfo, this,
																			new ICEWizCallback(WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID));

		m_selectDstLDAPServerPage = new ICEWizServerPage(m_shell, m_snapinInfo, m_nativeObj, this,
      new ICEWizCallback(WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID));

		m_selectSrchCriteriaPage = new ICEWizSearchPage(m_shell, m_snapinInfo, this,
																		new ICEWizCallback(WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID));

		// Pages are added in the same order as their ID values 1 to 11.
		addPage(m_selectSrcPage);
		addPage(m_selectSrcLDIFFilePage);
		addPage(m_selectSrcDNSZoneFilePage);
		addPage(m_selectSrcDNSZoneServerPage);
		addPage(m_selectSrcLDAPServerPage);
		addPage(m_selectDstLDIFFilePage);
		addPage(m_selectDstDNSZoneFilePage);
		addPage(m_selectDstLDAPServerPage);
		addPage(m_selectSrchCriteriaPage);
		addPage(m_summaryPage);
		addPage(m_progressPage);
   }

   public void paint(Graphics g)
   {
      super.paint(g);
      // The first paint, rather than the constructor, triggers validation of the select-source
      // page's controls, and the flag keeps later repaints from repeating it.
      if (!m_validatePaint_Kludge)
      {
         m_validatePaint_Kludge = true;
         m_selectSrcPage.validateControls();
      }
   }

   protected void processEvent(AWTEvent event)
   {
      // This method overrides the default Close button and Escape key handler.  Make sure
      // that the user really wants to close the wizard.
      if (event.getID() == WindowEvent.WINDOW_CLOSING)
      {
         // Close Button Pressed.
         if (!canClose())
            return;
      }
      else if (event.getID() == KeyEvent.VK_ESCAPE)
      {
         // Events whose ID equals KeyEvent.VK_ESCAPE print a trace line and then go through
         // canClose like a window close.
         System.out.println("Escape pressed");
           if (!this.canClose())
            return;
      }
      // Reached only when the event is not a close attempt or canClose allowed it.
      super.processEvent(event);
   }

   public void runPropertyBook(ObjectEntry entry)
   {
      // A null entry is rejected with a BAD_VALIDATION AdminError rather than passed to the shell.
      if (entry == null)
	  {
		  throw new AdminError(ICEWizExceptions.BAD_VALIDATION,fileName);
	  }
      m_shell.showDetails(new DefaultObjectEntryCollection(entry), true);
   }

   public void runPropertyBook(ObjectEntry entry, PageSnapin[] ps)
   {
      // A null or empty page-snapin array falls back to the single-argument overload, which shows
      // the shell's default details.
      if ((ps == null) || (ps.length == 0))
	  {
		  runPropertyBook(entry);
	  }
      else
      {
         // The null check sits inside the else branch because the fallback overload does its own
         // check.
         if (entry == null)
		 {
		    throw new AdminError(ICEWizExceptions.BAD_VALIDATION,fileName);
		 }
         m_shell.showDetails(new DefaultObjectEntryCollection(entry), ps, true);
      }
   }

   public void setCancelButton(boolean cancel)
   {
	   // Only the enabled state changes; the label set by changeCancelToClose or
	   // changeCloseToCancel stays as it is.
	   this.cancelButton.setEnabled(cancel);
   }

   /**
    * Per-page handler that NWizard calls for navigation, activation, finish and help; every method
    * switches on the page ID fixed at construction.
    */
   public class ICEWizCallback implements NWizardInterface
   {
      private int m_wizardPageID;

      public ICEWizCallback(int wizardPageID)
      {
         initializeDataMembers(wizardPageID);
      }

      public boolean finish()
      {
         // Only the summary page may finish; it turns off the close prompt and reports false.
         // Every other known page throws CANT_FINISH, and an unknown ID throws
         // BOGUS_WIZARD_PAGE_EXCEPTION.
         boolean finishStatus = false;
         // Public Interface Implementation
         switch (m_wizardPageID)
         {
            case WIZARD_SELECT_SRC_PAGE_ID:
            case WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
            case WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID:
            case WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID:
            case WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:
            case WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID:
            case WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID:
            case WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:
            case WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID:
            case WIZARD_PROGRESS_PAGE_ID:
				throw new AdminError(ICEWizExceptions.CANT_FINISH,fileName);

            case WIZARD_SUMMARY_PAGE_ID:
               m_promptOnClose = false;
               finishStatus = false;
               break;

            default:
            	throw new AdminError(ICEWizExceptions.BOGUS_WIZARD_PAGE_EXCEPTION,fileName);
         }
         return (finishStatus);
      }

      public int getID()
      {
         return m_wizardPageID;
      }

      public void help()
      {
         helpOnPage(m_wizardPageID);
      }

      private void initializeDataMembers(int wizardPageID)
      {
         m_wizardPageID = wizardPageID;
      }

      public int nextPage()
      {
         // Starts at -1, which is returned when an inner switch matches no target code, for
         // example an UNKNOWN source or a DNS zone server destination.
         int nextPageID = 0;

         // Public Interface Implementation
         nextPageID = -1;
         switch (m_wizardPageID)
         {
            // First page branches on the chosen source: source LDIF with destination LDAP gives
            // the path 1, 2, 8, 10, 11.
            case WIZARD_SELECT_SRC_PAGE_ID:
               switch (m_selectSrcPage.getSource())
               {
                  case WIZARD_TARGET_LDIF_FILE:
                     nextPageID = WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID;
                     break;

                  case WIZARD_TARGET_DNS_ZONE_FILE:
                     nextPageID = WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID;
                     break;

                  case WIZARD_TARGET_LDAP_SERVER:
                     nextPageID = WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID;
                     break;

                  case WIZARD_TARGET_DNS_ZONE_SERVER:
                     nextPageID = WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID;
                     break;
               }
               break;

            case WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
            case WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID:
            case WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID:
            // An LDAP source goes to the search-criteria page first, then joins the other source
            // pages here and branches on the destination.
            case WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID:
               switch (m_selectSrcPage.getDestination())
               {
                  case WIZARD_TARGET_LDIF_FILE:
                     nextPageID = WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID;
                     break;

                  case WIZARD_TARGET_DNS_ZONE_FILE:
                     nextPageID = WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID;
                     break;

                  case WIZARD_TARGET_LDAP_SERVER:
                     nextPageID = WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID;
                     break;
               }
               break;

            case WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:
               nextPageID = WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID;
               break;

            case WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID:
               nextPageID = WIZARD_SUMMARY_PAGE_ID;
               break;

            case WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID:
               nextPageID = WIZARD_SUMMARY_PAGE_ID;
               break;

            case WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:
               nextPageID = WIZARD_SUMMARY_PAGE_ID;
               break;

            case WIZARD_SUMMARY_PAGE_ID:
               nextPageID = WIZARD_PROGRESS_PAGE_ID;
               break;

            // Leaving the progress page is the restart path: it restores the close prompt, clears
            // the progress flag and returns to the first page.
            case WIZARD_PROGRESS_PAGE_ID:
               m_onProgressPage = false;
               m_promptOnClose = true;
               nextPageID = WIZARD_SELECT_SRC_PAGE_ID;
               break;

            default:
				throw new AdminError(ICEWizExceptions.BOGUS_WIZARD_PAGE_EXCEPTION,fileName);
         }

         return (nextPageID);
      }

      public int onActivate(int activateFromID)
      {
         boolean backEnabled = false;
         boolean finishEnabled = false;
         boolean nextEnabled = false;
         boolean isSummary = false;
         int setActiveForID = -1;

         // Public Interface Implementation
         m_lastActivePage = m_wizardPageID;

         switch (m_wizardPageID)
         {
            case WIZARD_SELECT_SRC_PAGE_ID:
               // Arriving at the first page after a run relabels Restart back to Finish and resets
               // pages; Back stays disabled here.
               changeRestartToFinish();
               nextEnabled = true;
               break;

            case WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
               backEnabled = true;
               // Next is enabled only once a source LDIF file name has been chosen; a null name
               // keeps the user on this page.
               nextEnabled = (m_selectSrcLDIFFilePage.getFileName() != null);
               break;

            case WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID:
            case WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID:
            case WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:
            case WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID:
            case WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID:
            case WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:
            case WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID:
               nextEnabled = true;
               backEnabled = true;
               break;

            case WIZARD_SUMMARY_PAGE_ID:
            case WIZARD_PROGRESS_PAGE_ID:
               // Output additional page selection information as well.
               if (m_wizardPageID == WIZARD_SUMMARY_PAGE_ID)
               {
                  // Clear the summary.
                  m_summaryPage.clearSummary();
                  isSummary = true;
               }

               // The select-source page writes its options first, then the chosen source page and
               // the chosen destination page write theirs into m_nativeObj; an LDAP source also
               // adds the search-criteria options.
               m_selectSrcPage.OutputOptions(isSummary, m_nativeObj);
               switch (m_selectSrcPage.getSource())
               {
                  case WIZARD_TARGET_LDIF_FILE:
                     m_selectSrcLDIFFilePage.OutputOptions(isSummary, m_nativeObj);
                     break;

                  case WIZARD_TARGET_DNS_ZONE_FILE:
                     m_selectSrcDNSZoneFilePage.OutputOptions(isSummary, m_nativeObj);
                     break;

                  case WIZARD_TARGET_LDAP_SERVER:
                     m_selectSrcLDAPServerPage.OutputOptions(isSummary, m_nativeObj);
                     m_selectSrchCriteriaPage.OutputOptions(isSummary, m_nativeObj);
                     break;

                  case WIZARD_TARGET_DNS_ZONE_SERVER:
                     m_selectSrcDNSZoneServerPage.OutputOptions(isSummary, m_nativeObj);
                     break;
               }

               switch (m_selectSrcPage.getDestination())
               {
                  case WIZARD_TARGET_LDIF_FILE:
                     m_selectDstLDIFFilePage.OutputOptions(isSummary, m_nativeObj);
                     break;

                  case WIZARD_TARGET_DNS_ZONE_FILE:
                     m_selectDstDNSZoneFilePage.OutputOptions(isSummary, m_nativeObj);
                     break;

                  case WIZARD_TARGET_LDAP_SERVER:
                     m_selectDstLDAPServerPage.OutputOptions(isSummary, m_nativeObj);
                     break;
               }
               // Summary enables Back and Finish. The progress page relabels Finish as Restart and
               // disables all three buttons, and Next stays disabled on both pages.
               if (isSummary)
               {
                  finishEnabled = true;
                  backEnabled = true;
               }
               else
               {
                  changeFinishToRestart();
                  finishEnabled = false;
                  backEnabled = false;
               }
               break;

            default:
               throw new AdminError(ICEWizExceptions.BOGUS_WIZARD_PAGE_EXCEPTION,fileName);
         }

         // Set the enable state of the buttons.
         ICEWizard.this.setBackButton(backEnabled);
         ICEWizard.this.setFinishButton(finishEnabled);
         ICEWizard.this.setNextButton(nextEnabled);

         // Always returns -1, since setActiveForID is never changed.
         return (setActiveForID);
      }
   }
}
