package com.novell.admin.icewiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTextField;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPasswordField;

import org.junit.Test;

public class NamedServerTest extends ConsoleDriver
{
    private static void addServer(ICEWizPage page, String description, String host, String port, String derFile, String dn)
    {
        clickLater(button(page, "New..."));
        ICEWizIPAddrField.ICEWizEditServerDlg dialog = waitForWindow(ICEWizIPAddrField.ICEWizEditServerDlg.class);
        List<NTextField> fields = find(dialog, NTextField.class);
        type(fields.get(0), description);
        type(fields.get(1), host);
        type(fields.get(2), port);
        type(fields.get(3), derFile);
        type(fields.get(4), dn);
        click(button(dialog, "OK"));
    }

    /**
     * Presses the mouse on a row, as a user choosing it.
     */
    private static void choose(NList list, int row)
    {
        onEdt(() ->
        {
            JList<?> rows = list.getList();
            Point cell = rows.indexToLocation(row);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
                rows.dispatchEvent(new MouseEvent(rows, id, 0, InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    private static List<String> rows(NList list)
    {
        return onEdt(() -> Arrays.stream(list.getNodes()).map(NListNode::toString).toList());
    }

    @Test
    public void namedServersAreAddedEditedRemovedAndChosen()
    {
        new File("ICEPrefs.ini").delete();
        ICEWizard wizard = openWizard();
        click(button(wizard, "Export LDIF File"));
        next(wizard);
        ICEWizPage page = currentPage(wizard);
        NList list = onEdt(() -> find(page, NList.class).get(0));
        List<NTextField> fields = onEdt(() -> find(page, NTextField.class));
        addServer(page, "first", "host1", "1389", "first.der", "cn=admin,o=example");
        addServer(page, "second", "host2", "2389", "", "");

        choose(list, 1);
        assertEquals(Arrays.asList("host1", "1389", "first.der", "cn=admin,o=example"),
                     onEdt(() -> fields.stream().map(NTextField::getText).toList()));
        assertTrue(button(page, "Authenticated Login").isSelected());
        assertFalse("Next needs a password", button(wizard, "Next >").isEnabled());
        type(onEdt(() -> find(page, JPasswordField.class).get(0)), "secret");
        assertTrue(button(wizard, "Next >").isEnabled());

        clickLater(button(page, "Edit..."));
        ICEWizIPAddrField.ICEWizEditServerDlg dialog = waitForWindow(ICEWizIPAddrField.ICEWizEditServerDlg.class);
        List<NTextField> edited = find(dialog, NTextField.class);
        assertEquals("host1", edited.get(1).getText());
        type(edited.get(0), "renamed");
        type(edited.get(2), "1636");
        click(button(dialog, "OK"));
        assertEquals("1636", onEdt(() -> fields.get(1).getText()));

        choose(list, 2);
        click(button(page, "Remove"));
        click(button(wizard, "< Back"));
        next(wizard);
        assertEquals(Arrays.asList("<Manual Selection>", "renamed"), rows(list));
        choose(list, 1);
        assertEquals("1636", onEdt(() -> fields.get(1).getText()));

        // Typing a DER file path selects the manual row, so the typed file is the one sent.
        type(fields.get(2), "typed.der");
        assertEquals(0, (int)onEdt(() -> list.getSelectedIndex()));
        assertEquals("typed.der", onEdt(() -> fields.get(2).getText()));
    }
}
