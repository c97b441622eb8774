/*
 * Adapts java.util.logging to LogSink. Each public logging method maps a fixed integer level to a
 * Level and checks it against the named Logger, and only if that level is enabled hands off to
 * writeRecord. writeRecord resolves the message through a ResourceBundle, formats it with
 * MessageFormat and logs a LogRecord carrying the prefix, source class and source method. severe
 * and warnWithThrowable resolve against bundle, while the debug and trace methods go through
 * logWithBundle and fallbackBundle. init must run before any logging call, because logger starts
 * out null.
 */
package app.log;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class ResourceLogger implements LogSink {
  public ResourceBundle bundle = null;
  public ResourceBundle fallbackBundle = null;
  public Logger logger = null;
  public String loggerName = null;
  public String prefix = null;

  public ResourceLogger() {
    super();
  }

  @Override
  public void severe(String sourceClass, String sourceMethod, String message, Object[] args) {
    logAt(1, sourceClass, sourceMethod, message, args, null);
  }

  @Override
  public void warnWithThrowable(String sourceClass, String sourceMethod, String message, Object[] args,
      Throwable throwable) {
    logAt(2, sourceClass, sourceMethod, message, args, throwable);
  }

  @Override
  public void debug(String sourceClass, String sourceMethod, String message) {
    logWithBundle(5, sourceClass, sourceMethod, message, null, null);
  }

  @Override
  public void trace(String sourceClass, String sourceMethod, String message) {
    logWithBundle(6, sourceClass, sourceMethod, message, null, null);
  }

  @Override
  public boolean isLoggable(int level) {
    return logger.isLoggable(toLevel(level));
  }

  @Override
  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public void logAt(int level, String sourceClass, String sourceMethod, String message,
      Object[] args, Throwable thrown) {
    Level lgLevel = toLevel(level);
    if (logger.isLoggable(lgLevel)) {
      // The bundle is passed in explicitly so writeRecord can serve both bundle fields.
      writeRecord(lgLevel, sourceClass, sourceMethod, bundle, message, args, thrown);
    }
  }

  public final void writeRecord(Level lgLevel, String sourceClass, String sourceMethod,
      ResourceBundle bundle, String message, Object[] args, Throwable thrown) {
    // Messages containing the separator are logged verbatim
    if (!message.contains("=====")) {
      try {
        // Example: with key "a.b" mapped to "Loaded {0}" and args {"x"}, the record text becomes
        // prefix + ": Loaded x".
        message = bundle.getString(message);
      }
      catch (MissingResourceException missing) {
        // no translation: the key itself is used as the pattern
      }
      // MessageFormat treats braces and single quotes as pattern syntax, so a text with an
      // unmatched brace throws IllegalArgumentException here.
      message = MessageFormat.format(message, args);
    }
    // Through LogFactory, prefix stays null until setPrefix is called, and string concatenation
    // then starts the text with "null: ".
    LogRecord logRecord = new LogRecord(lgLevel, prefix + ": " + message);
    logRecord.setSourceClassName(sourceClass);
    logRecord.setSourceMethodName(sourceMethod);
    logRecord.setLoggerName(loggerName);
    if (thrown != null) {
      logRecord.setThrown(thrown);
    }
    logger.log(logRecord);
  }

  /**
   * Maps 1 to SEVERE through 7 to FINEST in order; any other number leaves the result null.
   */
  public final Level toLevel(int level) {
    Level lgLevel = null;
    switch (level) {
    case 1:
      lgLevel = Level.SEVERE;
      break;
    case 2:
      lgLevel = Level.WARNING;
      break;
    case 3:
      lgLevel = Level.INFO;
      break;
    case 4:
      lgLevel = Level.CONFIG;
      break;
    case 5:
      lgLevel = Level.FINE;
      break;
    case 6:
      lgLevel = Level.FINER;
      break;
    case 7:
      lgLevel = Level.FINEST;
      break;
    }
    return lgLevel;
  }

  public void logWithBundle(int level, String sourceClass, String sourceMethod, String message,
      Object[] args, Throwable thrown) {
    Level lgLevel = toLevel(level);
    if (logger.isLoggable(lgLevel)) {
      writeRecord(lgLevel, sourceClass, sourceMethod, fallbackBundle, message, args, thrown);
    }
  }

  @Override
  public void init(ResourceBundle bundle, String loggerName, String prefix) {
    this.fallbackBundle = this.bundle;
    this.prefix = prefix;
    this.loggerName = loggerName;
    // Logger.getLogger returns the same Logger for the same name, so sinks that share a loggerName
    // also share its level and handlers.
    logger = Logger.getLogger(loggerName);
    this.bundle = bundle;
    this.fallbackBundle = bundle;
    // getString throws MissingResourceException when the bundle has no key "0", so init fails for
    // such a bundle, and through LogFactory that exception leaves create.
    bundle.getString("0");
  }

  @Override
  public void debugWithArgs(String sourceClass, String sourceMethod, String message, Object[] args) {
    logWithBundle(5, sourceClass, sourceMethod, message, args, null);
  }

  @Override
  public void debugWithThrowable(String sourceClass, String sourceMethod, String message, Object[] args,
      Throwable throwable) {
    logWithBundle(5, sourceClass, sourceMethod, message, args, throwable);
  }
}
