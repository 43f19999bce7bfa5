/*
 * Hilt builder for a fragment's component. fragment() records the fragment, and build() requires
 * that it was set before creating a FragmentComponentImpl. That component shares the application,
 * activity-retained and activity components passed at construction.
 */
package A3;

import androidx.fragment.app.Fragment;
import api.ActivityRetainedComponentImpl;
import api.ApplicationComponent;
import api.FragmentComponentImpl;
import api.ViewComponentImpl;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/** Builds a fragment's component under its activity's component. */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final ApplicationComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ViewComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentComponentBuilderImpl(ApplicationComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        // A null fragment throws a NullPointerException here rather than being stored.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Without a prior fragment() call this throws IllegalStateException. The fragment itself
        // is not handed to the new component.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
    }
}
