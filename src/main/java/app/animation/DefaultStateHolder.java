/*
 * One shared ComposableBlock wrapping ButtonLabel.plainLabel, created once when the class loads.
 */
package app.animation;

public abstract class DefaultStateHolder {

    public static final app.lambdas.ComposableBlock DEFAULT_BLOCK =
            new app.lambdas.ComposableBlock(
                    ButtonLabel.plainLabel, false, -327777220);
}
