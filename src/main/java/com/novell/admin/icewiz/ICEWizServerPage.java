/*
 * Builds a wizard page where the user picks servers for one of three roles, chosen by the
 * callback's ID: source LDAP server, source DNS zone server or destination LDAP server. It then
 * turns the choices into command-line option strings on the native object. The constructor stores
 * the references and then builds the controls; layoutControls creates only the widgets a role
 * needs and puts them in a dialog that the Advanced button opens. OutputOptions runs in summary
 * mode, which writes labels, or option mode, which writes switches, and the server list writes its
 * part between the role switch and the role-specific switches. The Next button follows the server
 * list's validity and is rechecked on document changes, typed keys and page activation.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.editors.ResAccess;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NRowLayout;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.Orientation;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ICEWizServerPage extends ICEWizPage 
implements ActionListener, DocumentListener, 
ICEWizPageHook, KeyListener
{

    private static final String fileName ="snapins.icewiz.ICEWizServerPage";

    // Hack, see comment in paint() method
    private boolean m_focusPaint_Kludge = false;

    // Cone references
    private ICEWizard m_wizard;
    private ICEWizard.ICEWizCallback m_wizardCallback;
    private InitSnapinInfo m_snapinInfo;
    private ObjectEntry m_objectEntry;
    private Shell m_shell;

    // Controls
    private JLabel m_label;
    /**
     * Only the source LDAP page creates the show-only and referral boxes; the version box is
     * created for every role but is placed in the dialog only on the two LDAP pages.
     */
    private JCheckBox m_ldapShowOnly, m_ldapAutoFollowRefs, m_ldapVersion;
    private JLabel m_aliasLabel;
    /**
     * Created only on the source LDAP page, in one ButtonGroup, so at most one is selected;
     * "never" starts selected.
     */
    private JRadioButton m_neverButton, m_alwaysButton, m_searchButton,  m_findButton;
    private JLabel m_limitTimeLabel;
    /**
     * Both limit fields are created for every role, but only the source LDAP page shows them and
     * listens to their keys; there they start as "0".
     */
    private NTextField m_limitTime;
    private JLabel m_limitSizeLabel;
    private NTextField m_limitSize;
    /**
     * Both boxes exist only on the destination LDAP page; the LBURP box starts checked.
     */
    private JCheckBox m_useLBurp;
    private JCheckBox m_storeNMASPasswords; // always store nmas passwds flag
    /**
     * Text of the limit fields at the last key release; keyTyped puts it back when a field picks
     * up a non-digit. Both are null until the first key release.
     */
    private String lastSize;
    private String lastTime;
   
    /**
     * Created only on the DNS zone page, and OutputOptions reads it only for that ID.
     */
    private NTextField m_zoneBase;
    private JLabel m_zoneBaseLabel;
    private JCheckBox m_ldapForwardRef;
    /**
     * Created for every role; its controlsValid() alone decides whether Next is enabled and
     * whether nextPage moves on.
     */
    private ICEWizIPAddrField m_serverList;
    private ICEWizNative m_nativeObj;

    private JButton m_advancedButton;
    /**
     * Stays null when the callback's ID matches none of the three roles, and then the Advanced
     * button does nothing.
     */
    private ICEWizAdvancedDlg m_advancedDlg = null;

    public ICEWizServerPage( Shell shell, InitSnapinInfo snapinInfo, ICEWizNative nativeObj,
            ICEWizard wizard, ICEWizard.ICEWizCallback wizardCallback) {
        // initializeDataMembers must run before layoutControls, because layout reads the
        // callback's ID, the shell and the wizard.
        super(wizard);
        // Initialize data members

        initializeDataMembers(shell, snapinInfo, nativeObj, wizard, wizardCallback);

        // Set up page's controls
        layoutControls();
    }

    // ICEWizPage Methods
    public void OutputOptions( boolean summary, ICEWizNative nativeObj )
    {
        // Set true only when a source page writes its summary label; the destination summary
        // leaves it false. It is passed on to the server list together with the summary flag.
        boolean handled = false;

        // Note: ICE requires first portion of next call to be an option switch
        switch ( m_wizardCallback.getID() )
        {
            // In summary mode the first argument of setSummary is true for both source roles and
            // false for the destination; in option mode one switch names the server type and its
            // direction.
            case ICEWizard.WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:
                if ( summary )
                {
                    handled = true;
                    nativeObj.setSummary( true, ICEWizCommon.getString( "WIZARD_LDAP_TARGET_LABEL" ) + " " );
                }
                else
                {
                    nativeObj.setOption( new String( "-SLDAP" )); // Source LDAP
                }
                break;

            case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID:
                if ( summary )
                {
                    handled = true;
                    nativeObj.setSummary( true, ICEWizCommon.getString( "WIZARD_DNS_ZONE_SERVER_LABEL" ) + " " );
                }
                else
                {
                    nativeObj.setOption( new String( "-SZONE" )); // Source DNS zone
                }
                break;

            case ICEWizard.WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:
                if ( summary )
                {
                    nativeObj.setSummary( false, ICEWizCommon.getString( "WIZARD_LDAP_TARGET_LABEL" ) + " " );
                }
                else
                {
                    nativeObj.setOption( new String( "-DLDAP" )); // Destination LDAP
                }
                break;

            // Other IDs write nothing here, but the server list still writes its options below.
            default:
                break;
        };

        // Server IP list
        m_serverList.outputOptions( nativeObj, summary, handled );

        // Server type specific options
        switch ( m_wizardCallback.getID() )
        {
            case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID:
                // Search Base
                if ( !summary )
                {
                    // An empty base writes nothing; otherwise the text follows "-b" directly with
                    // no space, so a base of "zone" gives "-bzone".
                    if ( m_zoneBase.getText().length() != 0 )
                    {
                        nativeObj.setOption( new String( "-b" + m_zoneBase.getText()));
                    }
                }
                break;

            case ICEWizard.WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:

                // Advance options
                if ( !summary )
                {
                    // Show only option
                    if ( m_ldapShowOnly.isSelected())
                    {
                        nativeObj.setOption( new String( "-n" ));
                    }

                    // Auto referals
                    if ( !m_ldapAutoFollowRefs.isSelected())
                    {
                        nativeObj.setOption( new String( "-R" ));
                    }

                    // Alias
                    if ( m_neverButton.isSelected())
                    {
                        nativeObj.setOption( new String( "-rnever" ));
                    }
                    else 
                        if ( m_alwaysButton.isSelected())
                        {
                            nativeObj.setOption( new String ("-ralways" ));
                        }
                        else 
                            if ( m_searchButton.isSelected())
                            {
                                nativeObj.setOption( new String ("-rsearch" ));
                            }
                            else
                                if ( m_findButton.isSelected())
                                {
                                    nativeObj.setOption( new String ("-rfind" ));
                                }

                    // Time limit
                    if ((m_limitTime.getText().length() != 0 )
                            && (limitValue(m_limitTime.getText()) != 0 ))
                    {
                        nativeObj.setOption( new String ("-l" + m_limitTime.getText()));
                    }

                    // Size limit
                    if ((m_limitSize.getText().length() != 0 )
                            && (limitValue(m_limitSize.getText()) != 0 ))
                    {
                        nativeObj.setOption( new String ("-z" + m_limitSize.getText()));
                    }
                }
                break;
            case ICEWizard.WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:

                // Advance options
                if ( !summary )
                {
                    // LBURP option
                    if ( !m_useLBurp.isSelected())
                    {
                        nativeObj.setOption( new String( "-B" ));
                    }

                    // Forward references
                    if ( m_ldapForwardRef.isSelected())
                    {
                        nativeObj.setOption( new String( "-F" ));
                    }

                    // Store nmas passwords
                    if ( m_storeNMASPasswords.isSelected())
                    {
                        nativeObj.setOption( new String( "-l" ));
                    }
                }

                break;
        };

        // LDAP Version
        if (( m_wizardCallback.getID() != ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID ) 
                && !summary
                && ( m_ldapVersion.isSelected()))
        {
            nativeObj.setOption( new String( "-V2" ));
        }
    }

    /**
     * The limit a field's text sets, where 0 means none. Text that is not an int, such as pasted
     * letters or more digits than an int holds, sets none either.
     */
    private static int limitValue( String text )
    {
        try
        {
            // A leading sign is accepted, so "-5" returns -5, which counts as a set limit.
            return Integer.valueOf( text ).intValue();
        }
        catch ( NumberFormatException e )
        {
            return 0;
        }
    }

    // ActionListener implementation
    public void actionPerformed(ActionEvent e) {

        // Advance button presssed?
        if ( m_advancedDlg != null)
        {
            m_advancedDlg.show();
        }
    }

    // DocumentListener implementation
    public void changedUpdate( DocumentEvent e ) {
        // Each document change reruns validateControls so Next keeps up with the server list.
        validateControls();
    }

    /**
     * The base class's finish runs first and its result is ignored; the callback's result decides.
     */
    public boolean finish()
    {
        // Clear base class?
        super.finish();

        // Perform page processing
        return m_wizardCallback.finish();
    }

    /**
     * The base class's help runs first, then the callback's.
     */
    public void help()
    {
        // Clear base class?
        super.help();

        // No default implementation
        m_wizardCallback.help();
    }

    private void initializeDataMembers( Shell shell, InitSnapinInfo snapinInfo, ICEWizNative nativeObj,
            ICEWizard wizard, ICEWizard.ICEWizCallback wizardCallback) {
        // cone
        m_shell = shell;
        m_snapinInfo = snapinInfo;
        m_nativeObj = nativeObj;
        m_wizard = wizard;
        m_wizardCallback = wizardCallback;
    }

    public void insertUpdate( DocumentEvent e ) {
        validateControls();
    }


    // KeyListener methods
    //??? There has got to be a better way to check for digits in a textfield...
    public void keyPressed(KeyEvent e){};
    /**
     * Both fields are snapshotted after each key release in either field, so the snapshot includes
     * the last character that was accepted.
     */
    public void keyReleased(KeyEvent e) {
        // Save current field contents
        lastTime= m_limitTime.getText();
        lastSize= m_limitSize.getText();
    };

    /**
     * Guards the time and size fields, whose text should stay all digits. Only those two fields
     * register this listener, and only when the ID is 5.
     */
    public void keyTyped(KeyEvent e) {
        // A typed control character is let through, but the source field's whole text is scanned;
        // at the first non-digit the key is consumed, a beep sounds and the last snapshot is
        // restored. For example, a field reading "12x" after a snapshot of "12" goes back to "12".
        // A printable non-digit is blocked before it enters.
        int i;
        String time = m_limitTime.getText();
        String size = m_limitSize.getText();

        // Action keys, such as arrows and function keys, skip both checks but still reach
        // validateControls.
        if (!e.isActionKey()) {
            // Control character?
            if ( Character.isISOControl( e.getKeyChar()))
            {
                // Time field
                if ( e.getSource() == m_limitTime)
                {
                    for (i = 0; i<time.length(); i++){
                        if (!Character.isDigit(time.charAt(i))){
                            e.consume();
                            getToolkit().beep();
                            m_limitTime.setText( lastTime );
                            break;
                        }  
                    }
                }
                // Size field
                else 
                    if ( e.getSource() == m_limitSize)
                    {
                        for (i = 0; i<size.length(); i++){
                            if (!Character.isDigit(size.charAt(i))){
                                e.consume();
                                getToolkit().beep();
                                m_limitSize.setText( lastSize );
                                break;
                            }  
                        }
                    }
            }
            // Digit?
            else
                if ( !Character.isDigit( e.getKeyChar()))
                {
                    // Only the two limit fields are guarded; a non-digit from any other source
                    // passes untouched.
                    if (( e.getSource() == m_limitTime ) || ( e.getSource() == m_limitSize ))
                    {
                        getToolkit().beep();
                        e.consume();
                    }
                }
        }

        // Runs for every typed key, whether it was accepted or consumed.
        validateControls();
    }

    /**
     * The shared part puts the heading label, spacing and a rule at the top, the server list in
     * the center and the Advanced button at the bottom. The switch then sets the heading text,
     * builds the role's controls into the advanced dialog and sizes the dialog from a stored
     * Dimension.
     */
    private void layoutControls()
    {   
        // Set up layout for page
        JPanel topPanel = NConeFactory.novellJPanel(new JPanel(), "Panel", "This is a Panel");
        m_label = new JLabel();
        m_label = NConeFactory.novellJLabel(m_label, "", "This is a Label");

        topPanel.setLayout( new NVerticalFlowLayout( true, 5 ));
        setLayout( new BorderLayout());

        topPanel.add( m_label, "Left" );
        topPanel.add( new ICEWizVSpacing( 1 ), "Left" );
        topPanel.add( new ICEWizHLine(), "Left" );
        topPanel.add( new ICEWizVSpacing( 1 ), "Left" );
        JPanel centerPanel = NConeFactory.novellJPanel(new JPanel(), "Panel", "This is a Panel");

        add( "North", topPanel );
        add( "Center", centerPanel );

        // Add component for DC row/list
        centerPanel.add( m_serverList = new ICEWizIPAddrField( m_shell, m_wizard, this ), "Left" );
        // The version box is built before the switch because both LDAP cases add it to their
        // dialogs.
        String strName = ICEWizCommon.getString( "WIZARD_LDAP_VERSION" );
        m_ldapVersion = new JCheckBox( strName );
        m_ldapVersion = NConeFactory.novellJCheckBox(m_ldapVersion, 
                Loc.removeHotChar(strName), 
                "This is a CheckBox" );
        Loc.setText( m_ldapVersion, ICEWizCommon.getString( "WIZARD_LDAP_VERSION" ));

        // Created for every role so that keyReleased and OutputOptions can always read them; only
        // the source LDAP case places them.
        m_limitTime= new NTextField(5);
        m_limitSize= new NTextField(5);

        // Advanced button panel
        JPanel p = NConeFactory.novellJPanel(new JPanel( new NRowLayout ( Orientation.RIGHT,
                Orientation.CENTER,
                ResAccess.getInt( "ROW_LAYOUT_H_GAP" ))), "Panel", "This is a Panel");

        strName = ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON") ;
        AbstractButton advancedButton = NConeFactory.novellJButton( new JButton ( strName ),  
                Loc.removeHotChar(strName), 
                "This is a Button" );
        Loc.setText( advancedButton, ICEWizCommon.getString( "WIZARD_ADVANCED_BUTTON" ));
        p.add( advancedButton );
        add("South", p);
        advancedButton.addActionListener( this );

        // For an ID outside the three roles no dialog is created and the heading keeps its empty
        // text.
        switch ( m_wizardCallback.getID() )
        {
            // DNS Export 
        case ICEWizard.WIZARD_SELECT_SRC_DNS_ZONE_SERVER_PAGE_ID:

            m_advancedDlg = new ICEWizAdvancedDlg( m_shell, m_shell.getShellFrame(), null);
            m_label.setText( ICEWizCommon.getString( "WIZARD_SELECT_SERVER_ZONE_LABEL" ));

            m_zoneBaseLabel = new JLabel( ICEWizCommon.getString( "WIZARD_SEARCH_BASE_ZONE_LABEL" ));
            m_zoneBaseLabel = NConeFactory.novellJLabel(m_zoneBaseLabel, 
                    ICEWizCommon.getString("WIZARD_SEARCH_BASE_ZONE_LABEL"), 
                    "This is a Label" );

            // Create DNS search base entry field
            m_zoneBase = new NTextField( 40 );
            NConeFactory.makeRelation(m_zoneBaseLabel, m_zoneBase);

            m_advancedDlg.add( m_zoneBaseLabel );
            m_advancedDlg.add( m_zoneBase);
            m_advancedDlg.setSize((Dimension)ICEWizCommon.getObject( "WIZARD_SRC_DNS_ADVANCED_SIZE" ));
            break;

            // Source LDAP Server
        case ICEWizard.WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID:

            m_advancedDlg = new ICEWizAdvancedDlg( m_shell, m_shell.getShellFrame(), new String( "advancedoptions_displaysearchop" ));

            m_label.setText( ICEWizCommon.getString( "WIZARD_SELECT_SRC_SERVER_LABEL" ));

            m_ldapShowOnly = new JCheckBox( ICEWizCommon.getString( "WIZARD_LDAP_NO_SEARCH" ));
            m_ldapShowOnly = NConeFactory.novellJCheckBox(m_ldapShowOnly, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_NO_SEARCH")), 
                    "This is a CheckBox" );
            Loc.setText( m_ldapShowOnly, ICEWizCommon.getString( "WIZARD_LDAP_NO_SEARCH" ));

            // Starts checked, so by default OutputOptions writes no "-R".
            m_ldapAutoFollowRefs = new JCheckBox( ICEWizCommon.getString( "WIZARD_LDAP_NO_REFERRALS" ), true );
            m_ldapAutoFollowRefs = NConeFactory.novellJCheckBox(m_ldapAutoFollowRefs, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_NO_REFERRALS")), 
                    "This is a CheckBox" );
            Loc.setText( m_ldapAutoFollowRefs, ICEWizCommon.getString( "WIZARD_LDAP_NO_REFERRALS" ));

            m_advancedDlg.add( m_ldapShowOnly );
            m_advancedDlg.add( m_ldapAutoFollowRefs );

            // Alias handling
            JPanel radioPanel = NConeFactory.novellJPanel(new JPanel( new NRowLayout ( Orientation.LEFT,
                    Orientation.CENTER,
                    ResAccess.getInt( "ROW_LAYOUT_H_GAP" ))), "Panel", "This is a Panel");

            m_aliasLabel = new JLabel();
            m_aliasLabel = NConeFactory.novellJLabel(m_aliasLabel, 
                    ICEWizCommon.getString("WIZARD_LDAP_ALIAS_LABEL"), 
                    "This is a Label" );

            // Alias label
            m_aliasLabel.setText( ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_LABEL" ));   

            // Create radio button array
            m_neverButton = new JRadioButton( ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_NEVER_LABEL" ), true );
            m_neverButton = NConeFactory.novellJRadioButton(m_neverButton, 
                    "Alias dereferencing" + 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_NEVER_LABEL" )), 
                    "This is a Radiobutton" );
            Loc.setText( m_neverButton, ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_NEVER_LABEL" ));   

            m_alwaysButton = new JRadioButton( ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_ALWAYS_LABEL" ), false );
            m_alwaysButton = NConeFactory.novellJRadioButton(m_alwaysButton, 
                    "Alias dereferencing" +  
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_ALWAYS_LABEL")), 
                    "This is a Radiobutton" );
            Loc.setText( m_alwaysButton, ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_ALWAYS_LABEL" ));    

            m_searchButton = new JRadioButton( ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_SEARCH_LABEL" ), false );
            m_searchButton = NConeFactory.novellJRadioButton(m_searchButton, 
                    "Alias dereferencing" + 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_SEARCH_LABEL" )), 
                    "This is a Radiobutton" );
            Loc.setText( m_searchButton, ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_SEARCH_LABEL" ));    

            m_findButton = new JRadioButton( ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_FIND_LABEL" ), false );
            m_findButton = NConeFactory.novellJRadioButton(m_findButton, 
                    "Alias dereferencing" + 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_FIND_LABEL" )), 
                    "This is a Radiobutton" );
            Loc.setText( m_findButton, ICEWizCommon.getString( "WIZARD_LDAP_ALIAS_FIND_LABEL" ));    

            m_limitTimeLabel = new JLabel( ICEWizCommon.getString( "WIZARD_LDAP_LIMIT_TIME_LABEL" ));    
            m_limitTimeLabel = NConeFactory.novellJLabel(m_limitTimeLabel, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_LIMIT_TIME_LABEL" )), 
                    "This is a Label" );


            m_limitSizeLabel = new JLabel( ICEWizCommon.getString( "WIZARD_LDAP_LIMIT_SIZE_LABEL" ));    
            m_limitSizeLabel = NConeFactory.novellJLabel(m_limitSizeLabel, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_LIMIT_SIZE_LABEL" )), 
                    "This is a Label" );


            NConeFactory.makeRelation(m_limitTimeLabel, m_limitTime);
            NConeFactory.makeRelation(m_limitSizeLabel, m_limitSize);

            // Key listening is registered only here, so digit filtering applies only on the source
            // LDAP page.
            m_limitTime.addKeyListener( this );
            m_limitSize.addKeyListener( this );

            // "0" maps to no limit in limitValue, so by default no "-l" or "-z" switch is written.
            m_limitTime.setText(new String("0"));
            m_limitSize.setText(new String("0"));

            // Grouping makes the four alias choices mutually exclusive.
            ButtonGroup bgroup = new ButtonGroup();
            bgroup.add(m_neverButton);
            bgroup.add(m_alwaysButton);
            bgroup.add(m_searchButton);
            bgroup.add(m_findButton);

            radioPanel.add( m_aliasLabel );
            radioPanel.add( m_neverButton );
            radioPanel.add( m_alwaysButton );
            radioPanel.add( m_searchButton );
            radioPanel.add( m_findButton );

            m_advancedDlg.add( radioPanel );

            // Time and size limit fields
            JPanel timeLimit = NConeFactory.novellJPanel(new JPanel( new NRowLayout ( Orientation.LEFT,
                    Orientation.CENTER,
                    ResAccess.getInt( "ROW_LAYOUT_H_GAP" ))), "Panel", "This is a Panel");

            timeLimit.add( m_limitTimeLabel );
            timeLimit.add( m_limitTime );
            m_advancedDlg.add( timeLimit );

            JPanel sizeLimit = NConeFactory.novellJPanel(new JPanel( new NRowLayout ( Orientation.LEFT,
                    Orientation.CENTER,
                    ResAccess.getInt( "ROW_LAYOUT_H_GAP" ))), "Panel", "This is a Panel");

            sizeLimit.add( m_limitSizeLabel );
            sizeLimit.add( m_limitSize );
            m_advancedDlg.add( sizeLimit );
            m_advancedDlg.add( m_ldapVersion );
            m_advancedDlg.setSize((Dimension)ICEWizCommon.getObject( "WIZARD_SRC_LDAP_SVR_ADVANCED_SIZE" ));
            break;

            // Dest LDAP Server
        case ICEWizard.WIZARD_SELECT_DST_LDAP_SERVER_PAGE_ID:
            m_advancedDlg = new ICEWizAdvancedDlg( m_shell, m_shell.getShellFrame(), new String( "advancedoptions_lburp" ));

            m_label.setText( ICEWizCommon.getString( "WIZARD_SELECT_DST_SERVER_LABEL" ));

            // Starts checked; clearing it makes OutputOptions write "-B".
            m_useLBurp = new JCheckBox( ICEWizCommon.getString( "WIZARD_LDAP_NO_LBURP" ), true);
            m_useLBurp = NConeFactory.novellJCheckBox(m_useLBurp, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_NO_LBURP")), 
                    "This is a CheckBox" );
            Loc.setText( m_useLBurp, ICEWizCommon.getString( "WIZARD_LDAP_NO_LBURP" ));

            m_ldapForwardRef = new JCheckBox( ICEWizCommon.getString( "WIZARD_LDAP_FORWARD_REF" ));
            m_ldapForwardRef = NConeFactory.novellJCheckBox(m_ldapForwardRef, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_LDAP_FORWARD_REF")), 
                    "This is a CheckBox" );
            Loc.setText( m_ldapForwardRef, ICEWizCommon.getString( "WIZARD_LDAP_FORWARD_REF" ));

            m_storeNMASPasswords = new JCheckBox( ICEWizCommon.getString( "WIZARD_STORE_NMAS_PASSWORDS" ));
            m_storeNMASPasswords = NConeFactory.novellJCheckBox(m_storeNMASPasswords, 
                    Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_STORE_NMAS_PASSWORDS")),
                    "This is a CheckBox" );
            Loc.setText( m_storeNMASPasswords, ICEWizCommon.getString( "WIZARD_STORE_NMAS_PASSWORDS" ));

            m_advancedDlg.add( m_useLBurp );
            m_advancedDlg.add( m_ldapForwardRef);
            m_advancedDlg.add( m_ldapVersion);
            m_advancedDlg.add( m_storeNMASPasswords);
            m_advancedDlg.setSize((Dimension)ICEWizCommon.getObject( "WIZARD_DST_LDAP_SVR_ADVANCED_SIZE" ));
            break;
        };
    }

    // ICEWizPage methods
    public int nextPage()
    {
        // Call base class implementation?
        super.nextPage();

        // User has added at least one DC to list?
        if ( m_serverList.controlsValid())
        {
            // Perform any page-specific
            // processing for current page
            return m_wizardCallback.nextPage();
        }

        // Returned while the server list is invalid, instead of the callback's next index; the
        // base class's return value is ignored.
        return -1;
    }

    /**
     * A callback result of -1 means this page is shown, and then the Next state is refreshed and
     * the server info reloaded. Any other value is returned unchanged and both of those steps are
     * skipped.
     */
    public int onActivate( int prevIndex )
    {
        // Call base class implementation?
        super.onActivate( prevIndex );

        // Perform any page-specific 
        // processing for current page
        int nextIndex = m_wizardCallback.onActivate( prevIndex );

        // Sub-class indicating it is ok to activate this page?
        if ( nextIndex == -1 )
        {
            // Update the state of the Next button
            validateControls();

            // *** After returning from a different page some controls may
            // *** have been cleared, re-load.
            m_serverList.loadServerInfo();
        }

        // Return results
        return nextIndex;
    }

    public void paint( Graphics graphics ) 
    {
        // Remember that the first paint has occurred
        if ( !m_focusPaint_Kludge ) 
        {
            m_focusPaint_Kludge = true;
        }

        // Invoke base class implementation
        super.paint( graphics );
    }

    public void removeUpdate( DocumentEvent e ) {
        validateControls();
    }

    /**
     * Only the server list is reset; the advanced dialog's controls keep their values.
     */
    public void reset() {
        m_serverList.reset();

    }

    public void validateControls()
    {
        // Next is enabled exactly when the server list reports valid input; no other control on
        // this page affects it.
        boolean requiredInfoSpecified = m_serverList.controlsValid();     

        // Enable only when necessary (can be optimized)
        m_wizard.setNextButton( requiredInfoSpecified);
    }
}
