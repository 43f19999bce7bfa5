/*
 * Continuation for BadgeRepository.refreshShelf. It carries a key and a BadgeShelf, and each
 * resume calls refreshShelf again with this object.
 */
package app.tensor;

import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
    public BadgeShelf scheme;
    public String key;
    public Object result;
    public int label;
    public BadgeRepository savedSource;
    public final BadgeRepository source;

    public LookupContinuation(BadgeRepository badgeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = badgeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call so refreshShelf continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.source.refreshShelf(this);
    }
}
