/*
 * Checks the named-server list on the wizard's server page and the profile settings that
 * ICEWizPrefs reads and writes. One test adds, edits, removes and chooses servers with simulated
 * mouse presses and keys, and checks that the page's fields follow the chosen row; row 0 is the
 * manual row, so servers start at row 1. The other test writes a setting into a prepared profile
 * file and checks exactly where it lands and that a failed save leaves the file untouched.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTextField;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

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
        // Press and release with button 1, 2 pixels inside the row's top-left corner, dispatched
        // to the JList so its mouse listeners run as for a real click.
        onEdt(() ->
        {
            JList<?> rows = list.getList();
            Point cell = rows.indexToLocation(row);
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
                rows.dispatchEvent(new MouseEvent(rows, id, 0, InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /**
     * Presses and releases a key on the list as the toolkit delivers it: the key listeners first,
     * then the list's own key bindings.
     */
    private static void press(NList list, int key)
    {
        onEdt(() ->
        {
            JList<?> rows = list.getList();
            KeyEvent pressed = new KeyEvent(rows, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener listener : rows.getKeyListeners())
                listener.keyPressed(pressed);
            // processKeyBindings runs the list's bound actions, such as moving the selection on
            // the up and down arrows, between the listeners' press and release.
            SwingUtilities.processKeyBindings(pressed);
            for (KeyListener listener : rows.getKeyListeners())
                listener.keyReleased(new KeyEvent(rows, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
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
        // Deleting ICEPrefs.ini keeps servers from an earlier run out of the list.
        new File("ICEPrefs.ini").delete();
        ICEWizard wizard = openWizard();
        click(button(wizard, "Export LDIF File"));
        next(wizard);
        ICEWizPage page = currentPage(wizard);
        NList list = onEdt(() -> find(page, NList.class).get(0));
        List<NTextField> fields = onEdt(() -> find(page, NTextField.class));
        addServer(page, "first", "host1", "1389", "first.der", "cn=admin,o=example");
        // The new server is the chosen one, so Remove cannot take the manual row.
        assertEquals("host1", onEdt(() -> fields.get(0).getText()));
        // A second server with only a description and a host.
        addServer(page, "second", "host2", "", "", "");

        // Choosing row 1 fills host, port, DER file and DN, and because a DN is set it checks
        // Authenticated Login.
        choose(list, 1);
        assertEquals(Arrays.asList("host1", "1389", "first.der", "cn=admin,o=example"),
                     onEdt(() -> fields.stream().map(NTextField::getText).toList()));
        assertTrue(button(page, "Authenticated Login").isSelected());
        // Next stays disabled until a password is typed.
        assertFalse("Next needs a password", button(wizard, "Next >").isEnabled());
        type(onEdt(() -> find(page, JPasswordField.class).get(0)), "secret");
        assertTrue(button(wizard, "Next >").isEnabled());

        clickLater(button(page, "Edit..."));
        ICEWizIPAddrField.ICEWizEditServerDlg dialog = waitForWindow(ICEWizIPAddrField.ICEWizEditServerDlg.class);
        List<NTextField> edited = find(dialog, NTextField.class);
        // Edit opens with the chosen row's values; the host is in field 1.
        assertEquals("host1", edited.get(1).getText());
        type(edited.get(0), "renamed");
        type(edited.get(2), "1636");
        click(button(dialog, "OK"));
        // The edited port shows at once in the page's port field.
        assertEquals("1636", onEdt(() -> fields.get(1).getText()));

        choose(list, 2);
        clickLater(button(page, "Edit..."));
        dialog = waitForWindow(ICEWizIPAddrField.ICEWizEditServerDlg.class);
        // Row 2 was saved with an empty port, and it reopens empty rather than with a default.
        assertEquals("an empty port stays empty", "", find(dialog, NTextField.class).get(2).getText());
        click(button(dialog, "Cancel"));
        click(button(page, "Remove"));
        // Removing row 2, the last row, moves the choice to row 1 and shows its host.
        assertEquals("the row above is chosen and shown", "host1", onEdt(() -> fields.get(0).getText()));
        click(button(wizard, "< Back"));
        next(wizard);
        // After Back and Next, the list holds the manual row and the renamed server, with second
        // gone.
        assertEquals(Arrays.asList("<Manual Selection>", "renamed"), rows(list));
        choose(list, 1);
        assertEquals("1636", onEdt(() -> fields.get(1).getText()));
        // Up from row 1 reaches the manual row, where Edit is disabled; Down brings Edit back.
        press(list, KeyEvent.VK_UP);
        assertFalse("the manual row has nothing to edit", button(page, "Edit...").isEnabled());
        press(list, KeyEvent.VK_DOWN);
        assertTrue(button(page, "Edit...").isEnabled());

        // Typing a DER file path selects the manual row, so the typed file is the one sent.
        type(fields.get(2), "typed.der");
        assertEquals(0, (int)onEdt(() -> list.getSelectedIndex()));
        assertEquals("typed.der", onEdt(() -> fields.get(2).getText()));
        click(button(page, "Authenticated Login"));
        type(fields.get(0), "localhost");
        // After Authenticated Login is clicked, typing a host leaves it selected.
        assertTrue("typing keeps the login chosen", button(page, "Authenticated Login").isSelected());
    }

    @Test
    public void aSettingIsReadAndWrittenInItsOwnSectionAndAFailedSaveKeepsTheFile() throws Exception
    {
        File prefs = new File(ICEWizPrefs.fileName);
        // Making ICEPrefs0.tmp a non-empty directory must make the next write fail while the
        // profile file stays as it was.
        File busy = new File("ICEPrefs0.tmp", "busy");
        try
        {
            // Lines end in CRLF; the Servers section holds a line with no equals sign, and
            // ServerName1 exists only under Last.
            Files.writeString(prefs.toPath(), "[Other]\r\nCount=7\r\n\r\n[Servers]\r\nCount=1\r\nno equals sign\r\n[Last]\r\nServerName1=far\r\n");
            // The lookup is confined to the named section, so the ServerName1 under Last is not
            // found and the default null comes back.
            assertNull(ICEWizPrefs.getPrivateProfileString("Servers", "ServerName1", null));
            assertTrue(ICEWizPrefs.writePrivateProfileString("Servers", "ServerName1", "near"));
            // The new key goes at the end of Servers, after the line with no equals sign and
            // before [Last], and every other line is kept as it was.
            String saved = "[Other]\r\nCount=7\r\n\r\n[Servers]\r\nCount=1\r\nno equals sign\r\nServerName1=near\r\n[Last]\r\nServerName1=far\r\n";
            assertEquals(saved, Files.readString(prefs.toPath()));
            assertEquals("near", ICEWizPrefs.getPrivateProfileString("Servers", "ServerName1", null));

            busy.getParentFile().mkdir();
            busy.createNewFile();
            assertFalse(ICEWizPrefs.writePrivateProfileString("Servers", "Count", "2"));
            assertEquals(saved, Files.readString(prefs.toPath()));
        }
        finally
        {
            // The file goes before its directory, since a non-empty directory cannot be deleted.
            busy.delete();
            busy.getParentFile().delete();
            prefs.delete();
        }
    }
}
