/*
 * Builds one wizard page on which the user names a file to import from or export to, in LDIF or
 * DNS zone form, with the callback's ID choosing which variant is built and how it behaves. The
 * constructor stores its collaborators and then lays out the controls. On import pages it adds an
 * Advanced button whose dialog holds either the LDIF checkboxes or the zone server list. Edits to
 * the file name, key releases and page activation all run validateControls, which turns the
 * wizard's Next button on or off. OutputOptions later turns the page's state into preview summary
 * lines or command options on ICEWizNative, and navigation calls run the base class first and then
 * forward to the callback.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.editors.ResAccess;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NRowLayout;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.Orientation;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Allow the user to select an LDIF file (import/export),
 * or a zone file (import/export).
 */
public class ICEWizSelFilePage extends ICEWizPage
                               implements ActionListener, DocumentListener,
                                          ICEWizPageHook, KeyListener
{
    private static final String fileName = "snapins.icewiz.ICEWizSelFilePage";

    /**
     * Starts false and is set true by the first paint, so the file field is asked for focus only
     * once in the page's lifetime.
     */
    private boolean m_focusPaint_Kludge = false;
    private ICEWizard m_wizard;
    private ICEWizard.ICEWizCallback m_wizardCallback;
    private InitSnapinInfo m_snapinInfo;
    private Shell m_shell;
    private ICEWizFileTextField m_fileName;
    private JCheckBox m_ldifAddValues;
    private JCheckBox m_ldifContinuous;
    private JCheckBox m_ldifPrintAdds;
    private NTextField m_zoneContextField;
    /**
     * Stays null except on the zone import page, and several methods test for null before using
     * it.
     */
    private ICEWizIPAddrField m_serverList = null;
    private JLabel m_zoneResServerLabel;
    private JButton m_advancedButton;
    /**
     * Built only for import pages, so it stays null on both export pages.
     */
    private ICEWizAdvancedDlg m_advancedDlg = null;

    public ICEWizSelFilePage(Shell shell, InitSnapinInfo snapinInfo, ICEWizard wizard, ICEWizard.ICEWizCallback callback)
    {
        super(wizard);

        // Must run before layoutControls, because layout reads m_wizardCallback's ID and m_shell's
        // frame.
        initializeDataMembers(shell, snapinInfo, wizard, callback);

        layoutControls();
    }

    /**
     * With isPreview true it writes one summary line, "label<TAB>file name", flagged true for a
     * source or false for a destination. Otherwise it writes command options. For example, an LDIF
     * import of "data.ldf" with the default boxes (add values on, exit on error on, print adds
     * off) emits -SLDIF, -fdata.ldf and -a only. The file option is the name glued directly after
     * -f, with no quoting or trimming.
     */
    public void OutputOptions(boolean isPreview, ICEWizNative iceNative)
    {
        boolean isSource = true;

        switch(m_wizardCallback.getID())
        {
            case ICEWizard.WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID: // LDIF import
            {
                if (isPreview)
                    iceNative.setSummary(true, ICEWizCommon.getString("WIZARD_LDIF_TARGET_LABEL") + "\t" + getFileName());
                else
                {
                    // Import type
                    iceNative.setOption("-SLDIF");
                    // Import file path
                    iceNative.setOption("-f" + getFileName());

                    // The add-values box is created checked, so -a is sent unless the user clears
                    // it in the Advanced dialog.
                    if (m_ldifAddValues.isSelected() == true)
                        iceNative.setOption("-a");

                    // The box reads "Exit on error", so -c (go on after a failed record) is
                    // emitted when it is cleared.
                    if (m_ldifContinuous.isSelected() == false)
                        iceNative.setOption("-c");

                    // The print-adds box starts unchecked, so -n is sent only when the user turns
                    // it on.
                    if (m_ldifPrintAdds.isSelected() == true)
                        iceNative.setOption("-n");
                }

                break;
            }
            case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID: // zone import
            {
                if (isPreview)
                    iceNative.setSummary(true, ICEWizCommon.getString("WIZARD_DNS_ZONE_TARGET_LABEL") + "\t" + getFileName());
                else
                {
                    // Import type
                    iceNative.setOption("-SZONE");
                    // Import file path
                    iceNative.setOption("-f" + getFileName());
                }
                // The server list is built only for ID 3 in layoutControls, so it is non-null
                // here. It writes its options for both preview and real runs, and isSource
                // is always true.
                m_serverList.outputOptions(iceNative, isPreview, isSource);
                // The context option is written only for a real run and only when the field is not
                // empty. The text follows -c directly, so a context "ou=dns" becomes "-cou=dns".
                if (!isPreview && m_zoneContextField.getText().length() != 0)
                {
                    iceNative.setOption("-c" + m_zoneContextField.getText());
                }
                break;
            }
            case ICEWizard.WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID: // LDIF export
            {
                if (isPreview)
                    iceNative.setSummary(false, ICEWizCommon.getString("WIZARD_LDIF_TARGET_LABEL") + "\t" + getFileName());
                else
                {
                    // Export type
                    iceNative.setOption("-DLDIF");
                    // Export file path
                    iceNative.setOption("-f" + getFileName());

                }
                break;
            }
            case ICEWizard.WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID: // zone export
            {
                if (isPreview)
                    iceNative.setSummary(false, ICEWizCommon.getString("WIZARD_DNS_ZONE_TARGET_LABEL") + "\t" + getFileName());
                else
                {
                    // Export type
                    iceNative.setOption("-DZONE");
                    // Export file path
                    iceNative.setOption("-f" + getFileName());
                }
                break;
            }
            // Any other ID adds nothing to the summary or the options.
            default:
            {
            }
        }

    }

    /**
     * The Advanced button is the only component this page registers as an action source. The
     * dialog and the button are created together for import pages, so the null test only covers
     * pages without a button.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (m_advancedDlg != null)
            m_advancedDlg.show();
    }

    /**
     * All three DocumentListener methods revalidate, so any change to the file field's text, typed
     * or not, updates the Next button.
     */
    public void changedUpdate(DocumentEvent documentEvent)
    {
        validateControls();
    }

    /**
     * The base class runs first; the page's answer is whatever the callback's finish returns.
     */
    public boolean finish()
    {
        super.finish();
        return m_wizardCallback.finish();
    }

    /**
     * Returns the field's raw text, which may be empty. It is null only if called before
     * layoutControls has built the field.
     */
    public String getFileName()
    {
        String theName = null;

        if(m_fileName != null)
        {
            theName = m_fileName.getText();
        }

        return theName;
    }

    public void help()
    {
        super.help();
        // Help is handled first by the base class and then by the callback.
        m_wizardCallback.help();
    }

    private void initializeDataMembers(Shell shell, InitSnapinInfo snapinInfo, ICEWizard wizard, ICEWizard.ICEWizCallback wizardCallback)
    {
        m_shell = shell;
        m_snapinInfo = snapinInfo;
        m_wizard = wizard;
        m_wizardCallback = wizardCallback;
    }

    public void insertUpdate(DocumentEvent documentEvent)
    {
        validateControls();
    }

    /**
     * Only key releases matter here; press and type events are ignored.
     */
    public void keyPressed(KeyEvent keyEvent)
    {
    }

    public void keyReleased(KeyEvent keyEvent)
    {
        // Revalidates after each key release on the file component. This overlaps with the
        // document listener but does no harm, since validation only recomputes the button state.
        validateControls();
    }

    public void keyTyped(KeyEvent keyEvent)
    {
    }

    /**
     * Lays out a North panel (heading label and a rule), a Center panel holding the file field and
     * any zone context field, and, on import pages only, a South row with the Advanced button.
     * Option controls are created per ID, and the LDIF checkboxes and zone server list go into the
     * Advanced dialog rather than onto the page.
     */
    private void layoutControls()
    {
        NVerticalFlowLayout verticalFlow;
        Container nContainer = NConeFactory.novellJPanel(new JPanel(), "", "This is a Panel");
        JLabel topLabel = NConeFactory.novellJLabel(new JLabel(), "", "This is a Label");

        nContainer.setLayout(new NVerticalFlowLayout(true, 5));

        this.setLayout(new BorderLayout());

        nContainer.add(topLabel, "Left");
        nContainer.add(new ICEWizVSpacing(1), "Left");
        nContainer.add(new ICEWizHLine(), "Left");
        nContainer.add(new ICEWizVSpacing(1), "Left");

        this.add("North", nContainer);

        // This replaces the North panel reference; from here on nContainer is the Center panel
        // that receives the file field.
        nContainer = NConeFactory.novellJPanel(new JPanel(), "A Panel", "This is a Panel");

        this.add("Center", nContainer);

        verticalFlow = new NVerticalFlowLayout();
        verticalFlow.setUniformWidths(true);
        verticalFlow.setVerticalGap(5);
        nContainer.setLayout(verticalFlow);

        // Imports get an "Advanced" button and dialog; exports do not
        if((m_wizardCallback.getID() != ICEWizard.WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID) &&
           (m_wizardCallback.getID() != ICEWizard.WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID))
        {
            // The row layout pushes the Advanced button to the right, using the horizontal gap
            // from the ResAccess resources.
            Container buttonContainer = NConeFactory.novellJPanel(new JPanel(new NRowLayout(Orientation.RIGHT, Orientation.CENTER,
                                                                             ResAccess.getInt("ROW_LAYOUT_H_GAP"))), "A Panel",
                                                   "This is a Panel");

            m_advancedButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON")),
                                                                   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON")),
                                                                   "This is a Button");
            Loc.setText(m_advancedButton, ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON"));

            buttonContainer.add(m_advancedButton);

            this.add("South", buttonContainer);

            m_advancedButton.addActionListener(this);

            m_advancedDlg = new ICEWizAdvancedDlg(m_shell, m_shell.getShellFrame(), new String("advancedoptions_ldif"));
        }

        // Only the zone pages rebuild the heading label through novellJLabel, giving it an
        // accessible name taken from the label text with the hot character removed. The LDIF pages
        // just set its text.
        switch(m_wizardCallback.getID())
        {
            case ICEWizard.WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
            {
                topLabel.setText(ICEWizCommon.getString("WIZARD_SELECT_SRC_FILE_LDIF_LABEL"));
                break;
            }
            case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID:
            {
                topLabel = NConeFactory.novellJLabel(topLabel, Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SELECT_SRC_FILE_ZONE_LABEL")),
                                                             "This is a Label");
                topLabel.setText(ICEWizCommon.getString("WIZARD_SELECT_SRC_FILE_ZONE_LABEL"));
                break;
            }
            case ICEWizard.WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID:
            {
                topLabel.setText(ICEWizCommon.getString("WIZARD_SELECT_DST_FILE_LDIF_LABEL"));
                break;
            }
            case ICEWizard.WIZARD_SELECT_DST_DNS_ZONE_FILE_PAGE_ID:
            {
                topLabel = NConeFactory.novellJLabel(topLabel, Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SELECT_DST_FILE_ZONE_LABEL")),
                                                             "This is a Label");
                topLabel.setText(ICEWizCommon.getString("WIZARD_SELECT_DST_FILE_ZONE_LABEL"));
                break;
            }
            default:{}
        }

        // The same file-entry component serves both selecting an existing source and naming a new
        // destination, and its frame parent is the shell's frame.
        m_fileName = new ICEWizFileTextField(m_shell.getShellFrame(), null, null, true);

        // Links the heading label to the file field, so the label's text describes the field.
        ICEWizFileTextField.makeRelation(topLabel, m_fileName);
        NConeFactory.novellJTextField(m_fileName.getTextField(),  Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SELECT_SRC_FILE_LDIF_LABEL")),
                                      "");

        nContainer.add(new ICEWizVSpacing(1), "Left");
        nContainer.add(m_fileName, "Left");

        // The listener is attached to the inner NTextField's document, not to the wrapper, because
        // text changes happen in that inner field.
        ICEWizSnapin.findNTextFieldChild(m_fileName).getDocument().addDocumentListener(this);

        // The key listener goes on the wrapper component, unlike the document listener above.
        m_fileName.addKeyListener(this);

        switch(m_wizardCallback.getID())
        {
            case ICEWizard.WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
            {
                m_ldifAddValues = NConeFactory.novellJCheckBox(new JCheckBox(ICEWizCommon.getString("WIZARD_LDIF_SOURCE_ADD_VALUES"),
                                                                                        true),
                                                                          Loc.removeHotChar(ICEWizCommon.getString("WIZARD_LDIF_SOURCE_ADD_VALUES")),
                                                                          "This is a checkbox");
                Loc.setText(m_ldifAddValues, ICEWizCommon.getString("WIZARD_LDIF_SOURCE_ADD_VALUES"));

                m_ldifContinuous = NConeFactory.novellJCheckBox(new JCheckBox(ICEWizCommon.getString("WIZARD_LDIF_SOURCE_CONTINUOUS"),
                                                                                         true),
                                                                           Loc.removeHotChar(ICEWizCommon.getString("WIZARD_LDIF_SOURCE_CONTINUOUS")),
                                                                           "This is a checkbox");
                Loc.setText(m_ldifContinuous, ICEWizCommon.getString("WIZARD_LDIF_SOURCE_CONTINUOUS"));

                m_ldifPrintAdds = NConeFactory.novellJCheckBox(new JCheckBox(ICEWizCommon.getString("WIZARD_LDIF_SOURCE_PRINT_ADDS")),
                                                                          Loc.removeHotChar(ICEWizCommon.getString("WIZARD_LDIF_SOURCE_PRINT_ADDS")),
                                                                          "This is a checkbox");
                Loc.setText(m_ldifPrintAdds, ICEWizCommon.getString("WIZARD_LDIF_SOURCE_PRINT_ADDS"));

                // The three checkboxes are placed only in the Advanced dialog. The dialog exists
                // on this page because source LDIF is an import, and its size comes from a
                // resource Dimension.
                if (m_advancedDlg != null)
                {
                    m_advancedDlg.add(m_ldifAddValues);
                    m_advancedDlg.add(m_ldifContinuous);
                    m_advancedDlg.add(m_ldifPrintAdds);
                    m_advancedDlg.setSize((Dimension)ICEWizCommon.getObject("WIZARD_SRC_LDIF_ADVANCED_SIZE"));
                }
                break;
            }
            case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID:
            {
                // The server list gets this page, and its controlsValid result is part of
                // validateControls for this ID.
                m_serverList = new ICEWizIPAddrField(m_shell, m_wizard, this);

                m_zoneResServerLabel = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_ZONE_NAME_RESOLUTION_LABEL")),
                                                                         Loc.removeHotChar(ICEWizCommon.getString("WIZARD_ZONE_NAME_RESOLUTION_LABEL")),
                                                                         "This is a checkbox");

                if (m_advancedDlg != null)
                {
                    m_advancedDlg.add(m_zoneResServerLabel);
                    m_advancedDlg.add(m_serverList);
                    m_advancedDlg.setSize((Dimension)ICEWizCommon.getObject("WIZARD_SRC_ZONE_ADVANCED_SIZE"));
                }

                // The context field is placed on the page itself, 40 columns wide, and can be left
                // empty.
                m_zoneContextField = new NTextField(40);
                nContainer.add(new JLabel(ICEWizCommon.getString("WIZARD_ZONE_SOURCE_CONTEXT_LABEL")), "Left");
                nContainer.add(m_zoneContextField, "Left");

                NConeFactory.makeRelation(new JLabel(ICEWizCommon.getString("WIZARD_ZONE_SOURCE_CONTEXT_LABEL")),
                    m_zoneContextField);

                break;
            }
            default:
            {
            }
        }
    }

    public int nextPage()
    {
        // The base class runs first, then the callback's returned page index decides where the
        // wizard goes.
        super.nextPage();
        return m_wizardCallback.nextPage();
    }

    /**
     * After the base class and the callback react, it sets the Next button state for the current
     * text. On the zone import page it also reloads server information each time the page is
     * shown. It returns the callback's code.
     */
    public int onActivate(int flag)
    {
        int returnCode;

        super.onActivate(flag);
        returnCode = m_wizardCallback.onActivate(flag);

        validateControls();

        if (m_serverList != null)
            m_serverList.loadServerInfo();

        return returnCode;
    }

    /**
     * Focus is requested from paint because a component generally cannot take focus until it is
     * showing; the flag keeps later repaints from taking focus back.
     */
    public void paint(Graphics graphics)
    {
        if (m_focusPaint_Kludge == false)
        {
            m_focusPaint_Kludge = true;
            ICEWizSnapin.findNTextFieldChild(m_fileName).requestFocus();
        }

        super.paint(graphics);
    }

    public void removeUpdate(DocumentEvent documentEvent)
    {
        validateControls();
    }

    /**
     * Only the zone server list is reset; the file name, the checkboxes and the context field keep
     * their values.
     */
    public void reset()
    {
        if (m_serverList != null)
            m_serverList.reset();
    }

    /**
     * Next is enabled only for a non-empty name. Source pages also need an existing file that is
     * not a directory, and the zone source page also needs a valid server list. Destination pages
     * accept any non-empty name, so "out.ldf" that does not exist passes on LDIF export but fails
     * on LDIF import.
     */
    public void validateControls()
    {
        boolean areControlsValid = false;
        String fileName = m_fileName.getText();

        if(fileName != null)
        {
            if(fileName.length() != 0)
            {
                File file = new File(fileName);

                switch(m_wizardCallback.getID())
                {
                    case ICEWizard.WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID:
                    {
                        areControlsValid = ((file.exists() == true)     &&
                                            (file.isDirectory() == false));
                        break;
                    }
                    case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_FILE_PAGE_ID:
                    {
                        areControlsValid = ((file.exists() == true)     && (file.isDirectory() == false) &&
                                            (m_serverList.controlsValid()));
                        break;
                    }
                    default:
                    {
                        areControlsValid = true;
                    }
                }
            }
        }

        // The result is pushed straight to the wizard, so whichever call ran last decides the Next
        // button's state.
        m_wizard.setNextButton(areControlsValid);
    }
}
