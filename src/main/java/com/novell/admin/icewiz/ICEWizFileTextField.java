/*
 * Combines a text field with a small browse button: clicking the button opens an AWT file-open
 * dialog seeded from the field's current text, and the chosen directory and file are written back
 * into the field and marked modified so input validation sees the change. Listener, enable and
 * text methods forward to the button or the field, so callers can treat the panel as one control.
 * The static makeRelation links a label's text and hotkey to the field.
 */
package com.novell.admin.icewiz;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ICEWizFileTextField extends JPanel implements ActionListener {
    private ICEWizBrowseButton m_button;

    private JFrame m_parentFrame;

    private NTextField m_textField;

    private String[] m_filterStrings;

    private Component m_focusComponent = null;

    /**
     * The field is 40 columns wide and fills the centre; the button sits to the east with a
     * 2-pixel gap, and the two parts are named "TextField" and "Browse".
     */
    public ICEWizFileTextField(JFrame parent, String text,
            String[] filterStrings, boolean isEditable) {
        // Create a panel with a border layout.
        super(new BorderLayout(2, 0));

        m_parentFrame = parent;
        m_filterStrings = filterStrings;

        m_textField = new NTextField(40);
        m_textField.setText(text);
        add(m_textField, BorderLayout.CENTER);
        m_textField.setEditable(isEditable);

        // Create an ICEWizBrowseButton and add it to the panel
        ImageIcon beamer = ICEWizCommon.getImageIcon("ICEWizBrowser.gif");

        // When the browser icon cannot be loaded, the button falls back to a "*" label, and that
        // constructor registers the button under the label text instead of the BROWSE resource
        // string.
        if (beamer == null)
            m_button = new ICEWizBrowseButton(this, "*");
        else
            m_button = new ICEWizBrowseButton(this, beamer);

        m_button.addActionListener(this);
        add(m_button, BorderLayout.EAST);

        m_textField.setName("TextField");
        m_button.setName("Browse");
    }

    /**
     * FileDialog is modal, so show blocks until the user closes it, and the choice is read back
     * right after.
     */
    public void actionPerformed(ActionEvent e) {
        FileDialog dlg = new FileDialog( m_parentFrame );
        String dirName  = null;
        String fileName = null;
        dlg.setMode( FileDialog.LOAD );
        if ( m_textField.getText() != null )
        {
            // An existing directory opens the dialog inside it; any other text is split into a
            // parent and a name, so "C:\data\a.txt" opens in "C:\data" with "a.txt" preselected.
            File f = new File( m_textField.getText() );
            if ( f.isDirectory() )
                dlg.setDirectory( f.getPath() );
            else
            {
                dlg.setDirectory( f.getParent() );
                dlg.setFile( f.getName() );
            }
        }
        else
            dlg.setDirectory(System.getProperty( "user.dir" ) );

        dlg.show();
        fileName = dlg.getFile();
        dirName  = dlg.getDirectory();
        // A directory containing a colon followed by two backslashes is rewritten: the colon is
        // kept, one backslash is dropped, and then everything up to and including the first
        // remaining backslash is cut, so a directory written as the drive C, a colon, two
        // backslashes and "data\" becomes "C:\data\" and then "data\".
        int driveEnd = ( dirName != null ) ? dirName.indexOf( ":\\\\" ) : -1;
        if ( driveEnd != -1 )
        {
            String tmpStr = new String( dirName.substring( 0, driveEnd+1) );
            tmpStr = tmpStr.concat( dirName.substring( driveEnd +2 ) );

            int beginIndex = tmpStr.indexOf( "\\" );
            if ( beginIndex != -1 )
                dirName = new String( tmpStr.substring( beginIndex +1 ) );
            else
                dirName = new String( tmpStr );
        }

        // Directory and file are joined by plain concatenation, so any separator has to come at
        // the end of the directory string.
        String pathName = dirName + fileName;

        // A cancelled dialog returns a null file, and in that case the field and its modified flag
        // stay as they were.
        if ( (fileName == null) ||
             (dirName == null) )
            return;

        // Fill the TextField with the selected path
        m_textField.setText( pathName );
        //  set input validation dirty flag
        m_textField.setModified( true );
    }

    // Methods to pass actions from the ICEWizFileTextField to the browse button
    public void addActionListener(ActionListener l) {
        m_button.addActionListener(l);
    }

    public void addKeyListener(KeyListener l) {
        m_textField.addKeyListener(l);
    }

    public JButton getButton() {
        return m_button;
    }

    // Methods to pass actions from the ICEWizFileTextField to the TextField
    
    public String getText() {
        return m_textField.getText();
    }

    public NTextField getTextField() {
        return m_textField;
    }

    // Methods used for input validation
    public boolean isModified() {
        return m_textField.isModified();
    }
    
    /**
     * A null text field is printed to the console and ignored; otherwise the field is registered
     * through NConeFactory under the label's text with its hot char removed.
     */
    public static void makeRelation( JLabel jlabel, ICEWizFileTextField icetext) {
        if ( icetext == null ) {
            System.out.println( icetext );
            return;
        }
        NConeFactory.novellJTextField( icetext.getTextField(),                          
                                    Loc.removeHotChar( jlabel.getText() ),          
                                    "This is a textfield");              

        // See if the label's text included a hotkey                                    
        char accelerator = Loc.getHotChar( jlabel.getText() );                          
        // If the label has no hotkey, the work ends here. Otherwise the marker is stripped from
        // the visible label text, the label shows the key as its mnemonic, and the field takes the
        // same key as its focus accelerator.
        if ( accelerator == '\0' )                
            return;                                                                     
                                                                                        
        // Set the hotkey for the label                                                 
        jlabel.setText(Loc.removeHotChar( jlabel.getText() ) );                            
        jlabel.setDisplayedMnemonic(accelerator);                                       
                                                                                        
        // Set the blinking hotkey for the target control                               
        icetext.getTextField().setFocusAccelerator(accelerator);                             
    }                    

    public void removeActionListener(ActionListener l) {
        m_button.removeActionListener(l);
    }

    public void removeKeyListener(KeyListener l) {
        m_textField.removeKeyListener(l);
    }

    /**
     * The field and the button are always enabled or disabled together.
     */
    public void setEnabled(boolean value) {
        m_textField.setEnabled(value);
        m_button.setEnabled(value);
    }

    public void setFilterStrings(String[] filterStrings) {
        m_filterStrings = filterStrings;
    }

    // used if our client app has a OK button or NWizard
    // next button to reset focus to after the dialog dismisses
    // grab focus so that our validation will get done, and
    // also grab the selected item
    //
    public void setFocusComponent(Component comp) {
        m_focusComponent = comp;
    }

    public void setModified(boolean value) {
        m_textField.setModified(value);
    }

    public void setText(String text) {
        m_textField.setText(text);
    }

    // We extend JButton so that we can fix the Minimum and Preferred Sizes
    private static class ICEWizBrowseButton extends JButton {
        private final ICEWizFileTextField parent;

        public ICEWizBrowseButton(ICEWizFileTextField parent) {
            super();
            this.parent = parent;
        }

        /**
         * A text-labelled button is registered under its label with the hot char removed.
         */
        public ICEWizBrowseButton(ICEWizFileTextField parent, String label) {
            super(label);
            this.parent = parent;
            NConeFactory.novellJButton( this, 
                                        Loc.removeHotChar( label ), 
                                        "This is a button" );
        }

        /**
         * An icon button has no text of its own, so it is registered under the BROWSE resource
         * string.
         */
        public ICEWizBrowseButton(ICEWizFileTextField parent, ImageIcon icon) {
            super(icon);
            this.parent = parent;
            NConeFactory.novellJButton(this,                                    
                                ICEWizCommon.getString("BROWSE"),    
                                "This is a button");              
        }

        /**
         * Minimum and preferred size are both 20 by 20, which keeps the button 20 pixels wide at
         * the panel's east edge.
         */
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        public Dimension getPreferredSize() {
            return new Dimension(20, 20);
        }

    }
}
