package unnamed;

/** The Companion of a Kotlin view model (NotificationViewModel's); its callers use no member. */
public final class ViewModelCompanion {
}
