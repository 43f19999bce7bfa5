/*
 * Function0 that allocates a fresh, empty array as long as the flows array, with the type chosen
 * by kind. Kind 0 yields Object[] and every other kind yields Map[], so three flows with kind 1
 * give a Map[3] with every slot null.
 */
package app.ui2;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ArrayFactory implements Function0 {
    public final int kind;
    public final Flow[] flows;

    public ArrayFactory(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Flow[] sources = this.flows;
                return new Object[sources.length];
            }
            default: {
                Flow[] sources = this.flows;
                return new Map[sources.length];
            }
        }
    }
}
