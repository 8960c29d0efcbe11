/*
 * Collects directory search settings on three tabs (base DN, scope, filter and which attributes to
 * return) and turns them into option strings for a native manager. The constructor stores its
 * collaborators and then builds every control once in layoutControls. Clicks on the attribute
 * radio buttons and the exclude checkbox keep the two list buttons enabled in step with the chosen
 * mode, while text and key events call validateControls. OutputOptions reads the widgets and the
 * two nested attribute dialogs, whose comma-joined lists feed the -a and -o options. Navigation
 * calls run the base class first and then return the wizard callback's answer.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.editors.ResAccess;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NRowLayout;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.Orientation;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class implements the ICE wizard search page.
 *
 */
public class ICEWizSearchPage extends ICEWizPage implements DocumentListener,ActionListener,ICEWizPageHook,KeyListener
{
	private static final String fileName = "snapins.icewiz.ICEWizSearchPage";
	/**
	 * Starts false; paint sets it true on the first paint so the base DN field requests focus just
	 * once.
	 */
	private boolean m_focusPaint_Kludge = false;
		/**
		 * Used by validateControls to switch on the wizard's Next button.
		 */
		private ICEWizard m_wizard;
		/**
		 * Receives finish, help, nextPage and onActivate after the base class has handled them,
		 * and its return values are passed straight back to the caller.
		 */
		private ICEWizard.ICEWizCallback m_wizardCallback;

	private InitSnapinInfo m_snapinInfo;
	private Shell m_shell;
	/**
	 * Prefilled from the SEARCH_DEFAULT_BASE_DN resource; getBaseDN returns its text unchanged.
	 */
	private NTextField m_baseDNField;
	private JRadioButton m_baseButton;
	private JRadioButton m_oneLevelButton;
	private JRadioButton m_subTreeButton;
	private NTextField m_filterField;
	private JPanel m_dnPanel;
	private JPanel m_filterPanel;
	private JPanel m_attributePanel;
	private JRadioButton m_entryNamesOnly;
	private JRadioButton m_userSpecifiedAttributes;
	/**
	 * Its comma-joined list becomes the -a option, but only when user-specified attributes is the
	 * selected mode.
	 */
	private ICEWizAttributeDlg m_includeList;
	private JRadioButton m_userLevelAttributes;
	private JCheckBox m_excludeFromList;
	/**
	 * Its list becomes the -o option, but only when all user attributes is selected and the
	 * exclude checkbox is ticked.
	 */
	private ICEWizAttributeDlg m_excludeList;
	private JCheckBox m_ldapAttrNamesOnly;
	private JButton m_includeButton;
	private JButton m_excludeButton;
	// constructor
    public ICEWizSearchPage(Shell shell, InitSnapinInfo snapinInfo, ICEWizard wizard, ICEWizard.ICEWizCallback wizardCallback)
    {
        // initializeDataMembers must run before layoutControls, because layoutControls passes
        // m_shell to both attribute dialogs and calls m_shell.getShellFrame(); with the order
        // reversed, m_shell would still be null there.
        super(wizard);
        // Initialize data members.
        initializeDataMembers(shell,snapinInfo,wizard,wizardCallback);
         // Layout all the controls
        layoutControls();
    }

    /**
     * When ldapAttributeList is true nothing is emitted. Otherwise options go out in a fixed
     * order: base, scope, filter, attributes, each flag glued to its value with no space. For
     * example, base "o=Org", sub tree, filter "(cn=*)" and user-specified attributes cn and mail
     * give "-bo=Org", "-csub", "-F(cn=*)" and "-acn,mail".
     */
    public void OutputOptions(boolean ldapAttributeList,ICEWizNative nativeMgr)
    {
    	String option;
    	if (ldapAttributeList == false)
    	{
    		// An empty base DN field emits no -b option at all, rather than a bare "-b".
    		if(getBaseDN().length()!=0)
    		{
    			option = new String("-b");
    			nativeMgr.setOption(option + getBaseDN());
    		}
    		// getScope returns only 1, 2 or 3, so one of the three scope options is emitted on
    		// every call.
    		switch (getScope())
    		{
    			case 1:
    				option = new String("-cbase");
    				nativeMgr.setOption(option);
    				break;
    			case 2:
    				option = new String("-cone");
    				nativeMgr.setOption(option);
    				break;
    			case 3:
    				option = new String("-csub");
    				nativeMgr.setOption(option);
    				break;
    			default:
    				break;
    		}
    		// As with the base DN, an empty filter field emits no -F option.
    		if(getFilter().length() != 0)
    		{
    			option = new String("-F");
    			nativeMgr.setOption(option + getFilter());
    		}
    		// The three attribute modes share one ButtonGroup. Entry names only emits "-a1.1" and
    		// ignores both attribute dialogs.
    		if(m_entryNamesOnly.isSelected())
    		{
    			option = new String("-a1.1");
    			nativeMgr.setOption(option);
    		}
    		else
    		{
    			if(m_userSpecifiedAttributes.isSelected())
    			{
    				// User-specified mode with an empty include list emits no attribute option at
    				// all.
    				if(m_includeList.getAttributes().length() != 0)
    				{
    					option = new String("-a");
    					nativeMgr.setOption(option + m_includeList.getAttributes());
    				}
    			}
    			else
    			{
    				// All user attributes adds nothing of its own; it adds "-o" plus the exclude
    				// list only when the checkbox is ticked and that list is non-empty.
    				if (m_userLevelAttributes.isSelected())
    				{
    					if(m_excludeFromList.isSelected())
    					{
    						if(m_excludeList.getAttributes().length()!=0)
    						{
    							option = new String("-o");
    							nativeMgr.setOption(option + m_excludeList.getAttributes());
    						}
    					}
    				}
    			}
    		}
    	}
    }
    // Implement ActionListener
    public void actionPerformed(ActionEvent e)
    {
    	// Dispatches on the event source. The two list buttons open their dialogs, and the radio
    	// buttons and checkbox adjust enablement so that only the list matching the current mode
    	// can be edited.
    	Object obj = e.getSource();
		if(obj == m_includeButton)
			m_includeList.show();
		else if(obj == m_excludeButton)
			m_excludeList.show();
		else if(obj == m_entryNamesOnly )
		{
			// Entry names only uses neither list, so both list buttons and the exclude checkbox
			// are disabled.
			m_includeButton.setEnabled(false);
			m_excludeButton.setEnabled(false);
			m_excludeFromList.setEnabled(false);
		}
		else if( obj== m_userSpecifiedAttributes)
		{
			// Only the include list applies in this mode; the exclude checkbox is disabled, but
			// its ticked state is kept.
			m_includeButton.setEnabled(true);
			m_excludeButton.setEnabled(false);
			m_excludeFromList.setEnabled(false);
		}
		else if(obj==m_userLevelAttributes)
		{
			// The exclude button follows the checkbox, so a box left ticked earlier reactivates
			// the exclude list when this mode is chosen again.
			m_includeButton.setEnabled(false);
			m_excludeFromList.setEnabled(true);
            if (m_excludeFromList.isSelected())
            {
                m_excludeButton.setEnabled(true);
            }
            else
            {
                m_excludeButton.setEnabled(false);
            }
		}
		else if(obj==m_excludeFromList)
		{
			// The checkbox can only be clicked while all user attributes is selected, because the
			// other two modes disable it, so this branch only ever toggles the exclude button.
			if (m_excludeFromList.isSelected())
			    m_excludeButton.setEnabled(true);
			else
				m_excludeButton.setEnabled(false);

		}



	}



    // Implement DocumentListener methods

    public void changedUpdate(DocumentEvent e)
    {
        // Every document change re-runs validateControls, the same as insertUpdate and
        // removeUpdate.
        this.validateControls();
    }

    /**
     * The base class finishes first, then the callback decides the result.
     */
    public boolean finish()
    {
        super.finish();
        return m_wizardCallback.finish();
    }
    /**
     * Returns only the include list; the exclude list is read directly in OutputOptions.
     */
    public String getAttributes()
    {
    	return	m_includeList.getAttributes();
    }
    public String getBaseDN()
    {
        return m_baseDNField.getText();
    }
	public String getFilter()
    {
		return m_filterField.getText();
    }
	/**
	 * Maps the scope radio buttons to 1 for base, 2 for one level and 3 otherwise. All three
	 * buttons start unselected, so an untouched page reports 3 and OutputOptions emits "-csub".
	 */
	public int getScope()
	{
		if(m_baseButton.isSelected())
			return 1;
		if(m_oneLevelButton.isSelected())
			return 2;
		return 3;
	}

    public void help()
    {
        // Base help runs first, then the callback's help.
        super.help();
        m_wizardCallback.help();
    }

    // Helper methods
    private void initializeDataMembers(Shell shell, InitSnapinInfo snapinInfo, ICEWizard wizard, ICEWizard.ICEWizCallback wizardCallback)
    {
		this.m_shell = shell;
		this.m_snapinInfo = snapinInfo;
		m_wizard = wizard;
    m_wizardCallback = wizardCallback;
    }
    // Implement DocumentListener methods
    public void insertUpdate(DocumentEvent e)
    {
        this.validateControls();
    }
    // Implement KeyListener methods
	public void keyPressed(KeyEvent e)
	{
	}
	/**
	 * Runs after each released key.
	 */
	public void keyReleased(KeyEvent e)
	{
        this.validateControls();
	}
	public void keyTyped(KeyEvent e)
	{
	}

    /**
     * Builds the three tabs, the header, the scope and attribute controls and both attribute
     * dialogs. It depends on m_shell already being set, and it leaves the list buttons in the
     * state that matches the default attribute mode.
     */
    private void layoutControls()
    {
        // Create the Tabbed Pane
        JTabbedPane tp = NConeFactory.novellJTabbedPane(new JTabbedPane(),
                                                                               Loc.removeHotChar(ICEWizCommon.getString("SEARCH_ATTRIBUTE_TAB")),
				                                                                       "This is a Tab Pane");
        // Each tab panel is assigned inside the add call, so the fields are non-null before
        // setLayout is applied below.
        tp.add(ICEWizCommon.getString("SEARCH_DN_TAB"),m_dnPanel = new JPanel());
        tp.add(ICEWizCommon.getString("SEARCH_FILTER_TAB"),m_filterPanel = new JPanel());
        tp.add(ICEWizCommon.getString("SEARCH_ATTRIBUTE_TAB"),m_attributePanel = new JPanel());

        // The page itself is a BorderLayout, with the tabs in Center and the search criteria
        // header in North.
        setLayout(new BorderLayout());

        NVerticalFlowLayout dnPanelLayout = new NVerticalFlowLayout();
        dnPanelLayout.setUniformWidths(true);
        dnPanelLayout.setVerticalGap(5);
        m_dnPanel.setLayout(dnPanelLayout);

        NVerticalFlowLayout filterPanelLayout = new NVerticalFlowLayout();
        filterPanelLayout.setUniformWidths(true);
        filterPanelLayout.setVerticalGap(5);
        m_filterPanel.setLayout(filterPanelLayout);

        NVerticalFlowLayout attributePanelLayout = new NVerticalFlowLayout();
        attributePanelLayout.setUniformWidths(true);
        attributePanelLayout.setVerticalGap(5);
        m_attributePanel.setLayout(attributePanelLayout);

        // Set the Tab Pane into the Center
        this.add("Center",tp);

        // The Search Criteria label goes at the top.
        Container searchCriteriaPanel = NConeFactory.novellJPanel(new JPanel(new NVerticalFlowLayout(true,5)),
                                                                                       "A Panel",
                                                                                       "This is a Panel");
        // The header stacks a label, a spacer, a horizontal rule and another spacer on the left.
        searchCriteriaPanel.add(new JLabel(ICEWizCommon.getString("WIZARD_SEARCH_CRITERIA_LABEL")), "Left");
        searchCriteriaPanel.add(new ICEWizVSpacing(1), "Left");
        searchCriteriaPanel.add(new ICEWizHLine(), "Left");
        searchCriteriaPanel.add(new ICEWizVSpacing(1), "Left");
        this.add("North", searchCriteriaPanel);

        // Setup the Base Panel
        m_baseDNField = new NTextField(40);
		m_baseDNField.setText(ICEWizCommon.getString("SEARCH_DEFAULT_BASE_DN"));
        JLabel label = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_SEARCH_BASE_DN_LABEL")),
                                      Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_BASE_DN_LABEL")),
				                                                    "This is a Label");
        m_dnPanel.add(label,"Left");
        m_dnPanel.add( m_baseDNField,"Left");
	    // Tell the accessibility API these two labels are related.
	    NConeFactory.makeRelation(label,m_baseDNField);
        // The accessible name is "Scope" plus the label with its hot character removed, while
        // Loc.setText receives the raw resource string.
        m_baseButton = NConeFactory.novellJRadioButton(new JRadioButton(ICEWizCommon.getString("WIZARD_SEARCH_BASE_LABEL"),false),
                                                                               "Scope"+Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_BASE_LABEL")),
				                                                                       "This is a Radiabutton");
	    Loc.setText(m_baseButton,ICEWizCommon.getString("WIZARD_SEARCH_BASE_LABEL"));
         m_oneLevelButton = NConeFactory.novellJRadioButton(new JRadioButton(ICEWizCommon.getString("WIZARD_SEARCH_ONE_LEVEL_LABEL"),false),
                                                                               "Scope"+Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_ONE_LEVEL_LABEL")),
				                                                                       "This is a Radiabutton");
	    Loc.setText(m_oneLevelButton,ICEWizCommon.getString("WIZARD_SEARCH_ONE_LEVEL_LABEL"));
        m_subTreeButton = NConeFactory.novellJRadioButton(new JRadioButton(ICEWizCommon.getString("WIZARD_SEARCH_SUB_TREE_LABEL"),false),
                                                                               "Scope"+Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_SUB_TREE_LABEL")),
				                                                                       "This is a Radiabutton");
	    Loc.setText(m_subTreeButton,ICEWizCommon.getString("WIZARD_SEARCH_SUB_TREE_LABEL"));
        Container rbPanel = NConeFactory.novellJPanel(new JPanel(new GridLayout(3,1,0,0)),
                                                                                   "Radiabutton Panel",
                                                                                   "This is a Panel");
        // Keeps the scope buttons mutually exclusive. None is preselected, so getScope falls
        // through to 3 until the user picks one.
        ButtonGroup bg = new ButtonGroup();
        bg.add(m_baseButton);
        bg.add(m_oneLevelButton);
        bg.add(m_subTreeButton);

        rbPanel.add(m_baseButton);
        rbPanel.add(m_oneLevelButton);
        rbPanel.add(m_subTreeButton);

        label = new JLabel(ICEWizCommon.getString("WIZARD_SEARCH_SCOPE_LABEL"));

        m_dnPanel.add( label,"Left");
        m_dnPanel.add( rbPanel,"Left");
        // Setup Filter Panel
        m_filterField = new NTextField(40);
        m_filterField.setText(ICEWizCommon.getString("SEARCH_DEFAULT_FILTER"));
        label = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_SEARCH_FILTER_LABEL")),
                                           Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_FILTER_LABEL")),
        																									    "This is a Label");
        m_filterPanel.add( label,"Left");
        m_filterPanel.add( m_filterField,"Left");
	    // Tell the accessibility API these two labels are related.
	    NConeFactory.makeRelation(label,m_filterField);

        // Setup Attribute Panel
        m_entryNamesOnly = NConeFactory.novellJRadioButton(new JRadioButton(ICEWizCommon.getString("SEARCH_NO_ATTRIBUTES"),false),
                                                                               "Retrieve"+Loc.removeHotChar(ICEWizCommon.getString("SEARCH_NO_ATTRIBUTES")),
				                                                                       "This is a Radiabutton");
	    Loc.setText(m_entryNamesOnly,ICEWizCommon.getString("SEARCH_NO_ATTRIBUTES"));
	    m_userSpecifiedAttributes = NConeFactory.novellJRadioButton(new JRadioButton(ICEWizCommon.getString("SEARCH_USER_SPECIFIED_ATTRIBUTES"),false),
                                                                               "Retrieve"+Loc.removeHotChar(ICEWizCommon.getString("SEARCH_USER_SPECIFIED_ATTRIBUTES")),
				                                                                       "This is a Radiabutton");
	    Loc.setText(m_userSpecifiedAttributes,ICEWizCommon.getString("SEARCH_USER_SPECIFIED_ATTRIBUTES"));
	    m_includeButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_LIST")),Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_LIST")),
	    		"This is a button");
	    Loc.setText(m_includeButton,ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_LIST"));
	    // The include dialog takes its parent frame from this page through uicommon.getFrame,
	    // whereas the exclude dialog below uses the shell's frame.
	    m_includeList = new ICEWizAttributeDlg(this,m_shell,uicommon.getFrame(this),ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_TO_INCLUDE"),new String("includeattributse"));
	    m_includeButton.addActionListener(this);
	    // Created already selected, which makes all user attributes the default mode; the
	    // enablement set at the end of this method matches it.
	    m_userLevelAttributes = NConeFactory.novellJRadioButton(new JRadioButton(ICEWizCommon.getString("SEARCH_ALL_USER_ATTRIBUTES"),true),
                                                                               "Retrieve"+Loc.removeHotChar(ICEWizCommon.getString("SEARCH_ALL_USER_ATTRIBUTES")),
				                                                                       "This is a Radiabutton");
	    Loc.setText(m_userLevelAttributes,ICEWizCommon.getString("SEARCH_ALL_USER_ATTRIBUTES"));
	    m_excludeFromList = NConeFactory.novellJCheckBox(new JCheckBox(ICEWizCommon.getString("WIZARD_SEARCH_EXCLUDE_CATEGORIES")),
                                                                               Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_EXCLUDE_CATEGORIES")),
				                                                                       "This is a checkbox");
	    Loc.setText(m_excludeFromList,ICEWizCommon.getString("WIZARD_SEARCH_EXCLUDE_CATEGORIES"));
	    m_excludeButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_LIST")),Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_LIST")),
	    		"This is a button");
	    Loc.setText(m_excludeButton,ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_LIST"));
	    m_excludeList = new ICEWizAttributeDlg(this,m_shell, m_shell.getShellFrame(),
	    		                                  ICEWizCommon.getString("WIZARD_SEARCH_ATTRS_TO_EXCLUDE"),new String("excludeattributes"));
	    m_excludeButton.addActionListener(this);
	    m_excludeFromList.addActionListener(this);

	    m_attributePanel.add(new JLabel(ICEWizCommon.getString("WIZARD_SEARCH_RETRIEVE")));
	    // Each attribute row starts with a blank label as an indent. The exclude row below uses a
	    // wider blank so it sits under the all user attributes option.
	    Container searchPanel1 = NConeFactory.novellJPanel(new JPanel(new NRowLayout
                (Orientation.LEFT, Orientation.CENTER, ResAccess.getInt("ROW_LAYOUT_H_GAP"))), "A Panel","This is a Panel");
        searchPanel1.add(new JLabel("    "));
		searchPanel1.add(m_entryNamesOnly);
        m_attributePanel.add(searchPanel1);

        searchPanel1 = NConeFactory.novellJPanel(new JPanel(new NRowLayout
                (Orientation.LEFT, Orientation.CENTER, ResAccess.getInt("ROW_LAYOUT_H_GAP"))), "A Panel","This is a Panel");
         searchPanel1.add(new JLabel("    "));
		searchPanel1.add(m_userSpecifiedAttributes);
		searchPanel1.add(m_includeButton);
        m_attributePanel.add(searchPanel1);

        searchPanel1 = NConeFactory.novellJPanel(new JPanel(new NRowLayout
                (Orientation.LEFT, Orientation.CENTER, ResAccess.getInt("ROW_LAYOUT_H_GAP"))), "A Panel","This is a Panel");
        searchPanel1.add(new JLabel("    "));
		searchPanel1.add(m_userLevelAttributes);
        m_attributePanel.add(searchPanel1);

        searchPanel1 = NConeFactory.novellJPanel(new JPanel(new NRowLayout
                (Orientation.LEFT, Orientation.CENTER, ResAccess.getInt("ROW_LAYOUT_H_GAP"))), "A Panel","This is a Panel");
        searchPanel1.add(new JLabel("        "));
         searchPanel1.add(m_excludeFromList);
		searchPanel1.add(m_excludeButton);
        m_attributePanel.add(searchPanel1);


		// Makes the three attribute modes mutually exclusive. The preselected all user attributes
		// button stays the only selected one.
		ButtonGroup bg2 = new ButtonGroup();
        bg2.add(m_entryNamesOnly);
        bg2.add(m_userSpecifiedAttributes);
        bg2.add(m_userLevelAttributes);
	    //set action listener for radiabuttons
	    m_entryNamesOnly.addActionListener(this);
	    m_userSpecifiedAttributes.addActionListener(this);
	    m_userLevelAttributes.addActionListener(this);
	    // actionPerformed runs only on clicks, so the starting state must be set here: both list
	    // buttons off, matching the default mode with the exclude box unticked.
	    m_includeButton.setEnabled(false);
	    m_excludeButton.setEnabled(false);
    }

    public int nextPage()
    {
        super.nextPage();
        // The base class step runs first; the callback's page number is what gets returned.
        return m_wizardCallback.nextPage();
    }

    public int onActivate(int flag)
    {
        super.onActivate(flag);
        // Passes the same flag to the base class and to the callback, and returns the callback's
        // value.
        return m_wizardCallback.onActivate(flag);
    }

    /**
     * The focus request is made on the first paint rather than in the constructor, so it happens
     * once the page is actually being drawn.
     */
    public void paint(Graphics g) {

        // Give the base DN field the focus on the first paint.
        if (!m_focusPaint_Kludge) {
            m_focusPaint_Kludge = true;
            m_baseDNField.requestFocus();
        }

        super.paint(g);
    }

    // Implement DocumentListener methods
    public void removeUpdate(DocumentEvent e)
    {
        this.validateControls();
    }

    /**
     * Always enables Next whatever the fields contain, so no field on this page blocks moving on.
     */
    public void validateControls()
    {
        m_wizard.setNextButton(true);
    }

    /**
     * A dialog holding a list of attribute names. The user types a name, adds it, and can delete
     * the selected entry; getAttributes joins the list for the search page. The page creates one
     * instance for includes and one for excludes and reuses each across show calls.
     */
    static public class ICEWizAttributeDlg extends NDialog implements ActionListener,KeyListener
    {
		    private JFrame m_parentFrame;
	        private JLabel m_Label;
	        private NTextField m_Field;
	        private NList m_List;
	        private JButton m_addButton;
	        private JButton m_delButton;
	        private JButton m_closeButton;
            private JButton m_helpButton;
            private Component m_focusComponent;
			private final  ICEWizSearchPage searchPage;
			private String m_helpKey;
            private Shell m_shell;

        // Constructor
        public ICEWizAttributeDlg(ICEWizSearchPage page,Shell shell,JFrame parentFrame,String title,String helpKey)
        {
            // The parent frame, title and true go to NDialog; the frame is also kept in
            // m_parentFrame.
            super(parentFrame,title,true);
            searchPage = page;
            m_focusComponent = null;
            m_shell = shell;
            // Passed to launchHelp when the help button is pressed.
            m_helpKey=helpKey;
            setLayout(new BorderLayout(5, 15));
            m_parentFrame = parentFrame;
	        // Set up the displayed components.
	        m_Label = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_SEARCH_ATTRIBUTES_LABEL")),
	                                                    ICEWizCommon.getString("WIZARD_SEARCH_ATTRIBUTES_LABEL"),
                                                                   "This is a Label");
	        // Create the text field with forty character columns.
	        m_Field = new NTextField(40);

	        // Tell the accessibility API to remember the
	        // relationship between these two controls.
	        NConeFactory.makeRelation(m_Label, m_Field);

	        // Create the list.
	        m_List = new NList();

	        Container topPanel = NConeFactory.novellJPanel(new JPanel(new NVerticalFlowLayout()),
	                                                                          "Button Panel",
				                                                                      "This is a Panel");

	        // Lay out the controls in the dialog.
	        topPanel.add(m_Label,"Left");
	        topPanel.add(m_Field,"Left");
	        add(topPanel,"North");

	        // The list fills the centre, between the entry field above and the button row below.
	        add(m_List,"Center");

	        // Create panel for buttons.
	        Container buttonPanel = NConeFactory.novellJPanel(new JPanel(new NRowLayout
	                                                                                       (Orientation.CENTER, Orientation.CENTER,
					                                                                                    ResAccess.getInt("ROW_LAYOUT_H_GAP"))),
				                                                                      "Button Panel",
				                                                                      "This is a Panel");

	        // Create the buttons. The add and delete
	        // buttons can't be the default button.
	        m_addButton = NConeFactory.novellJButton(new JButton() {public boolean isDefaultCapable() {return false;}},
                                                                                   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_ADD_ATTRIBUTE")),
				                                                                           "This is a Button");
	        // The add button is created empty and gets its localized text here; the delete and
	        // help buttons get theirs further down.
	        Loc.setText(m_addButton,ICEWizCommon.getString("WIZARD_SEARCH_ADD_ATTRIBUTE"));
	        m_delButton = NConeFactory.novellJButton(new JButton() {public boolean isDefaultCapable() {return false;}},
                                                                                   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SEARCH_DEL_ATTRIBUTE")),
				                                                                           "This is a Button");
	        m_closeButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString("COMMON_CLOSE")),
	        																										 ICEWizCommon.getString("COMMON_CLOSE"),
				                                                                           "This is a Button");
			m_helpButton = NConeFactory.novellJButton(new JButton(),Loc.removeHotChar(ICEWizCommon.getString("COMMON_HELP")),
			                                                                           "This is a Button");
			Loc.setText(m_delButton,ICEWizCommon.getString("WIZARD_SEARCH_DEL_ATTRIBUTE"));
			Loc.setText(m_helpButton,ICEWizCommon.getString("COMMON_HELP"));
	        // Add the buttons and the panel.
	        buttonPanel.add( m_addButton);
	        buttonPanel.add( m_delButton);
	        buttonPanel.add( m_closeButton);
	        buttonPanel.add( m_helpButton);
	        add( buttonPanel, "South");

	        // Enable the event listeners for the buttons.
	        m_addButton.addActionListener( this);
	        m_delButton.addActionListener( this);
	        m_closeButton.addActionListener( this);
	        m_helpButton.addActionListener( this);
	        // Listen for key events on the text field.
	        m_Field.addKeyListener( this );

	        // Disable and remove focus from the delete
	        // and add buttons until information has been
	        // entered.
	        m_delButton.setEnabled( false );
	        m_delButton.setFocusPainted(false );
	        m_addButton.setEnabled( false );
	        m_addButton.setFocusPainted( false );
  	        // The dialog size comes from the WIZARD_EDIT_SERVER_DLG_SIZE resource, cast to
  	        // Dimension.
  	        setSize((Dimension)ICEWizCommon.getObject("WIZARD_EDIT_SERVER_DLG_SIZE"));
        }

        // This method handles button events.
        public void actionPerformed(ActionEvent e)
        {
            // Handles the four buttons by comparing the event source.
            Object source = e.getSource();

            if (source == m_addButton)
            {
                // Get the current text before it is
                // cleared, then update the list.
                String tempStr = new String(m_Field.getText().trim());
                // Add is enabled only when the trimmed text is non-empty, so blank names are not
                // added. Duplicates are not checked: adding "cn" twice makes getAttributes return
                // "cn,cn".
                m_List.addNode( tempStr );
                // Clearing the field and re-validating turns Add off again until new text is
                // typed.
                m_Field.setText(new String(""));
                this.validateControls();
                 // Enable the delete button.
                 m_delButton.setEnabled( true );
                // Show the delete button focus.
                 m_delButton.setFocusPainted( true );
            }
            else if (source == m_delButton)
            {
                // -1 means nothing is selected; then nothing is removed, but focus still moves
                // back to the list.
                int selIndex = m_List.getSelectedIndex();
                if (selIndex != -1)
                {
                    // Get the current selected item and
                    // remove it from the list.
                    m_List.removeNodeAt(selIndex);
                    // Smart enough to know that if you delete
                    // the top item in the list you want
                    // item 0. Otherwise subtract 1 from it.
                    if(selIndex !=0)
                    {
                        // For example, deleting index 3 selects index 2. Deleting index 0 selects
                        // the new first entry, or disables Delete once the list is empty.
                        m_List.getList().setSelectedIndex( selIndex -1);
                    }
                    else
                    {
                    	if(m_List.getNumNodes() != 0)
                    	{
                    		m_List.getList ().setSelectedIndex ( 0 );
                    	}
                    	else
                    	{
                    		// Disable delete button and hide its focus.
                    		m_delButton.setEnabled (false );
                    		m_delButton.setFocusPainted( false );
                    	}
                    }
                  }
                m_List.requestFocus();
            }
            else if (source == m_closeButton)
            {
                 // Only closes the dialog. The list stays in m_List, so the page still reads it
                 // and the next show displays the same entries.
                 this.dispose();
            }
            else if (source == m_helpButton)
            {
                 // Opens help under "novellice" with the key given to the constructor, so the
                 // include and exclude dialogs show different topics.
                 m_shell.launchHelp("novellice", m_helpKey, this);
            }
        }
	    /**
	     * Joins node strings with commas and no trailing comma. For example, cn, mail and sn give
	     * "cn,mail,sn". An empty list gives an empty string, which OutputOptions treats as no
	     * option.
	     */
	    public String getAttributes()
	    {
	    	int ii;
	    	int size = m_List.getNumNodes();
	    	String attributes= new String();
	    	NListNode[] nodes = m_List.getNodes();
	    	for (ii=0; ii<size;ii++)
	    	{
	    		attributes = attributes + nodes[ii].toString();
	    		if(ii != (size - 1))
	    			attributes = attributes + ",";
	    	}
	    		return attributes;
	    }

        public void keyPressed( KeyEvent e )
        {}

        public void keyReleased( KeyEvent e )
        {
            // Registered only on the text field, so each released key re-checks whether Add may be
            // enabled.
            this.validateControls();
        }

        public void keyTyped( KeyEvent e )
        {}

        public void validateControls()
        {
            // Trimming means text like "   " counts as empty and leaves Add disabled and without
            // its focus highlight.
            boolean valid = m_Field.getText().trim().length() != 0;

            m_addButton.setEnabled(valid);
            m_addButton.setFocusPainted(valid);
        }
   	}

}
