package com.novell.admin.icewiz;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * This class is a container for the advanced settings panels
 *
 */

public class ICEWizAdvancedDlg extends NDialog implements ActionListener, KeyListener
{
   private JButton m_okButton;
   private JButton m_helpButton;
   private JPanel m_northPanel;

   private Component m_focusComponent = null;
   private String m_strHelpKey;
   private Shell m_shell = null;
   private InitSnapinInfo m_snapinInfo;
   private JMenuItem m_menuItem;
   ICEWizard wizard = null;
   
   /**
    * Builds a modal dialog whose north panel starts empty and is filled through add(Component); OK
    * and Help sit right-aligned in the south bar.
    */
   public ICEWizAdvancedDlg(Shell shellFrame, JFrame hFrame, String strHelpKey)
   {
      // modal dialog
      super(hFrame, ICEWizCommon.getString(ICEWizCommon.WIZARD_ADVANCED_OPTIONS_TITLE), true);

      m_shell = shellFrame;
      m_strHelpKey = strHelpKey;

      setLayout(new BorderLayout());

      // North panel implements a template to add components
      m_northPanel = NConeFactory.novellJPanel(new JPanel(new NVerticalFlowLayout()),
                             "Button Panel", "This is a Panel");

      // Begin construction of button panel
      JPanel panel = NConeFactory.novellJPanel(new JPanel(new FlowLayout(FlowLayout.RIGHT)),
                             "Button Panel", "This is a Panel");

      // OK button
      m_okButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString(ICEWizCommon.COMMON_OK)),
                             ICEWizCommon.getString(ICEWizCommon.COMMON_OK), "This is a Button");
      // The bundle entry for WIZARD_BUTTON_SIZE must be a Dimension, or this cast throws
      // ClassCastException.
      m_okButton.setPreferredSize((Dimension)ICEWizCommon.getObject(ICEWizCommon.WIZARD_BUTTON_SIZE));
      m_okButton.addActionListener(this);

      // Help button
      m_helpButton = NConeFactory.novellJButton(new JButton(ICEWizCommon.getString(ICEWizCommon.COMMON_HELP)),
                             Loc.removeHotChar(ICEWizCommon.getString(ICEWizCommon.COMMON_HELP)), "This is a Button");
      // The button is built with the raw localized text; Loc.setText applies it again so its hot
      // character becomes the mnemonic, while the accessible name above has it stripped.
      Loc.setText(m_helpButton, ICEWizCommon.getString(ICEWizCommon.COMMON_HELP));
      m_helpButton.setPreferredSize((Dimension)ICEWizCommon.getObject(ICEWizCommon.WIZARD_BUTTON_SIZE));
      m_helpButton.addActionListener(this);

      // Add buttons to the button bar
      panel.add(m_okButton);
      panel.add(m_helpButton);

      // Add containers for this dialog
      add(m_northPanel, BorderLayout.NORTH);
      add(panel, BorderLayout.SOUTH);
   }

   public void actionPerformed(ActionEvent e)
   {
      // Starts true, so any source other than Help closes the dialog.
      boolean closeDlg = true;

      Object obj = e.getSource();

      if (obj == m_okButton)
      {
         closeDlg = true;
      }
      else if (obj == m_helpButton)
      {
         closeDlg = false;
         // Help leaves the dialog open.
         m_shell.launchHelp("novellice", m_strHelpKey, this);
      }

      if (closeDlg == true)
         dispose();
   }

   /**
    * This method implements a template to add component
    */
   public Component add(Component c)
   {
      // Only single-argument add is redirected into the north panel with the "Left" constraint.
      // The constructor's two-argument calls are not affected and place the panels in the dialog
      // itself.
      m_northPanel.add(c, "Left");
      return c;
   }

   /**
    * This method returns the panel that contains all of the added
    * components.
    */
   public JPanel getPanel()
   {
      return m_northPanel;
   }

   /**
    * Inherited from KeyListener, does nothing
    */
   public void keyPressed(KeyEvent e)
   {
   }

   /**
    * Inherited from KeyListener, passes key stroke to validateControls()
    */
   public void keyReleased(KeyEvent e)
   {
      validateControls();
   }

   public void keyTyped(KeyEvent e)
   {
   }

   /**
    * a stub for validateControls.
    */
   public void validateControls()
   {
   }

}
