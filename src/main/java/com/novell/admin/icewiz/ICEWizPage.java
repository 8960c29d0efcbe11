/*
 * Base for wizard pages. It makes a page's preferred size at least as large as its largest child,
 * and it asks the owning wizard to enlarge its page area when that child outgrows the page's own
 * layout size.
 */
package com.novell.admin.icewiz;

import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.awt.Component;
import java.awt.Dimension;

public abstract class ICEWizPage extends NWizardPage {
    private static final String fileName = "snapins.icewiz.ICEWizPage";
    public ICEWizPage(NWizard nwizard) {
        super(nwizard);
    }

    /**
     * Width and height are maxima taken independently, so children of 100x30 and 60x50 give
     * 100x50, and an empty page gives 0x0. Multiline labels are skipped because their width is
     * derived from the wizard's own preferred width.
     */
    private Dimension childSpan() {

        Dimension parentMax = new Dimension(0, 0);
        int max_width = 0;
        int max_height = 0;

        // get max width and heights of the components.
        Component[] child = this.getComponents();
        for (int i = 0; i < child.length; i++) {
            if (child[i] instanceof ICEWizMultilineLabel) {
                // ignore instances of multi line labels.
                continue;
            }

            Dimension prefSize = child[i].getPreferredSize();
            if (prefSize.height > max_height) {
                max_height = prefSize.height;
            }
            if (prefSize.width > max_width) {
                max_width = prefSize.width;
            }
        }
        parentMax.width = max_width;
        parentMax.height = max_height;
        return parentMax;
    }

	/**
	 *  Grows the preferred size to fit the largest child and resizes the
	 *  wizard page when it had to grow.
	 */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Dimension childSize = childSpan();
        Dimension combinedSize = new Dimension(
            Math.max(size.width, childSize.width),
            Math.max(size.height, childSize.height));
		// The wizard is resized only when a child exceeds the page's layout size in either
		// dimension; a null wizard skips the resize but still returns the combined size.
		if ((combinedSize.width > size.width) || (combinedSize.height > size.height)) {
			if(wizard != null) {
				wizard.setWizardPageSize(new Dimension(combinedSize.width, combinedSize.height));
			}
		}
        return combinedSize;
    }

    public void validateControls() {
    }

}
