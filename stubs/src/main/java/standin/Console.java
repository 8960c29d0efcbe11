/*
 * Stand-in for the console host program (not available): it plays the host's part for the
 * snap-ins that a registration names. It loads each registered class, starts it with this Shell
 * and a menu context, puts its menus in the frame's menu bar, tells it of selection changes in a
 * short list of directory objects, and shuts it down when the frame closes.
 */
package standin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class Console implements Shell
{
    private JFrame m_frame = new JFrame("Console");
    private ArrayList<ShellSelectionListener> m_listeners = new ArrayList<ShellSelectionListener>();
    private ArrayList<MenuSnapin> m_snapins = new ArrayList<MenuSnapin>();

    /**
     * The first argument names the registration class; the wizard's by default.
     */
    public static void main(final String[] args) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            Console console = new Console(args.length > 0 ? args[0] : "com.novell.admin.icewiz.ICEWizRegistration");
            console.getShellFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        });
    }

    public Console(String registrationClass)
    {
        JMenuBar menuBar = new JMenuBar();
        try
        {
            Registration registration = (Registration)Class.forName(registrationClass).getDeclaredConstructor().newInstance();
            for (RegistrationItem item : registration.getRegistration())
            {
                MenuSnapin snapin = (MenuSnapin)Class.forName(item.getClassName()).getDeclaredConstructor().newInstance();
                snapin.initSnapin(new InitSnapinInfo(this, new MenuSnapinContext()));
                m_snapins.add(snapin);
                // Every menu location is put at the top level of the menu bar.
                for (JMenuItem menuItem : snapin.getMenuItems())
                    menuBar.add(menuItem);
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot load the snap-ins of " + registrationClass, e);
        }

        NDSNamespace namespace = new NDSNamespace();
        ObjectType container = new ObjectType("Organization", namespace, true);
        ObjectEntry tree = new ObjectEntry("EXAMPLE_TREE", container, null);
        ObjectEntry organization = new ObjectEntry("example", container, tree);
        ObjectEntry admin = new ObjectEntry("admin", new ObjectType("User", namespace, false), organization);
        // The console is logged in as admin, who may write the organization.
        namespace.authenticate(admin);
        namespace.grantWriteRights(organization);
        JList<ObjectEntry> objects = new JList<ObjectEntry>(new ObjectEntry[] {tree, organization, admin});
        objects.addListSelectionListener(e ->
        {
            for (ShellSelectionListener listener : new ArrayList<ShellSelectionListener>(m_listeners))
                listener.selectionChanged(new ShellSelectionEvent(this));
        });

        m_frame.setJMenuBar(menuBar);
        m_frame.getContentPane().add(new JScrollPane(objects));
        m_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        m_frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                for (MenuSnapin snapin : m_snapins)
                    snapin.shutdownSnapin();
            }
        });
        m_frame.setSize(500, 350);
        m_frame.setVisible(true);
    }

    public void addShellSelectionListener(ShellSelectionListener listener)
    {
        m_listeners.add(listener);
    }

    public JFrame getShellFrame()
    {
        return m_frame;
    }

    // There is no help content: the help set and topic are shown instead.
    public void launchHelp(String helpSet, String topic, Component parent)
    {
        JOptionPane.showMessageDialog(parent, "Help set: " + helpSet + "\nTopic: " + topic, "Help",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    public void removeShellSelectionListener(ShellSelectionListener listener)
    {
        m_listeners.remove(listener);
    }

    public void showDetails(ObjectEntryCollection entries, boolean modal)
    {
        JOptionPane.showMessageDialog(m_frame, Arrays.toString(entries.getObjectEntries()), "Details",
                                      JOptionPane.PLAIN_MESSAGE);
    }

    public void showDetails(ObjectEntryCollection entries, PageSnapin[] pages, boolean modal)
    {
        showDetails(entries, modal);
    }
}
