package unnamed;

import kotlin.jvm.functions.Function0;

/** What a lazy view model is made with: 0 the factory, 1 the store, 2 the creation extras. */
public final class ViewModelProducer implements Function0 {
    public final BaseActivity activity;
    public final byte kind;

    public ViewModelProducer(BaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getIntent().getExtras();
        }
    }
}
