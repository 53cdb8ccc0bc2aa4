/*
 * Holds the notification screen's state in MutableStateFlow fields, each paired with a
 * ViewModelState wrapper that the getters return. The constructor gives every flow a starting
 * value, then launches coroutines that load the display preference and observe updates and the
 * service connection. Public actions such as refreshNotifications, checkPermissionStatus and
 * toggleShowOnlySystemApps each launch one more coroutine object that is built with this view
 * model and, for some classes, an integer that selects the variant. Hidden-state changes run in a
 * separate operationScope that onCleared cancels; every other launch uses the scope from
 * AdapterFactory.scopeOf. applyUserFilters narrows a list to system packages while the filter flag
 * is set.
 */
package com.lornera.cjd.ui.notification;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import unnamed.EmptyState;
import unnamed.GetNotificationDisplayPreferenceUseCase;
import unnamed.GetNotificationsUseCase;
import unnamed.HiddenNotificationUseCase;
import unnamed.NotificationCoroutine;
import unnamed.NotificationInfo;
import unnamed.NotificationPreferenceUseCase;
import unnamed.NotificationStateCoroutine;
import unnamed.NotificationToggleTask;
import unnamed.NotificationUseCase;
import unnamed.NotificationViewModelCoroutine;
import unnamed.PermissionCheckCoroutine;
import unnamed.PermissionStatus;
import unnamed.ViewModelCompanion;
import unnamed.AdapterFactory;
import unnamed.CoroutineLauncher;
import unnamed.StateUtils;
import unnamed.ViewModelState;

/**
 * Exposes notification, permission, filter and operation state as read-only StateFlow wrappers
 * over the MutableStateFlow fields, which only this class writes.
 */
@HiltViewModel
public final class NotificationViewModel extends ViewModel {
   /**
    * This is the application context, not an Activity, and requestPermission starts the settings
    * screen from it.
    */
   @ApplicationContext
   public final Context context;
   /**
    * No use case is called in this class; the coroutine objects launched below receive this view
    * model as their first argument.
    */
   public final GetNotificationsUseCase getNotificationsUseCase;
   public final HiddenNotificationUseCase hideNotificationUseCase;
   public final NotificationUseCase showNotificationUseCase;
   public final GetNotificationDisplayPreferenceUseCase getNotificationDisplayPreferenceUseCase;
   public final NotificationPreferenceUseCase setNotificationDisplayPreferenceUseCase;
   /**
    * Used only by setNotificationHidden and cancelled in onCleared.
    */
   private final CoroutineScope operationScope;
   /**
    * Starts as an EmptyState until a launched coroutine writes a value.
    */
   public final MutableStateFlow _notifications;
   private final StateFlow notifications;
   public final MutableStateFlow _permissionStatus;
   private final StateFlow permissionStatus;
   public final MutableStateFlow _isCheckingPermission;
   private final StateFlow isCheckingPermission;
   /**
    * Starts as an empty set.
    */
   public final MutableStateFlow<Set<String>> _operatingNotificationKeys;
   private final StateFlow operatingNotificationKeys;
   /**
    * A null value means there is no result to show; clearOperationResult sets it back to null.
    */
   public final MutableStateFlow _operationResult;
   private final StateFlow operationResult;
   public final MutableStateFlow _showOnlySystemApps;
   private final StateFlow showOnlySystemApps;
   /**
    * Unlike the other flows, this one has no read-only wrapper and starts as an empty list.
    */
   public final MutableStateFlow _rawNotifications;
   private static final String TAG;
   public static final ViewModelCompanion Companion;
   public static final int $stable = 8;

   @Inject
   public NotificationViewModel(
      @ApplicationContext Context context,
      GetNotificationsUseCase getNotificationsUseCase,
      HiddenNotificationUseCase hideNotificationUseCase,
      NotificationUseCase showNotificationUseCase,
      GetNotificationDisplayPreferenceUseCase getNotificationDisplayPreferenceUseCase,
      NotificationPreferenceUseCase setNotificationDisplayPreferenceUseCase
   ) {
      super();
      this.context = context;
      this.getNotificationsUseCase = getNotificationsUseCase;
      this.hideNotificationUseCase = hideNotificationUseCase;
      this.showNotificationUseCase = showNotificationUseCase;
      this.getNotificationDisplayPreferenceUseCase = getNotificationDisplayPreferenceUseCase;
      this.setNotificationDisplayPreferenceUseCase = setNotificationDisplayPreferenceUseCase;
      // The Job has no parent, so operationScope lives until onCleared cancels it and not until
      // any other job ends.
      Job job = JobKt.Job((Job) null);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // Tasks in operationScope run on the Default dispatcher.
      this.operationScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
      this._notifications = StateUtils.stateOf(new EmptyState());
      this.notifications = new ViewModelState(this._notifications);
      this._permissionStatus = StateUtils.stateOf(PermissionStatus.LISTENER_NOT_ENABLED);
      this.permissionStatus = new ViewModelState(this._permissionStatus);
      // Starts true, so a screen that reads it before any check has run sees a check in progress.
      this._isCheckingPermission = StateUtils.stateOf(Boolean.TRUE);
      this.isCheckingPermission = new ViewModelState(this._isCheckingPermission);
      this._operatingNotificationKeys = StateUtils.stateOf(SetsKt.emptySet());
      this.operatingNotificationKeys = new ViewModelState(this._operatingNotificationKeys);
      this._operationResult = StateUtils.stateOf(null);
      this.operationResult = new ViewModelState(this._operationResult);
      this._showOnlySystemApps = StateUtils.stateOf(Boolean.FALSE);
      this.showOnlySystemApps = new ViewModelState(this._showOnlySystemApps);
      this._rawNotifications = StateUtils.stateOf(CollectionsKt.emptyList());
      // These launches come after all fields are assigned, so no coroutine receives this view
      // model with a flow still unset.
      this.loadDisplayPreference();
      this.observeNotificationUpdates();
      this.observeServiceConnection();
   }

   public final StateFlow getPermissionStatus() {
      return this.permissionStatus;
   }

   public final StateFlow isCheckingPermission() {
      return this.isCheckingPermission;
   }

   public final StateFlow getOperatingNotificationKeys() {
      return this.operatingNotificationKeys;
   }

   public final StateFlow getOperationResult() {
      return this.operationResult;
   }

   public final StateFlow getShowOnlySystemApps() {
      return this.showOnlySystemApps;
   }

   /**
    * Differs from refreshNotifications only in the variant passed to NotificationStateCoroutine (0
    * here, 5 there); the class itself decides what each variant does.
    */
   public final void getNotifications() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationStateCoroutine(this, null, 0), 3
      );
   }

   public final void refreshNotifications() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationStateCoroutine(this, null, 5), 3
      );
   }

   public final void connectServiceAndGetNotifications() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationCoroutine(this, null), 3
      );
   }

   /**
    * Launches two independent coroutines, variants 2 and 3, in the AdapterFactory.scopeOf scope.
    */
   private final void observeNotificationUpdates() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationStateCoroutine(this, null, 2), 3
      );
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationStateCoroutine(this, null, 3), 3
      );
   }

   private final void observeServiceConnection() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationStateCoroutine(this, null, 4), 3
      );
   }

   public final void checkPermissionStatus() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new PermissionCheckCoroutine(this, null, 2), 3
      );
   }

   public final void toggleShowOnlySystemApps() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationViewModelCoroutine(this, null), 3
      );
   }

   private final void loadDisplayPreference() {
      CoroutineLauncher.launchCoroutine(
         AdapterFactory.scopeOf(this), null, new NotificationStateCoroutine(this, null, 1), 3
      );
   }

   /**
    * Does not change permissionStatus or isCheckingPermission; it only opens the system screen for
    * notification listener access.
    */
   public final void requestPermission() {
      try {
         Context context = this.context;
         Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
         // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
         // context rather than an Activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         // If startActivity throws, for example ActivityNotFoundException when nothing handles the
         // action, the exception is caught and the method returns with no other effect.
         context.startActivity(intent);
      } catch (Exception e) {
      }
   }

   public final StateFlow getNotificationsState() {
      return this.notifications;
   }

   /**
    * The key and the hidden flag go to NotificationToggleTask (variant 1), which runs in
    * operationScope on the Default dispatcher, not in the AdapterFactory.scopeOf scope.
    */
   public final void setNotificationHidden(String key, boolean hidden) {
      CoroutineLauncher.launchCoroutine(
         this.operationScope, null, new NotificationToggleTask(this, key, hidden, null, 1), 3
      );
   }

   public final void clearOperationResult() {
      ((MutableStateFlow) this._operationResult).setValue(null);
   }

   // When the filter is on, only notifications from system packages are kept.
   public final Object applyUserFilters(List<NotificationInfo> notifications, Continuation<? super List<NotificationInfo>> continuation) {
      // Despite the suspend-style Continuation parameter, the result is returned directly without
      // suspending.
      List<NotificationInfo> result;
      // Reads the filter flag once per call, so a later toggle does not change a list that was
      // already returned.
      if ((Boolean) ((MutableStateFlow) this._showOnlySystemApps).getValue()) {
         List<NotificationInfo> filtered = new ArrayList<>();

         for (NotificationInfo notification : notifications) {
            String packageName = notification.packageName;
            // For example, "com.android.systemui" and "android.process.media" are kept, but
            // "androidx.work" and "com.example.app" are dropped. A null packageName throws a
            // NullPointerException here.
            if (packageName.startsWith("com.android.")
               || packageName.startsWith("com.google.android.")
               || packageName.startsWith("android.")) {
               filtered.add(notification);
            }
         }

         result = filtered;
      } else {
         // With the filter off, the caller gets back the same list instance, not a copy.
         result = notifications;
      }

      return result;
   }

   @Override
   public void onCleared() {
      super.onCleared();
      // Stops any unfinished hidden-state tasks; this cancels only operationScope and leaves the
      // AdapterFactory.scopeOf scope alone.
      CoroutineScopeKt.cancel(this.operationScope, null);
   }

   static {
      Companion = new ViewModelCompanion();
      TAG = "NotificationViewModel";
   }
}
