/*
 * Single shared ChoiceState instance, adding no members to MarkerBase.
 */
package app.ui2;

public final class ChoiceState extends MarkerBase {
    public static final ChoiceState INSTANCE = new ChoiceState();
}
