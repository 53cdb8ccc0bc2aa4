/*
 * Callback whose variant 0 shows the dialog and returns a CleanupTask bound to it. Any other
 * variant closes the dialog's owner only when the dialog's flag is set, and returns Unit.
 */
package unnamed;

public final class DialogActionHandler implements FloatCallback {
    public final int variant;
    public final DialogHost dialog;

    @Override
    public final Object invoke(Object event) {
        switch (this.variant) {
            case 0:
                this.dialog.show();
                return new CleanupTask(1, this.dialog);
            default:
                if (this.dialog.flag.value) {
                    this.dialog.owner.close();
                }
                return Unit.INSTANCE;
        }
    }

    public DialogActionHandler(DialogHost dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }
}
