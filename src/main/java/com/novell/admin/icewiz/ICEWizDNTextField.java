package com.novell.admin.icewiz;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel pairing a text field with a browse button. The button opens an object entry selector, and
 * the chosen entry's unrooted name is written into the field.
 */
public class ICEWizDNTextField extends JPanel implements ActionListener {
    private ICEWizOESButton m_button;

    private JFrame m_parentFrame;

    private NTextField m_textField;

    private ObjectEntry m_objectEntry;

    private ObjectEntry m_selectedOE;

    private String[] m_filterStrings;

    private Component m_focusComponent = null;

    public ICEWizDNTextField(JFrame parent, ObjectEntry contextOE, String text,
            String[] filterStrings, boolean isEditable) {
        // Create a panel with a border layout.
        super(new BorderLayout(2, 0));

        m_parentFrame = parent;
        m_objectEntry = contextOE;
        m_filterStrings = filterStrings;

        // The field is 20 columns wide. It stays user-editable only when isEditable is true.
        m_textField = new NTextField(20);
        m_textField.setText(text);
        add(m_textField, BorderLayout.CENTER);
        m_textField.setEditable(isEditable);

        // Create an ICEWizOESButton and add it to the panel
        ImageIcon beamer = ICEWizCommon.getImageIcon("ICEWizBrowser.gif");

        // If the browse icon cannot be loaded, the button shows a "*" label instead.
        if (beamer == null)
            m_button = new ICEWizOESButton(this, "*");
        else
            m_button = new ICEWizOESButton(this, beamer);

        m_button.addActionListener(this);
        add(m_button, BorderLayout.EAST);

        m_textField.setName("TextField");
        m_button.setName("Browse");
    }

    /**
     * Needs a non-null context entry and filter strings. The selected entry must be in the NDS
     * namespace, or the cast below throws ClassCastException.
     */
    public void actionPerformed(ActionEvent e) {
        ObjectType[] objectTypes;

        // If it's not a container like Organization or Country, then use
        // its parent in the eDirectory Tree
        if (!m_objectEntry.getObjectType().isContainer())
        // if m_objectEntry is not a Container like Organization or Country
        {
            // This replaces the stored context, so later browses start from the parent container.
            m_objectEntry = m_objectEntry.getParent();
        }

        // Make an object entry selector
        ObjectEntrySelector ndsDialog = new ObjectEntrySelector(m_parentFrame);

        // Get namespace to be used in the ObjectTypes
        NamespaceSnapin ns = m_objectEntry.getObjectType().getNamespace();

        // Create the object types from the string we passed in the constructor
        objectTypes = new ObjectType[m_filterStrings.length];
        // Builds one filter type per string in the context's namespace. An empty array gives an
        // empty filter list.
        for (int i = 0; i < objectTypes.length; i++)
            objectTypes[i] = new ObjectType(m_filterStrings[i], ns, false);

        // Set the filter
        ndsDialog.setFilter("", objectTypes);
        ndsDialog.setInitialContext(m_objectEntry);
        ndsDialog.setRootSelectable(false);
        ndsDialog.setSelectionMode(0);
        ndsDialog.setFederationMode(1);

        // Bring up the OES Dialog
        ndsDialog.show();

        // dlg above steal the focus
        //
        requestFocus();
        // The panel and then the button take back focus the dialog took.
        m_button.requestFocus();

        // Get the selected Object Entry
        ObjectEntry[] ndsOE = (ObjectEntry[]) ndsDialog
                .getSelectedObjectEntries();

        //set the focus back if available
        if( m_focusComponent != null ) {
            // Requested last, so the focus component ends up with focus.
            m_focusComponent.requestFocus();
        }

        // Make sure we got a DN
        if (ndsOE == null)
            return;

        // Get the ObjectEntry for the selected DN
        m_selectedOE = ndsOE[0];

        // Get our NDS namespace objects
        NDSNamespace ns1 = (NDSNamespace) m_selectedOE.getObjectType()
                .getNamespace();

        // Fill the TextField with the name of the ObjectEntry
        // (without the namespace)
        m_textField.setText(ns1.getUnrootedName(m_selectedOE));
        //  set input validation dirty flag
        m_textField.setModified( true );
    }

    // Methods to pass actions from the ICEWizDNTextField to the OESButton
    public void addActionListener(ActionListener l) {
        // Listeners are notified on button presses, along with this panel's own handler.
        m_button.addActionListener(l);
    }

    public void addKeyListener(KeyListener l) {
        m_textField.addKeyListener(l);
    }

    public JButton getButton() {
        return m_button;
    }

    // Methods to pass actions from the ICEWizDNTextField to the TextField
    public ObjectEntry getSelectedObject() {
        // Stays null until a browse selection is made. Typing in the field does not change it.
        return m_selectedOE;
    }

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

    public void removeActionListener(ActionListener l) {
        m_button.removeActionListener(l);
    }

    public void removeKeyListener(KeyListener l) {
        m_textField.removeKeyListener(l);
    }

    /**
     * Enables or disables only the two children. JPanel's own setEnabled is not called.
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

    /**
     * The next browse starts from this entry, or from its parent if it is not a container.
     */
    public void setObjectEntry(ObjectEntry objectEntry) {
        m_objectEntry = objectEntry;
    }

    public void setText(String text) {
        m_textField.setText(text);
    }

    // We extend JButton so that we can fix the Minimum and Preferred Sizes
    private static class ICEWizOESButton extends JButton {
        private final ICEWizDNTextField parent;

        public ICEWizOESButton(ICEWizDNTextField parent) {
            super();
            this.parent = parent;
        }

        public ICEWizOESButton(ICEWizDNTextField parent, String label) {
            super(label);
            this.parent = parent;
        }

        public ICEWizOESButton(ICEWizDNTextField parent, ImageIcon icon) {
            super(icon);
            this.parent = parent;
        }

        /**
         * Fixed at 20x20 so the layout cannot shrink the button.
         */
        public Dimension getMinimumSize() {
            return new Dimension(20, 20);
        }

        public Dimension getPreferredSize() {
            return new Dimension(20, 20);
        }

    }
}
