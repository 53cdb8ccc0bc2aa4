/*
 * Renders the settings screen body as a Compose content lambda that takes padding insets, a
 * Composer and a change-flag int. It emits a vertically scrolling column that holds a description
 * text, a spacer and four padded sub-columns. Each sub-column wraps a card whose content object is
 * built from the shared callbacks and MutableStates, and three of the four also get a section
 * header. After the cards, eight dialogs are offered, each shown while its MutableState holds
 * true; several of those state objects go both to a card and to a dialog. Every node follows the
 * same sequence: start, create or reuse, set policy, locals, key and modifier, emit children, end.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.lornera.cjd.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsPageContent implements ComposableFunction3 {
    public final Object screenState;

    public final Function0 onBack;

    public final Object settingsStore;

    public final Function0 onUpdate;

    /**
     * Passed to the network, theme and system card contents and to the update dialog.
     */
    public final FloatCallback onThemeChange;

    public final Function0 onSystemClick;

    /**
     * Passed to the network card content and to the update dialog.
     */
    public final String version;

    /**
     * Passed to the network card, the theme card and the update dialog.
     */
    public final MutableState preferences;

    public final CoroutineScope repository;

    /**
     * Passed to all three card contents other than the general one, and to the vibration, update
     * and lock dialogs.
     */
    public final Context appContext;

    public final MutableState themeState;

    /**
     * The shown-flag for the update dialog; the same object is also passed to the network card
     * content.
     */
    public final MutableState updateEnabled;

    public final MutableState colorState;

    public final MutableState fontState;

    public final Function0 onReset;

    public final MutableState networkEnabled;

    public final MutableState vibrationEnabled;

    public final MutableState soundEnabled;

    /**
     * The shown-flag for the ConfirmDialogContent dialog; it is also passed to the system card
     * content.
     */
    public final MutableState fullscreenEnabled;

    public final MutableState darkModeEnabled;

    public final MutableState systemEnabled;

    public final MutableState clipboardEnabled;

    public final Object onVersionCheck;

    public final Object onClearCache;

    /**
     * Used only by the ConfirmDialogContent dialog.
     */
    public final MutableState debugEnabled;

    /**
     * Used only as the shown-flag of the last ContextDialogContent dialog.
     */
    public final MutableState lockEnabled;

    public SettingsPageContent(Object screenState, Function0 onBack, Object settingsStore, Function0 onUpdate, FloatCallback onThemeChange, Function0 onSystemClick, String version, MutableState preferences, CoroutineScope repository, Context appContext, MutableState themeState, MutableState updateEnabled, MutableState colorState, MutableState fontState, Function0 onReset, MutableState networkEnabled, MutableState vibrationEnabled, MutableState soundEnabled, MutableState fullscreenEnabled, MutableState darkModeEnabled, MutableState systemEnabled, MutableState clipboardEnabled, Object onVersionCheck, Object onClearCache, MutableState debugEnabled, MutableState lockEnabled) {
        this.screenState = screenState;
        this.onBack = onBack;
        this.settingsStore = settingsStore;
        this.onUpdate = onUpdate;
        this.onThemeChange = onThemeChange;
        this.onSystemClick = onSystemClick;
        this.version = version;
        this.preferences = preferences;
        this.repository = repository;
        this.appContext = appContext;
        this.themeState = themeState;
        this.updateEnabled = updateEnabled;
        this.colorState = colorState;
        this.fontState = fontState;
        this.onReset = onReset;
        this.networkEnabled = networkEnabled;
        this.vibrationEnabled = vibrationEnabled;
        this.soundEnabled = soundEnabled;
        this.fullscreenEnabled = fullscreenEnabled;
        this.darkModeEnabled = darkModeEnabled;
        this.systemEnabled = systemEnabled;
        this.clipboardEnabled = clipboardEnabled;
        this.onVersionCheck = onVersionCheck;
        this.onClearCache = onClearCache;
        this.debugEnabled = debugEnabled;
        this.lockEnabled = lockEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments are the insets, the Composer and the change flags; each cast fails
        // if the caller passes another type.
        PaddingValues insets = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Forces a NullPointerException on null insets.
        insets.getClass();
        // When bits 1 and 2 are both clear, this sets 4 if composer.changed reports the insets as
        // changed, and 2 otherwise.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(insets) ? 4 : 2;
        }
        // The body is skipped only when the bits under mask 0x13 equal 18 and the composer is
        // skipping. For example, flags 0 with unchanged insets become 2, and 2 & 0x13 = 2, so the
        // body runs. Flags 18 with a skipping composer go to skipToGroupEnd instead.
        if ((intValue & 0x13) != 18 || !composer.getSkipping()) {
            // Scrollable column holding all settings sections
            Modifier columnModifier = SettingsPageCalls.padding(SettingsPageCalls.padding(SettingsPageCalls.padding(
                    SettingsPageCalls.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), composer, 0), 0.0F,
                    SettingsPageCalls.topPadding(insets), 0.0F, 0.0F), 0.0F, 0.0F, 0.0F, 16.0F), 0.0F, 0.0F, 0.0F, 96.0F);
            // The outer modifier above is built inner first: fill max size, vertical scroll, a
            // padding that uses the insets' top value, then paddings of 16 and 96 in the last
            // slot.
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            // Top arrangement with start alignment; the same two values are reused for every
            // section column.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            // The key hash and locals are read before the node is started and are applied to it
            // once it exists.
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            // On first composition (inserting) a new layout node is created; otherwise the
            // existing one is reused, and the setters below run in both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // The four node setters fetched here are reused for every section column below.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeNodes.set(setMeasurePolicy, composer, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeNodes.set(setLocalMap, composer, localMap);
            Integer keyHash = hashCode;
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeNodes.set(setCompositeKey, composer, keyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeNodes.set(setModifier, composer, materialized);
            // The description text comes first: horizontal padding 32 plus 8 in the last padding
            // slot, colored by descriptionColor and styled with bodyMedium.
            String description = StringResources_androidKt.stringResource(R.string.advanced_description, composer, 0);
            TextStyle labelStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
            long titleColor = SettingsPageCalls.descriptionColor(composer, 0);
            Modifier base = Modifier.Companion;
            SettingsPageCalls.text(description, SettingsPageCalls.padding(SettingsPageCalls.horizontalPadding(base, 32.0F), 0.0F, 0.0F, 0.0F, 8.0F), titleColor,
                    labelStyle, composer, 0);
            // A spacer of height 14 separates the description from the first section.
            SpacerKt.Spacer(SettingsPageCalls.height(base, 14.0F), composer, 0);
            // This shared full-width modifier is the base of each section column's
            // symmetricPadding(18, 0) and is also the modifier of every card.
            Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

            // General section
            Modifier generalModifier = UiHelpers.symmetricPadding(fullWidth, 18.0F, 0.0F, 2);
            // Each section repeats the outer node sequence with its own policy, key hash, locals
            // and modifier.
            MeasurePolicy generalPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int generalHash = composer.getCompoundKeyHash();
            CompositionLocalMap generalLocals = composer.getCurrentCompositionLocalMap();
            Modifier generalMaterialized = ModifierMaterializer.materialize(composer, generalModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodes.set(setMeasurePolicy, composer, generalPolicy);
            ComposeNodes.set(setLocalMap, composer, generalLocals);
            KeyHashHelper.setCompositeKey(generalHash, composer, setCompositeKey, composer);
            ComposeNodes.set(setModifier, composer, generalMaterialized);
            // The general card content gets screenState, onBack, settingsStore and onUpdate; as in
            // every section, the card lambda is wrapped with a fixed integer key.
            SettingsWidgets.card(fullWidth, null, 0L, 0L, null, null, false, ComposeSupport.lambda(436193854, new GeneralCardContent(screenState, this.onBack, this.settingsStore, onUpdate, 3), composer), composer,
                    12582918, 126);
            // Closes the general column. Each startReusableNode is paired with one endNode, and
            // without this call the later sections would be emitted as children of this column.
            composer.endNode();

            // Network and update section
            Modifier networkModifier = UiHelpers.symmetricPadding(fullWidth, 18.0F, 0.0F, 2);
            MeasurePolicy networkPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int networkHash = composer.getCompoundKeyHash();
            CompositionLocalMap networkLocals = composer.getCurrentCompositionLocalMap();
            Modifier networkMaterialized = ModifierMaterializer.materialize(composer, networkModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodes.set(setMeasurePolicy, composer, networkPolicy);
            ComposeNodes.set(setLocalMap, composer, networkLocals);
            KeyHashHelper.setCompositeKey(networkHash, composer, setCompositeKey, composer);
            ComposeNodes.set(setModifier, composer, networkMaterialized);
            // A fixed header text, emitted before the card inside the same column.
            SettingsWidgets.sectionHeader("\u8054\u7f51\u548c\u66f4\u65b0", null, 0.0F, composer, 6, 6);
            // The updateEnabled passed here is the same state object that later shows the update
            // dialog.
            SettingsWidgets.card(fullWidth, null, 0L, 0L, null, null, false,
                    ComposeSupport.lambda(973195765,
                    new NetworkCardContent(onThemeChange, onSystemClick, version, preferences, repository, appContext, themeState, updateEnabled), composer),
                    composer, 12582918, 126);
            composer.endNode();

            // Theme section
            Modifier themeModifier = UiHelpers.symmetricPadding(fullWidth, 18.0F, 0.0F, 2);
            MeasurePolicy themePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int themeHash = composer.getCompoundKeyHash();
            CompositionLocalMap themeLocals = composer.getCurrentCompositionLocalMap();
            Modifier themeMaterialized = ModifierMaterializer.materialize(composer, themeModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodes.set(setMeasurePolicy, composer, themePolicy);
            ComposeNodes.set(setLocalMap, composer, themeLocals);
            KeyHashHelper.setCompositeKey(themeHash, composer, setCompositeKey, composer);
            ComposeNodes.set(setModifier, composer, themeMaterialized);
            SettingsWidgets.sectionHeader("\u4e3b\u9898\u7f8e\u5316", null, 0.0F, composer, 6, 6);
            // The theme card content gets the theme callback, the scope, the context, preferences,
            // the color and font states, and the int 1.
            SettingsWidgets.card(fullWidth, null, 0L, 0L, null, null, false, ComposeSupport.lambda(-1768684170, new ComposeContentLambda(onThemeChange, repository, appContext, preferences, colorState, fontState, 1), composer), composer,
                    12582918, 126);
            composer.endNode();

            // System section
            Modifier systemModifier = UiHelpers.symmetricPadding(fullWidth, 18.0F, 0.0F, 2);
            MeasurePolicy systemPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int systemHash = composer.getCompoundKeyHash();
            CompositionLocalMap systemLocals = composer.getCurrentCompositionLocalMap();
            Modifier systemMaterialized = ModifierMaterializer.materialize(composer, systemModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeNodes.set(setMeasurePolicy, composer, systemPolicy);
            ComposeNodes.set(setLocalMap, composer, systemLocals);
            KeyHashHelper.setCompositeKey(systemHash, composer, setCompositeKey, composer);
            ComposeNodes.set(setModifier, composer, systemMaterialized);
            SettingsWidgets.sectionHeader("\u7cfb\u7edf\u8d4b\u80fd", null, 0.0F, composer, 6, 6);
            // The system card content receives seven flags; all of them except soundEnabled also
            // drive dialogs below.
            SystemCardContent systemContent = new SystemCardContent(appContext, repository, onThemeChange, this.onReset, networkEnabled, vibrationEnabled, soundEnabled, fullscreenEnabled, darkModeEnabled, systemEnabled,
                    clipboardEnabled);
            // A local alias used for the fullscreen dialog below.
            MutableState fullscreenState = fullscreenEnabled;
            SettingsWidgets.card(fullWidth, null, 0L, 0L, null, null, false, ComposeSupport.lambda(-215596809, systemContent, composer), composer, 12582918, 126);
            composer.endNode();

            // Dialogs shown while their state flag is set
            DialogHost.showIf((Boolean) fullscreenState.getValue(), ComposeSupport.lambda(-2088242907, new ConfirmDialogContent(fullscreenState, onVersionCheck, onClearCache, debugEnabled, 1), composer), composer, 48);
            // The StateDialogContent dialogs differ only in the int they are given and in their
            // own flag object.
            DialogHost.showIf((Boolean) systemEnabled.getValue(), ComposeSupport.lambda(1645990684, new StateDialogContent(2, systemEnabled), composer), composer, 48);
            DialogHost.showIf((Boolean) darkModeEnabled.getValue(), ComposeSupport.lambda(-1095889251, new StateDialogContent(3, darkModeEnabled), composer), composer, 48);
            DialogHost.showIf((Boolean) clipboardEnabled.getValue(), ComposeSupport.lambda(457198110, new StateDialogContent(4, clipboardEnabled), composer), composer, 48);
            DialogHost.showIf((Boolean) networkEnabled.getValue(), ComposeSupport.lambda(2010285471, new StateDialogContent(5, networkEnabled), composer), composer, 48);
            // ContextDialogContent is used twice: with 1 for the vibration flag here, and with 0
            // for the lock flag below.
            DialogHost.showIf((Boolean) vibrationEnabled.getValue(), ComposeSupport.lambda(-731594464, new ContextDialogContent(appContext, vibrationEnabled, 1), composer), composer, 48);
            // The update dialog gets the same preferences, callback, scope, context, version,
            // themeState and updateEnabled as the network card, without onSystemClick.
            DialogHost.showIf((Boolean) updateEnabled.getValue(), ComposeSupport.lambda(821492897, new SystemUpdateDialogContent(preferences, onThemeChange, repository, appContext, version, themeState, updateEnabled), composer), composer, 48);
            MutableState lockState = lockEnabled;
            DialogHost.showIf((Boolean) lockState.getValue(), ComposeSupport.lambda(-1920387038, new ContextDialogContent(appContext, lockState, 0), composer), composer, 48);
            // Closes the outer column after the dialogs, so the dialogs are composed inside its
            // node group.
            composer.endNode();
        } else {
            // When skipped, nothing is re-emitted and the previous output stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
