/*
 * Runs one ArtifactMailHandler outside a server and prints what it reports. main builds an
 * EventContext from the command-line arguments and two versions of the same artifact, then wires
 * in an EventHandlerContext that prints each mail instead of sending it. It calls processEvent
 * with log4j MDC and NDC values set, so that every logged line carries the user and project.
 * Afterwards it merges the handler's success and error messages into the thread's EventOutput
 * feedback and prints them. The handler reads the context and data through EventHandler60 getters,
 * and its mail and token calls go to the handed-in context.
 */
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;
import com.jalvinex.sf.common.events.EventOutput;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.events.EventContext;
import com.jalvinex.sf.events.EventFeedback;
import com.jalvinex.sf.events.EventHandler60;
import com.jalvinex.sf.events.EventHandlerContext;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.PatternLayout;

/**
 * Plays the server's event manager: runs an ArtifactMailHandler for one event, the
 * way the server runs a handler, and prints the feedback it gathers.
 */
public class ArtifactMailExample {

    public static void main(String[] args) throws Exception {
        // The first six arguments are required; a seventh, when given, becomes the event comment,
        // and otherwise the comment is null.
        if (args.length < 6) {
            System.err.println("usage: ArtifactMailExample <type> <operation> <username> <email>"
                    + " <projectId> <artifactId> [comment]");
            System.exit(1);
        }
        String type = args[0];
        String username = args[2];
        // The pattern prints the MDC key "user" and the NDC stack, which are filled in just before
        // processEvent runs.
        BasicConfigurator.configure(new ConsoleAppender(
                new PatternLayout("%-5p %c [%X{user}] [%x] %m%n")));

        // The user's address travels as the event's object.
        EventContext context = new EventContext(type, args[1], username,
                args.length > 6 ? args[6] : null, args[4], args[3]);
        Date modified = new Date();
        // The creation time is one day earlier: 24 * 60 * 60 * 1000 = 86,400,000 ms.
        Date created = new Date(modified.getTime() - 24 * 60 * 60 * 1000L);
        // Both versions share the artifact id; the original is version 1 with both dates at
        // creation, and the update is version 2, last modified now.
        ObjectSoapDO original = data(args[5], 1, username, created, created);
        ObjectSoapDO updated = data(args[5], 2, username, created, modified);

        ArtifactMailHandler handler = new ArtifactMailHandler();
        // The handler reads these values back during processEvent, so they must all be set before
        // it is called.
        handler.setEventContext(context);
        handler.setSessionKey(UUID.randomUUID().toString());
        handler.setOriginalData(original);
        handler.setUpdatedData(updated);
        // Data lookups answer only for the event's own type; any other type gets null.
        handler.setEventHandlerContext(new EventHandlerContext() {
            public Object getOriginalData(String dataType) {
                return type.equals(dataType) ? original : null;
            }

            public Object getUpdatedData(String dataType) {
                return type.equals(dataType) ? updated : null;
            }

            // Prints the mail instead of sending it, and reports success only when the destination
            // address is non-null and non-empty. An empty email argument therefore makes the
            // handler record an error message.
            public boolean sendEmail(String origFullname, String origEmail,
                    String destFullname, String destEmail, String subject,
                    String emailBody, Map artifactInfo) {
                System.out.println("From: " + origFullname + " <" + origEmail + ">\nTo: "
                        + destFullname + " <" + destEmail + ">\nSubject: " + subject + "\n\n"
                        + emailBody + "\n" + artifactInfo + "\n");
                return destEmail != null && !destEmail.isEmpty();
            }

            public String getOneTimeToken() {
                return UUID.randomUUID().toString();
            }

            public String getIntegratedAppSharedKey() {
                // Returns null when the system property is unset.
                return System.getProperty("ctf.integratedAppSharedKey");
            }
        });

        // The user and project are pushed before processing and removed in the finally block, so
        // they do not stay on the thread's diagnostic context even if processEvent throws.
        Logger logger = handler.getEventLogger();
        logger.mdcPut("user", username);
        logger.ndcPush(context.getProjectId());
        try {
            handler.processEvent();
        } finally {
            logger.ndcPop();
            logger.mdcRemove("user");
        }

        // setFeedback merges these lists into the current thread's feedback, and the loops then
        // read them back from there.
        EventOutput.setFeedback(new EventFeedback(handler.getSuccessMessages(),
                handler.getErrorMessages()));
        for (String message : EventOutput.getFeedback().getSuccessMessages()) {
            System.out.println("success: " + message);
        }
        for (String message : EventOutput.getFeedback().getErrorMessages()) {
            System.out.println("error: " + message);
        }
    }

    /**
     * Builds the artifact as an anonymous subclass of ObjectSoapDO, with the same user as both
     * creator and last modifier.
     */
    private static ObjectSoapDO data(String id, int version, String user, Date created,
            Date modified) {
        ObjectSoapDO data = new ObjectSoapDO() { };
        data.setId(id);
        data.setVersion(version);
        data.setCreatedBy(user);
        data.setLastModifiedBy(user);
        data.setCreatedDate(created);
        data.setLastModifiedDate(modified);
        return data;
    }
}

/**
 * A handler author's handler: logs the change and mails the user about it.
 */
class ArtifactMailHandler extends EventHandler60 {

    public void processEvent() throws Exception {
        EventContext context = getEventContext();
        // The no-argument getters return the data passed to the setters, for example "alice update
        // artf1: version 1 -> 2, comment: null".
        info(context.getUsername() + " " + context.getOperation() + " " + getUpdatedData().getId()
                + ": version " + getOriginalData().getVersion() + " -> "
                + getUpdatedData().getVersion() + ", comment: " + context.getComment());

        // Fetches the updated data through the EventHandlerContext by the event's type, not
        // through the setter.
        ObjectSoapDO artifact = (ObjectSoapDO) getUpdatedData(context.getType());
        // A LinkedHashMap keeps insertion order, so the map prints as id, version, lastModifiedBy.
        Map artifactInfo = new LinkedHashMap();
        artifactInfo.put("id", artifact.getId());
        artifactInfo.put("version", artifact.getVersion());
        artifactInfo.put("lastModifiedBy", artifact.getLastModifiedBy());
        String body = context.getOperation() + " of " + context.getType() + " " + artifact.getId()
                + ": " + context.getComment() + "\nOpen it with this one-time token: "
                + getOneTimeToken();
        // The destination address is the event object, cast to String; for project proj1 and
        // artifact artf1 the subject reads "[proj1] artf1 update".
        if (sendEmail("CTF events", "ctf-events@localhost", context.getUsername(),
                (String) context.getObjectEvent(), "[" + context.getProjectId() + "] "
                + artifact.getId() + " " + context.getOperation(), body, artifactInfo)) {
            // The boolean returned by sendEmail decides whether a success or an error message is
            // recorded.
            addSuccessMessage("Mailed " + context.getUsername() + " about " + artifact.getId());
        } else {
            addErrorMessage("Could not mail " + context.getUsername() + " about "
                    + artifact.getId());
        }
    }
}
