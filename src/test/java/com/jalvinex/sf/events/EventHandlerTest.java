/*
 * Tests EventHandler60 through a sample subclass. processEvent logs to the log4j category
 * "com.galroto.ctf.events" and gathers success and error messages across calls. The data setters
 * keep the ObjectSoapDO instances they are given and reject other types. Type-keyed data lookups,
 * sendEmail, the one-time token and the shared key are all answered by the EventHandlerContext
 * handed in.
 */
package com.jalvinex.sf.events;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.util.Collections;
import java.util.Map;

import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDO;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class EventHandlerTest {

    /** A handler as an author writes it. */
    static class CommentHandler extends EventHandler60 {
        /**
         * A null comment leads to an error log and an error message; any other comment leads to an
         * info log and a success message.
         */
        public void processEvent() throws Exception {
            EventContext context = getEventContext();
            if (context.getComment() == null) {
                error("no comment on " + getUpdatedData().getId());
                addErrorMessage("comment missing");
            } else {
                info(context.getUsername() + " " + context.getOperation() + " "
                        + context.getType() + " " + getUpdatedData().getId()
                        + " in " + context.getProjectId() + ": " + context.getComment());
                addSuccessMessage("commented");
            }
        }
    }

    /**
     * Only the id is set, because it is the only field the handler reads.
     */
    private static ObjectSoapDO data(String id) {
        ObjectSoapDO data = new ObjectSoapDO() { };
        data.setId(id);
        return data;
    }

    @Test
    public void processEventLogsToTheEventsCategoryAndGathersMessages() throws Exception {
        StringWriter out = new StringWriter();
        // The handler's info and error calls land on this category, and the layout prints level,
        // category and message.
        org.apache.log4j.Logger.getLogger("com.galroto.ctf.events")
                .addAppender(new WriterAppender(new PatternLayout("%p %c %m%n"), out));
        CommentHandler handler = new CommentHandler();
        handler.setUpdatedData(data("artf1001"));

        // The five-argument context is type, operation, user, comment and project; the second
        // context has a null comment, so it takes the error branch.
        handler.setEventContext(new EventContext("artifact", "update", "alice", "fixed", "proj1"));
        handler.processEvent();
        handler.setEventContext(new EventContext("artifact", "update", "bob", null, "proj1"));
        handler.processEvent();

        assertEquals("INFO com.galroto.ctf.events alice update artifact artf1001 in proj1: fixed\n"
                + "ERROR com.galroto.ctf.events no comment on artf1001\n", out.toString());
        // Messages build up on the handler across both processEvent calls, so each list holds
        // exactly one entry.
        assertEquals(Collections.singletonList("commented"), handler.getSuccessMessages());
        assertEquals(Collections.singletonList("comment missing"), handler.getErrorMessages());
    }

    @Test
    public void keepsTheObjectSoapDataItIsGiven() {
        CommentHandler handler = new CommentHandler();
        ObjectSoapDO original = data("artf1");
        ObjectSoapDO updated = data("artf1");
        handler.setOriginalData(original);
        handler.setUpdatedData(updated);
        assertSame(original, handler.getOriginalData());
        assertSame(updated, handler.getUpdatedData());

        try {
            // The setter takes an Object but throws ClassCastException for anything that is not
            // ObjectSoapDO, and the value stored before is kept.
            handler.setUpdatedData("not soap data");
            fail();
        } catch (ClassCastException expected) {
            assertSame(updated, handler.getUpdatedData());
        }
    }

    @Test
    public void embeddedEventsGoToTheHandedInContext() throws Exception {
        CommentHandler handler = new CommentHandler();
        handler.setEventHandlerContext(new EventHandlerContext() {
            public Object getOriginalData(String dataType) {
                return "original " + dataType;
            }

            public Object getUpdatedData(String dataType) {
                return "updated " + dataType;
            }

            public boolean sendEmail(String origFullname, String origEmail, String destFullname,
                    String destEmail, String subject, String emailBody, Map artifactInfo) {
                // Only these exact arguments match: "A"+"a"+"B"+"b"+"Subject"+"Body"+"{id=artf1}".
                // The empty address and null map of the second call give "AaBSubjectBodynull",
                // which returns false.
                return (origFullname + origEmail + destFullname + destEmail + subject + emailBody
                        + artifactInfo).equals("AaBbSubjectBody{id=artf1}");
            }

            public String getOneTimeToken() {
                return "token";
            }

            public String getIntegratedAppSharedKey() {
                return "shared";
            }
        });

        // The handler passes the type string straight to the context, which echoes it back after
        // "original" or "updated".
        assertEquals("original artifact", handler.getOriginalData("artifact"));
        assertEquals("updated task", handler.getUpdatedData("task"));
        assertTrue(handler.sendEmail("A", "a", "B", "b", "Subject", "Body",
                Collections.singletonMap("id", "artf1")));
        assertFalse(handler.sendEmail("A", "a", "B", "", "Subject", "Body", null));
        assertEquals("token", handler.getOneTimeToken());
        assertEquals("shared", handler.getIntegratedAppSharedKey());
    }
}
