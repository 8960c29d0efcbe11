/*
 * Stand-in for the console host's component factory (the console host is not available): each call sets the component's
 * accessible name and description and gives the component back.
 */
package com.novell.application.console.snapin;

import com.novell.utility.localization.Loc;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NConeFactory
{
    /**
     * The label labels the component; its hot character becomes its mnemonic.
     */
    public static void makeRelation(JLabel label, JComponent component)
    {
        label.setDisplayedMnemonic(Loc.getHotChar(label.getText()));
        label.setText(Loc.removeHotChar(label.getText()));
        label.setLabelFor(component);
    }

    public static JButton novellJButton(JButton button, String name, String description)
    {
        return accessible(button, name, description);
    }

    public static JCheckBox novellJCheckBox(JCheckBox checkBox, String name, String description)
    {
        return accessible(checkBox, name, description);
    }

    public static JLabel novellJLabel(JLabel label, String name, String description)
    {
        return accessible(label, name, description);
    }

    public static JMenu novellJMenu(JMenu menu, String name, String description)
    {
        return accessible(menu, name, description);
    }

    public static JMenuItem novellJMenuItem(JMenuItem menuItem, String name, String description)
    {
        return accessible(menuItem, name, description);
    }

    public static JPanel novellJPanel(JPanel panel, String name, String description)
    {
        return accessible(panel, name, description);
    }

    public static JRadioButton novellJRadioButton(JRadioButton radioButton, String name, String description)
    {
        return accessible(radioButton, name, description);
    }

    public static JScrollPane novellJScrollPane(JScrollPane scrollPane, String name, String description)
    {
        return accessible(scrollPane, name, description);
    }

    public static JTabbedPane novellJTabbedPane(JTabbedPane tabbedPane, String name, String description)
    {
        return accessible(tabbedPane, name, description);
    }

    public static JTextArea novellJTextArea(JTextArea textArea, String name, String description)
    {
        return accessible(textArea, name, description);
    }

    public static JTextField novellJTextField(JTextField textField, String name, String description)
    {
        return accessible(textField, name, description);
    }

    private static <T extends JComponent> T accessible(T component, String name, String description)
    {
        component.getAccessibleContext().setAccessibleName(name);
        component.getAccessibleContext().setAccessibleDescription(description);
        return component;
    }
}
