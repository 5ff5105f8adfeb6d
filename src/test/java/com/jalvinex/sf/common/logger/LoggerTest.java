/*
 * Tests that the Logger wrapper forwards each level, with and without a throwable, to the log4j
 * logger of the same name. It also checks that the wrapper follows that logger's level, that one
 * wrapper is kept per name, and that MDC and NDC values reach the formatted line. capture attaches
 * a WriterAppender to a named log4j logger so that output can be compared as a string.
 */
package com.jalvinex.sf.common.logger;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.apache.log4j.EnhancedPatternLayout;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LoggerTest {

    /**
     * The level is set to ALL so that every call reaches the writer until a test narrows it.
     */
    private static StringWriter capture(String name, Layout layout) {
        StringWriter out = new StringWriter();
        org.apache.log4j.Logger log4j = org.apache.log4j.Logger.getLogger(name);
        log4j.addAppender(new WriterAppender(layout, out));
        log4j.setLevel(Level.ALL);
        return out;
    }

    @Test
    public void levelsReachTheLog4jLoggerOfTheName() {
        String name = LoggerTest.class.getName();
        // %throwable{short} prints only the throwable's first line, which equals its toString, for
        // example "java.lang.IllegalStateException: boom".
        StringWriter out = capture(name, new EnhancedPatternLayout("%p %m%n%throwable{short}"));
        Logger logger = Logger.getLogger(LoggerTest.class);
        assertSame(logger, Logger.getLogger(name));
        assertNotSame(logger, Logger.getLogger("other"));

        Throwable t = new IllegalStateException("boom");
        logger.debug("d");
        logger.debug("d", t);
        logger.info("i");
        logger.info("i", t);
        logger.warn("w");
        logger.warn("w", t);
        logger.error("e");
        logger.error("e", t);
        logger.fatal("f");
        logger.fatal("f", t);
        StringBuilder expected = new StringBuilder();
        // Each level expects two lines plus the throwable line, for example "DEBUG d\nDEBUG
        // d\njava.lang.IllegalStateException: boom\n".
        for (String level : new String[] {"DEBUG d", "INFO i", "WARN w", "ERROR e", "FATAL f"}) {
            expected.append(level).append("\n").append(level).append("\n").append(t).append("\n");
        }
        assertEquals(expected.toString(), out.toString());

        // The level is changed on the log4j logger itself, and the wrapper's isDebugEnabled and
        // isInfoEnabled follow it.
        org.apache.log4j.Logger.getLogger(name).setLevel(Level.INFO);
        assertTrue(logger.isInfoEnabled());
        assertFalse(logger.isDebugEnabled());
        logger.debug("hidden");
        assertFalse(out.toString().contains("hidden"));
        org.apache.log4j.Logger.getLogger(name).setLevel(Level.WARN);
        assertFalse(logger.isInfoEnabled());
    }

    @Test
    public void mdcAndNdcReachTheLoggedLine() {
        StringWriter out = capture("mdc.test", new PatternLayout("[%X{user}] [%x] %m%n"));
        Logger logger = Logger.getLogger("mdc.test");

        logger.mdcPut("user", "alice");
        logger.ndcPush("proj1001");
        assertEquals("alice", logger.mdcGet("user"));
        assertEquals("proj1001", logger.ndcPeek());
        logger.info("inside");
        assertEquals("proj1001", logger.ndcPop());
        logger.mdcRemove("user");
        assertNull(logger.mdcGet("user"));
        logger.info("outside");

        // After the pop and the remove, %X{user} and %x print empty, which gives "[] []".
        assertEquals("[alice] [proj1001] inside\n[] [] outside\n", out.toString());
    }
}
