/*
 * Runs one user command through a shell reached over two ShellExecutor2 channels, staging helper
 * files in a per-run work directory. runScript drives the sequence: launch script, optional
 * binaries, four script files, the watchdog, and finally the run file on the primary channel,
 * collecting its output into a result. Control steps go through runCommand on the fallback
 * channel, which reads the exit status from a marker line. execute bounds every call with a
 * deadline on the shared scheduler. The cancelled flag is checked between steps, and
 * activeCloseable is a shared slot that both execute and runScript's finally block clear and
 * close.
 */
package unnamed;

import android.os.RemoteException;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ShellExecutor {
   /**
    * Two-thread pool shared by all instances; in this class it runs only execute's deadline tasks.
    */
   public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2, new TerminalDeadlineThreadFactory());
   public final ShellExecutor2 primaryChannel;
   public final ShellExecutor2 fallbackChannel;
   public final TerminalCommand settings;
   public final FloatCallback encoder;
   public final TerminalCommandScripts session;
   public final AtomicBoolean cancelled;
   public final AtomicBoolean finished;
   public final AtomicReference activeCloseable;
   public volatile boolean started;

   public ShellExecutor(ShellExecutor2 primaryChannel, ShellExecutor2 fallbackChannel, TerminalCommand settings) {
      // writeFile stores this encoder's output in the .b64 file and then turns it back into the
      // target file with base64 -d.
      FloatCallback encoder = new ValueMapper2(18);
      // These calls throw NullPointerException on a null argument before any field is assigned.
      primaryChannel.getClass();
      fallbackChannel.getClass();
      settings.getClass();
      this.primaryChannel = primaryChannel;
      this.fallbackChannel = fallbackChannel;
      this.settings = settings;
      this.encoder = encoder;
      String id = UUID.randomUUID().toString();
      // The session name is a random UUID with its hyphens removed, combined with the settings.
      this.session = new TerminalCommandScripts(StringUtils.replace(id, "-", ""), settings);
      this.cancelled = new AtomicBoolean(false);
      this.finished = new AtomicBoolean(false);
      this.activeCloseable = new AtomicReference();
   }

   /**
    * Cancelled result with no error and an end time of now; returned when a run is cancelled between steps.
    */
   public static BetaConfig createResult(long id, String command, long startedAt) {
      return new BetaConfig(id, command, "", null, null, startedAt, System.currentTimeMillis(), false, true, null);
   }

   /**
    * Runs one command on the chosen channel and feeds output chunks to output. After timeoutMs the
    * timeout task receives the timedOut flag and the connection slot; if the flag is set when the
    * channel returns, the call throws. In every case the deadline is cancelled without
    * interrupting and the connection is closed, with close failures ignored.
    */
   public final void execute(String command, int timeoutMs, boolean primary, FloatCallback output) throws RemoteException, IOException {
      AtomicReference connection = new AtomicReference();
      AtomicBoolean timedOut = new AtomicBoolean(false);
      ConnectTimeoutTask timeoutTask = new ConnectTimeoutTask(timedOut, connection, this);
      Future deadline = scheduler.schedule(timeoutTask, timeoutMs, TimeUnit.MILLISECONDS);

      try {
         ShellExecutor2 channel;
         if (primary) {
            channel = this.primaryChannel;
         } else {
            channel = this.fallbackChannel;
         }

         channel.execute(command, new ConnectionCallback(connection, primary, this, timedOut, 1), output);
         if (timedOut.get()) {
            throw new IllegalStateException("终端连接超时");
         }
      } finally {
         deadline.cancel(false);
         Closeable closeable = (Closeable)connection.getAndSet(null);
         if (primary) {
            // clear the shared slot only while it still holds this connection
            while(!this.activeCloseable.compareAndSet(closeable, null)) {
               // The loop ends when the swap succeeds or when the slot already holds some other
               // value.
               if (this.activeCloseable.get() != closeable) {
                  break;
               }
            }
         }

         if (closeable != null) {
            try {
               closeable.close();
            } catch (Throwable ignored) {
            }
         }
      }
   }

   /**
    * Wraps the command in a subshell with stderr merged into stdout, then prints a newline, the
    * marker and the exit status. With marker M, a successful run ends in a newline, M0 and a
    * newline, which successPattern accepts with either LF or CRLF endings. Any other ending
    * throws, using the text before the last marker line.
    */
   public final void runCommand(String command) throws RemoteException, IOException {
      String id = UUID.randomUUID().toString();
      // A new UUID for each call keeps the marker from matching earlier output or output from the
      // command itself.
      String marker = "BULE_CONTROL_" + StringUtils.replace(id, "-", "") + ":";
      StringBuilder output = new StringBuilder();
      // the marker line carries the exit status of the wrapped command
      this.execute(String.join("", "(\n", command, "\n) 2>&1; printf '\\n", marker, "%s\\n' \"$?\""), 8000, false, new BoundedTextAppender(output, 1));
      String quotedMarker = Pattern.quote(marker);
      Pattern successPattern = Pattern.compile("\\r?\\n" + quotedMarker + "0\\r?\\n$");
      if (!successPattern.matcher(output).find()) {
         String text = output.toString();
         int markerIndex = text.lastIndexOf("\n".concat(marker), text.length() - 1);
         // Without a marker line the whole output is used; the message is trimmed and cut to at
         // most 300 characters.
         String message = StringTrimmer.truncate(300, StringTrimmer.trim(markerIndex != -1 ? text.substring(0, markerIndex) : text).toString());
         throw new IllegalStateException(message.length() == 0 ? "终端控制连接失败" : message);
      }
   }

   /**
    * Every exception from the steps becomes an error message inside the returned result, and a
    * cancel between steps returns createResult.
    */
   public final BetaConfig runScript(long id, String command) {
      long startedAt = System.currentTimeMillis();
      TerminalOutputCollector collector = new TerminalOutputCollector(this.session.resultMarker);
      // set once the run script is started; a failure after that leaves the remote state unknown
      boolean launched = false;

      try {
         try {
            // Blank commands and commands over 4000 characters fail before any step runs, so the
            // catch returns an error result and cleanup still runs.
            if (StringTrimmer.isBlank(command) || command.length() > 4000) {
               throw new IllegalStateException("Check failed.");
            }

            this.runCommand(this.session.launchScript);
            this.started = true;
            if (!((Map)this.settings.binaries).isEmpty()) {
               // Each binary is written under bin and then made executable by its owner only (mode
               // 700).
               this.runCommand("mkdir '" + this.session.workDir + "/bin'");
               for (Map.Entry entry : (Set<Map.Entry>)((Map)this.settings.binaries).entrySet()) {
                  String name = (String)entry.getKey();
                  String content = (String)entry.getValue();
                  if (this.cancelled.get()) {
                     return createResult(id, command, startedAt);
                  }

                  this.writeFile("bin/" + name, content);
                  this.runCommand("chmod 700 '" + this.session.workDir + "/bin/" + name + "'");
               }
            }

            // The user command and three session scripts are written as the files command, leader,
            // watchdog and run, in that order.
            Pair[] scripts = new Pair[4];
            scripts[0] = new Pair("command", command);
            TerminalCommandScripts session = this.session;
            scripts[1] = new Pair("leader", session.execScript);
            scripts[2] = new Pair("watchdog", session.timeoutScript);
            scripts[3] = new Pair("run", session.finishScript);
            for (Pair script : CollectionsKt.listOf(scripts)) {
               String name = (String)script.getFirst();
               String content = (String)script.getSecond();
               if (this.cancelled.get()) {
                  return createResult(id, command, startedAt);
               }

               this.writeFile(name, content);
            }

            if (this.cancelled.get()) {
               return createResult(id, command, startedAt);
            }

            this.runCommand(this.session.watchdogScript);
            if (this.cancelled.get()) {
               return createResult(id, command, startedAt);
            }

            launched = true;
            // The run file gets a 40-second deadline on the primary channel, and each output chunk
            // is appended to the collector.
            this.execute("/system/bin/sh '" + this.session.workDir + "/run'", 40000, true,
                  (FloatCallback<String, Unit>) chunk -> { collector.append(chunk); return Unit.INSTANCE; });
            return collector.toResult(id, command, startedAt, null);
         } catch (Exception failure) {
            Throwable stopError;
            // The cancel script is tried only after launch. Its failure is captured as a Result,
            // and only whether that Result holds an error is used.
            if (this.started && launched) {
               Object outcome;
               try {
                  this.runCommand(this.session.cancelScript);
                  outcome = Unit.INSTANCE;
               } catch (Throwable stopFailure) {
                  outcome = ResultUtils.createFailure(stopFailure);
               }

               stopError = ResultUtils.exceptionOrNull(outcome);
            } else {
               stopError = null;
            }

            StringBuilder message = new StringBuilder();
            String reason = failure.getMessage();
            message.append(reason == null ? "终端连接失败" : reason);
            String suffix = "";
            // After launch, the message gets an unknown-state suffix, plus a second note when
            // stopping could not be confirmed. For example, a timeout followed by a failing cancel
            // script yields the reason and both notes.
            if (launched) {
               StringBuilder unknownState = new StringBuilder().append("；执行状态未知，不会自动重试");
               if (stopError != null) {
                  suffix = "；无法确认远端已停止";
               }

               suffix = unknownState.append(suffix).toString();
            }

            return collector.toResult(id, command, startedAt, message.append(suffix).toString());
         }
      } finally {
         // Runs after every return path, so finished is set and any connection left in the slot is
         // closed before cleanup.
         this.finished.set(true);
         Closeable closeable = (Closeable)this.activeCloseable.getAndSet(null);
         if (closeable != null) {
            try {
               closeable.close();
            } catch (Throwable ignored) {
            }
         }

         // Cleanup is skipped only when the run was launched and its output holds no result line
         // (status "unknown": it may still run; its watchdog removes the dir). Failures are ignored.
         if (!launched || collector.toResult(id, command, startedAt, null).status == null) {
            try {
               this.runCommand(this.session.cleanupScript);
            } catch (Throwable ignored) {
            }
         }

         try {
            this.primaryChannel.getClass();
         } catch (Throwable ignored) {
         }

         ShellExecutor2 fallback = this.fallbackChannel;
         if (fallback != this.primaryChannel) {
            try {
               fallback.getClass();
            } catch (Throwable ignored) {
            }
         }
      }
   }

   /**
    * Truncates name.b64, appends the encoded text in pieces with printf, and then decodes it into
    * name. Empty content produces no pieces, so the decode reads an empty file. A cancel stops
    * between pieces and skips the decode.
    */
   public final void writeFile(String name, String content) throws RemoteException, IOException {
      CharSequence encoded = (String)this.encoder.invoke(content);
      TerminalCommandScripts session = this.session;
      this.runCommand(": > '" + session.workDir + "/" + name + ".b64'");
      int length = encoded.length();
      int fullChunks = length / 480;
      int remainder = length % 480;
      int index = 0;
      int extra = remainder == 0 ? 0 : 1;
      ArrayList chunks = new ArrayList(fullChunks + extra);
      int end;
      // the encoded content is appended in 480-character pieces to keep each command short
      for(int start = 0; start >= 0 && start < length; start = end) {
         end = start + 480;
         CharSequence piece = encoded.subSequence(start, end >= 0 && end <= length ? end : length);
         chunks.add(piece.toString());
      }

      int size = chunks.size();
      while(index < size) {
         Object item = chunks.get(index);
         index++;
         String chunk = (String)item;
         if (this.cancelled.get()) {
            return;
         }

         this.runCommand(TextBuilders.newBuilder("printf '%s' '", chunk, "' >> '").append(session.workDir).append('/').append(name).append(".b64'").toString());
      }

      this.runCommand("base64 -d '" + session.workDir + "/" + name + ".b64' > '" + session.workDir + "/" + name + "'");
   }
}
