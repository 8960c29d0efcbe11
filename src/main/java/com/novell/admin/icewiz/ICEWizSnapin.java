package com.novell.admin.icewiz;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizard;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu snapin that adds a wizard launcher to the console menu and listens to shell selection
 * changes to enable or disable that item.
 */
public class ICEWizSnapin implements ActionListener, MenuSnapin, ShellSelectionListener
{
    private static final String fileName = "snapins.icewiz.ICEWizSnapin";

    // Returned to Shell as the snapin name.
    public static final String SNAPINNAME = "ICEWiz";
    public static final String SNAPINCLASS = "com.novell.admin.icewiz.ICEWizSnapin";

    private InitSnapinInfo     m_snapinInfo  = null;

    private JMenuItem          m_wizardMenuItem;
    private MenuSnapinContext  m_context;
    private Shell              m_shell;
    /**
     * When this is false, the next selection change enables the menu item again. While it is true,
     * selection changes keep the item disabled.
     */
    public boolean             m_wizardRunning = false;

    // implements the ActionListener interface
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Wizard launcher: starts the wizard when its menu item is chosen.
        Object source = actionEvent.getSource();
        if ( (source != null) && (source instanceof JMenuItem) )
        {
            String menuText = ((JMenuItem)source).getText();
            // The item is matched by its text, not by identity. Any JMenuItem with the same text
            // starts the wizard. This requires getMenuItems to have run first, because
            // m_wizardMenuItem is only set there.
            if (menuText.equals(m_wizardMenuItem.getText()))
            {
                // Disable the menu item to deter users from running more
                // than one at a time.
                m_wizardMenuItem.setEnabled(false);

                NWizard wiz = new ICEWizard( this, m_shell, m_snapinInfo, m_wizardMenuItem );
                wiz.show();
            }
        }
    }

    // Finds the first NTextField in a panel and returns it, or null if there
    // is none. This is most useful for getting the focus
    public static NTextField findNTextFieldChild( Container panel )
    {
        // Only direct children are searched. A text field nested in a child container is not
        // found.
        Component child[] = panel.getComponents();
        NTextField componentOfInterest = null;
        for ( int i = 0; i < child.length; i++ )
        {
            Component comp = child[i];
            if (comp instanceof NTextField)
            {
                componentOfInterest = (NTextField)comp;
                break;
            }
        }
        return componentOfInterest;
    }

    // Returns an instance of the snapin menu(s) from the top-level snapin menu
    // item.
    public JMenuItem[] getMenuItems()
    {
        // Invisible top menu
        JMenu wmenu = NConeFactory.novellJMenu(new JMenu(), "Wizard",
                "This is a Menu");
        wmenu.setActionCommand("Wizards");
        Loc.setText(wmenu, ICEWizCommon.getString("SNAPIN_MENU"));

        // Create and set up the menu item that launches the wizard
        m_wizardMenuItem = NConeFactory.novellJMenuItem(new JMenuItem(), Loc
                .removeHotChar(ICEWizCommon.getString("SNAPIN_MENU_ITEM")), "This is a MenuItem");
        m_wizardMenuItem.addActionListener(this);
        Loc.setText(m_wizardMenuItem, ICEWizCommon.getString("SNAPIN_MENU_ITEM"));

        // Add the menu item to the top menu.
        wmenu.add(m_wizardMenuItem);
        return new JMenuItem[]{wmenu};
    }

    // Returns the specific location of the snapin menu item.
    public String getMenuLocation()
    {
        return "";
    }

    public String getSnapinDescription()
    {
        return ICEWizCommon.getString("SNAPIN_DESCRIPTION");
    }

    // Returns the name of the snapin.
    public String getSnapinName()
    {
        return ICEWizSnapin.SNAPINNAME;
    }

    // Used by the Console's Shell to initialize the snapin. The reference to
    // the snapin is passed in.
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        m_snapinInfo = snapinInfo;
        SnapinContext context = snapinInfo.getSnapinContext();
        // Only a MenuSnapinContext is accepted. Any other context throws AdminError instead of
        // returning false.
        if (context instanceof MenuSnapinContext)
        {
            m_context = (MenuSnapinContext)context;
            m_shell = snapinInfo.getShell();
            // Listen for selection changes to update the menu item state.
            m_shell.addShellSelectionListener(this);
            return true;
        }
        throw new AdminError(ICEWizExceptions.BOGUS_SNAPIN_EXCEPTION, fileName);
    }

    /**
     * Returns true only when the authenticated identity's effective rights on targetOE lack write
     * rights. On SPIException an error box is shown and false is returned, so the object is
     * treated as writable. The namespace must be NDS and also an AuthenticationNamespace, or the
     * casts throw.
     */
    public static boolean isOEReadOnly(Shell shell, ObjectEntry targetOE)
    {
        boolean isOEReadOnly = false; // Assume write rights until checked.
        try
        {

            // Get the namespace for the object to be tested
            NDSNamespace ns = (NDSNamespace)targetOE.getObjectType().getNamespace();
            NDSObjectRights objRights;

            // Get the effective rights of the object to be tested for the
            // authenticated identity.
            objRights = (NDSObjectRights)ns.getObjectEffectiveRights(targetOE, ((AuthenticationNamespace)ns)
                    .getAuthenticatedIdentity(targetOE));
            boolean hasWriteRights = objRights.hasWriteRights();

            if (!hasWriteRights)
            {
                // If don't have write rights then set to read only.
                isOEReadOnly = true;
            }

        }
        catch(SPIException e)
        {
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
        }
        return isOEReadOnly;
    }

    public void selectionChanged(ShellSelectionEvent ev)
    {
        // This is where the item disabled in actionPerformed is enabled again, once no wizard is
        // running.
        if (m_wizardRunning)
            m_wizardMenuItem.setEnabled(false);
        else
            m_wizardMenuItem.setEnabled(true);
    }

    public void shutdownSnapin()
    {
        // Removes the listener added in initSnapin. If initSnapin never accepted a context,
        // m_shell is null here.
        m_shell.removeShellSelectionListener(this);
    }
}
