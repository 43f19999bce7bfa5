package b1;

import android.view.View;
import api.ViewComponentImpl2;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of a view, inside an activity or inside a fragment (the two builders in
 * one, as R8 merged them); the app's views inject nothing, so the component is the empty one.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    @Override
    public ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponentImpl2 build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl2();
    }
}
