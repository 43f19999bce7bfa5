/*
 * Empty abstract base; subclasses such as IdleState2 share only its type.
 */
package app.ui2;

public abstract class SchemeStateBase {
}
