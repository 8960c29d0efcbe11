/*
 * Stand-in for the console host's wizard dialog (the host's widget library is not available).
 * Pages are known by their 1-based position in the order they were added.
 */
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class NWizard extends JDialog implements ActionListener
{
    protected JButton backButton;
    protected JButton nextButton;
    protected JButton finishButton;
    protected JButton cancelButton;
    protected Frame parentFrame;

    private JButton m_helpButton;
    private ArrayList<NWizardPage> m_pages = new ArrayList<NWizardPage>();
    private Stack<Integer> m_history = new Stack<Integer>();
    private int m_currentPage = 0;
    private CardLayout m_cards = new CardLayout();
    private Dimension m_pageSize = new Dimension(0, 0);
    private JPanel m_pageArea;

    public NWizard(Frame parent, String title, Image image, boolean modal)
    {
        super(parent, title, modal);
        parentFrame = parent;

        // The page area is as large as the page size held here; the pages are never asked.
        m_pageArea = new JPanel(m_cards)
        {
            public Dimension getPreferredSize()
            {
                return new Dimension(m_pageSize);
            }
        };
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        backButton = addButton(buttonPanel, "< Back");
        nextButton = addButton(buttonPanel, "Next >");
        finishButton = addButton(buttonPanel, "Finish");
        cancelButton = addButton(buttonPanel, "Cancel");
        m_helpButton = addButton(buttonPanel, "Help");

        getContentPane().add(m_pageArea, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == nextButton)
        {
            int nextPage = currentPage().nextPage();
            if (nextPage != -1)
            {
                m_history.push(m_currentPage);
                activatePage(nextPage);
            }
        }
        else if (source == backButton)
        {
            if (!m_history.isEmpty())
                activatePage(m_history.pop());
        }
        else if (source == finishButton)
        {
            if (currentPage().finish())
                dispose();
        }
        else if (source == cancelButton)
        {
            dispose();
        }
        else if (source == m_helpButton)
        {
            help();
        }
    }

    public void addPage(NWizardPage page)
    {
        m_pages.add(page);
        m_pageArea.add(page, Integer.toString(m_pages.size()));
        setWizardPageSize(page.getPreferredSize());
    }

    public void setBackButton(boolean enable)
    {
        backButton.setEnabled(enable);
    }

    public void setFinishButton(boolean enable)
    {
        finishButton.setEnabled(enable);
    }

    public void setNextButton(boolean enable)
    {
        nextButton.setEnabled(enable);
    }

    public void setWizardPageSize(Dimension size)
    {
        m_pageSize = new Dimension(Math.max(m_pageSize.width, size.width),
                                   Math.max(m_pageSize.height, size.height));
        m_pageArea.revalidate();
    }

    /**
     * The first showing activates page 1.
     */
    public void show()
    {
        if (m_currentPage == 0 && !m_pages.isEmpty())
        {
            pack();
            setLocationRelativeTo(parentFrame);
            activatePage(1);
        }
        super.show();
    }

    protected void help()
    {
        currentPage().help();
    }

    private void activatePage(int pageID)
    {
        int fromPage = m_currentPage;
        m_currentPage = pageID;
        m_cards.show(m_pageArea, Integer.toString(pageID));
        int redirect = currentPage().onActivate(fromPage);
        if (redirect != -1)
            activatePage(redirect);
    }

    private JButton addButton(JPanel panel, String text)
    {
        JButton button = new JButton(text);
        button.addActionListener(this);
        panel.add(button);
        return button;
    }

    private NWizardPage currentPage()
    {
        return m_pages.get(m_currentPage - 1);
    }
}
