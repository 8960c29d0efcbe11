/*
 * Stand-in for the console host's list (the host's widget library is not available): a scroll
 * pane around a single-selection JList of NListNode.
 */
package com.novell.application.console.widgets;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class NList extends JScrollPane
{
    private DefaultListModel<NListNode> m_model = new DefaultListModel<NListNode>();
    private JList<NListNode> m_list = new JList<NListNode>(m_model);

    public NList()
    {
        m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setViewportView(m_list);
    }

    /**
     * A node added to an empty list becomes the selected one.
     */
    public void addNode(String text)
    {
        m_model.addElement(new NListNode(text));
        if (m_model.size() == 1)
            m_list.setSelectedIndex(0);
    }

    public JList<NListNode> getList()
    {
        return m_list;
    }

    public NListNode getNodeAt(int index)
    {
        return m_model.get(index);
    }

    public NListNode[] getNodes()
    {
        NListNode[] nodes = new NListNode[m_model.size()];
        m_model.copyInto(nodes);
        return nodes;
    }

    public int getNumNodes()
    {
        return m_model.size();
    }

    public int getSelectedIndex()
    {
        return m_list.getSelectedIndex();
    }

    public void removeAllNodes()
    {
        m_model.clear();
    }

    public void removeNodeAt(int index)
    {
        m_model.remove(index);
    }

    public void setSelectedIndex(int index)
    {
        m_list.setSelectedIndex(index);
    }
}
