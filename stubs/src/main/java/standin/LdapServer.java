/*
 * Stand-in LDAP server for trying the wizard: the UnboundID SDK's in-memory directory server,
 * listening on this machine for LDAP and, with a self-signed certificate written out as a DER
 * file, for LDAPS. Host, base DN, admin DN and password come from ldapserver.properties.
 */
package standin;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Properties;

public class LdapServer
{
    public static final Properties SETTINGS = new Properties();

    static
    {
        try (InputStream settings = LdapServer.class.getResourceAsStream("ldapserver.properties"))
        {
            SETTINGS.load(settings);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the two servers of the settings, the source seeded from example.ldif and the
     * destination holding only its base entry, then the console with the wizard.
     */
    public static void main(String[] args) throws Exception
    {
        for (String server : new String[] {"source", "destination"})
        {
            start(Integer.parseInt(SETTINGS.getProperty(server + ".port")),
                  Integer.parseInt(SETTINGS.getProperty(server + ".ldapsPort")),
                  SETTINGS.getProperty(server + ".der"),
                  server.equals("source") ? "example.ldif" : null);
            System.out.println("The " + server + " LDAP server listens on " + SETTINGS.getProperty("host") + " port "
                               + SETTINGS.getProperty(server + ".port") + " (LDAPS " + SETTINGS.getProperty(server + ".ldapsPort")
                               + ", certificate " + SETTINGS.getProperty(server + ".der") + ")");
        }
        Console.main(args);
    }

    /**
     * Port 0 takes a free port. The seed is an LDIF resource beside this class, or null for
     * the base entry alone.
     */
    public static InMemoryDirectoryServer start(int port, int ldapsPort, String derFile, String seed) throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(SETTINGS.getProperty("base"));
        config.addAdditionalBindCredentials(SETTINGS.getProperty("admin"), SETTINGS.getProperty("password"));

        ObjectPair<File, char[]> keyStore = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("LdapServer", "PKCS12");
        SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager(keyStore.getFirst(), keyStore.getSecond(), "PKCS12", null), null);
        InetAddress host = InetAddress.getByName(SETTINGS.getProperty("host"));
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("LDAP", host, port, null),
                                  InMemoryListenerConfig.createLDAPSConfig("LDAPS", host, ldapsPort,
                                                                           ssl.createSSLServerSocketFactory(), null));

        KeyStore certificates = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.getFirst()))
        {
            certificates.load(in, keyStore.getSecond());
        }
        Files.write(Paths.get(derFile), certificates.getCertificate(certificates.aliases().nextElement()).getEncoded());

        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        if (seed != null)
        {
            server.importFromLDIF(true, new LDIFReader(LdapServer.class.getResourceAsStream(seed)));
        }
        else
        {
            RDN rdn = new DN(SETTINGS.getProperty("base")).getRDN();
            server.add(new Entry("dn: " + SETTINGS.getProperty("base"), "objectClass: top", "objectClass: organization",
                                 rdn.getAttributeNames()[0] + ": " + rdn.getAttributeValues()[0]));
        }
        server.startListening();
        return server;
    }
}
