/*
 * Forwards java.util.logging records to the Android log through one shared handler instance; close
 * and flush do nothing. The record's level becomes a log priority and its logger name becomes a
 * tag. Its message, with any stack trace appended, is written out in pieces that respect line
 * breaks.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
  public static final LogcatHandler instance;
  static {
    instance = new LogcatHandler();
  }

  @Override
  public final void close() {
  }

  @Override
  public final void flush() {
  }

  @Override
  public final void publish(LogRecord logRecord) {
    logRecord.getClass();
    CopyOnWriteArraySet ignoredLoggers = LogTags.ignoredLoggers;
    String loggerName = logRecord.getLoggerName();
    loggerName.getClass();
    // Levels above INFO map to 5 (Log.WARN), INFO maps to 4 (Log.INFO), and anything lower maps to
    // 3 (Log.DEBUG).
    int priority = logRecord.getLevel().intValue() > Level.INFO.intValue() ? 5 : logRecord.getLevel().intValue() == Level.INFO.intValue() ? 4 : 3;
    String message = logRecord.getMessage();
    message.getClass();
    Throwable thrown = logRecord.getThrown();
    // A logger with no mapped tag falls back to its name cut to 23 characters.
    String tag = (String) LogTags.tagMap.get(loggerName);
    if (tag == null) {
      tag = StringTrimmer.truncate(23, loggerName);
    }
    if (Log.isLoggable(tag, priority)) {
      if (thrown != null) {
        message = message + "\n" + Log.getStackTraceString(thrown);
      }
      // Emit line by line, splitting lines longer than 4000 characters.
      int length = message.length();
      int start = 0;
      // Each newline-delimited line is printed in slices of at most 4000 characters. For example,
      // a 9000-character final line prints as 4000, 4000 and 1000, and then start moves to length
      // + 1, which ends the loop.
      while (start < length) {
        int newline = StringTrimmer.indexOf(message, '\n', start, 4);
        if (newline == -1) {
          newline = length;
        }
        while (true) {
          int min = Math.min(newline, start + 4000);
          Log.println(priority, tag, message.substring(start, min));
          if (min >= newline) {
            start = min + 1;
            break;
          }
          start = min;
        }
      }
    }
  }
}
