/*
 * Builds a LogSink for a resource bundle and a logger name by loading the class named in
 * className, creating it with its no-argument constructor and calling init with the bundle, the
 * logger name and a null prefix. A class that cannot be loaded or created ends in a
 * MissingResourceException instead of a null result.
 */
package app.log;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LogFactory {
  /**
   * Public and non-final, so whatever class name is set here before create runs is the one loaded;
   * it must implement LogSink and have an accessible no-argument constructor.
   */
  public static String className = ResourceLogger.class.getName();

  public static LogSink create(String bundleName, String loggerName) {
    String className = LogFactory.className;
    // getBundle throws MissingResourceException itself when bundleName cannot be found, before any
    // class loading happens.
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
    LogSink log = null;
    // A logger class that cannot be found or created leaves log null; reported below
    Class clazz = null;
    try {
      clazz = Class.forName(className);
    }
    catch (NoClassDefFoundError e) {
    }
    catch (ClassNotFoundException e) {
    }
    if (clazz != null) {
      try {
        // A class that does not implement LogSink fails this cast with a ClassCastException, which
        // none of the catch blocks below handle.
        log = (LogSink)clazz.newInstance();
      }
      catch (IllegalAccessException e) {
      }
      catch (InstantiationException e) {
      }
      catch (ExceptionInInitializerError e) {
      }
      catch (SecurityException e) {
      }
      if (log != null) {
        log.init(bundle, loggerName, null);
      }
    }
    if (log == null) {
      throw new MissingResourceException("Error locating the logging class",
          "uc.c", loggerName);
    }

    return log;
  }

}
