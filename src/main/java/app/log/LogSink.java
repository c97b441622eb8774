/*
 * Contract for a logger bound to a resource bundle, where each logging call takes the calling
 * class and method names plus a message key or pattern; LogFactory calls init right after creating
 * an instance.
 */
package app.log;

import java.util.ResourceBundle;

public interface LogSink {
  void init(ResourceBundle bundle, String loggerName, String prefix);

  /**
   * The level uses the integer scale mapped by ResourceLogger.toLevel, from 1 as most severe to 7
   * as finest.
   */
  boolean isLoggable(int level);

  void setPrefix(String prefix);

  void severe(String sourceClass, String sourceMethod, String message, Object[] args);

  void warnWithThrowable(String sourceClass, String sourceMethod, String message, Object[] args,
      Throwable throwable);

  void debug(String sourceClass, String sourceMethod, String message);

  void trace(String sourceClass, String sourceMethod, String message);

  void debugWithArgs(String sourceClass, String sourceMethod, String message, Object[] args);

  void debugWithThrowable(String sourceClass, String sourceMethod, String message, Object[] args,
      Throwable throwable);
}
