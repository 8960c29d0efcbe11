/*
 * Stand-in for the console host's object browser (the console host library is not available): a modal list of the entries
 * under the initial context whose type is one of the filter types.
 */
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ObjectEntrySelector
{
    private JFrame m_owner;
    private String m_namePrefix = "";
    private ObjectType[] m_types = new ObjectType[0];
    private ObjectEntry m_context;
    private boolean m_rootSelectable = true;
    private int m_selectionMode = 0;
    private ObjectEntry[] m_selected = null;

    public ObjectEntrySelector(JFrame owner)
    {
        m_owner = owner;
    }

    /**
     * Null when the selector was cancelled or nothing was chosen.
     */
    public ObjectEntry[] getSelectedObjectEntries()
    {
        return m_selected;
    }

    // One tree only: there is no federation to browse.
    public void setFederationMode(int mode)
    {
    }

    /**
     * Only entries whose name starts with the prefix and whose type name is one of the types.
     */
    public void setFilter(String namePrefix, ObjectType[] types)
    {
        m_namePrefix = namePrefix;
        m_types = types;
    }

    public void setInitialContext(ObjectEntry context)
    {
        m_context = context;
    }

    public void setRootSelectable(boolean selectable)
    {
        m_rootSelectable = selectable;
    }

    /**
     * 0 selects a single entry, any other mode several.
     */
    public void setSelectionMode(int mode)
    {
        m_selectionMode = mode;
    }

    public void show()
    {
        Vector<ObjectEntry> shown = new Vector<ObjectEntry>();
        if (m_rootSelectable)
            shown.add(m_context);
        for (ObjectEntry child : m_context.getChildren())
        {
            for (ObjectType type : m_types)
            {
                if (child.getName().startsWith(m_namePrefix) && type.getName().equals(child.getObjectType().getName()))
                    shown.add(child);
            }
        }
        JList<ObjectEntry> list = new JList<ObjectEntry>(shown);
        list.setSelectionMode((m_selectionMode == 0) ? ListSelectionModel.SINGLE_SELECTION
                                                     : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        int answer = JOptionPane.showConfirmDialog(m_owner, new JScrollPane(list), "Select Object",
                                                   JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        m_selected = (answer == JOptionPane.OK_OPTION && !list.isSelectionEmpty())
                     ? list.getSelectedValuesList().toArray(new ObjectEntry[0]) : null;
    }
}
