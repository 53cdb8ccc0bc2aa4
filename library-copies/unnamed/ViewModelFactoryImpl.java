/*
 * Kind 0 hands the requested class to a helper to create the model, and any other kind returns a
 * new PlainViewModel that ignores the class.
 */
package unnamed;

public final class ViewModelFactoryImpl implements ViewModelFactory {

    public final static ViewModelFactoryImpl DEFAULT = new ViewModelFactoryImpl(0);

    public final int kind;

    public ViewModelFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModelBase create(Class modelClass) {
        int i = this.kind;
        // A null class throws before the kind switch runs.
        modelClass.getClass();
        switch (i) {
            case 0:
                return CoroutineAwaiter.createModel(modelClass);
            default:
                return new PlainViewModel();
        }
    }
}
