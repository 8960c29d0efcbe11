/*
 * A read-only, word-wrapped text area that serves as a label, with eight rows and the platform's
 * control background, sized to follow the wizard's width.
 */
package com.novell.admin.icewiz;

import com.novell.application.console.widgets.NTextArea;

import java.awt.Dimension;

import javax.swing.UIManager;

public class ICEWizMultilineLabel extends NTextArea {
    private static final String fileName =
        "snapins.icewiz.ICEWizMultilineLabel";
    private ICEWizard m_wizard;

    public ICEWizMultilineLabel(ICEWizard wizard) {
        super();
        m_wizard = wizard;
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setRows(8);
        setOpaque(true);
        setBackground(UIManager.getColor("control"));
        setTabSize(15);

    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Only the width is overridden: a wizard 500 wide gives a label 455 wide, and the height is
     * the text area's own.
     */
    public Dimension getPreferredSize() {
        Dimension superMax = super.getPreferredSize();
        return new Dimension(m_wizard.getPreferredSize().width - 45, superMax.height);
    }

}
