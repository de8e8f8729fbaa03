// Stand-in for the mail server that GmailSender reaches, which can't be had here: an SMTP server on 127.0.0.1.
package server;

import com.example.neerajsharma.yaantra.ApiConfig;

import org.subethamail.smtp.server.SMTPServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * A mail server on 127.0.0.1 (subethasmtp) speaking SMTP over TLS from the first byte, as
 * GmailSender expects, with a test certificate (standin-smtp.p12 beside the stand-in's data) that
 * the JVM's default TLS context is made to trust. The tests and the driver start it. GmailSender reaches it through
 * ApiConfig.mailHost and mailPort. Each mail received is kept whole (headers and body) and
 * noted in the log.
 */
public final class MailCatcher {
    public final List<String> mails = new CopyOnWriteArrayList<>();
    private final SMTPServer server;

    private MailCatcher() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(StandInServer.dataFile("standin-smtp.p12"))) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        SSLContext.setDefault(tls);
        server = SMTPServer.port(0).bindAddress(InetAddress.getLoopbackAddress()).serverSocketFactory(tls)
                .messageHandler((context, from, to, data) -> {
                    String mail = new String(data, StandardCharsets.UTF_8);
                    mails.add(mail);
                    System.out.println("[standin-smtp] mail from " + from + " to " + to + ", "
                            + mail.lines().filter(l -> l.startsWith("Subject:")).findFirst().orElse("no subject"));
                })
                .build();
        server.start();
        ApiConfig.mailHost = "127.0.0.1";
        ApiConfig.mailPort = String.valueOf(server.getPortAllocated());
    }

    public static MailCatcher start() throws Exception {
        return new MailCatcher();
    }

    public void stop() {
        server.stop();
    }
}
