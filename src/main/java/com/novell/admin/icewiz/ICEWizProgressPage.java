package com.novell.admin.icewiz;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextArea;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Wizard page that simply has one text area where progress
 * is output.
 *
 */
public class ICEWizProgressPage extends ICEWizPage implements ICEWizPageHook, KeyListener, FocusListener
{
    static private final String fileName = "snapins.icewiz.ICEWizProgressPage";

    private boolean m_focusPaint_Kludge = false;
    private ICEWizard m_wizard = null;
    private ICEWizard.ICEWizCallback m_wizardCallback = null;

    private InitSnapinInfo  m_snapinInfo = null;
    private ObjectEntry     m_server = null;
    private Shell           m_shell = null;

    public boolean m_bExecuting = false;  // true while executing import or export
    private NTextArea m_textArea = null;
    /**
     * Set through setNativeObj; it must be non-null before onActivate runs, because onActivate
     * calls it without a check.
     */
    private ICEWizNative m_nativeObj = null;  

    public ICEWizProgressPage(Shell shell,
                            InitSnapinInfo snapinInfo,
                            ICEWizard wizard,
                              ICEWizard.ICEWizCallback callback)
    {
        super(wizard);
        initializeDataMembers(shell, snapinInfo, wizard, callback);
        layoutControls();
    }
    
    /**
     * Sets the button state when execution begins
     */
    public void beginExecute()
    {
        // Locks the wizard while a run is in progress: Close becomes Cancel, and Back and Finish
        // are disabled. finishExecute undoes all of this except Back.
        m_wizard.changeCloseToCancel();
        m_wizard.setBackButton(false);
        m_wizard.setFinishButton(false);
        m_bExecuting = true;
    }    

    
    /**
     * The user pressed finish on the last wizard page.
     *
     * @return the callback's finish result
     */
    public boolean finish()
    {
        super.finish();
        // The page's own finish result is dropped; the wizard gets what the callback returns.
        return m_wizardCallback.finish();
   }

    /**
     * Sets the button state when execution has finished
     */
    public void finishExecute()
    {
        // Cancel is re-enabled and then turned back into Close. Back is not re-enabled here, so it
        // stays off after a run.
        m_wizard.setCancelButton(true);
        m_wizard.setFinishButton(true);
        m_wizard.changeCancelToClose();
        m_bExecuting = false;
    }    

    public void focusGained(FocusEvent event)
    {
        // Only the text area registers this listener, and the source check ignores any other
        // source. Each time it gains focus, the console's text-area setup is applied again,
        // passing in its current text.
        if (event.getSource() == m_textArea)
        {
            NConeFactory.novellJTextArea(m_textArea,
                                    m_textArea.getText(),
                                    "");
        }
    }

    public void focusLost(FocusEvent event)
    {
    }
    
    /**
     * Get the minimum size of this panel
     *
     * @return Dimension of minimum size
     */ 
    public Dimension getMinimumSize()
    {
        // Minimum equals preferred, so the layout cannot shrink the page below its fixed width or
        // the wizard height.
        return getPreferredSize() ;
    }
    
    /**
     * Get the preferred size of this panel
     *
     * @return Dimension of preferred size
     */ 
    public Dimension getPreferredSize()
    {
        Dimension ds = super.getPreferredSize();
        Dimension wizardSize = (Dimension)ICEWizCommon.getObject("WIZARD_SIZE");
        // Width is fixed at 300 pixels. Height is the larger of the layout's own height and the
        // WIZARD_SIZE height. For example, a 250 pixel layout with a 350 x 425 wizard size gives
        // 300 x 425. The WIZARD_SIZE object must be a Dimension, or the cast throws.
        return new Dimension(300, Math.max(ds.height, wizardSize.height));
    }

    /**
     * The user clicked on the help button
     */
    public void help()
    {
        super.help();
        // Base help runs first, then the callback.
        m_wizardCallback.help();
    }

    private void initializeDataMembers(Shell shell,
                                       InitSnapinInfo snapinInfo,
                                       ICEWizard wizard,
                                       ICEWizard.ICEWizCallback wizardCallback)
    {
        m_shell = shell;
        m_snapinInfo = snapinInfo;
        m_wizard = wizard;
        m_wizardCallback = wizardCallback;
    }

    public void keyPressed(KeyEvent event)
    {
    }

    public void keyReleased(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    private void layoutControls()
    {
        // A read-only output area, 15 rows by 50 columns. It sits in a scroll pane that fills the
        // centre, so long output scrolls.
        setLayout(new BorderLayout(0, 1));
        m_textArea = new NTextArea(15, 50);
        m_textArea.setEditable(false);
        m_textArea.setWrapStyleWord(true);
        
        // Registered so focusGained runs when the text area gets focus.
        m_textArea.addFocusListener(this);
        
        JScrollPane scrollPane = new JScrollPane(m_textArea);
        
        add(NConeFactory.novellJScrollPane(scrollPane,
                                           "A ScrollPane",
                                           "This is a ScrollPane"),
            BorderLayout.CENTER);
    }

    /**
     * The user pressed the next button
     */
    public int nextPage()
    {
        super.nextPage();
        // The callback's return value decides the next page; the page's own result is ignored.
        return m_wizardCallback.nextPage();
    }    

    /**
     * The user selected to make this page active
     */
    public int onActivate(int newPage)
    {
        super.onActivate(newPage);
        // Back and Finish are turned off after the callback, so they stay off whatever the
        // callback set.
        int pageSet = m_wizardCallback.onActivate(newPage);
        m_wizard.setBackButton(false);
        m_wizard.setFinishButton(false);
        
        // Activating this page starts the import or export run. setNativeObj must have been called
        // first, or this throws NullPointerException.
        m_nativeObj.doImportExport();
        return pageSet;
  }

    /**
     * [javax.swing.JComponent]  Repaint the component.
     *
     * @param g Graphics object.
     */
    public void paint(Graphics g)
    {
        if (m_focusPaint_Kludge != true)
        {
            m_focusPaint_Kludge = true;
        }
        super.paint(g);
    }

    /**
     *  reset the text area
     */
    public void reset()
    {
        // Clears all output left from a previous run.
        m_textArea.setText(new String(""));
    }

    /**
     * Append the import/export progress message to text area
     */ 
    public void setErrorMessage(String msg)
    {
        // The message is appended exactly as given, with no separator, so callers must supply
        // their own line breaks.
        m_textArea.append(msg);
    }
    
    public void setNativeObj(ICEWizNative nativeLink)
    {
         m_nativeObj = nativeLink;
    }

    /**
     * Disable the next and finish buttons
     */      
    public void validateControls()
    {
        m_wizard.setNextButton(false);    
        m_wizard.setFinishButton(false);    
    }
}
