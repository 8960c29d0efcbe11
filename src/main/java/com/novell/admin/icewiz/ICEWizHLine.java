/*
 * Draws a horizontal separator as a panel with a lowered bevel border.
 */
package com.novell.admin.icewiz;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class ICEWizHLine extends JPanel {
    private static final String fileName =
        "snapins" + "." + "icewiz" + "." + "ICEWizHLine";

    public ICEWizHLine() {
        super();
        setBorder(new BevelBorder(BevelBorder.LOWERED));
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * The height is fixed at 4, and the width is the larger of the panel's own preferred width and
     * the shared COMMON_RIGHT_PANEL_SIZE width, so the line spans the right panel.
     */
    public Dimension getPreferredSize() {
        Dimension jPanelSize = super.getPreferredSize();
        Dimension maxDim =
            (Dimension) ICEWizCommon.getObject(
                "COMMON_RIGHT_PANEL_SIZE");
        return new Dimension(
            Math.max(jPanelSize.width, maxDim.width),
            4);
    }
}
