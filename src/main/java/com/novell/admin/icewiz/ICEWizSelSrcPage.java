/*
 * Wizard page where the user picks an ICE task (import LDIF, export LDIF or server-to-server
 * migration) and sets the options that go with it. The radio selection drives getSource,
 * getDestination and the summary title. The Advanced dialog holds the log, verbose and rule
 * fields, and OutputOptions turns their current text into option strings on an ICEWizNative.
 * Navigation calls (finish, help, nextPage, onActivate) run the base page's version first, then
 * return the shared ICEWizCallback's answer. Text and key events only re-enable the wizard's Next
 * button.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.editors.ResAccess;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NRowLayout;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.Orientation;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ICEWizSelSrcPage extends ICEWizPage
	implements ActionListener, DocumentListener, ICEWizPageHook, KeyListener 
{
	private static final String fileName = "snapins.icewiz.ICEWizSelSrcPage";
	private boolean m_focusPaint_Kludge = false;

	//non-GUI
	private ICEWizard m_wizard;
	private ICEWizard.ICEWizCallback m_wizardCallback;
	private InitSnapinInfo m_snapinInfo;
	private Shell m_shell;

	//gui
	private JRadioButton m_importLDIFFile;
	private JRadioButton m_importZoneFile;

	private JRadioButton m_exportLDIFFile;
	private JRadioButton m_exportZoneFile;

	private JRadioButton m_migrateServerToServer;

	private JLabel m_ldifErrorLogLabel;
	private ICEWizFileTextField m_ldifErrorLogFileName;

	private JLabel m_errorLogLabel;
	private ICEWizFileTextField m_errorLogFileName;

	private JLabel m_configFileLabel;
	private ICEWizFileTextField m_configFileName;

	private JCheckBox m_overwriteErrorLog;
	private JCheckBox m_verboseBtn;

	private JButton m_advancedButton;
	private ICEWizAdvancedDlg m_advancedDlg;

	private JLabel m_schemaLabel;
	private ICEWizFileTextField m_schemaRules; 
	private JLabel m_placementLabel;
	private ICEWizFileTextField m_placementRules;
	private JLabel m_creationLabel;
	private ICEWizFileTextField m_creationRules;

	/* public */
	
	public ICEWizSelSrcPage(final Shell shell, final InitSnapinInfo snapinInfo, 
							final ICEWizard wizard, final ICEWizard.ICEWizCallback 
							wizardCallback)
	{
		// initializeDataMembers must run before layoutControls, because layoutControls calls
		// m_shell.getShellFrame() for every file field and for the advanced dialog; swapping the
		// two calls would dereference a null m_shell.
		super(wizard);
		
		//initialize non-GUI data members
		initializeDataMembers(shell, snapinInfo, wizard, wizardCallback);

		//build the GUI
		layoutControls();
	}

	/**
	 * With summaryPage true, only a title is reported. Otherwise each nonblank setting becomes one
	 * option string, sent in this fixed order: -v, -e, -l, -o, -p, -c, -s.
	 */
	public void OutputOptions(boolean summaryPage, ICEWizNative nativeThread)
	{
		// The title follows the first selected button in the same order as getSource; if no button
		// is selected, no title is set at all.
		if (summaryPage == true)
		{
			//give icewiz the title for the page
			if (m_importLDIFFile.isSelected())
				nativeThread.setSummaryTitle(ICEWizCommon.getString("SUMMARY_IMPORT_LDIF"));
			else if (m_importZoneFile.isSelected())
				nativeThread.setSummaryTitle(ICEWizCommon.getString("SUMMARY_IMPORT_ZONE"));
			else if (m_exportLDIFFile.isSelected())
				nativeThread.setSummaryTitle(ICEWizCommon.getString("SUMMARY_EXPORT_LDIF"));
			else if (m_exportZoneFile.isSelected())
				nativeThread.setSummaryTitle(ICEWizCommon.getString("SUMMARY_EXPORT_ZONE"));
			else if (m_migrateServerToServer.isSelected())
				nativeThread.setSummaryTitle(ICEWizCommon.getString("SUMMARY_DATA_MIGRATE"));
		}
		else
		{
			//verbose
			//	true = -v , false = nothing
			if (m_verboseBtn.isSelected() == true)
			{
				// The verbose flag carries no value; an unchecked box sends nothing rather than a
				// negative option.
				String option = new String("-v");
				nativeThread.setOption(option);
			}

			//ldif error log name
			//	if not blank, report back as -e<name>
			if (m_ldifErrorLogFileName.getText().length() != 0)
			{
				// The file name is appended with no separator, so a field holding errors.ldif
				// yields the single option -eerrors.ldif.
				String option = new String("-e");
				option = option.concat(m_ldifErrorLogFileName.getText());
				
				nativeThread.setOption(option);
			}

			//"import" error log name
			//	if not blank, report back as "-l<name>"
			if (m_errorLogFileName.getText().length() != 0)
			{
				// The field starts as ice.log in layoutControls, so unless the user clears it this
				// sends -lice.log.
				String option = new String("-l");
				option = option.concat(m_errorLogFileName.getText());
				
				nativeThread.setOption(option);

				// -o is nested under the log-name check, so a checked overwrite box is ignored
				// when the error log field is blank.
				if (m_overwriteErrorLog.isSelected() == true)
				{
					option = new String("-o");
					nativeThread.setOption(option);
				}
			}

			//Placement rules
			//	if not blank, report back as "-p<setting>"
			if (getPlacement().length() != 0)
			{
				// getPlacement reads the live field text each time it is called, so the length
				// test and the concatenation both read the field's current contents.
				String option = new String("-p");
				option = option.concat(getPlacement());
				
				nativeThread.setOption(option);
			}

			//Creation rules
			//	if not blank, report back as "-c<setting>"
			if (getCreation().length() != 0)
			{
				// Same pattern as placement: the creation field's raw text follows -c with no
				// separator.
				String option = new String("-c");
				option = option.concat(getCreation());
				
				nativeThread.setOption(option);
			}

			//Schema file
			//	if not blank, report back as "-s<setting>"
			if (getSchema().length() != 0)
			{
				// The schema field's text follows -s; an empty field sends nothing.
				String option = new String("-s");
				option = option.concat(getSchema());
				
				nativeThread.setOption(option);
			}
		}
		return;
	}

	/* Interface methods */

	public void actionPerformed(ActionEvent event)
	{
		// Every action event opens the advanced dialog, whatever its source; in this class only
		// the Advanced button registers the page as a listener.
		m_advancedDlg.show();
		
		return;
	}

	public void changedUpdate(DocumentEvent doc)
	{
		// All three DocumentListener callbacks, and keyReleased, funnel into validateControls.
		validateControls();
	}

	public boolean finish()
	{
		// The base page's finish runs first and its result is ignored; the callback decides the
		// value returned to the wizard.
		super.finish();

		return m_wizardCallback.finish();
	}

	public String getCreation()
	{
		// Returns the creation field's text as typed, possibly empty, which OutputOptions treats
		// as "not set".
		return m_creationRules.getText();
	}
	
	/**
	 * The first selected button in this order wins; if none is selected the result stays
	 * WIZARD_TARGET_UNKNOWN. The three import and migrate tasks all give WIZARD_TARGET_LDAP_SERVER.
	 */
	public int getDestination()
	{
		// Stays WIZARD_TARGET_UNKNOWN only if none of the five buttons is selected; importLDIF
		// starts selected, so a fresh page returns WIZARD_TARGET_LDAP_SERVER.
		int targetID = ICEWizard.WIZARD_TARGET_UNKNOWN;

		if (m_importLDIFFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDAP_SERVER;
		else if (m_importZoneFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDAP_SERVER;
		else if (m_exportLDIFFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDIF_FILE;
		else if (m_exportZoneFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_DNS_ZONE_FILE;
		else if (m_migrateServerToServer.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDAP_SERVER;

		return targetID;
	}
	
	public String getPlacement()
	{
		return m_placementRules.getText();
	}
	
	public String getSchema()
	{
		return m_schemaRules.getText();
	}
	
	/**
	 * Same rule as getDestination: first selected button in this order wins, and
	 * WIZARD_TARGET_UNKNOWN means none is selected. Export LDIF and server-to-server both give
	 * WIZARD_TARGET_LDAP_SERVER.
	 */
	public int getSource()
	{
		// A fresh page has importLDIF selected, so this returns WIZARD_TARGET_LDIF_FILE until the
		// user picks another task.
		int targetID = ICEWizard.WIZARD_TARGET_UNKNOWN;

		if (m_importLDIFFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDIF_FILE;
		else if (m_importZoneFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_DNS_ZONE_FILE;
		else if (m_exportLDIFFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDAP_SERVER;
		else if (m_exportZoneFile.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_DNS_ZONE_SERVER;
		else if (m_migrateServerToServer.isSelected())
			targetID = ICEWizard.WIZARD_TARGET_LDAP_SERVER;

		return targetID;
	}

	public void help()
	{
		// Base help runs before the callback's help, the same order as the other navigation
		// methods.
		super.help();
		
		m_wizardCallback.help();
	}
	
	public void insertUpdate(DocumentEvent doc) 
	{
		validateControls();
	}

	public void keyPressed(KeyEvent e)
	{
		return;
	}

	public void keyReleased(KeyEvent e)
	{
		// Only key release re-runs validation; press and type are deliberate no-ops.
		validateControls();

		return;
	}

	public void keyTyped(KeyEvent e)
	{
		return;
	}

	public int nextPage()
	{
		// The page index the wizard moves to comes from the callback; the base class's return
		// value is dropped.
		super.nextPage();
		
		return m_wizardCallback.nextPage();
	}

	public int onActivate(int navigationDirection)
	{
		super.onActivate(navigationDirection);
		// navigationDirection is passed unchanged to both the base page and the callback, and the
		// callback's result is returned.
		return m_wizardCallback.onActivate(navigationDirection);
	}

	public void paint(Graphics g)
	{
		// The flag flips to true on the first paint and is never reset in this class; painting
		// itself is always delegated to the base class.
		if (m_focusPaint_Kludge == false)
		{
			m_focusPaint_Kludge = true;	
		}
	
		super.paint(g);
	}

	public void removeUpdate(DocumentEvent doc) 
	{
		validateControls();
	}

	/* Private support method */

	private void initializeDataMembers(final Shell shell, 
									   final InitSnapinInfo snapinInfo, 
									   final ICEWizard wizard, 
									   final ICEWizard.ICEWizCallback wizardCallback)
	{
		// Plain reference copies; the page keeps these for its whole life and uses m_shell while
		// building controls.
		m_shell = shell;
		m_snapinInfo = snapinInfo;
		m_wizard = wizard;
		m_wizardCallback = wizardCallback;
	}

	/**
	 * Builds three BorderLayout regions (a task label and rule in North, the task radio buttons in
	 * Center, the Advanced button in South), then fills the advanced dialog with the log, verbose
	 * and rule fields.
	 */
	private void layoutControls()
	{
		/* north panel */

		Container northPanel = NConeFactory.novellJPanel(new JPanel(), 
														 "A Panel", 
														 "This is a Panel");
		northPanel.setLayout(new NVerticalFlowLayout(true, 5));
		// The page uses BorderLayout so the North, Center and South panels added below take those
		// regions.
		this.setLayout(new BorderLayout());

		//label
		JLabel taskLabel = new JLabel(ICEWizCommon.getString("WIZARD_SELECT_TASK_LABEL"));
		northPanel.add(taskLabel, "Left");
		ICEWizVSpacing spacer = new ICEWizVSpacing(1);
		northPanel.add(spacer, "Left");

		//line
		ICEWizHLine northLine = new ICEWizHLine();
		northPanel.add(northLine, "Left");
		spacer = new ICEWizVSpacing(1);
		northPanel.add(spacer, "Left");

		// The string-constraint form of add places northPanel in the BorderLayout's North region.
		this.add("North", northPanel);

		/* center panel */
		Container centerPanel = NConeFactory.novellJPanel(new JPanel(), 
														  "A Panel", 
														  "This is a Panel");
		centerPanel.setLayout(new NVerticalFlowLayout(true, 5));
		this.add("Center", centerPanel);

		//ButtonGroup for the radio buttons
		ButtonGroup rdBtnGroup = new ButtonGroup();

		//radio button
		m_importLDIFFile = NConeFactory.novellJRadioButton(
										   new JRadioButton(
												   ICEWizCommon.getString("WIZARD_IMPORT_LDIF"), 
												   true), 
										   "Select task" + Loc.removeHotChar(ICEWizCommon.getString("WIZARD_IMPORT_LDIF")), 
										   "This is a RadioButton");
		// The button text is applied again through Loc.setText, as is done for every labelled
		// control here, while the accessible name passes the string through Loc.removeHotChar.
		Loc.setText(m_importLDIFFile, ICEWizCommon.getString("WIZARD_IMPORT_LDIF"));
		
		//radio button
		m_importZoneFile = NConeFactory.novellJRadioButton(
										   new JRadioButton(
												   ICEWizCommon.getString("WIZARD_IMPORT_ZONE"), 
												   false), 
										   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_IMPORT_ZONE")), 
										   "This is a RadioButton");
		Loc.setText(m_importZoneFile, ICEWizCommon.getString("WIZARD_IMPORT_ZONE"));
		
		//radio button
		m_exportLDIFFile = NConeFactory.novellJRadioButton(
										   new JRadioButton(
												   ICEWizCommon.getString("WIZARD_EXPORT_LDIF"), 
												   false),
										   "Select task" + Loc.removeHotChar(ICEWizCommon.getString("WIZARD_EXPORT_LDIF")),
										   "This is a RadioButton");
		Loc.setText(m_exportLDIFFile, ICEWizCommon.getString("WIZARD_EXPORT_LDIF"));
		
		//radio button
		m_exportZoneFile = NConeFactory.novellJRadioButton(
										   new JRadioButton(
												   ICEWizCommon.getString("WIZARD_EXPORT_ZONE"), 
												   false),
										   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_EXPORT_ZONE")),
										   "This is a RadioButton");
		Loc.setText(m_exportZoneFile, ICEWizCommon.getString("WIZARD_EXPORT_ZONE"));

		//radio button
		m_migrateServerToServer = NConeFactory.novellJRadioButton(
										   new JRadioButton(
												   ICEWizCommon.getString("WIZARD_MIGRATE_SERVER_TO_SERVER"), 
												   false),
										   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_MIGRATE_SERVER_TO_SERVER")),
										   "This is a RadioButton");
		Loc.setText(m_migrateServerToServer, ICEWizCommon.getString("WIZARD_MIGRATE_SERVER_TO_SERVER"));

		//panel to contain radio buttons so that they will be spaced correctly
		Container btnPanel = NConeFactory.novellJPanel(new JPanel(new GridLayout(4, 1, 0, 0)), 
													   "A Panel", 
													   "This is a Panel");
		centerPanel.add(btnPanel, "Left"); //left justify the button panel with center panel
		spacer = new ICEWizVSpacing(1);
		centerPanel.add(spacer, "Left");

		//add the radio buttons to the button panel
		rdBtnGroup.add(m_importLDIFFile);
		btnPanel.add(m_importLDIFFile);
		
		rdBtnGroup.add(m_exportLDIFFile);
		btnPanel.add(m_exportLDIFFile);

		//make a panel for the separator
		Container migratePanel = NConeFactory.novellJPanel(new JPanel(new NVerticalFlowLayout(true, 2)),
														   "A Panel",
														   "This is a Panel");
		spacer = new ICEWizVSpacing(1);
		migratePanel.add(spacer, "Left");

		ICEWizHLine ruler = new ICEWizHLine();
		migratePanel.add(ruler, "Left");

		// The separator panel takes the third grid row, putting a horizontal rule between export
		// LDIF and migrate.
		btnPanel.add(migratePanel, "Left");
		
		rdBtnGroup.add(m_migrateServerToServer);
		btnPanel.add(m_migrateServerToServer);

		/* south panel */
		Container southPanel = NConeFactory.novellJPanel(new JPanel(new NRowLayout(Orientation.RIGHT,
																				   Orientation.CENTER,
																				   ResAccess.getInt("ROW_LAYOUT_H_GAP"))),
														 "A Panel", 
														 "This is a Panel");

		//advanced button, right justified
		m_advancedButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON")), 
													  Loc.removeHotChar(ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON")), 
													  "This is a Button");
		southPanel.add(m_advancedButton);

		//add southPanel
		this.add("South", southPanel);

		// Registering the page here is what routes Advanced clicks to actionPerformed, which opens
		// m_advancedDlg.
		m_advancedButton.addActionListener(this);
		Loc.setText(m_advancedButton, ICEWizCommon.getString("WIZARD_ADVANCED_BUTTON"));

		/* LDIF error log file */
		m_ldifErrorLogLabel = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_LDIF_ERROR_LOG_LABEL")), 
														Loc.removeHotChar(ICEWizCommon.getString("WIZARD_LDIF_ERROR_LOG_LABEL")), 
														"This is a Label");

		// Each file field is parented to the shell frame, which is why m_shell must already be set
		// when this runs.
		m_ldifErrorLogFileName = new ICEWizFileTextField(m_shell.getShellFrame(),
														 null,
														 null,
														 true /* save */);
		ICEWizFileTextField.makeRelation(m_ldifErrorLogLabel, m_ldifErrorLogFileName); //set accessible properties

		/* "import" error log file */
		m_errorLogLabel = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_ERROR_LOG_LABEL")),
													ICEWizCommon.getString("WIZARD_ERROR_LOG_LABEL"), 
													"This is a Label");

		m_errorLogFileName = new ICEWizFileTextField(m_shell.getShellFrame(),
													 null, 
													 null,
													 true /* save */);
		// This default is why OutputOptions sends -lice.log out of the box.
		m_errorLogFileName.setText(new String("ice.log"));
		ICEWizFileTextField.makeRelation(m_errorLogLabel, m_errorLogFileName); //set accessible properites

		m_overwriteErrorLog = NConeFactory.novellJCheckBox(new JCheckBox(ICEWizCommon.getString("WIZARD_OVERWRITE_ERROR_LOG")), 
														   Loc.removeHotChar(ICEWizCommon.getString("WIZARD_OVERWRITE_ERROR_LOG")), 
														   "This is a CheckBox");
		Loc.setText(m_overwriteErrorLog, ICEWizCommon.getString("WIZARD_OVERWRITE_ERROR_LOG"));

		/* all to verbose? */
		m_verboseBtn = NConeFactory.novellJCheckBox(new JCheckBox(ICEWizCommon.getString("WIZARD_ALL_VERBOSE")),
													Loc.removeHotChar(ICEWizCommon.getString("WIZARD_ALL_VERBOSE")), 
													"This is a CheckBox");
		Loc.setText(m_verboseBtn, ICEWizCommon.getString("WIZARD_ALL_VERBOSE"));

		/* Migration rules for attributes */

		//advanced dialog :)
		m_schemaLabel = NConeFactory.novellJLabel(new JLabel(),
												  ICEWizCommon.getString("WIZARD_RULES_SCHEMA_LABEL"), 
												  "This is a Label");
		m_schemaLabel.setText(ICEWizCommon.getString("WIZARD_RULES_SCHEMA_LABEL")); 

		// The dialog is created before the fields are added to it and is sized once below;
		// actionPerformed only shows it.
		m_advancedDlg = new ICEWizAdvancedDlg(m_shell, m_shell.getShellFrame(), new String("advancedoptions"));

		m_schemaRules = new ICEWizFileTextField(m_shell.getShellFrame(), 
												null,
												null,
												true /* save */);
		ICEWizFileTextField.makeRelation(m_schemaLabel, m_schemaRules); //set accessible properites

		m_placementLabel = NConeFactory.novellJLabel(new JLabel(), 
													 ICEWizCommon.getString("WIZARD_RULES_PLACEMENT_LABEL"),
													 "This is a Label");
		m_placementLabel.setText(ICEWizCommon.getString("WIZARD_RULES_PLACEMENT_LABEL"));

		m_placementRules = new ICEWizFileTextField(m_shell.getShellFrame(),
												   null,
												   null,
												   true /* save */);

		ICEWizFileTextField.makeRelation(m_placementLabel, m_placementRules); //set accessible properites

		m_creationLabel = NConeFactory.novellJLabel(new JLabel(), 
													ICEWizCommon.getString("WIZARD_RULES_CREATION_LABEL"),
													"This is a Label");
		m_creationLabel.setText(ICEWizCommon.getString("WIZARD_RULES_CREATION_LABEL"));

		m_creationRules = new ICEWizFileTextField(m_shell.getShellFrame(), 
												  null,
												  null,
												  true /* save */);
		ICEWizFileTextField.makeRelation(m_creationLabel, m_creationRules); //set accessible properites

		// The log, verbose and rule controls live only in the advanced dialog, yet OutputOptions
		// and the getters read them directly, so their values count even if the user never opens
		// Advanced.
		m_advancedDlg.add(m_errorLogLabel);
		m_advancedDlg.add(m_errorLogFileName);
		m_advancedDlg.add(m_overwriteErrorLog);
		m_advancedDlg.add(m_ldifErrorLogLabel);
		m_advancedDlg.add(m_ldifErrorLogFileName);
		m_advancedDlg.add(m_verboseBtn);
		m_advancedDlg.add(m_schemaLabel);
		m_advancedDlg.add(m_schemaRules);
		m_advancedDlg.add(m_placementLabel);
		m_advancedDlg.add(m_placementRules);
		m_advancedDlg.add(m_creationLabel);
		m_advancedDlg.add(m_creationRules);

		// The resource must be a Dimension; any other object type throws ClassCastException here
		// while the page is being built.
		m_advancedDlg.setSize((Dimension)ICEWizCommon.getObject("WIZARD_TASK_ADVANCED_SIZE"));
				   
		return;
	}

	/**
	 * Enables Next without checking any field, so every edit leaves Next enabled whether or not
	 * the fields are blank.
	 */
	public void validateControls()
	{
		m_wizard.setNextButton(true);

		return;
	}
	
} /* class ICEWizSelSrcPage */
