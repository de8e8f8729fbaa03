/*
 * Builds and sends one plain-text email over SMTP through JavaMail. The constructor keeps the
 * account, recipient and text, and writes SMTP settings into the system properties. createMessage
 * turns those settings into a session and a MIME message, both held in fields. send then connects,
 * authenticates and delivers that message. createMessage must run before send, because send reads
 * the session and message fields, which stay null until then.
 */
package com.example.neerajsharma.yaantra.Email;

import android.util.Log;

import com.example.neerajsharma.yaantra.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.util.ByteArrayDataSource;

public class GmailSender {
    String username;
    String password;
    String recipient;
    String subject;
    String body;
    String senderName;
    Properties properties;
    MimeMessage message;
    Session session;

    /**
     * The port goes into the properties, while the host is only passed to connect in send.
     */
    final String port = ApiConfig.mailPort;
    final String useAuth = "true";
    final String useSsl = "true";

    final String smtpHost = ApiConfig.mailHost;

    public GmailSender(String username, String password, String recipient, String subject, String body, String sendername) {
        this.username = username;
        this.password = password;
        this.recipient = recipient;
        this.subject = subject;
        this.body = body;
        this.senderName = sendername;

        // System.getProperties returns the JVM-wide object, so the settings below stay visible to
        // every later reader of system properties in the process.
        this.properties = System.getProperties();
        properties.put("mail.smtp.port", port);
        properties.put("mail.smtp.auth", useAuth);
        properties.put("mail.smtp.debug", "true");
        properties.put("mail.smtp.starttls.enable",useSsl);
        properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        Log.i("GMail", "Mail server properties set.");
    }

    public MimeMessage createMessage() throws MessagingException, UnsupportedEncodingException {
        session = Session.getDefaultInstance(properties,null);
        message = new MimeMessage(session);

        // getBytes uses the platform default charset, and the bytes are labelled text/plain
        // without a charset parameter.
        DataHandler messageBodyPart = new DataHandler(new ByteArrayDataSource(body.getBytes(),"text/plain"));

        message.setFrom(new InternetAddress(username));
        message.setSubject(subject);

        message.setDataHandler(messageBodyPart);

        // A fixed blind-copy address is added on top of the given recipient, so every message has
        // two recipients. A malformed recipient makes InternetAddress throw AddressException,
        // which is a MessagingException.
        message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        message.addRecipient(Message.RecipientType.BCC, new InternetAddress("orders@shop.example"));
        Log.i("GMail", "Email Message created.");
        return message;
    }

    public void send() throws MessagingException {
        // Closing in finally releases the connection even when connect or sendMessage throws, and
        // the success log is reached only when nothing escaped.
        Transport transport = session.getTransport("smtp");
        try {
            transport.connect(smtpHost, username, password);
            Log.i("GMail", "allrecipients: " + message.getAllRecipients());
            transport.sendMessage(message, message.getAllRecipients());
        } finally {
            transport.close();
        }
        Log.i("GMail", "Email sent successfully.");
    }
}
