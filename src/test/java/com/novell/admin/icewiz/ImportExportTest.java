/*
 * Runs the wizard end to end against in-memory LDAP servers for import, export over LDAPS,
 * migration, a failing engine and cancelling mid-run. Each started server is kept in m_servers,
 * whose index is the server number that exists takes, and all of them are shut down after each
 * test. The files the wizard reads and writes are plain names in the working directory. Each test
 * builds its LDIF with organizationalUnit, fills the pages in order with the driver's helpers, and
 * then checks the progress text, the server entries or the written files.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.novell.application.console.widgets.NTextField;
import com.novell.utility.nmsgbox.NMsgBox;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldif.LDIFReader;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Test;

import standin.LdapServer;

public class ImportExportTest extends ConsoleDriver
{
    /**
     * The login used wherever the wizard must write to a server.
     */
    private static final String ADMIN = "cn=admin,o=example";
    private static final String PASSWORD = "secret";

    private List<InMemoryDirectoryServer> m_servers = new ArrayList<InMemoryDirectoryServer>();

    @After
    public void stopServers()
    {
        for (InMemoryDirectoryServer server : m_servers)
            server.shutDown(true);
    }

    private int startServer(String seed) throws Exception
    {
        // Returns the plain LDAP port; tests that need LDAPS read that port from m_servers
        // instead.
        InMemoryDirectoryServer server = LdapServer.start(0, 0, "server.der", seed);
        m_servers.add(server);
        return server.getListenPort("LDAP");
    }

    private static String organizationalUnit(String name, String parent)
    {
        // One LDIF record ending in a blank line, so records can be joined:
        // organizationalUnit("First", "o=example") gives dn: ou=First,o=example followed by its
        // objectClass and ou lines.
        return "dn: ou=" + name + "," + parent + "\nobjectClass: organizationalUnit\nou: " + name + "\n\n";
    }

    private boolean exists(int server, String dn) throws LDAPException
    {
        // Servers are numbered by start order, 0 for the first one started and 1 for the second.
        return m_servers.get(server).getEntry(dn) != null;
    }

    /**
     * Imports a file whose second record has no parent, with the log and failed-record files set
     * in the task page's advanced dialog.
     */
    private String importWithFailure(boolean exitOnError, File log, File failedRecords) throws Exception
    {
        int port = startServer(null);
        File ldif = new File("import.ldif");
        // The Orphan record's parent, ou=Missing,o=example, is never created, so that record fails
        // while First and Third are valid.
        Files.writeString(ldif.toPath(), organizationalUnit("First", "o=example") + organizationalUnit("Orphan", "ou=Missing,o=example")
                                         + organizationalUnit("Third", "o=example"));
        ICEWizard wizard = openWizard();
        // In the task page's Advanced dialog, the first file field takes the log and the second
        // the failed-record file.
        clickLater(button(wizard, "Advanced..."));
        ICEWizAdvancedDlg taskOptions = waitForWindow(ICEWizAdvancedDlg.class);
        List<ICEWizFileTextField> files = find(taskOptions, ICEWizFileTextField.class);
        type(files.get(0).getTextField(), log.getPath());
        // Overwrite is checked so an older log is replaced; the first test relies on this with a
        // log that already holds old run.
        click(button(taskOptions, "Overwrite existing log file"));
        type(files.get(1).getTextField(), failedRecords.getPath());
        click(button(taskOptions, "OK"));

        next(wizard);
        type(find(currentPage(wizard), NTextField.class).get(0), ldif.getPath());
        // Clicking Exit on error clears it; when exitOnError is true the dialog is left as it is,
        // with the box checked.
        if (!exitOnError)
        {
            clickLater(button(currentPage(wizard), "Advanced..."));
            ICEWizAdvancedDlg ldifOptions = waitForWindow(ICEWizAdvancedDlg.class);
            click(button(ldifOptions, "Exit on error"));
            click(button(ldifOptions, "OK"));
        }
        next(wizard);
        // The server page gets the port and the admin login; the next page is the summary, where
        // finishAndWait presses Finish.
        fillServer(wizard, port, ADMIN, PASSWORD);
        next(wizard);
        return finishAndWait(wizard);
    }

    @Test
    public void importGoesOnAfterAFailedRecordWhenExitOnErrorIsCleared() throws Exception
    {
        File log = new File("import.log");
        File failedRecords = new File("failed.ldif");
        Files.writeString(log.toPath(), "old run\n");
        String progress = importWithFailure(false, log, failedRecords);

        // All three records are counted with one failure, and both valid records were added.
        assertTrue(progress, progress.contains("3 records processed, 1 failed."));
        assertTrue(exists(0, "ou=First,o=example"));
        assertTrue(exists(0, "ou=Third,o=example"));
        // The log holds exactly the progress text, so the old run line was overwritten, not
        // appended to.
        assertEquals(progress.trim(), Files.readString(log.toPath()).trim());
        String failed = Files.readString(failedRecords.toPath());
        assertTrue(failed, failed.contains("dn: ou=Orphan,ou=Missing,o=example"));
        // Only the orphan goes to the failed-record file, not the later valid record.
        assertTrue(failed, !failed.contains("ou=Third"));
    }

    @Test
    public void importStopsAtTheFirstFailedRecordWhenExitOnErrorIsChecked() throws Exception
    {
        String progress = importWithFailure(true, new File("import.log"), new File("failed.ldif"));

        // The run stops at Orphan, so Third is never read: two records processed, First added and
        // Third absent.
        assertTrue(progress, progress.contains("2 records processed, 1 failed."));
        assertTrue(exists(0, "ou=First,o=example"));
        assertTrue(!exists(0, "ou=Third,o=example"));
    }

    @Test
    public void exportOverLdapsWritesTheChosenEntriesAndAttributes() throws Exception
    {
        startServer("example.ldif");
        File out = new File("export.ldif");
        ICEWizard wizard = openWizard();
        // Choosing Export LDIF File on the first page routes Next to the source server page.
        click(button(wizard, "Export LDIF File"));
        next(wizard);
        // Over LDAPS, trusting the server's certificate from its DER file.
        fillServer(wizard, m_servers.get(0).getListenPort("LDAPS"), null, null);
        // The third field on the server page takes the DER file used to trust the server.
        type(onEdt(() -> find(currentPage(wizard), NTextField.class).get(2)), "server.der");
        // A time limit past what an int holds is no limit.
        clickLater(button(currentPage(wizard), "Advanced..."));
        ICEWizAdvancedDlg limits = waitForWindow(ICEWizAdvancedDlg.class);
        type(find(limits, NTextField.class).get(0), "99999999999");
        click(button(limits, "OK"));
        next(wizard);

        ICEWizPage search = currentPage(wizard);
        // Base ou=People,o=example with One Level scope, so only entries directly under People are
        // exported.
        type(find(search, NTextField.class).get(0), "ou=People,o=example");
        click(button(search, "One Level"));
        click(button(search, "Attributes"));
        clickLater(button(search, "List..."));
        // Attributes are added one at a time through the List dialog: type a name, then Add.
        ICEWizSearchPage.ICEWizAttributeDlg attributes = waitForWindow(ICEWizSearchPage.ICEWizAttributeDlg.class);
        NTextField attribute = find(attributes, NTextField.class).get(0);
        type(attribute, "cn");
        click(button(attributes, "Add"));
        type(attribute, "mail");
        click(button(attributes, "Add"));
        click(button(attributes, "Close"));
        next(wizard);
        type(find(currentPage(wizard), NTextField.class).get(0), out.getPath());
        next(wizard);
        finishAndWait(wizard);

        Set<String> dns = new TreeSet<String>();
        try (LDIFReader reader = new LDIFReader(out))
        {
            // Every exported entry must carry exactly cn and mail, and the set of DNs must be the
            // two users under People, no more.
            for (Entry entry = reader.readEntry(); entry != null; entry = reader.readEntry())
            {
                dns.add(entry.getDN());
                assertEquals(Set.of("cn", "mail"), new TreeSet<String>(entry.getAttributes().stream().map(a -> a.getName()).toList()));
            }
        }
        assertEquals(Set.of("uid=asmith,ou=People,o=example", "uid=jdoe,ou=People,o=example"), dns);
    }

    @Test
    public void migrationCopiesTheEntriesToTheOtherServer() throws Exception
    {
        int source = startServer("example.ldif");
        int destination = startServer(null);
        ICEWizard wizard = openWizard();
        click(button(wizard, "Migrate Data Between LDAP Servers"));
        next(wizard);
        // The source server is seeded and read without a login; the destination starts empty and
        // is written with the admin login.
        fillServer(wizard, source, null, null);
        next(wizard);
        type(find(currentPage(wizard), NTextField.class).get(0), "ou=People,o=example");
        next(wizard);
        fillServer(wizard, destination, ADMIN, PASSWORD);
        next(wizard);
        String progress = finishAndWait(wizard);

        // Three records go through with none failing, and both users are then found on server 1.
        assertTrue(progress, progress.contains("3 records processed, 0 failed."));
        assertTrue(exists(1, "uid=jdoe,ou=People,o=example"));
        assertTrue(exists(1, "uid=asmith,ou=People,o=example"));
    }

    @Test
    public void aRunWhoseEngineFailsStillEnds() throws Exception
    {
        File ldif = new File("import.ldif");
        Files.writeString(ldif.toPath(), organizationalUnit("First", "o=example"));
        ICEWizard wizard = openWizard();
        next(wizard);
        type(find(currentPage(wizard), NTextField.class).get(0), ldif.getPath());
        next(wizard);
        // Port 389 has no test server; the run never gets that far because the engine is replaced
        // below.
        fillServer(wizard, 389, null, null);
        next(wizard);
        ICEWizProgressPage progress = onEdt(() -> find(wizard, ICEWizProgressPage.class).get(0));
        // The engine is swapped after the pages are filled and before Finish, for one whose
        // execute throws UnsatisfiedLinkError, an Error rather than an Exception; the test passes
        // only if Restart still becomes enabled, so the run ends anyway.
        progress.setNativeObj(new ICEWizNative(progress, null)
        {
            public void execute()
            {
                throw new UnsatisfiedLinkError("no icenativ");
            }
        });
        finishAndWait(wizard);
    }

    @Test
    public void cancellingStopsTheRunBeforeTheNextRecord() throws Exception
    {
        int port = startServer(null);
        // A named pipe as the import file makes the run wait for each record as the test writes
        // it, so the cancel can land between two records; this needs a system with mkfifo.
        File fifo = new File("records.fifo");
        fifo.delete();
        new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor();
        ICEWizard wizard = openWizard();
        next(wizard);
        type(find(currentPage(wizard), NTextField.class).get(0), fifo.getPath());
        next(wizard);
        fillServer(wizard, port, ADMIN, PASSWORD);
        next(wizard);
        click(button(wizard, "Finish"));

        AbstractButton cancel;
        try (Writer records = new FileWriter(fifo))
        {
            records.write(organizationalUnit("First", "o=example"));
            records.flush();
            // The count reaches 2 once First is stored, the server holding one entry besides it.
            waitUntil("the first record", () -> m_servers.get(0).countEntries() == 2);
            cancel = button(wizard, "Cancel");
            // Cancel asks for confirmation in a modal box, hence clickLater and then answering
            // Yes.
            clickLater(cancel);
            answer(NMsgBox.class, "Yes");
            // Second is written only after Cancel greys out, so it reaches the run after the stop
            // request.
            waitUntil("the stop request", () -> !cancel.isEnabled());
            records.write(organizationalUnit("Second", "o=example"));
        }
        // Closing the writer ends the pipe's input; when the run ends, the Cancel button comes
        // back enabled and reads Close.
        waitUntil("the Close button", () -> cancel.isEnabled() && cancel.getText().equals("Close"));
        String progress = onEdt(() -> find(currentPage(wizard), javax.swing.JTextArea.class).get(0).getText());
        // The progress notes the cancel and counts only First, and Second never reaches the
        // server.
        assertTrue(progress, progress.contains("Execution was cancelled.\n1 records processed, 0 failed."));
        assertNull(m_servers.get(0).getEntry("ou=Second,o=example"));
        assertNotNull(m_servers.get(0).getEntry("ou=First,o=example"));
    }
}
