/*
 * Builds a wizard page with three file text fields for schema, placement and creation rule files,
 * and turns their contents into command-line options for the native wizard layer. Edits in any
 * field, reported through document and key listeners, call validateControls, which enables the
 * Next button. Navigation, finish and help calls run the base page behavior first and then defer
 * to the wizard callback, whose result they return. The constructor must store the shell before
 * layout, since layout asks it for the frame that owns the file fields.
 */
package com.novell.admin.icewiz;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ICEWizRulesPage extends ICEWizPage
		implements DocumentListener, ICEWizPageHook, KeyListener {
	private static final String fileName = "snapins.icewiz.ICEWizRulesPage" ;
	private boolean m_focusPaint_Kludge = false;

	private ICEWizard m_wizard;
	private ICEWizard.ICEWizCallback m_wizardCallback ;
	private InitSnapinInfo m_snapinInfo ;
	private Shell m_shell;
	private JLabel m_label;
	private JLabel m_schemaLabel;
	private ICEWizFileTextField m_schemaRules;
	private JLabel m_placementLabel;
	private ICEWizFileTextField m_placementRules;
	private JLabel m_creationLabel;
	private ICEWizFileTextField m_creationRules;

	public
	ICEWizRulesPage(Shell shell, InitSnapinInfo snapinInfo,
					final ICEWizard wizard, ICEWizard.ICEWizCallback wizardCallback)
	{
		super(wizard);
		// Must come before layoutControls, which dereferences m_shell to get the parent frame for
		// each file field; reversing the order would fail on a null shell.
		initializeDataMembers(shell, snapinInfo, wizard, wizardCallback);
		layoutControls();
	}

	/**
	 * Emits nothing when silent. Otherwise each non-empty field becomes one option, a flag
	 * followed directly by the field text, in the order placement, creation, schema; for example
	 * placement text rules.xml yields -Rprules.xml. Empty fields add no option.
	 */
	public void
	OutputOptions(
		boolean silent,
		ICEWizNative wzNative)
	{
		if (!silent)
		{
			if (getPlacement().length() != 0)
			{
				wzNative.setOption(
					new String("-Rp" + getPlacement()));
			}
			if (getCreation().length() != 0)
			{
				wzNative.setOption(
					new String("-Rc" + getCreation()));
			}
			if (getSchema().length() != 0)
			{
				wzNative.setOption(
					new String("-Rs" + getSchema()));
			}
		}
	}	

	public void
	changedUpdate(DocumentEvent e)
	{
		validateControls();
	}

	public boolean
	finish()
	{
		super.finish();
		// The base finish runs first, but only the callback's answer decides the result.
		return m_wizardCallback.finish();
	}

	public String
	getCreation()
	{
		return m_creationRules.getText();
	}	

	public String
	getPlacement()
	{
		return m_placementRules.getText();
	}	

	public String
	getSchema()
	{
		return m_schemaRules.getText();
	}	

	public ObjectEntry
	getServer()
	{
		return null;
	}	

	public void
	help()
	{
		super.help();
		m_wizardCallback.help();
	}

	private void
	initializeDataMembers(
		Shell shell,
		InitSnapinInfo snapinInfo,
		final ICEWizard wizard,
		ICEWizard.ICEWizCallback wizardCallback)
	{
		m_shell = shell; 
		m_snapinInfo = snapinInfo;
		m_wizard = wizard;
		m_wizardCallback = wizardCallback;
	}

	public void
	insertUpdate(DocumentEvent e)
	{
		validateControls();
	}

	public void keyPressed(KeyEvent ke) { }

	/**
	 * Key releases revalidate as well as document changes, so one keystroke can call
	 * validateControls more than once; that is harmless because validation only enables Next.
	 */
	public void keyReleased(KeyEvent ke)
	{
		validateControls();
	}

	public void keyTyped(KeyEvent ke) { }

	private void
	layoutControls()
	{
		m_label =
			NConeFactory.novellJLabel(
				new JLabel(),
				ICEWizCommon.getString("WIZARD_RULES_LABEL"),
				"This is a Label"
			);
		// Vertical flow with a gap of 5; every component is added in order with the Left
		// constraint, so the page reads top to bottom in the order of these add calls.
		setLayout(new NVerticalFlowLayout(true, 5));

		m_label.setText(ICEWizCommon.getString("WIZARD_RULES_LABEL"));
		add(m_label, "Left");

		add(new ICEWizVSpacing(1), "Left");

		add(new ICEWizHLine(), "Left");

		add(new ICEWizVSpacing(1), "Left");

		m_schemaLabel =
			NConeFactory.novellJLabel(
				new JLabel(),
				ICEWizCommon.getString("WIZARD_RULES_SCHEMA_LABEL"),
				"This is a Label"
			);
		m_schemaLabel.setText(ICEWizCommon.getString("WIZARD_RULES_SCHEMA_LABEL"));
		m_schemaLabel.setDisplayedMnemonic(Loc.getHotChar(ICEWizCommon.getString("WIZARD_RULES_SCHEMA_LABEL")));
		add(m_schemaLabel, "Left");

		// Each rule field is built the same way, owned by the shell frame obtained through
		// m_shell.
		m_schemaRules = new ICEWizFileTextField(
			m_shell.getShellFrame(),
			null,
			null,
			true);
		add(m_schemaRules, "Left");

		m_placementLabel =
			NConeFactory.novellJLabel(
				new JLabel(),
				ICEWizCommon.getString("WIZARD_RULES_PLACEMENT_LABEL"),
				"This is a Label"
			);
		m_placementLabel.setText(ICEWizCommon.getString("WIZARD_RULES_PLACEMENT_LABEL"));
		add(m_placementLabel, "Left");

		m_placementRules = new ICEWizFileTextField(
			m_shell.getShellFrame(),
			null,
			null,
			true);
		add(m_placementRules, "Left");

		m_creationLabel =
			NConeFactory.novellJLabel(
				new JLabel(),
				ICEWizCommon.getString("WIZARD_RULES_CREATION_LABEL"),
				"This is a Label"
			);
		m_creationLabel.setText(ICEWizCommon.getString("WIZARD_RULES_CREATION_LABEL"));
		add(m_creationLabel, "Left");

		m_creationRules = new ICEWizFileTextField(
			m_shell.getShellFrame(),
			null,
			null,
			true);
		add(m_creationRules, "Left");

		// Document listeners go on the inner text field found inside each file field, since its
		// document is what reports inserts and removals; key listeners go on the outer component.
		// Attaching them after all fields exist keeps validation from running on a half-built
		// page.
		ICEWizSnapin.findNTextFieldChild(m_schemaRules).getDocument().addDocumentListener(this);
		m_schemaRules.addKeyListener(this);

		ICEWizSnapin.findNTextFieldChild(m_placementRules).getDocument().addDocumentListener(this);
		m_placementRules.addKeyListener(this);

		ICEWizSnapin.findNTextFieldChild(m_creationRules).getDocument().addDocumentListener(this);
		m_creationRules.addKeyListener(this);
	}

	public int
	nextPage()
	{
		super.nextPage();
		return m_wizardCallback.nextPage();
	}

	public int
	onActivate(int direction)
	{
		super.onActivate(direction);
		// Base activation runs first; the callback, given the same direction, supplies this page's
		// return value.
		return m_wizardCallback.onActivate(direction);
	}

	public void
	paint(
		Graphics g)
	{
		if(m_focusPaint_Kludge == false)
		{
			m_focusPaint_Kludge = true;
		}
		super.paint(g);
	}

	public void
	removeUpdate(DocumentEvent e)
	{
		validateControls();
	}

	public void
	validateControls()
	{
		// Enables Next whatever the field contents, so empty fields never block moving on; they
		// simply produce no options in OutputOptions.
		m_wizard.setNextButton(true);
	}
}
