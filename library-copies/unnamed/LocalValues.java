/*
 * Supplies lazily built per-thread values chosen by kind: 0 builds a dispatcher bound to the
 * calling thread's Looper, 1 builds a strict GMT date formatter, and any other kind builds a
 * Random. ThreadLocal runs initialValue on a thread's first get, so each thread ends up with its
 * own instance and none is shared across threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class LocalValues extends ThreadLocal {
   public final int kind;

   public LocalValues(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      switch (this.kind) {
         case 0: {
            // Touches the dispatcher class so that it is initialized first.
            Object factory = ChoreographerDispatcher.factory;
            Choreographer choreographer = Choreographer.getInstance();
            Looper looper = Looper.myLooper();
            ExecutionContext context;
            // The dispatcher needs a Looper on the calling thread; without one the failure goes
            // through Failures.illegalState and, if that returns, this thread's value is null.
            if (looper != null) {
               Handler handler = ResultUtils.createAsyncHandler(looper);
               ChoreographerDispatcher dispatcher = new ChoreographerDispatcher(choreographer, handler);
               context = ContextUtils.combine(dispatcher, dispatcher.frameCallback);
            } else {
               Failures.illegalState("no Looper on this thread");
               context = null;
            }

            return context;
         }
         case 1: {
            Locale locale = Locale.US;
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
            // Strict parsing rejects out-of-range fields instead of rolling them over; for
            // example, day 32 fails rather than becoming the next month.
            format.setLenient(false);
            format.setTimeZone(TimeZones.GMT);
            return format;
         }
         default:
            return new Random();
      }
   }
}
