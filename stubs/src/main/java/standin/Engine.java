/*
 * Stand-in for the native import/export engine icenativ (not available). The JNI library built
 * from stubs/native/icenativ.c hands ICEWizNative's setOption, execute and cancelExecution here.
 * Options come as the wizard writes them: general ones, then -S<handler> and its options, then
 * -D<handler> and its options. LDIF files and LDAP servers are handled with the UnboundID LDAP
 * SDK; conversion rules files, the zone handlers and some server features are not.
 */
package standin;

import com.novell.admin.icewiz.ICEWizNative;

import com.unboundid.ldap.sdk.DereferencePolicy;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPSearchException;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldif.LDIFAddChangeRecord;
import com.unboundid.ldif.LDIFChangeRecord;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.ldif.LDIFWriter;
import com.unboundid.util.ssl.SSLUtil;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Collects option strings per caller with setOption and keys them by the ICEWizNative instance,
 * then runs them on execute and forgets them afterwards. Options before any -S or -D go to the
 * general set; each -S or -D option starts a new handler that takes the options after it. Only the
 * LDIF and LDAP handlers are accepted, and any option letter this class does not list stops the
 * run before anything is transferred. Conversion rules files and the server options listed in
 * SOURCE_LACKS and DESTINATION_LACKS are only reported, not applied. Every message, and the
 * summary of processed and failed records, goes to the caller through setErrorMessage.
 */
public class Engine
{
    private static final String LDAP_CONNECTION_OPTIONS = "spLdw";
    private static final Map<String, String> SOURCE_OPTIONS =
        Map.of("LDIF", "facn", "LDAP", LDAP_CONNECTION_OPTIONS + "nRrlzVbcFao");
    private static final Map<String, String> DESTINATION_OPTIONS =
        Map.of("LDIF", "f", "LDAP", LDAP_CONNECTION_OPTIONS + "BFlV");
    // Options that name server features this stand-in lacks, by handler side.
    private static final String SOURCE_LACKS = "V";
    private static final String DESTINATION_LACKS = "BFlV";

    private static final Map<ICEWizNative, Engine> m_engines = new HashMap<ICEWizNative, Engine>();

    private final ICEWizNative m_caller;
    private final List<String> m_options = new ArrayList<String>();
    private final List<AutoCloseable> m_closeables = new ArrayList<AutoCloseable>();
    private volatile boolean m_cancelled = false;
    private Writer m_log = null;
    private Writer m_failedRecords = null;

    private Engine(ICEWizNative caller)
    {
        m_caller = caller;
    }

    public static synchronized void cancelExecution(ICEWizNative caller)
    {
        Engine engine = m_engines.get(caller);
        if (engine != null)
            engine.m_cancelled = true;
    }

    /**
     * Runs the options set so far, then forgets them.
     */
    public static void execute(ICEWizNative caller)
    {
        Engine engine;
        synchronized (Engine.class)
        {
            engine = m_engines.computeIfAbsent(caller, Engine::new);
        }
        try
        {
            engine.run();
        }
        finally
        {
            synchronized (Engine.class)
            {
                m_engines.remove(caller);
            }
        }
    }

    public static synchronized void setOption(ICEWizNative caller, String option)
    {
        m_engines.computeIfAbsent(caller, Engine::new).m_options.add(option);
    }

    private void run()
    {
        try
        {
            Handler general = new Handler("", true);
            Handler source = null;
            Handler destination = null;
            Handler current = general;
            for (String option : m_options)
            {
                if (option.startsWith("-S"))
                    current = source = new Handler(option.substring(2), true);
                else if (option.startsWith("-D"))
                    current = destination = new Handler(option.substring(2), false);
                else if (option.length() >= 2 && option.charAt(0) == '-')
                    current.options.put(option.charAt(1), option.substring(2));
                else
                    throw new IllegalArgumentException("Unknown option " + option + "; nothing was run.");
            }
            if (general.has('l'))
                m_log = new FileWriter(general.get('l', ""), !general.has('o'));
            general.check("velopcs");
            if (source == null || destination == null)
                throw new IllegalArgumentException("A source and a destination handler are needed; nothing was run.");
            source.check(SOURCE_OPTIONS.get(source.type));
            destination.check(DESTINATION_OPTIONS.get(destination.type));

            if (general.has('e'))
                m_failedRecords = new FileWriter(general.get('e', ""));
            for (char rules : "pcs".toCharArray())
            {
                if (general.has(rules))
                    say("The conversion rules file " + general.get(rules, "") + " is not applied by this stand-in.");
            }
            source.sayLacking(SOURCE_LACKS);
            destination.sayLacking(DESTINATION_LACKS);
            transfer(source, destination, general.has('v'));
        }
        catch (Exception e)
        {
            say("Error: " + e.getMessage());
        }
        finally
        {
            Collections.reverse(m_closeables);
            m_closeables.add(m_failedRecords);
            m_closeables.add(m_log);
            for (AutoCloseable closeable : m_closeables)
            {
                try
                {
                    if (closeable != null)
                        closeable.close();
                }
                catch (Exception e)
                {
                    m_caller.setErrorMessage("Error: " + e.getMessage() + "\n");
                }
            }
        }
    }

    /**
     * Hands each source record to the destination until the records end, the run is cancelled
     * (checked before each record is handed on) or a record fails without -c.
     */
    private void transfer(Handler source, Handler destination, boolean verbose) throws Exception
    {
        boolean ldifSource = source.type.equals("LDIF");
        boolean goOn = ldifSource && source.has('c');
        RecordSource records = ldifSource ? ldifRecords(source) : searchRecords(source);
        RecordSink sink;
        if (ldifSource && source.has('n'))
        {
            sink = record -> say(record.toLDIFString().trim());
        }
        else if (destination.type.equals("LDIF"))
        {
            LDIFWriter writer = new LDIFWriter(destination.get('f', ""));
            m_closeables.add(writer);
            sink = record ->
            {
                if (record instanceof LDIFAddChangeRecord)
                    writer.writeEntry(((LDIFAddChangeRecord)record).getEntryToAdd());
                else
                    writer.writeChangeRecord(record);
            };
        }
        else
        {
            LDAPConnection connection = connect(destination);
            sink = record -> record.processChange(connection);
        }

        int processed = 0;
        int failed = 0;
        while (true)
        {
            LDIFChangeRecord record = null;
            LDIFException unreadable = null;
            try
            {
                record = records.next();
            }
            catch (LDIFException e)
            {
                unreadable = e;
            }
            if (m_cancelled)
            {
                say("Execution was cancelled.");
                break;
            }
            if (unreadable != null)
            {
                processed++;
                failed++;
                fail("Failed: the record at line " + unreadable.getLineNumber() + ": " + unreadable.getMessage(),
                     String.join("\n", unreadable.getDataLines()));
                if (goOn && unreadable.mayContinueReading())
                    continue;
                break;
            }
            if (record == null)
                break;
            processed++;
            try
            {
                sink.accept(record);
                if (verbose)
                    say(record.getChangeType() + " " + record.getDN());
            }
            catch (LDAPException | IOException e)
            {
                failed++;
                fail("Failed: " + record.getChangeType() + " " + record.getDN() + ": " + e.getMessage(),
                     record.toLDIFString().trim());
                if (!goOn)
                    break;
            }
        }
        say(processed + " records processed, " + failed + " failed.");
    }

    private LDAPConnection connect(Handler server) throws Exception
    {
        LDAPConnectionOptions options = new LDAPConnectionOptions();
        options.setFollowReferrals(!server.has('R'));
        SocketFactory sockets = SocketFactory.getDefault();
        if (server.has('L'))
        {
            // Trust the server certificate in the DER file, and no other.
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            try (InputStream der = new FileInputStream(server.get('L', "")))
            {
                trusted.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(der));
            }
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            sockets = new SSLUtil(trust.getTrustManagers()).createSSLSocketFactory();
        }
        LDAPConnection connection = new LDAPConnection(sockets, options, server.get('s', "localhost"),
                                                       Integer.parseInt(server.get('p', server.has('L') ? "636" : "389")));
        m_closeables.add(connection);
        if (server.has('d'))
            connection.bind(server.get('d', ""), server.get('w', ""));
        return connection;
    }

    private void fail(String message, String ldif) throws IOException
    {
        say(message);
        if (m_failedRecords != null)
            m_failedRecords.write("# " + message.replace('\n', ' ') + "\n" + ldif + "\n\n");
    }

    private RecordSource ldifRecords(Handler source) throws IOException
    {
        LDIFReader reader = new LDIFReader(source.get('f', ""));
        m_closeables.add(reader);
        boolean defaultAdd = source.has('a');
        return () -> reader.readChangeRecord(defaultAdd);
    }

    private void say(String line)
    {
        m_caller.setErrorMessage(line + "\n");
        try
        {
            if (m_log != null)
                m_log.write(line + System.lineSeparator());
        }
        catch (IOException e)
        {
            m_log = null;
            m_caller.setErrorMessage("The log file cannot be written: " + e.getMessage() + "\n");
        }
    }

    /**
     * The entries the search finds, each as an add record without the -o attributes.
     */
    private RecordSource searchRecords(Handler source) throws Exception
    {
        String filter = source.get('F', "(objectclass=*)");
        SearchRequest request = new SearchRequest(
            source.get('b', ""),
            Map.of("base", SearchScope.BASE, "one", SearchScope.ONE).getOrDefault(source.get('c', ""), SearchScope.SUB),
            Map.of("always", DereferencePolicy.ALWAYS, "search", DereferencePolicy.SEARCHING,
                   "find", DereferencePolicy.FINDING).getOrDefault(source.get('r', ""), DereferencePolicy.NEVER),
            Integer.parseInt(source.get('z', "0")),
            Integer.parseInt(source.get('l', "0")),
            false,
            Filter.create(filter.startsWith("(") ? filter : "(" + filter + ")"),
            source.has('a') ? source.get('a', "").split(",") : new String[0]);
        if (source.has('n'))
        {
            say("Search not performed: " + request);
            return () -> null;
        }

        List<SearchResultEntry> entries;
        try
        {
            entries = connect(source).search(request).getSearchEntries();
        }
        catch (LDAPSearchException e)
        {
            say("The search ended early: " + e.getMessage());
            entries = e.getSearchEntries();
        }
        String[] excluded = source.has('o') ? source.get('o', "").split(",") : new String[0];
        Iterator<SearchResultEntry> next = entries.iterator();
        return () ->
        {
            if (!next.hasNext())
                return null;
            Entry entry = next.next().duplicate();
            for (String attribute : excluded)
                entry.removeAttribute(attribute.trim());
            return new LDIFAddChangeRecord(entry);
        };
    }

    private interface RecordSource
    {
        LDIFChangeRecord next() throws LDIFException, IOException;
    }

    private interface RecordSink
    {
        void accept(LDIFChangeRecord record) throws LDAPException, IOException;
    }

    /**
     * The general options, or a source or destination handler and its options.
     */
    private class Handler
    {
        final String type;
        final boolean isSource;
        final Map<Character, String> options = new HashMap<Character, String>();

        Handler(String type, boolean isSource)
        {
            this.type = type;
            this.isSource = isSource;
        }

        void check(String known)
        {
            if (known == null)
                throw new IllegalArgumentException("The handler " + (isSource ? "-S" : "-D") + type
                                                   + " is not supported by this stand-in; nothing was run.");
            for (char option : options.keySet())
            {
                if (known.indexOf(option) < 0)
                    throw new IllegalArgumentException("Unknown option -" + option + " for "
                                                       + (type.isEmpty() ? "the run" : type) + "; nothing was run.");
            }
        }

        String get(char option, String otherwise)
        {
            return options.getOrDefault(option, otherwise);
        }

        boolean has(char option)
        {
            return options.containsKey(option);
        }

        void sayLacking(String lacking)
        {
            for (char option : options.keySet())
            {
                if (type.equals("LDAP") && lacking.indexOf(option) >= 0)
                    say("The option -" + option + options.get(option) + " names a server feature this stand-in lacks; it is ignored.");
            }
        }
    }
}
