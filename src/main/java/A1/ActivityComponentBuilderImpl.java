/*
 * Hilt builder for the activity-level component. activity() records the activity, and build()
 * checks that it was supplied before creating a ViewComponentImpl from the two parent components
 * given at construction. activity() must therefore be called before build().
 */
package A1;

import android.app.Activity;
import api.ActivityRetainedComponentImpl;
import api.ApplicationComponent;
import api.ViewComponentImpl;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component under an activity-retained component. The kind is R8's id for this
 * builder in its merged class (28); it selects nothing else here.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final int kind;
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilderImpl(int kind, ApplicationComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.kind = kind;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // A null argument throws a NullPointerException here instead of being stored.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        // Throws IllegalStateException if activity() was never called. The activity is only
        // checked here and is not passed to the new component.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
