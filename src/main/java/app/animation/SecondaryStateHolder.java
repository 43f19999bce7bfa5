/*
 * One shared ComposableBlock wrapping ButtonLabel.offsetLabel, created once when the class loads.
 */
package app.animation;

public abstract class SecondaryStateHolder {

    public static final app.lambdas.ComposableBlock DEFAULT_BLOCK =
            new app.lambdas.ComposableBlock(
                    ButtonLabel.offsetLabel, false, -1135871377);
}
