/*
 * Checks page order in the wizard and how the console's menu item follows the wizard. Page IDs are
 * compared with currentPageID, which counts page positions from 1, so the ICEWizard constants must
 * match the order the pages are found in. The tests cover the item's enabled state, the export
 * pages forward and back, the headings of two zone-file pages, and when Next becomes enabled on
 * the import file page.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.widgets.NTextField;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class WizardNavigationTest extends ConsoleDriver
{
    @Test
    public void menuItemIsDisabledWhileTheWizardRuns()
    {
        ICEWizard wizard = openWizard();
        assertEquals("NDS Import/Export...", wizardItem.getText());
        assertFalse(wizardItem.isEnabled());

        JList<?> objects = onEdt(() -> find(console.getShellFrame(), JList.class).get(0));
        onEdt(() -> { objects.setSelectedIndex(1); return null; });
        // While the wizard is open the item stays disabled, even after the console's object
        // selection changes.
        assertFalse(wizardItem.isEnabled());

        // Close asks for confirmation in a modal box; the item is enabled again only after the
        // wizard stops being displayable.
        clickLater(button(wizard, "Close"));
        answer(com.novell.utility.nmsgbox.NMsgBox.class, "Yes");
        waitUntil("the wizard to close", () -> !wizard.isDisplayable());
        assertTrue(wizardItem.isEnabled());
    }

    @Test
    public void exportGoesThroughTheServerSearchFileAndSummaryPagesAndBack()
    {
        ICEWizard wizard = openWizard();
        click(button(wizard, "Export LDIF File"));
        int[] expected = {ICEWizard.WIZARD_SELECT_SRC_LDAP_SERVER_PAGE_ID, ICEWizard.WIZARD_SELECT_SEARCH_CRITERIA_PAGE_ID,
                          ICEWizard.WIZARD_SELECT_DST_LDIF_FILE_PAGE_ID, ICEWizard.WIZARD_SUMMARY_PAGE_ID};
        for (int pageID : expected)
        {
            // The file page needs a name before Next works, so out.ldif is typed on it, just
            // before the step that reaches the summary.
            if (pageID == ICEWizard.WIZARD_SUMMARY_PAGE_ID)
                type(onEdt(() -> find(currentPage(wizard), NTextField.class).get(0)), "out.ldif");
            next(wizard);
            assertEquals(pageID, currentPageID(wizard));
        }
        // Back revisits the same pages in reverse, and one more Back returns to the page where the
        // task was chosen.
        for (int i = expected.length - 2; i >= 0; i--)
        {
            click(button(wizard, "< Back"));
            assertEquals(expected[i], currentPageID(wizard));
        }
        click(button(wizard, "< Back"));
        assertEquals(ICEWizard.WIZARD_SELECT_SRC_PAGE_ID, currentPageID(wizard));
    }

    @Test
    public void zoneFilePagesShowTheirHeadings()
    {
        ICEWizard wizard = openWizard();
        // Each pair holds a page position counted from 1 and the text expected in that page's
        // first label.
        String[][] headings = {{"3", "Select Source DNS Zone File"}, {"7", "Select Destination DNS Zone File"}};
        for (String[] heading : headings)
        {
            ICEWizPage page = onEdt(() -> find(wizard, ICEWizPage.class).get(Integer.parseInt(heading[0]) - 1));
            assertEquals(heading[1], onEdt(() -> find(page, JLabel.class).get(0).getText()));
        }
    }

    @Test
    public void importNeedsAnExistingSourceFile() throws Exception
    {
        ICEWizard wizard = openWizard();
        // One Next from the first page reaches the import source page, where Next stays disabled
        // until an existing file is named.
        next(wizard);
        assertEquals(ICEWizard.WIZARD_SELECT_SRC_LDIF_FILE_PAGE_ID, currentPageID(wizard));
        NTextField fileName = onEdt(() -> find(currentPage(wizard), NTextField.class).get(0));
        assertFalse(button(wizard, "Next >").isEnabled());

        type(fileName, "no-such-file.ldif");
        assertFalse(button(wizard, "Next >").isEnabled());

        // A temporary file gives a path that is sure to exist.
        File existing = File.createTempFile("import", ".ldif");
        existing.deleteOnExit();
        type(fileName, existing.getPath());
        assertTrue(button(wizard, "Next >").isEnabled());
    }
}
