/*
 * Provides a wizard panel for choosing a server and login credentials, either typed by hand or
 * picked from a list of saved named servers. Row 0 of the list is always the manual entry, and the
 * rows after it are named servers whose fields are kept in the "Servers" preferences section in
 * slots numbered 1 to Count. Selecting a row, pressing keys or using the Add, Edit and Delete
 * buttons all lead to CheckSelection, which copies the stored values into the fields, sets the
 * buttons and login mode, and asks the parent page to revalidate. The nested modal dialog collects
 * one named server's values for Add and Edit, and updateNamedServer and deleteNamedServer keep the
 * numbered slots packed. outputOptions then turns the current choice into either summary text or
 * command-line options for the native side.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.editors.ResAccess;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NRowLayout;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.Orientation;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * Panel that listens to its own buttons, radio buttons, list and text fields, so that every change
 * is routed back through CheckSelection or the parent page's validateControls.
 */
public class ICEWizIPAddrField extends JPanel implements ActionListener, KeyListener, MouseListener {
   private Component m_focusComponent = null;
   private JButton m_addButton;
   private JButton m_delButton;
   private JButton m_editButton;
   private ICEWizPage m_parentPanel;
   private NList m_List;
   /**
    * Row that CheckSelection last acted on. It starts at 0 to match the manual row, and setting it
    * to -1 forces the next CheckSelection to refresh even if the list selection has not moved.
    */
   private int m_selectedIndex = 0;
   private NTextField m_addressDomainField;
   private NTextField m_portField;
   private NTextField m_userDNField;
   private JPasswordField m_userPasswordField;
   private JRadioButton m_anonymousButton;
   private JRadioButton m_authenticatedButton;
   private ICEWizFileTextField m_derFile;
   private ICEWizard m_wizard;
   private Shell m_shell;

   /**
    * A named server's values are stored as key plus slot number, for example ServerName2 and
    * ServerPort2 for slot 2, and Count holds the number of slots as a decimal string.
    */
   private static final String serverSection = "Servers";
   private static final String countKey = "Count";
   private static final String descKey = "ServerDesc";
   private static final String nameKey = "ServerName";
   private static final String portKey = "ServerPort";
   private static final String derFileKey = "ServerDerFile";
   private static final String dnKey = "ServerDN";

   public ICEWizIPAddrField( Shell shell,  
                             ICEWizard wizard, 
						     ICEWizPage parentPanel ) {
					  
      NVerticalFlowLayout nvfl = new NVerticalFlowLayout();
	   nvfl.setUniformWidths( true );
	   nvfl.setVerticalGap( 5 );
      setLayout( nvfl );
	  
	   m_shell = shell;
	   m_wizard = wizard;

      m_parentPanel = parentPanel;

      m_List = new NList() ;
      m_List.getList().setVisibleRowCount( 3 );
	
		
        // Minimum size returns the fixed 400 by 80 preferred size, so the list-and-buttons panel
        // is not shrunk below that by the vertical flow layout.
        Container oPanel = NConeFactory.novellJPanel( new JPanel(new BorderLayout(4, 4)) 
		{
            public Dimension getMinimumSize() 
			{
               return getPreferredSize();
            }

			public Dimension getPreferredSize() {
				return new Dimension( 400, 80 );
			}
        }, "", "" );

        Container oRightHandPanel = NConeFactory.novellJPanel( new JPanel( new NVerticalFlowLayout(true, 4)), "Button Panel", "This is a Panel" );
			
		m_addButton =  NConeFactory.novellJButton( new JButton() 
		{
			// Returning false keeps this button from becoming the root pane's default button, so
			// Enter in the wizard does not trigger Add.
			public boolean isDefaultCapable() 
			{
				return false;
			}	
		}, Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_SERVER_ADD_BUTTON" )), "This is a Button");

		m_delButton =  NConeFactory.novellJButton( new JButton() 
		{
			public boolean isDefaultCapable() 
			{
				return false;
			}	
		}, Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_SERVER_DEL_BUTTON" )), "This is a Button");

		m_editButton =  NConeFactory.novellJButton(new JButton() 
		{
			public boolean isDefaultCapable() 
			{
				return false;
			}	
		}, Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_SERVER_EDIT_BUTTON" )), "This is a Button");

      Loc.setText( m_addButton, ICEWizCommon.getString( "WIZARD_SERVER_ADD_BUTTON" ) );
	  Loc.setText( m_delButton, ICEWizCommon.getString( "WIZARD_SERVER_DEL_BUTTON" ) );
	  Loc.setText( m_editButton, ICEWizCommon.getString( "WIZARD_SERVER_EDIT_BUTTON" ) );
	  m_addButton.setPreferredSize( (Dimension)ICEWizCommon.getObject( "WIZARD_BUTTON_SIZE" ) );
 	  m_editButton.setPreferredSize( (Dimension)ICEWizCommon.getObject( "WIZARD_BUTTON_SIZE" ) );
 	  m_delButton.setPreferredSize( (Dimension)ICEWizCommon.getObject( "WIZARD_BUTTON_SIZE" ) );

      oRightHandPanel.add( m_addButton, "Left" );
      oRightHandPanel.add( m_editButton, "Left" );
      oRightHandPanel.add( m_delButton, "Left" );

      oPanel.add( m_List, "Center" );
      oPanel.add( oRightHandPanel, "East" );
      m_addButton.addActionListener( this );
      m_editButton.addActionListener(this);
      m_delButton.addActionListener(this);
      // Edit and Delete start disabled because the initial row is the manual entry, which has no
      // stored server to change or remove.
      m_delButton.setEnabled( false );
      m_delButton.setFocusPainted( false );
      m_editButton.setEnabled( false );
      m_editButton.setFocusPainted( false );
      m_addButton.setEnabled(true);
      m_addButton.setFocusPainted( true );
      ((JList)((JScrollPane)m_List).getViewport().getView()).addMouseListener( this );
      ((JList)((JScrollPane)m_List).getViewport().getView()).addKeyListener( this );
      add( oPanel, "Left" );
	  
	  // Both radio buttons are built already selected. When they are added to the ButtonGroup,
	  // Swing deselects the second one, so anonymous login is the starting mode.
	  m_anonymousButton =  NConeFactory.novellJRadioButton( new JRadioButton(ICEWizCommon.getString( "WIZARD_ANONYMOUS_LOGIN" ), true), 
	                                             Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_ANONYMOUS_LOGIN" )), "This is a RadioButton");
	  m_authenticatedButton =  NConeFactory.novellJRadioButton( new JRadioButton(ICEWizCommon.getString( "WIZARD_AUTHENTICATED_LOGIN" ), true),
	                                                 Loc.removeHotChar(ICEWizCommon.getString( "WIZARD_AUTHENTICATED_LOGIN" )), "This is a RadioButton");
      Loc.setText( m_anonymousButton, ICEWizCommon.getString( "WIZARD_ANONYMOUS_LOGIN" ));
      Loc.setText( m_authenticatedButton, ICEWizCommon.getString( "WIZARD_AUTHENTICATED_LOGIN" ));

      ButtonGroup bg = new ButtonGroup();
      bg.add( m_anonymousButton );
      bg.add( m_authenticatedButton );
      m_anonymousButton.addActionListener( this );
      m_authenticatedButton.addActionListener( this );

      // Left Column
      // IP Address/Port
      Container LH_oPanel = NConeFactory.novellJPanel( new JPanel( new GridLayout(2,2,12,2)), "Row Panel", "This is a Panel" );
	
	  m_portField                 =  new NTextField( 10 );
	  m_addressDomainField        =  new NTextField( 20 );

	  JLabel portLabel = new JLabel(ICEWizCommon.getString( "WIZARD_ADDRESS_PORT_LABEL" ));
	  JLabel domLabel = new JLabel(ICEWizCommon.getString( "WIZARD_ADDRESS_DOMAIN_LABEL" ));

      LH_oPanel.add( domLabel );
      LH_oPanel.add( portLabel );
      LH_oPanel.add( m_addressDomainField );
      LH_oPanel.add( m_portField );
	  
	  NConeFactory.makeRelation(portLabel, m_portField);
      NConeFactory.makeRelation(domLabel, m_addressDomainField);

	  m_addressDomainField.addKeyListener(this);
	  m_portField.addKeyListener(this);
	  add( LH_oPanel, "Left" );
	  
	  JLabel derFileLabel = NConeFactory.novellJLabel(new JLabel( ICEWizCommon.getString("WIZARD_DER_FILE_LABEL") ),
	                                                  ICEWizCommon.getString("WIZARD_DER_FILE_LABEL"), "This is a Label");
	  add( derFileLabel, "Left" );
	  
	  m_derFile = new ICEWizFileTextField(m_shell.getShellFrame(), null, null, true);
	  
	  add( m_derFile, "Left" );
	  
	  ICEWizFileTextField.makeRelation(derFileLabel, m_derFile);
	  
	  // Key listeners on the text fields let typing in them switch the list back to the manual row
	  // in keyReleased.
	  m_derFile.addKeyListener(this);
	  
	  m_userDNField = new NTextField(20);
	  m_userDNField.addKeyListener(this);

	  m_userPasswordField = new JPasswordField(15);
	  m_userPasswordField.addKeyListener(this);

	  Container credentialsPanel = NConeFactory.novellJPanel( new JPanel( new GridLayout(2,2,12,0)), "A Panel", "This is a Panel" );
      // The grid layout given here is replaced a few lines down by the padded vertical flow
      // layout.
      JPanel rightPanel = NConeFactory.novellJPanel( new JPanel( new GridLayout(2,2,12,0)), "Button Panel", "This is a Panel" );	
	  NVerticalFlowLayout vfl = new NVerticalFlowLayout(true, 1);
	  vfl.setExternalPadLeft(5);
	  vfl.setExternalPadRight(5);
	  vfl.setExternalPadTop(3);
	  vfl.setExternalPadBottom(3);
	  rightPanel.setLayout( vfl );
	  
	  rightPanel.add( m_anonymousButton, "Left" );
	  rightPanel.add( m_authenticatedButton, "Left" );
	  
	  add( rightPanel, "Left" );
	  
	  JLabel pwdLabel = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_SELECT_SERVER_PWD_LABEL")), 
	                                              Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SELECT_SERVER_PWD_LABEL")), "This is a Label");
	  JLabel dnLabel = NConeFactory.novellJLabel(new JLabel(ICEWizCommon.getString("WIZARD_SELECT_SERVER_DN_LABEL")), 
	                                             Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SELECT_SERVER_DN_LABEL")), "This is a Label");
							  
	  credentialsPanel.add(dnLabel);
	  credentialsPanel.add(pwdLabel);
	  
	  credentialsPanel.add(m_userDNField);
	  credentialsPanel.add(m_userPasswordField);
	  
	  NConeFactory.makeRelation(dnLabel, m_userDNField);
	  
	  Container box2 = NConeFactory.novellJPanel(new JPanel(new NRowLayout( Orientation.RIGHT, 
																			Orientation.CENTER, 
																			ResAccess.getInt("ROW_LAYOUT_H_GAP") ) ), 
																			"Row Panel", "This is a Panel" );
						
	  box2.add(new JLabel("    "));
	  box2.add(credentialsPanel);
	  rightPanel.add(box2, "Left");
	  
	  rightPanel.setBorder(new EtchedBorder());
	  add( rightPanel, "Left" );
	  
	  // The DN and password fields start disabled to match the anonymous login that is selected at
	  // start.
	  m_userDNField.setEnabled(false);
	  m_userPasswordField.setEnabled(false);
   }

   /**
    * Acts only when the list selection differs from m_selectedIndex. For a named row it loads the
    * stored address, port, DER file and DN into the fields, enables Edit and Delete, and switches
    * the login mode to follow whether that entry has a DN: a stored DN turns on authenticated
    * login, while no DN turns it back to anonymous. For row 0 the fields keep whatever was typed.
    */
   public void CheckSelection()
   {
        boolean dnFilledIn = false;
        int selected;
 
        selected = m_List.getSelectedIndex();
        if ( selected != m_selectedIndex )
        {
            m_selectedIndex = selected;

            // getSelected* read stored values only for rows other than 0, so copying them into the
            // fields makes the fields and the stored entry agree.
            if ( selected != 0)
            {
                m_addressDomainField.setText( getSelectedServer() );
                m_portField.setText( getSelectedPort() );
                m_derFile.setText( getSelectedDerFile() );
                m_userDNField.setText( getSelectedDN() );
				
                if (getSelectedDN().length() != 0)
                    dnFilledIn = true;
            }

            if ( selected == 0 )
            {
                // Disable buttons
                m_editButton.setEnabled( false );
                m_editButton.setFocusPainted( false );
                m_delButton.setEnabled( false );
                m_delButton.setFocusPainted( false );
            }
            else
            {
                // Enable buttons
                m_editButton.setEnabled( true );
                m_editButton.setFocusPainted( true );
                m_delButton.setEnabled( true );
                m_delButton.setFocusPainted( true );
            }

            // The login mode is only changed when it disagrees with the DN, so a user's own choice
            // stands when it already matches.
            if ( !dnFilledIn )
            {
                if ( m_authenticatedButton.isSelected() )
                {
				
                    m_anonymousButton.setSelected(true);
                    m_userDNField.setEnabled(false);
                    m_userPasswordField.setEnabled(false);
                }
			}
			else if ( m_anonymousButton.isSelected() )
            {
                m_authenticatedButton.setSelected(true);
                m_userDNField.setEnabled(true);
                m_userPasswordField.setEnabled(true);
            }
			
			// Called on every real selection change so the wizard page can recheck whether it may
			// proceed.
			m_parentPanel.validateControls(); 		
        }
   }

   public void actionPerformed( ActionEvent event )
   {
      Object source = event.getSource();

      // Add opens the dialog with empty fields. Edit opens it filled from the selected entry's
      // stored values, looked up by the row's description.
      if( source == m_addButton )
      {
         ICEWizEditServerDlg addDlg = new ICEWizEditServerDlg( this, 
		                                              m_shell, 
		                                              m_parentPanel, 
													  ICEWizCommon.getString("WIZARD_SERVER_ADD_DLG"), 
													  null, null, 
													  null, null, null, 
													  new String("addserver") );
         addDlg.show();

         // The dialog is modal, so show() returns only after it is disposed. The entry is stored
         // before its row is added to the list, and the new row is selected.
         if (!addDlg.operationCanceled() )
		 {
            updateNamedServer( null, addDlg.getDescription(), addDlg.getServer(), addDlg.getPort(), addDlg.getDerFile(), addDlg.getDN());
			
		    m_List.addNode(addDlg.getDescription()); 
		    // Row 0 is the manual entry, so the new row is at getNumNodes() - 1. setSelectedIndex
		    // forces a refresh that loads the new entry into the fields.
		    setSelectedIndex( m_List.getNumNodes() - 1 );
            m_editButton.setEnabled( true );
            m_editButton.setFocusPainted( true );
            m_delButton.setEnabled( true );
            m_delButton.setFocusPainted( true );
			
		 }
		 m_wizard.requestFocus();
        
      }
      else if( source == m_editButton )
	  {
		 int selected = m_List.getSelectedIndex();
		 if (selected != -1)
		 {
            ICEWizEditServerDlg editDlg = new ICEWizEditServerDlg( this,
			                                                   m_shell, 
		                                                       m_parentPanel, 
														        ICEWizCommon.getString("WIZARD_SERVER_EDIT_DLG"), 
													            new String(m_List.getNodeAt(selected).toString()),
													            new String(getNamedServerName( m_List.getNodeAt(selected).toString() )),
													            new String(getNamedServerPort( m_List.getNodeAt(selected).toString() )),
																new String(getNamedServerDerFile( m_List.getNodeAt(selected).toString() )),
													            new String(getNamedServerDN( m_List.getNodeAt(selected).toString() )),
															    new String("editserver"));
            editDlg.show();

            if ( !editDlg.operationCanceled() )
			{
               // The row's current text is the old description, so a rename removes the old slot
               // and appends a new one, while an unchanged description overwrites its slot in
               // place.
               updateNamedServer( new String(m_List.getNodeAt(selected).toString()) , 
			                      editDlg.getDescription(), 
								  editDlg.getServer(), 
								  editDlg.getPort(), 
								  editDlg.getDerFile(), 
								  editDlg.getDN() );
			
			   ((JLabel)m_List.getNodeAt(selected)).setText(editDlg.getDescription());
			    
			   // If the edited row is the one already shown, m_selectedIndex is reset so
			   // CheckSelection reloads the edited values into the fields.
			   if (selected == m_selectedIndex)
               {
                  m_selectedIndex = -1;
                  CheckSelection();
               }
			}
		    m_wizard.requestFocus();
	        m_List.repaint();
		 }
	  }
      else if( source == m_delButton )
      {
         int selected = m_List.getSelectedIndex();
         if (selected != -1)
		 {
            // Storage is changed by description before the row is removed, because the slot to
            // clear is found by matching the row's text.
            deleteNamedServer( m_List.getNodeAt(selected).toString() );
		    m_List.removeNodeAt(selected); 

            if ( selected != 0 )
            {
               // Selects and shows the row above the deleted one. If the first row was deleted, the
               // new first row is selected, and an empty list turns edit and delete off.
               setSelectedIndex( selected-1 );
            }
            else
            {
               if ( m_List.getNumNodes() != 0 )
               {
                  m_List.getList().setSelectedIndex( 0 );
				  
               }
               else
               {
                  m_delButton.setEnabled( false );
                  m_delButton.setFocusPainted( false );
                  m_editButton.setEnabled( false );
                  m_editButton.setFocusPainted( false );
               }
            }
         }
         m_List.requestFocus();
      }
      else if ( source == m_anonymousButton ) 
      {
         m_userDNField.setEnabled(false);
         m_userPasswordField.setEnabled(false);
         m_parentPanel.validateControls();
      }
      else if ( source == m_authenticatedButton )
      {
         m_userDNField.setEnabled(true);
         m_userPasswordField.setEnabled(true);
         m_parentPanel.validateControls();
      }
   }

   /**
    * Anonymous login is always valid. Authenticated login needs both a non-empty DN and a
    * non-empty password. The address and port are not checked here.
    */
   public boolean controlsValid()
   {
      if (m_anonymousButton.isSelected()) 
	  {
	     return true;
	  }
      else 
	  {
         if (m_userDNField.getText().length() == 0) 
		 {
		    return false;
		 }
         if (m_userPasswordField.getText().length() == 0)
         {
            return false;
		 }
	  }
      return true;
   }

   /**
    * Removes a named server by moving the last slot's five values into the freed slot, then
    * clearing the last slot and decrementing Count. For example, with Count 3, deleting slot 1
    * copies slot 3 into slot 1, clears slot 3 and writes Count 2. A description that is not found
    * returns without any change.
    */
   public void deleteNamedServer(String desc)
   {
    
	String tbuff = null;

    int iDest = getNamedServerIndex( desc );
    int iTemp = getNamedServerCount();

    if ( iDest == 0 )
	{
		return;
	}

    // When the deleted entry is already the last slot, nothing is moved and it is simply cleared
    // below.
    if ( iDest != iTemp )
    {
      tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,descKey + Integer.toString(iTemp),null);
	  ICEWizPrefs.writePrivateProfileString(serverSection,descKey + Integer.toString(iDest),tbuff);
	  
      tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,nameKey + Integer.toString(iTemp),null);
	  ICEWizPrefs.writePrivateProfileString(serverSection,nameKey + Integer.toString(iDest),tbuff);
	  
	  tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,portKey + Integer.toString(iTemp),null);
	  ICEWizPrefs.writePrivateProfileString(serverSection,portKey + Integer.toString(iDest),tbuff);
	  
	  tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,derFileKey + Integer.toString(iTemp),null);
	  ICEWizPrefs.writePrivateProfileString(serverSection,derFileKey + Integer.toString(iDest),tbuff);
	  
	  
      tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,dnKey + Integer.toString(iTemp),null);
	  ICEWizPrefs.writePrivateProfileString(serverSection,dnKey + Integer.toString(iDest),tbuff);
    }

	// Writing null for each key of the old last slot clears it, so a later count-based scan does
	// not find a leftover entry.
	ICEWizPrefs.writePrivateProfileString(serverSection,descKey + Integer.toString(iTemp),null);
	ICEWizPrefs.writePrivateProfileString(serverSection,nameKey + Integer.toString(iTemp),null);
	ICEWizPrefs.writePrivateProfileString(serverSection,portKey + Integer.toString(iTemp),null);
    ICEWizPrefs.writePrivateProfileString(serverSection,derFileKey + Integer.toString(iTemp),null);
	ICEWizPrefs.writePrivateProfileString(serverSection,dnKey + Integer.toString(iTemp),null);
	
	ICEWizPrefs.writePrivateProfileString(serverSection,countKey,Integer.toString(iTemp-1));
   }

   /**
    * Returns 0 when Count has never been written. A value that is not a decimal number makes
    * Integer.valueOf throw NumberFormatException.
    */
   public int getNamedServerCount()
   {
       int iCount = 0;
 
       String serverCountStr = ICEWizPrefs.getPrivateProfileString(serverSection,countKey,null);
	 
	   if (serverCountStr != null)
	   {
	       iCount = Integer.valueOf(serverCountStr).intValue();
	   }
		 
       return iCount;
   }

   /**
    * Returns an empty string when the description has no slot or the slot has no DN, so callers
    * can test length() safely.
    */
   public String getNamedServerDN(String desc)
   {
       String tbuff = null;

       int iTemp = getNamedServerIndex( desc );
       if ( iTemp != 0 ) {
           tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,dnKey + Integer.toString(iTemp), null);
	   }
      
        if (tbuff == null) {
            tbuff = new String("");
		}
        return tbuff;
   }
   
   public String getNamedServerDerFile(String desc)
   {
       String tbuff = null;

       int iTemp = getNamedServerIndex( desc );
       if ( iTemp != 0 ) {
           tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,derFileKey + Integer.toString(iTemp), null);
	   }
      
        if (tbuff == null) {
            tbuff = new String("");
		}
        return tbuff;
   }  

   /**
    * Scans slots 1 to Count and returns the first slot whose description equals desc, or 0 if none
    * does. With duplicate descriptions, only the first one can be reached.
    */
   public int getNamedServerIndex(String desc)
   {
       int iTemp;
       int iCount = getNamedServerCount();
       String tbuff;

       for (iTemp=1; iTemp<=iCount; iTemp++)
       {
           tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,descKey + Integer.toString(iTemp),null);
		   
		   if ( desc.equals(tbuff) )
		      return iTemp;
       }

       return 0;
   }

   /**
    * Unlike the DN and DER file lookups, this returns null when the entry or its value is missing.
    */
   public String getNamedServerName(String desc)
   {
       String tbuff = null;
       int iTemp = getNamedServerIndex( desc );
	   
       if ( iTemp != 0 )
	   {
	       tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,nameKey + Integer.toString(iTemp),null);
	   }
	 
       return tbuff;
   }
   
   /**
    * Also returns null, not an empty string, when there is no matching slot or stored port.
    */
   public String getNamedServerPort(String desc)
   {
       String tbuff = null;
       int iTemp = getNamedServerIndex( desc );
      
	   if ( iTemp != 0 ) 
	   {
           tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,portKey + Integer.toString(iTemp),null);
	   }

       return tbuff;
   }   

   /**
    * Row 0 reads the manual DN field. Any other row reads the stored entry for that row's
    * description. The other getSelected methods follow the same rule for their own fields.
    */
   public String getSelectedDN()
   {
       String rc;
       int selected = m_List.getSelectedIndex();

       if ( selected != 0 ) {
           rc =  getNamedServerDN( m_List.getNodeAt(selected).toString() );
       }
       else {
           rc =  m_userDNField.getText();
	   }
	 
	   return rc;
   }
   
   public String getSelectedDerFile()
   {
       String rc;
       int selected = m_List.getSelectedIndex();

       if ( selected != 0 ) {
           rc =  getNamedServerDerFile( m_List.getNodeAt(selected).toString() );
       }
       else {
           rc =  m_derFile.getText();
	   }
	 
	   return rc;
   }

   public String getSelectedPort()
   {
       String rc;
       int selected = m_List.getSelectedIndex();

       if ( selected != 0 ) {
           rc =  getNamedServerPort( m_List.getNodeAt(selected).toString() );
       }
       else {
           rc =  m_portField.getText();
	   }
	 
	   return rc;
   }
   
   public String getSelectedServer()
   {
       String rc;
       int selected = m_List.getSelectedIndex();

       if ( selected != 0 ) {
           rc =  getNamedServerName( m_List.getNodeAt(selected).toString() );
       }
       else {
           rc =  m_addressDomainField.getText();
	   }
	 
	   return rc;
   }

   public void keyPressed( KeyEvent event ) {}

   public void keyReleased( KeyEvent event ) {
      // The list moves its selection after its key listeners see the key press, so the selection
      // is checked when the key is released.
      CheckSelection();
      // Typing in the address, port or DER file field makes the input manual, so the list jumps
      // back to row 0. The fields keep what was typed because CheckSelection does not load
      // anything for row 0.
      if( ( (event.getSource() == m_addressDomainField ) || ( event.getSource() == m_portField ) || ( event.getSource() == m_derFile.getTextField() ) )
          && ( m_List.getSelectedIndex() != 0 ) ) 
	  {
         setSelectedIndex( 0 );
      }
      m_parentPanel.validateControls();
   }

   public void keyTyped( KeyEvent event ) {}

   /**
    * Rebuilds the list from storage: the manual row first, then each stored description in slot
    * order. Slots with no description are skipped, so a row's position can differ from its slot
    * number, and lookups always go by description.
    */
   public void loadServerInfo()
   {
        
	   int iTemp;
	   int iCount;
	   String serverCountStr ;
       String tbuff = null;

       // Clear out the list
       m_List.removeAllNodes();

       // Add manual server first
       m_List.addNode(new String( ICEWizCommon.getString( "WIZARD_EDIT_SERVER_MANUAL" ) )) ;

       serverCountStr = ICEWizPrefs.getPrivateProfileString(serverSection,countKey,null);
	 
	   if (serverCountStr != null)
	   {
	       iCount = Integer.valueOf(serverCountStr).intValue();

           for (iTemp=1; iTemp<=iCount; iTemp++)
           {
               tbuff = ICEWizPrefs.getPrivateProfileString(serverSection,descKey + Integer.toString(iTemp),null);
               if (tbuff != null) 
			   {
				   m_List.addNode(tbuff);
               }
           }
       }

       // Buttons are reset to the manual-row state before CheckSelection decides whether the
       // current selection needs them enabled.
       m_editButton.setEnabled( false );
       m_editButton.setFocusPainted( false );
       m_delButton.setEnabled( false );
       m_delButton.setFocusPainted( false );
       CheckSelection();
        
	   m_List.getList().setVisibleRowCount( 3 );
   }

   public void mouseClicked( MouseEvent event ) {}
   public void mouseEntered( MouseEvent event ) {}
   public void mouseExited( MouseEvent event ) {}
   /**
    * Acting on press rather than click makes the fields follow the new selection as soon as the
    * row is picked.
    */
   public void mousePressed( MouseEvent event ) {
      CheckSelection();
   }
   public void mouseReleased( MouseEvent event ) {}

   /**
    * With sum true, writes readable summary text: the address, a colon and the port on one line,
    * then the DER file and the DN. With sum false, adds the options -s, -p, -L, -d and -w instead.
    * Empty values are left out, and the DN and password are used only for authenticated login.
    */
   public void outputOptions( ICEWizNative iceNative, boolean sum, boolean isSource)
   {
		
       if ( getSelectedServer().length() != 0 ) 
	   {
		
           if ( sum )
            iceNative.setSummary( isSource, "\t" + getSelectedServer() );
           else
            iceNative.setOption(new String("-s" + getSelectedServer()));

	   }

       if ( getSelectedPort().length() != 0 ) 
	   {
		
	       if ( sum)
            iceNative.setSummary( isSource, ":" + getSelectedPort() );
           else
            iceNative.setOption(new String("-p" + getSelectedPort()));
	   } 

       // The newline ends the address:port line in the summary, even if both values are empty.
       if (sum)
	       iceNative.setSummary(isSource,"\n");
	
       if (getSelectedDerFile() != null && getSelectedDerFile().length() != 0) 
	   {
		
	         if ( sum)
               iceNative.setSummary( isSource, ICEWizCommon.getString("WIZARD_DER_FILE_SUMMARY") + "\t"+ getSelectedDerFile() + "\n" );
             else
              iceNative.setOption(new String("-L" + getSelectedDerFile()));
	   }

       if ( m_authenticatedButton.isSelected() ) 
	   {
		
          if ( m_userDNField.getText().length() != 0 ) 
		  {
		
              if ( sum )
			  {
                  iceNative.setSummary( isSource, ICEWizCommon.getString("WIZARD_SELECT_SERVER_DN_LABEL") + "\t" + m_userDNField.getText() );
		      }
              else 
			  {
                  iceNative.setOption(new String("-d" + m_userDNField.getText()));
                 
			  }
		  }
          // The password goes only into options, never into the summary text.
          if ( ( !sum ) && ( m_userPasswordField.getText().length() != 0 ) ) 
		  {
              iceNative.setOption(new String("-w" +  m_userPasswordField.getText() ));
		  }
	   }
   }

   /**
    * Only the password is cleared. The address, port, DER file, DN and list selection are left as
    * they are.
    */
   public void reset()
   {
      m_userPasswordField.setText( new String("") );
   }

   /**
    * Setting m_selectedIndex to -1 first makes CheckSelection refresh the fields and buttons even
    * when index equals the row already handled.
    */
   public void setSelectedIndex(int index)
   {
      m_List.setSelectedIndex( index );
      m_selectedIndex = -1;
      CheckSelection();
   }

	// update a specific named server
	// if the old and new descriptions match then overwrite that entry
	// otherwise delete the old entry and add a new one 
	public void updateNamedServer(String old_desc, String desc, String name, String port, String derFile, String dn)
	{
	   int iTemp;
       // Count is read before any delete, and reread below when a delete reduces it.
       int iCount = getNamedServerCount();

	   if ( old_desc != null && desc.equals(old_desc) )
	   {
	       iTemp = getNamedServerIndex( desc );
	   }
	   else
	   {
	       if ( old_desc != null )	 
		   {
		     deleteNamedServer( old_desc );
		     iCount = getNamedServerCount();
		   }
		 
  		   // The new slot is one past the count left after any delete above.
  		   iTemp = iCount + 1;
           ICEWizPrefs.writePrivateProfileString(serverSection,countKey,Integer.toString(iTemp));
           ICEWizPrefs.writePrivateProfileString(serverSection,descKey + Integer.toString(iTemp),desc);
	   }
	 
	   // These four values are written to whichever slot was chosen above, either the matched slot
	   // or the newly appended one.
	   ICEWizPrefs.writePrivateProfileString(serverSection,nameKey + Integer.toString(iTemp),name);
	   ICEWizPrefs.writePrivateProfileString(serverSection,portKey + Integer.toString(iTemp),port);

       ICEWizPrefs.writePrivateProfileString(serverSection,derFileKey + Integer.toString(iTemp),derFile);
       ICEWizPrefs.writePrivateProfileString(serverSection,dnKey + Integer.toString(iTemp),dn);
	
	}
	/**
	 * Modal dialog for one named server's description, address, port, DER file and DN. The owner
	 * reads the values through the getters after show() returns, and operationCanceled tells it
	 * whether to store them.
	 */
	public static class ICEWizEditServerDlg extends NDialog implements ActionListener, KeyListener
   {
      private final ICEWizIPAddrField owner ;
      private Component m_focusComponent ;
      private JButton m_okButton;

      private JButton m_cancelButton;
      private JButton m_helpButton;
      private JFrame m_parentFrame;
      private boolean m_cancelOperation;
      private NTextField m_description;
      private NTextField m_server;
      private NTextField m_port;
      private NTextField m_dn;
	  private ICEWizFileTextField m_derFile;
      
	  private  String m_helpKey;
	  private Shell m_shell;

      public ICEWizEditServerDlg(ICEWizIPAddrField owner, Shell shell, JPanel parent, String title, String desc,
                               String name, String port, String derFile, String dn, String helpKey) {
         // The third argument true makes the dialog modal, so the caller's show() blocks until
         // dispose.
         super(parent, title, true);
	     this.owner = owner ;
         
         m_focusComponent = null;

         m_cancelOperation = false;
		 
		 m_shell = shell;
		 
		 m_helpKey = helpKey;
		 
         Container oPanel = NConeFactory.novellJPanel( new JPanel( new NVerticalFlowLayout() ), "Label Panel", "This is a Panel" );

		 JLabel descLabel = NConeFactory.novellJLabel( new JLabel(ICEWizCommon.getString("WIZARD_DESCRIPTION_LABEL") ), 
		                                               Loc.removeHotChar(ICEWizCommon.getString("WIZARD_DESCRIPTION_LABEL")), "This is a Label");
         m_description = new NTextField( 30 );
		 JLabel serverLabel = NConeFactory.novellJLabel( new JLabel(ICEWizCommon.getString("WIZARD_ADDRESS_DOMAIN_LABEL") ), 
		                                                 Loc.removeHotChar(ICEWizCommon.getString("WIZARD_ADDRESS_DOMAIN_LABEL")), "This is a Label");
         m_server = new NTextField( 30 );
		 JLabel portLabel = NConeFactory.novellJLabel( new JLabel(ICEWizCommon.getString("WIZARD_ADDRESS_PORT_LABEL") ), 
		                                               Loc.removeHotChar(ICEWizCommon.getString("WIZARD_ADDRESS_PORT_LABEL")), "This is a Label");
         m_port = new NTextField( 30 );
		 JLabel derFileLabel = NConeFactory.novellJLabel( new JLabel(ICEWizCommon.getString("WIZARD_DER_FILE_LABEL") ), 
		                                                  ICEWizCommon.getString("WIZARD_DER_FILE_LABEL"), "This is a Label");
		 JLabel dnLabel = NConeFactory.novellJLabel( new JLabel(ICEWizCommon.getString("WIZARD_SELECT_SERVER_DN_LABEL") ), 
		                                             Loc.removeHotChar(ICEWizCommon.getString("WIZARD_SELECT_SERVER_DN_LABEL")), "This is a Label");
         m_dn = new NTextField( 30);
		 // The DER file value is passed to the file field's constructor instead of being set
		 // afterwards like the other fields.
		 m_derFile = new ICEWizFileTextField(shell.getShellFrame(), derFile, null, true);

         oPanel.add( descLabel, "Left" );
         oPanel.add( m_description, "Left" );
         oPanel.add( serverLabel, "Left" );
         oPanel.add( m_server, "Left" );
         oPanel.add( portLabel, "Left" );
         oPanel.add( m_port, "Left" );
         oPanel.add( derFileLabel );
         oPanel.add( m_derFile, "Left" );
         oPanel.add( dnLabel );
         oPanel.add( m_dn, "Left" );

		 ICEWizFileTextField.makeRelation(derFileLabel, m_derFile);

         setSize( (Dimension)ICEWizCommon.getObject("WIZARD_EDIT_SERVER_DLG_SIZE" ));

         NConeFactory.makeRelation(descLabel, m_description);
         NConeFactory.makeRelation(serverLabel, m_server);
         NConeFactory.makeRelation(portLabel, m_port);
         NConeFactory.makeRelation(dnLabel, m_dn);
		 
         m_description.setText(desc);
         m_server.setText(name);
         m_port.setText(port);
         m_dn.setText(dn);

         Container buttonPanel = NConeFactory.novellJPanel( new JPanel( new FlowLayout(FlowLayout.RIGHT )), "Button Panel", "This is a Panel" );
		      
		 m_okButton = NConeFactory.novellJButton( new JButton(ICEWizCommon.getString("COMMON_OK")), ICEWizCommon.getString("COMMON_OK"), "This is a Button");
		 m_okButton.setPreferredSize( (Dimension)ICEWizCommon.getObject( "WIZARD_BUTTON_SIZE" ) );
		 m_okButton.addActionListener(this);
		 m_cancelButton = NConeFactory.novellJButton( new JButton(ICEWizCommon.getString("COMMON_CANCEL")), ICEWizCommon.getString("COMMON_CANCEL"), "This is a Button");
		 m_cancelButton.setPreferredSize( (Dimension)ICEWizCommon.getObject( "WIZARD_BUTTON_SIZE" ) );
		 m_cancelButton.addActionListener(this);
		 m_helpButton = NConeFactory.novellJButton( new JButton(ICEWizCommon.getString("COMMON_HELP")), Loc.removeHotChar(ICEWizCommon.getString("COMMON_HELP")), "This is a Button");
		 Loc.setText( m_helpButton, ICEWizCommon.getString("COMMON_HELP") );
		 m_helpButton.setPreferredSize( (Dimension)ICEWizCommon.getObject( "WIZARD_BUTTON_SIZE" ) );
		 m_helpButton.addActionListener(this);
		 
		 buttonPanel.add(m_okButton); 
		 buttonPanel.add(m_cancelButton); 
		 buttonPanel.add(m_helpButton); 

         add( oPanel, "North" );
         add(buttonPanel, "South");
      }

      /**
       * OK and Cancel both close the dialog, and only Cancel marks the operation as canceled. Help
       * opens the help topic for m_helpKey and leaves the dialog open.
       */
      public void actionPerformed( ActionEvent event ) {
         boolean action = true;
         Object source = event.getSource();

         if( source == m_okButton ) 
		 {
           ; //Do nothing
         } 
		 else if( source == m_cancelButton )
		 {
            m_cancelOperation = true;
         }
		 else if (source == m_helpButton) 
		 {
		 	action = false;
            m_shell.launchHelp("novellice", m_helpKey, this ) ;
		 }
		 
         // Close
         if ( action ) {
            dispose();
         }
      }

      public String getDN() {
         return m_dn.getText();
	  }
	  
      public String getDerFile() {
         return m_derFile.getText();
	  }

      public String getDescription() {
         return m_description.getText();
	  }

      public String getPort() {
         return m_port.getText();
	  }

      public String getServer() {
         return m_server.getText();
	  }
      public void keyPressed( KeyEvent event ) {}
      public void keyReleased( KeyEvent event ) {
         validateControls();
      }
      public void keyTyped( KeyEvent event ) {}

      /**
       * Stays false unless Cancel was pressed, so closing through OK counts as accepted.
       */
      public boolean operationCanceled() {
         return m_cancelOperation;
	  }

      public void validateControls() {
      }
   }

}
