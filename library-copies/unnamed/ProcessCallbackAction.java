/*
 * Passes each input to callback and then returns it unchanged; callback must be set before the
 * first call.
 */
package unnamed;

public final class ProcessCallbackAction extends BaseAction {

    public ComposeCallback callback;

    @Override
    public final ProcessInput transform(ProcessInput processInput) {
        this.callback.invoke(processInput);
        return processInput;
    }
}
