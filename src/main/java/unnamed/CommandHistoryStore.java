/*
 * Packs many unrelated helpers into one class. Each constructor fixes kind and puts a payload of a
 * matching type into value, and each method casts value to the type it needs, so a method is
 * meaningful only on an instance built by the matching constructor. The command-history part works
 * on the "terminal_commands" preferences and stores history entries and one pending command as
 * JSON strings, which the read and save methods keep in the same shape. Other parts cover
 * spline-based fling decay, spring specs per vector dimension, velocity tracking, work constraint
 * controllers, snapshot subscription management and a cached thread pool.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Region;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.lornera.cjd.MainActivity;
import com.lornera.cjd.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.ui.unit.Density;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

import java.util.concurrent.ThreadFactory;

import kotlin.Result.Failure;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public class CommandHistoryStore
  implements IndexedSpecs, VectorSpec, AnimationSpecProvider, FloatDecaySpec
{
  /**
   * Tag set once by each constructor. get() switches on it, while the other methods assume the
   * payload type without checking it.
   */
  public final int kind;
  
  /**
   * Payload whose type follows kind. It is not final because runAndWatch swaps a single-channel
   * manager for a multi-channel one.
   */
  public Object value;
  
  /**
   * Builds the default payload for a kind: kind 1 gets a state starting at false, 3 an empty
   * Region, 11 a mutable map, 19 a two-axis velocity tracker, and any other number an empty
   * LinkedHashSet.
   */
  public CommandHistoryStore(int paramInt)
  {
    this.kind = paramInt;
    switch (paramInt)
    {
    case 1: 
      this.value = StateFactory.newState(Boolean.FALSE);
      return;
    case 3: 
      this.value = new Region();
      return;
    case 11: 
    {
      // The map is filled from EmptyEntries, and then each key must match the name pattern. For
      // example, "run_1.sh" passes, "a/b" fails at the slash, and "-x" fails because the first
      // character must be a letter, digit or underscore.
      Map localMap = MapOps.toMutableMap(EmptyEntries.INSTANCE);
      this.value = localMap;
      Iterable localIterable = (Iterable)localMap.keySet();
      // A key set is always a Collection, so the loop is skipped only when the map has no keys.
      if ((!(localIterable instanceof Collection)) || (!((Collection)localIterable).isEmpty())) {
        for (String str : (Iterable<String>)localIterable)
        {
          // every key has to be a bare file name
          Pattern localPattern = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.-]*");
          if (!localPattern.matcher(str).matches())
          {
            Logger.failArgument("Executable names must be plain file names");
            throw null;
          }
        }
      }
      return;
    }
    case 19: 
      this.value = new VelocityTracker2D();
      return;
    default: 
      this.value = new LinkedHashSet();
    }
  }
  
  /**
   * Stores the given payload as it is; the two-float constructor reuses this with kind 16.
   */
  public CommandHistoryStore(int paramInt, Object paramObject)
  {
    this.kind = paramInt;
    this.value = paramObject;
  }
  
  /**
   * Only kind is set; value stays null until something assigns it.
   */
  public CommandHistoryStore(int paramInt, boolean paramBoolean)
  {
    this.kind = paramInt;
  }
  
  /**
   * Kind 12 is the command-history store, backed by the "terminal_commands" preferences file
   * opened in private mode (0).
   */
  public CommandHistoryStore(Context paramContext)
  {
    this.kind = 12;
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("terminal_commands", 0);
    this.value = localSharedPreferences;
  }
  
  /**
   * Kind 2 keeps the given handle as value, unchanged.
   */
  public CommandHistoryStore(Object paramCompletionHandle)
  {
    this.kind = 2;
    CoroutineDispatcher localDispatchPolicy = Dispatchers.getDefault();
    CoroutineStart localLaunchMode = CoroutineStart.DEFAULT;
    this.value = paramCompletionHandle;
  }
  
  /**
   * Kind 8 holds a spline fling model with the default friction and the given density; the
   * duration, value and velocity methods below read it.
   */
  public CommandHistoryStore(Density paramDensityConverter)
  {
    this.kind = 8;
    this.value = new SplineFling(FlingDefaults.FRICTION, paramDensityConverter);
  }
  
  /**
   * Kind 22 holds seven constraint controllers, four of which read the same network state tracker.
   * Their order is the order in which removeMatching and allConstraintsMet test them.
   */
  public CommandHistoryStore(Trackers paramRenderThread)
  {
    this.kind = 22;
    this.value = AdapterFactory.listOf(new ConstraintController[] { new BatteryChargingController(paramRenderThread.getBatteryChargingTracker()), new BatteryNotLowController(paramRenderThread.getBatteryNotLowTracker()), new StorageNotLowController(paramRenderThread.getStorageNotLowTracker()), new NetworkConnectedController(paramRenderThread.getNetworkStateTracker()), new NetworkUnmeteredController(paramRenderThread.getNetworkStateTracker()), new NetworkNotRoamingController(paramRenderThread.getNetworkStateTracker()), new NetworkMeteredController(paramRenderThread.getNetworkStateTracker()) });
  }
  
  /**
   * Kind 6 holds a ModernViewHelper. On API 30 and above, the helper's view field is also assigned
   * after construction; below that, only the constructor sets it up.
   */
  public CommandHistoryStore(View paramView)
  {
    this.kind = 6;
    if (Build.VERSION.SDK_INT >= 30)
    {
      ModernViewHelper localModernViewHelper = new ModernViewHelper(paramView);
      localModernViewHelper.view = paramView;
      this.value = localModernViewHelper;
    }
    else
    {
      this.value = new ModernViewHelper(paramView);
    }
  }
  
  /**
   * Kind 10 is a cached pool with no core threads and no thread cap. The SynchronousQueue hands
   * each task straight to a thread, so a new thread is made when none is idle, and idle threads
   * end after 60 seconds.
   */
  public CommandHistoryStore(ThreadFactory paramWorkerThreadFactory)
  {
    this.kind = 10;
    this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), paramWorkerThreadFactory);
  }
  
  /**
   * Kind 16 holds one spring spec built from the two floats, and get() returns it for any index.
   */
  public CommandHistoryStore(float paramFloat1, float paramFloat2)
  {
    this(16, new SpringFloatSpec(paramFloat1, paramFloat2));
  }
  
  /**
   * Kind 18 wraps a chosen provider in a VectorizedFloatSpec; getTarget, interpolate, scale and
   * transform all delegate to it.
   */
  public CommandHistoryStore(float paramFloat1, float paramFloat2, AnimationVector paramVector)
  {
    this.kind = 18;
    int i = SpringDefaults.MARKER;
    AnimationSpecProvider localProvider;
    // With no vector and exactly 1.0 and 1500.0, the shared default provider is reused. A vector
    // gives a per-dimension kind 15 instance, and anything else, such as (0.5, 200.0) with no
    // vector, gives a single-spec kind 16 instance.
    if ((paramVector == null) && (paramFloat1 == 1.0F) && (paramFloat2 == 1500.0F)) {
      localProvider = DefaultAnimationSpecProvider.INSTANCE;
    } else if (paramVector != null) {
      localProvider = new CommandHistoryStore(paramVector, paramFloat1, paramFloat2);
    } else {
      localProvider = new CommandHistoryStore(paramFloat1, paramFloat2);
    }
    this.value = new VectorizedFloatSpec(localProvider);
  }
  
  /**
   * Kind 5 copies the array into a growable list, or starts an empty list when the array is null.
   */
  public CommandHistoryStore(long[] paramArrayOfLong)
  {
    this.kind = 5;
    GrowableLongList localList;
    if (paramArrayOfLong != null)
    {
      // copy the values into a growable list, enlarging its storage when needed
      long[] arrayOfLong1 = Arrays.copyOf(paramArrayOfLong, paramArrayOfLong.length);
      localList = new GrowableLongList(arrayOfLong1.length);
      int j = localList.size;
      if (j < 0)
      {
        Logger.failIndex("");
        throw null;
      }
      // An empty array skips the copy and leaves the list as constructed.
      if (arrayOfLong1.length != 0)
      {
        // Capacity grows to the larger of the needed size and one and a half times the old
        // capacity. For example, old 4 and need 10 gives 10, while old 8 and need 10 gives 12.
        int i = arrayOfLong1.length + j;
        long[] arrayOfLong2 = localList.content;
        if (arrayOfLong2.length < i) {
          localList.content = Arrays.copyOf(arrayOfLong2, Math.max(i, arrayOfLong2.length * 3 / 2));
        }
        arrayOfLong2 = localList.content;
        int k = localList.size;
        // When the insertion index j differs from the current size, the tail from j onward first
        // moves up by the array length to make room.
        if (j != k) {
          ArrayUtils.copyInto(arrayOfLong2, arrayOfLong2, arrayOfLong1.length + j, j, k);
        }
        // The copied values land at index j, and size grows by the array length.
        ArrayUtils.copyInto(arrayOfLong1, arrayOfLong2, j, 0, arrayOfLong1.length);
        localList.size += arrayOfLong1.length;
      }
    }
    else
    {
      localList = new GrowableLongList();
    }
    this.value = localList;
  }
  
  /**
   * Kind 15 holds one spring spec per vector dimension, each given that dimension's component as
   * its third argument; get(i) returns entry i.
   */
  public CommandHistoryStore(AnimationVector paramVector, float paramFloat1, float paramFloat2)
  {
    this.kind = 15;
    int j = paramVector.getSize$animation_core_release();
    SpringFloatSpec[] arrayOfSpringFloatSpec = new SpringFloatSpec[j];
    for (int i = 0; i < j; i++) {
      arrayOfSpringFloatSpec[i] = new SpringFloatSpec(paramFloat1, paramFloat2, paramVector.get$animation_core_release(i));
    }
    this.value = arrayOfSpringFloatSpec;
  }
  
  public CommandHistoryStore(WeakTarget paramWeakTarget)
  {
    this.kind = 21;
    this.value = new WeakReference(paramWeakTarget);
  }
  
  /**
   * The distance takes its size from the first value and its sign from the velocity, so -300 with
   * velocity 1200 gives 300. Here value must be a FlingDecay. A suspended run returns the
   * suspension marker; any other result is cast to DecaySpec.
   */
  @Override
  public Object flingAnimation(SpringScope paramSpringScope, Float paramFloat1, Float paramFloat2, FloatCallback paramFloatCallback, RunSpringState paramRunSpringState)
  {
    float f1 = paramFloat1.floatValue();
    float f2 = paramFloat2.floatValue();
    Object localObject = CoroutineAwaiter.runFling(paramSpringScope, Math.signum(f2) * Math.abs(f1), f1, VelocityResult.create(0.0F, f2, 28), (FlingDecay)this.value, paramFloatCallback, paramRunSpringState);
    if (localObject == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return localObject;
    }
    return (DecaySpec)localObject;
  }
  
  @Override
  public long getDurationNanos(float paramFloat)
  {
    SplineFling localSplineFling = (SplineFling)this.value;
    // Deceleration divided by (DECELERATION_RATE - 1) gives the exponent for a time in seconds.
    // That time is multiplied by 1000 and truncated to whole milliseconds, then multiplied by
    // 1,000,000 for nanoseconds, so 0.2504 s becomes 250 ms and 250,000,000 ns.
    return (long)(Math.exp(localSplineFling.deceleration(paramFloat) / (SplineConstants.DECELERATION_RATE - 1.0D)) * 1000.0D) * 1000000L;
  }
  
  /**
   * The fling decay always starts at zero.
   */
  @Override
  public float getInitialValue()
  {
    return 0.0F;
  }
  
  @Override
  public long getTarget(AnimationVector paramVector1, AnimationVector paramVector2, AnimationVector paramVector3)
  {
    return ((VectorizedFloatSpec)this.value).getTarget(paramVector1, paramVector2, paramVector3);
  }
  
  @Override
  public float getValueFromTime(float paramFloat1, float paramFloat2, long paramLong)
  {
    // Nanoseconds are cut to milliseconds and divided by the fling duration, so 150,000,000 ns
    // into a 300 ms fling gives 0.5. A duration of 0 or less counts as finished (fraction 1). The
    // eased distance is signed by the fling velocity and added to the start value.
    long l = paramLong / 1000000L;
    SplineFling localSplineFling = (SplineFling)this.value;
    FlingInfo localFlingInfo = localSplineFling.flingInfo(paramFloat2);
    paramLong = localFlingInfo.duration;
    if (paramLong > 0L) {
      paramFloat2 = (float)l / (float)paramLong;
    } else {
      paramFloat2 = 1.0F;
    }
    return paramFloat1 + Math.signum(localFlingInfo.velocity) * localFlingInfo.distance * EasingCurves.lookupEasing(paramFloat2).distanceCoefficient;
  }
  
  @Override
  public float getValueFromVelocity(float paramFloat1, float paramFloat2)
  {
    SplineFling localSplineFling = (SplineFling)this.value;
    // Total distance is friction times coefficient times exp(rate / (rate - 1) * deceleration),
    // signed by the velocity and added to the start value.
    double d1 = localSplineFling.deceleration(paramFloat2);
    double d = SplineConstants.DECELERATION_RATE;
    double d2 = localSplineFling.friction * localSplineFling.coefficient;
    float f = (float)(Math.exp(d / (d - 1.0D) * d1) * d2);
    return Math.signum(paramFloat2) * f + paramFloat1;
  }
  
  @Override
  public float getVelocityFromTime(float paramFloat, long paramLong)
  {
    // Uses the same time fraction as getValueFromTime. The easing velocity coefficient times the
    // signed distance is divided by the duration in milliseconds, then multiplied by 1000 to give
    // units per second.
    long l = paramLong / 1000000L;
    FlingInfo localFlingInfo = ((SplineFling)this.value).flingInfo(paramFloat);
    paramLong = localFlingInfo.duration;
    float f;
    if (paramLong > 0L) {
      f = (float)l / (float)paramLong;
    } else {
      f = 1.0F;
    }
    return EasingCurves.lookupEasing(f).velocityCoefficient * Math.signum(localFlingInfo.velocity) * localFlingInfo.distance / (float)paramLong * 1000.0F;
  }
  
  @Override
  public FloatAnimationSpec get(int paramInt)
  {
    // Kind 15 indexes its array, so an index past the dimension count throws
    // ArrayIndexOutOfBoundsException. Kind 16 ignores the index, and other kinds cast value
    // itself.
    switch (this.kind)
    {
    case 15: 
      return ((SpringFloatSpec[])this.value)[paramInt];
    case 16: 
      return (SpringFloatSpec)this.value;
    default: 
      return (FloatAnimationSpec)this.value;
    }
  }
  
  @Override
  public AnimationVector interpolate(long paramLong, AnimationVector paramVector1, AnimationVector paramVector2, AnimationVector paramVector3)
  {
    return ((VectorizedFloatSpec)this.value).interpolate(paramLong, paramVector1, paramVector2, paramVector3);
  }
  
  /**
   * Throws NullPointerException when value is null; otherwise it always reports not completed.
   */
  @Override
  public boolean isCompleted()
  {
    ((VectorizedFloatSpec)this.value).getClass();
    return false;
  }
  
  /**
   * Tests every controller, not just the first, and collects those that constrain the spec.
   * Returns true only when no controller constrains it.
   */
  public boolean removeMatching(WorkSpec paramJobSpec)
  {
    Iterable localIterable = (List)this.value;
    ArrayList localArrayList = new ArrayList();
    for (Object localObject : localIterable)
    {
      ConstraintController localConstraintCheck = (ConstraintController)localObject;
      if (localConstraintCheck.isConstrained(paramJobSpec)) {
        localArrayList.add(localObject);
      }
    }
    if (!localArrayList.isEmpty())
    {
      androidx.work.Logger localLogManager = androidx.work.Logger.get();
      String i = "WorkConstraintsTracker";
      ListOps.joinToString(localArrayList, null, null, null, Describers.SIMPLE, 31);
      localLogManager.getClass();
    }
    return localArrayList.isEmpty();
  }
  
  /**
   * maximumVelocity packs an x limit and a y limit, and each must be above zero. NaN also fails,
   * because the test is !(v > 0). Each axis tracker then computes with its own limit, and the two
   * results are packed again.
   */
  public long calculateVelocity(long paramLong)
  {
    VelocityTracker2D localVelocityTracker2D = (VelocityTracker2D)this.value;
    if ((!(VelocityPacking.x(paramLong) > 0.0F)) || (!(VelocityPacking.y(paramLong) > 0.0F))) {
      Checks.failArgument("maximumVelocity should be a positive value. You specified=".concat(VelocityPacking.describe(paramLong)));
    }
    return Velocities.pack(localVelocityTracker2D.xTracker.calculateVelocity(VelocityPacking.x(paramLong)), localVelocityTracker2D.yTracker.calculateVelocity(VelocityPacking.y(paramLong)));
  }
  
  /**
   * Here value must be the MainActivity. The splash background, icon and icon size are only
   * resolved. The activity's theme changes only when postSplashScreenTheme resolves to a nonzero
   * resource id, since 0 names no resource.
   */
  public void applySplashTheme()
  {
    TypedValue localTypedValue = new TypedValue();
    MainActivity localMainActivity = (MainActivity)this.value;
    Resources.Theme localTheme = localMainActivity.getTheme();
    localTheme.resolveAttribute(R.attr.windowSplashScreenBackground, localTypedValue, true);
    if (localTheme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, localTypedValue, true)) {
      localTheme.getDrawable(localTypedValue.resourceId);
    }
    localTheme.resolveAttribute(R.attr.splashScreenIconSize, localTypedValue, true);
    if (localTheme.resolveAttribute(R.attr.postSplashScreenTheme, localTypedValue, true))
    {
      int i = localTypedValue.resourceId;
      if (i != 0) {
        localMainActivity.setTheme(i);
      }
    }
  }
  
  /**
   * Reads the JSON written by savePendingCommand. A missing key returns null, and bad JSON or a
   * missing field is caught and also gives null.
   */
  public BetaConfig readPendingCommand()
  {
    Object localObject1 = null;
    Object localObject2;
    try
    {
      String str1 = ((SharedPreferences)this.value).getString("pending", null);
      if (str1 == null) {
        return null;
      }
      JSONObject localJSONObject = new JSONObject(str1);
      long l1 = localJSONObject.getLong("id");
      String str2 = localJSONObject.getString("command");
      long l2 = localJSONObject.getLong("startedAt");
      long l3 = System.currentTimeMillis();
      // Built from the stored id, command and start time, plus the current time and a fixed
      // message.
      localObject2 = new BetaConfig(l1, str2, l2, l3, "\u4e0a\u6b21\u6267\u884c\u56e0\u5e94\u7528\u8fdb\u7a0b\u9000\u51fa\u800c\u4e2d\u65ad\uff0c\u8fdc\u7aef\u72b6\u6001\u672a\u77e5\uff1b\u4e0d\u4f1a\u81ea\u52a8\u91cd\u8bd5", 384);
    }
    catch (Throwable localThrowable)
    {
      localObject2 = new Failure(localThrowable);
    }
    return (BetaConfig)(!(localObject2 instanceof Failure) ? localObject2 : localObject1);
  }
  
  /**
   * Parses the "history" array; a missing key reads as "[]" and gives an empty list. commandId and
   * command are required, while the other fields fall back to the opt defaults.
   */
  public List readHistory()
  {
    Object localObject;
    try
    {
      String str1 = ((SharedPreferences)this.value).getString("history", "[]");
      JSONArray localJSONArray = new JSONArray(str1);
      int j = localJSONArray.length();
      ArrayList localArrayList = new ArrayList(j);
      localObject = localArrayList;
      for (int i = 0; i < j; i++)
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(i);
        long l1 = localJSONObject.getLong("commandId");
        String str2 = localJSONObject.getString("command");
        String str3 = localJSONObject.optString("output");
        // Loaded output is cut with the same 80000 limit that saveHistory writes with.
        String str4 = TextOps.truncate(80000, str3);
        // isNull is true for both a missing key and an explicit JSON null, so either gives null
        // rather than 0; errorMessage is handled the same way.
        Integer localInteger = localJSONObject.isNull("exitCode") ? null : Integer.valueOf(localJSONObject.getInt("exitCode"));
        long l2 = localJSONObject.optLong("startedAt");
        long l3 = localJSONObject.optLong("finishedAt");
        boolean bool1 = localJSONObject.optBoolean("timedOut");
        boolean bool2 = localJSONObject.optBoolean("cancelled");
        boolean bool3 = localJSONObject.optBoolean("truncated");
        String str5 = localJSONObject.isNull("errorMessage") ? null : localJSONObject.getString("errorMessage");
        boolean bool4 = localJSONObject.optBoolean("pinned");
        long l4 = localJSONObject.optLong("pinnedAt");
        String str6 = localJSONObject.optString("note");
        int k = localJSONObject.optInt("useCount", 1);
        // useCount defaults to 1, and anything below 1 is raised to 1. For example, a missing
        // value gives 1, -3 gives 1, and 5 stays 5.
        int m = k < 1 ? 1 : k;
        localArrayList.add(new CommandHistoryEntry(l1, str2, str4, localInteger, l2, l3, bool1, bool2, bool3, str5, bool4, l4, str6, m));
      }
    }
    catch (Throwable localThrowable1)
    {
      localObject = new Failure(localThrowable1);
    }
    // A failure in any single entry fails the whole read with IllegalStateException carrying the
    // cause, and the stored string is left as it is.
    Throwable localThrowable2 = ResultOps.exceptionOrNull(localObject);
    if (localThrowable2 != null) {
      throw new IllegalStateException("\u6307\u4ee4\u8bb0\u5f55\u65e0\u6cd5\u8bfb\u53d6\uff0c\u5df2\u4fdd\u7559\u539f\u59cb\u6570\u636e", localThrowable2);
    }
    // The list is normalized first and only then cut to its first 100 entries.
    return ListOps.take(100, FormatUtils.normalizeList((List)localObject));
  }
  
  /**
   * Stores the pending command as an object with id, command and startedAt under "pending", the
   * shape readPendingCommand expects. commit writes synchronously and returns whether it
   * succeeded; on false, failState is called.
   */
  public void savePendingCommand(long paramLong1, String paramString, long paramLong2)
    throws JSONException
  {
    SharedPreferences.Editor localEditor = ((SharedPreferences)this.value).edit();
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("id", paramLong1);
    localJSONObject.put("command", paramString);
    localJSONObject.put("startedAt", paramLong2);
    if (localEditor.putString("pending", localJSONObject.toString()).commit()) {
      return;
    }
    Logger.failState("\u65e0\u6cd5\u4fdd\u5b58\u6267\u884c\u72b6\u6001\uff0c\u672a\u6267\u884c\u547d\u4ee4");
  }
  
  /**
   * value must be a live manager; null means it has been disposed of.
   */
  public Object runAndWatch(WatchKey paramWatchKey, Producer paramProducer)
  {
    if ((SubscriptionManager)this.value == null) {
      StateChecks.fail("Called runAndWatch on a manager that has been disposed of");
    }
    SubscriptionManager localSubscriptionManager1 = (SubscriptionManager)this.value;
    if ((localSubscriptionManager1 instanceof SingleChannelSubscriptions))
    {
      SingleChannelSubscriptions localSingleChannelSubscriptions = (SingleChannelSubscriptions)localSubscriptionManager1;
      SubscriptionChannel localSubscriptionChannel1 = localSingleChannelSubscriptions.channel;
      // A single-channel manager asked about a different key is promoted to a multi-channel one,
      // which keeps every existing subscriber under its old channel.
      if ((localSubscriptionChannel1 != null) && (!localSubscriptionChannel1.equals(paramWatchKey)))
      {
        MultiChannelSubscriptions localMultiChannelSubscriptions = new MultiChannelSubscriptions();
        SubscriptionChannel localSubscriptionChannel2 = localSingleChannelSubscriptions.channel;
        if (localSubscriptionChannel2 == null) {
          StateChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
        }
        MutableScatterSet localObjectHashSet = localSingleChannelSubscriptions.subscribers;
        ArrayList localArrayList = localMultiChannelSubscriptions.subscriptions;
        // A null set means the subscriber is held in singleSubscriber instead.
        if (localObjectHashSet == null)
        {
          Object localObject1 = localSingleChannelSubscriptions.singleSubscriber;
          localArrayList.add(new ChannelSubscription(localObject1, localSubscriptionChannel2));
        }
        else
        {
          // walk the occupied slots of the hash set, eight control bytes per metadata word
          Object[] arrayOfObject = localObjectHashSet.elements;
          long[] arrayOfLong = localObjectHashSet.metadata;
          int i = arrayOfLong.length - 2;
          if (i >= 0)
          {
            int j = 0;
            for (;;)
            {
              long l = arrayOfLong[j];
              if ((~l << 7 & l & 0x8080808080808080L) != -9187201950435737472L)
              {
                // k is 8 for each word before word i and 7 for word i itself: when j equals i, ~0
                // >>> 31 is 1.
                int k = 8 - (~(j - i) >>> 31);
                for (int m = 0; m < k; m++)
                {
                  if ((l & 0xFFL) < 128L)
                  {
                    // The slot index is the word index times eight plus the byte position, so word
                    // 2, byte 3 is element 19.
                    Object localObject2 = arrayOfObject[((j << 3) + m)];
                    localArrayList.add(new ChannelSubscription(localObject2, localSubscriptionChannel2));
                  }
                  l >>= 8;
                }
                // Only word i has k below 8, so the walk ends there.
                if (k != 8) {
                  break;
                }
              }
              if (j == i) {
                break;
              }
              j++;
            }
          }
        }
        // The new manager is started and the old one disposed before it replaces value, so the
        // code below works with the promoted manager.
        localMultiChannelSubscriptions.start();
        localSingleChannelSubscriptions.dispose();
        this.value = localMultiChannelSubscriptions;
      }
    }
    SubscriptionManager localSubscriptionManager2 = (SubscriptionManager)this.value;
    FloatCallback localFloatCallback = localSubscriptionManager2.observerFor(paramWatchKey);
    // The observing snapshot reports reads to the observer for this key, and onStart is called
    // before the producer runs.
    SnapshotHandle localSnapshotHandle1 = SnapshotHost.current().openObserving(localFloatCallback);
    localSubscriptionManager2.onStart(paramWatchKey);
    Object localObject3;
    try
    {
      // The producer runs with this snapshot current. The previous snapshot is restored and this
      // one disposed even when the producer throws, but onFinish runs only after a normal return.
      SnapshotHandle localSnapshotHandle2 = localSnapshotHandle1.makeCurrent();
      try
      {
        localObject3 = paramProducer.produce();
      }
      finally
      {
        SnapshotHandle.restoreCurrent(localSnapshotHandle2);
      }
    }
    finally
    {
      localSnapshotHandle1.dispose();
    }
    localSubscriptionManager2.onFinish();
    return localObject3;
  }
  
  /**
   * Writes the first 100 normalized entries under "history" with the keys readHistory reads. Null
   * exitCode and errorMessage are stored as JSON null so they read back as null. A failed commit
   * calls failState.
   */
  public void saveHistory(List paramList)
    throws JSONException
  {
    JSONArray localJSONArray = new JSONArray();
    for (CommandHistoryEntry localEntry : (List<CommandHistoryEntry>)ListOps.take(100, FormatUtils.normalizeList(paramList)))
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("commandId", localEntry.commandId);
      localJSONObject.put("command", localEntry.command);
      localJSONObject.put("output", TextOps.truncate(80000, localEntry.output));
      Object localObject1 = localEntry.exitCode;
      if (localObject1 == null) {
        localObject1 = JSONObject.NULL;
      }
      localJSONObject.put("exitCode", localObject1);
      localJSONObject.put("startedAt", localEntry.startedAt);
      localJSONObject.put("finishedAt", localEntry.finishedAt);
      localJSONObject.put("timedOut", localEntry.timedOut);
      localJSONObject.put("cancelled", localEntry.cancelled);
      localJSONObject.put("truncated", localEntry.truncated);
      Object localObject2 = localEntry.errorMessage;
      if (localObject2 == null) {
        localObject2 = JSONObject.NULL;
      }
      localJSONObject.put("errorMessage", localObject2);
      localJSONObject.put("pinned", localEntry.pinned);
      localJSONObject.put("pinnedAt", localEntry.pinnedAt);
      localJSONObject.put("note", localEntry.note);
      localJSONObject.put("useCount", localEntry.useCount);
      localJSONArray.put(localJSONObject);
    }
    if (((SharedPreferences)this.value).edit().putString("history", localJSONArray.toString()).commit()) {
      return;
    }
    Logger.failState("\u6307\u4ee4\u8bb0\u5f55\u4fdd\u5b58\u5931\u8d25");
  }
  
  @Override
  public AnimationVector scale(long paramLong, AnimationVector paramVector1, AnimationVector paramVector2, AnimationVector paramVector3)
  {
    return ((VectorizedFloatSpec)this.value).scale(paramLong, paramVector1, paramVector2, paramVector3);
  }
  
  /**
   * value must be the kind 3 Region; its area is replaced by the rectangle from the bounds.
   */
  public void setRegion(RegionBounds paramRegionBounds)
  {
    ((Region)this.value).set(paramRegionBounds.left, paramRegionBounds.top, paramRegionBounds.right, paramRegionBounds.bottom);
  }
  
  @Override
  public AnimationVector transform(AnimationVector paramVector1, AnimationVector paramVector2, AnimationVector paramVector3)
  {
    return ((VectorizedFloatSpec)this.value).transform(paramVector1, paramVector2, paramVector3);
  }

  /**
   * Kind 22 (WorkManager's constraints tracker, value its controllers): true when none of them
   * holds spec back (TaskRunner kind 6 asks before starting the delegate worker).
   */
  public boolean allConstraintsMet(androidx.work.impl.model.WorkSpec spec)
  {
    // Stops at the first controller that constrains the spec, and an empty list gives true.
    for (Object controller : (List) this.value) {
      if (((ConstraintController) controller).isConstrained(spec)) {
        return false;
      }
    }
    return true;
  }
}
