/*
 * Builds the wizard's last page, which shows what will be imported: a source summary, a
 * destination summary and a closing message, each in a focusable multiline label. Callers fill the
 * source and destination through setSummaryMessage, which appends, and the closing message through
 * setSummaryTitle, which replaces. clearSummary empties source and destination so that a new
 * summary does not pile onto an old one. Finish, help, next and activation each run the ICEWizPage
 * behavior first, then hand off to the ICEWizard callback, which supplies the real result.
 */
package com.novell.admin.icewiz;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;

import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;

public class ICEWizSummaryPage extends ICEWizPage implements ICEWizPageHook,
        KeyListener
{
    private static final String fileName = "snapins.icewiz.ICEWizSummaryPage";
    /**
     * Set true on the first paint, so the focus request in paint runs only once for the page's
     * lifetime.
     */
    private boolean m_focusPaint_Kludge = false;

    // Local references
    private ICEWizard m_wizard;
    private ICEWizard.ICEWizCallback m_wizardCallback;
    private InitSnapinInfo m_snapinInfo;
    private ObjectEntry m_server;
    private Shell m_shell;

    // Controls on this panel
    ICEWizMultilineLabel m_textAreaSource;
    ICEWizMultilineLabel m_textAreaDest;
    ICEWizMultilineLabel m_textAreaFinish;

    public ICEWizSummaryPage(Shell shell, InitSnapinInfo snapinInfo,
            ICEWizard wiz, ICEWizard.ICEWizCallback wizCallback)
    {
        super(wiz);
        initializeDataMembers(shell, snapinInfo, wiz, wizCallback);
        layoutControls();
    }

    //
    // Methods
    //

    public void clearSummary()
    {
        // Only source and destination are cleared; the closing message in m_textAreaFinish stays
        // until setSummaryTitle replaces it.
        m_textAreaSource.setText(null);
        m_textAreaDest.setText(null);
    }

    public boolean finish()
    {
        // The progress page is shown before the callback's finish runs, so progress is on screen
        // during the finish work; the callback's boolean becomes this method's result.
        super.finish();

        // Switch to the progress screen
        m_wizard.gotoProgressPage();

        // Let the wizard callback perform the finish and report its result
        return m_wizardCallback.finish();
    }

    public void help()
    {
        super.help();
        m_wizardCallback.help();
    }

    private void initializeDataMembers(Shell shell, InitSnapinInfo snapinInfo,
            ICEWizard wiz, ICEWizard.ICEWizCallback wizCallback)
    {
        m_shell = shell;
        m_snapinInfo = snapinInfo;
        m_wizard = wiz;
        m_wizardCallback = wizCallback;
    }

    public void keyPressed(KeyEvent e)
    {
        return;
    }

    public void keyReleased(KeyEvent e)
    {
        return;
    }

    public void keyTyped(KeyEvent e)
    {
        return;
    }

    private void layoutControls()
    {
        // The panel
        setLayout(new NVerticalFlowLayout());

        // The controls
        m_textAreaSource = new ICEWizMultilineLabel(m_wizard)
        {
            // The labels are made focusable so keyboard users can tab to them, which fires the
            // focus listeners added below.
            public boolean isFocusTraversable()
            {
                return true;
            }
        };
        m_textAreaDest = new ICEWizMultilineLabel(m_wizard)
        {
            public boolean isFocusTraversable()
            {
                return true;
            }
        };
        m_textAreaFinish = new ICEWizMultilineLabel(m_wizard)
        {
            public boolean isFocusTraversable()
            {
                return true;
            }
        };

        // Add them to the screen
        add(new JLabel(ICEWizCommon.getString("WIZARD_COMMON_SOURCE")), "Left");
        add(m_textAreaSource, "Left");
        add(new JLabel(ICEWizCommon.getString("WIZARD_COMMON_DEST")), "Left");
        add(m_textAreaDest, "Left");
        add(m_textAreaFinish, "Left");

        m_textAreaSource.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                // The string is rebuilt on every focus gain from the heading, a target label and
                // the current text, so it matches whatever summary has been appended since the
                // last time.
                NConeFactory.novellJTextArea(m_textAreaSource, ICEWizCommon
                        .getString("WIZARD_COMMON_SOURCE")
                        + ICEWizCommon.getString("WIZARD_LDIF_TARGET_LABEL")
                        + m_textAreaSource.getText(), "");

            }
        });

        m_textAreaDest.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                NConeFactory.novellJTextArea(m_textAreaDest, ICEWizCommon
                        .getString("WIZARD_COMMON_DEST")
                        + ICEWizCommon.getString("WIZARD_LDAP_TARGET_LABEL")
                        + ICEWizCommon.getString("WIZARD_DER_FILE_SUMMARY")
                        + m_textAreaDest.getText(), "");

            }
        });

        m_textAreaFinish.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                NConeFactory.novellJTextArea(m_textAreaFinish, ICEWizCommon
                        .getString("SUMMARY_IMPORT_LDIF"), "");

            }
        });

        // A request made while the page is not yet shown may have no effect; paint repeats it once
        // the page is drawn.
        m_textAreaSource.requestFocus();
    }

    public int nextPage()
    {
        super.nextPage();
        return m_wizardCallback.nextPage();
    }

    public int onActivate(int reason)
    {
        super.onActivate(reason);

        int retCode = m_wizardCallback.onActivate(reason);

        // Packed after the callback so the window is resized to fit whatever content the callback
        // set for this activation.
        m_wizard.pack();

        return retCode;
    }

    public void paint(Graphics g)
    {
        // Request focus for the source area on the first paint only
        if (!m_focusPaint_Kludge)
        {
            m_focusPaint_Kludge = true;
            m_textAreaSource.requestFocus();

        }

        super.paint(g);
    }

    public void setSummaryMessage(boolean isSource, String summary)
    {
        // Appends rather than replaces, so repeated calls build up a summary; for example, calling
        // twice with true adds both strings to the source area.
        if (isSource)
            m_textAreaSource.append(summary);
        else
            m_textAreaDest.append(summary);
    }

    public void setSummaryTitle(String summary)
    {
        m_textAreaFinish.setText(summary);
    }

    public void validateControls()
    {
        // The summary page has no following page, so Next stays disabled.
        m_wizard.setNextButton(false);
    }
}
