/*
 * Exercises the wizard's public entry points through a console and an in-memory NDS tree built
 * from a namespace, two object types and four entries. Each test starts the console through the
 * inherited driver and then calls the method under test. A method that opens a modal dialog is
 * called on a background future, so the test thread can find the dialog, answer it and then join
 * the future.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

/**
 * The public parts that callers outside the wizard use.
 */
public class CallerJobsTest extends ConsoleDriver
{
    private NDSNamespace m_namespace = new NDSNamespace();
    /**
     * The two types differ only in their third argument; the entries below link each one to the
     * entry given as their third argument, with admin and jdoe both under example, which the
     * browse test relies on when it expects two rows.
     */
    private ObjectType m_organization = new ObjectType("Organization", m_namespace, true);
    private ObjectType m_user = new ObjectType("User", m_namespace, false);
    private ObjectEntry m_tree = new ObjectEntry("TREE", m_organization, null);
    private ObjectEntry m_example = new ObjectEntry("example", m_organization, m_tree);
    private ObjectEntry m_admin = new ObjectEntry("admin", m_user, m_example);
    private ObjectEntry m_jdoe = new ObjectEntry("jdoe", m_user, m_example);

    /**
     * Keeps every option the rules page sends, in order, without calling the superclass; the null
     * arguments suffice because the test never runs the engine.
     */
    private static class RecordingNative extends ICEWizNative
    {
        List<String> options = new ArrayList<String>();

        RecordingNative()
        {
            super(null, null);
        }

        public void setOption(String option)
        {
            options.add(option);
        }
    }

    @Test
    public void readOnlyFollowsTheWriteRightsAndAnErrorCountsAsWritable()
    {
        startConsole();
        // Without a login the read-only check shows an error box and blocks until it is closed, so
        // it runs on a future while the test answers the box; the expected false means the entry
        // counts as writable after an error.
        CompletableFuture<Boolean> notLoggedIn = CompletableFuture.supplyAsync(() -> ICEWizSnapin.isOEReadOnly(console, m_example));
        answer(NSPIExceptionMsgBox.class, "OK");
        assertFalse(notLoggedIn.join());

        m_namespace.authenticate(m_admin);
        // Once logged in, the entry reads as read-only until write rights on that entry are
        // granted.
        assertTrue(ICEWizSnapin.isOEReadOnly(console, m_example));
        m_namespace.grantWriteRights(m_example);
        assertFalse(ICEWizSnapin.isOEReadOnly(console, m_example));
    }

    @Test
    public void propertyBookShowsTheEntryAndRejectsNone()
    {
        ICEWizard wizard = openWizard();
        // Both overloads, with and without extra pages, must show the same modal Details dialog,
        // so each runs on a future that is joined only after OK is clicked.
        List<Runnable> books = List.of(() -> wizard.runPropertyBook(m_admin),
                                       () -> wizard.runPropertyBook(m_admin, new PageSnapin[] {new PageSnapin() {}}));
        for (Runnable book : books)
        {
            CompletableFuture<Void> shown = CompletableFuture.runAsync(book);
            JDialog details = waitForWindow(JDialog.class, "Details");
            assertEquals("[admin]", onEdt(() -> find(details, JLabel.class).get(0).getText()));
            click(button(details, "OK"));
            shown.join();
        }
        // A null entry is refused with AdminError by both overloads rather than opening a dialog.
        assertThrows(AdminError.class, () -> wizard.runPropertyBook(null));
        assertThrows(AdminError.class, () -> wizard.runPropertyBook(null, new PageSnapin[] {new PageSnapin() {}}));
    }

    @Test
    public void browsingFromAUserListsItsContainerAndFillsTheChosenName()
    {
        startConsole();
        // The field starts from admin, a User entry, with empty text and User as the only type
        // offered.
        ICEWizDNTextField field = onEdt(() -> new ICEWizDNTextField(console.getShellFrame(), m_admin, "", new String[] {"User"}, true));
        assertNotNull("the browser image", field.getButton().getIcon());
        // An image name with no file behind it still yields an icon, the unknown-object one.
        assertNotNull("the unknown object image in place of a missing one", ICEWizCommon.getImageIcon("NoSuchImage.gif"));
        // clickLater, because the button opens the modal Select Object dialog and a plain click
        // would block here.
        clickLater(field.getButton());
        JDialog selector = waitForWindow(JDialog.class, "Select Object");
        JList<?> entries = onEdt(() -> find(selector, JList.class).get(0));
        // Browsing from admin lists its container example, which holds exactly admin and jdoe.
        assertEquals(2, entries.getModel().getSize());
        onEdt(() -> { entries.setSelectedValue(m_jdoe, false); return null; });
        click(button(selector, "OK"));
        // Choosing jdoe writes it as jdoe.example, without the TREE root.
        waitUntil("the chosen name", () -> field.getText().equals("jdoe.example"));
    }

    @Test
    public void rulesFilesBecomeOptionsInPlacementCreationSchemaOrder()
    {
        ICEWizard wizard = openWizard();
        ICEWizRulesPage page = onEdt(() -> new ICEWizRulesPage(console, null, wizard, wizard.new ICEWizCallback(12)));
        RecordingNative recorder = new RecordingNative();
        // With all three file fields empty, no option is sent.
        page.OutputOptions(false, recorder);
        assertEquals(List.of(), recorder.options);

        List<ICEWizFileTextField> files = find(page, ICEWizFileTextField.class);
        type(files.get(0).getTextField(), "schema.rules");
        type(files.get(1).getTextField(), "placement.rules");
        type(files.get(2).getTextField(), "creation.rules");
        // With the first argument true nothing is sent, even though all three files are now
        // filled.
        page.OutputOptions(true, recorder);
        assertEquals(List.of(), recorder.options);
        page.OutputOptions(false, recorder);
        // The fields are found in schema, placement, creation order, yet the options come out
        // placement, creation, schema, each as -R plus a letter plus the path: placement.rules
        // becomes -Rpplacement.rules.
        assertEquals(List.of("-Rpplacement.rules", "-Rccreation.rules", "-Rsschema.rules"), recorder.options);
    }
}
