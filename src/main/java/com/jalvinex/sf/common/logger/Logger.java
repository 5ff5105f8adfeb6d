/*
 * Wraps log4j loggers behind one class and caches one wrapper per logger name in a static map, so
 * repeated lookups of a name share an instance. The level methods pass straight through to the
 * wrapped log4j logger. The mdc and ndc methods forward to JBoss logging's thread-bound diagnostic
 * contexts and use no per-instance state.
 */
package com.jalvinex.sf.common.logger;

import java.util.HashMap;

import org.jboss.logging.MDC;
import org.jboss.logging.NDC;

/**
 * Logger class.  Wraps around log4j logging implementation, so that all standard
 * logging calls go through this class.
 */
public class Logger {
    /**
     * The plain HashMap is not thread-safe by itself; it is only read and written inside the
     * synchronized getLogger(String).
     */
    private static HashMap<String, Logger> smLoggerMap = new HashMap<String, Logger>();

    private org.apache.log4j.Logger mWrapped;

    private Logger(String loggerName) {
        mWrapped = org.apache.log4j.Logger.getLogger(loggerName);
    }

    /**
     * Synchronized so that the check and the put happen as one step. For example, two threads
     * asking for "a.b" at the same moment get the same Logger, not two.
     */
    public static synchronized Logger getLogger(String name) {
        Logger logger = smLoggerMap.get(name);

        if (logger == null) {
            logger = new Logger(name);
            smLoggerMap.put(name, logger);
        }

        return logger;
    }

    /**
     * Keys the cache on the fully qualified class name, so getLogger(Foo.class) and
     * getLogger("pkg.Foo") return the same entry.
     */
    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }


    public void debug(String message) {
        mWrapped.debug(message);
    }

    public void debug(String message, Throwable t) {
        mWrapped.debug(message, t);
    }


    public void error(String message) {
        mWrapped.error(message);
    }

    public void error(String message, Throwable t) {
        mWrapped.error(message, t);
    }


    public void info(String message) {
        mWrapped.info(message);
    }

    public void info(String message, Throwable t) {
        mWrapped.info(message, t);
    }


    public void fatal(String message) {
        mWrapped.fatal(message);
    }

    public void fatal(String message, Throwable t) {
        mWrapped.fatal(message, t);
    }


    public void warn(String message) {
        mWrapped.warn(message);
    }

    public void warn(String message, Throwable t) {
        mWrapped.warn(message, t);
    }


    public boolean isInfoEnabled() {
        return mWrapped.isInfoEnabled();
    }

    public boolean isDebugEnabled() {
        return mWrapped.isDebugEnabled();
    }


    /**
     * MDC entries belong to the calling thread, not to this Logger, so a value put here is seen
     * through any Logger on that thread.
     */
    public void mdcPut(String key, Object context) {
        MDC.put(key, context);
    }

    public void mdcRemove(String key) {
        MDC.remove(key);
    }

    public Object mdcGet(String key) {
        return MDC.get(key);
    }


    /**
     * NDC is a per-thread stack: pops return contexts in the reverse order they were pushed, and
     * ndcPeek reads the top without removing it.
     */
    public void ndcPush(String context) {
        NDC.push(context);
    }

    public String ndcPop() {
        return NDC.pop();
    }

    public String ndcPeek() {
        return NDC.peek();
    }
}
