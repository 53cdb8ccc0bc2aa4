/*
 * Builds four ComponentProvider objects that share the singleton component and this factory and
 * differ only by an index from 0 to 3, then publishes them by fully qualified view-model class
 * name. getHiltViewModelMap rebuilds the name-to-provider map on every call. The assisted map is
 * always empty, so lookups can only succeed through the plain map.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppViewModelFactory extends HiltViewModelComponent {
    public final SingletonComponentImpl component;
    public final SavedStateStore savedStateHandle;
    public final ComponentProvider notificationViewModelProvider;
    public final ComponentProvider terminalViewModelProvider;
    public final ComponentProvider updateLogViewModelProvider;
    public final ComponentProvider updateViewModelProvider;

    public AppViewModelFactory(SingletonComponentImpl component, ActivityRetainedComponentImpl activityRetained, SavedStateStore savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // Index 0 goes with the notification entry in getHiltViewModelMap, 1 with terminal, 2 with
        // update log and 3 with update. Keep the two lists in step when adding a provider.
        this.notificationViewModelProvider = new ComponentProvider(component, this, 0);
        this.terminalViewModelProvider = new ComponentProvider(component, this, 1);
        this.updateLogViewModelProvider = new ComponentProvider(component, this, 2);
        this.updateViewModelProvider = new ComponentProvider(component, this, 3);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    @Override
    public final Map getHiltViewModelMap() {
        Map map = new LinkedHashMap<>(6);
        map.put("com.lornera.cjd.ui.notification.NotificationViewModel", this.notificationViewModelProvider);
        map.put("com.lornera.cjd.terminal.TerminalViewModel", this.terminalViewModelProvider);
        map.put("com.lornera.cjd.ui.update.UpdateLogViewModel", this.updateLogViewModelProvider);
        map.put("com.lornera.cjd.ui.update.UpdateViewModel", this.updateViewModelProvider);
        // The map reaches ViewModelKeyMap only through an unmodifiable view, so entries can't be
        // added or replaced through it.
        Map map1 = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
        return new ViewModelKeyMap(map1);
    }
}
