package lib.base.ui.widget.refresh;

import kotlin.jvm.functions.Function0;

/** Makes the refresh header's spinner when it is first needed. */
public final class ProgressDrawableInitializer implements Function0<RefreshProgressDrawable> {
    public static final ProgressDrawableInitializer INSTANCE = new ProgressDrawableInitializer();

    @Override
    public RefreshProgressDrawable invoke() {
        return new RefreshProgressDrawable();
    }
}
