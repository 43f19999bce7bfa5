/*
 * FlowCollector that sends each emitted value to one target chosen by kind. Kinds 0 and 1 lower a
 * stored count, kind 2 applies a ticker set to a SwapViewModel, kind 3 applies a trait bid result
 * to a BiddingRepository, kind 4 may run a suspending call, and any other kind passes on a float.
 * Each branch ends with Unit unless it suspends.
 */
package app.ui2;

import app.market.CompetingTraitBidsResult;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector {
    public final int kind;
    public final Object target;

    public ForwardingCollector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                // The value arrives as a Number and is narrowed to int. For example, a stored 5
                // and an emitted 3 lower the count to 3, while an emitted 7 leaves it at 5.
                int drawCount = ((Number) value).intValue();
                TradeViewModel viewModel = (TradeViewModel) target;
                UserControlsRepository repo = viewModel.controlsRepository;
                int currentProof = ((Number) repo.countState.getValue()).intValue();
                // Acts only when the stored count exceeds the emitted one, and then passes
                // drawCount to updateCount.
                if (currentProof > drawCount) {
                    repo.updateCount(drawCount);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int drawCount = ((Number) value).intValue();
                PairingsViewModel viewModel = (PairingsViewModel) target;
                int currentProof = ((Number) viewModel.count.getValue()).intValue();
                // This is the same lowering rule as kind 0, but it is applied directly to the view
                // model's count state rather than through a repository.
                if (currentProof > drawCount) {
                    Integer newVal = new Integer(drawCount);
                    viewModel.count.setValue(newVal);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Set tickers = (Set) value;
                SwapViewModel.applyTokenSelection((SwapViewModel) target, tickers);
                return Unit.INSTANCE;
            }
            case 3: {
                Pair pair = (Pair) value;
                String mint = (String) pair.getFirst();
                // The pair holds the mint string first and the result second, and the middle
                // argument to applyTraitScopeResult is always null here.
                CompetingTraitBidsResult result = (CompetingTraitBidsResult) pair.getSecond();
                BiddingRepository repo = (BiddingRepository) target;
                repo.applyTraitScopeResult(mint, null, result);
                return Unit.INSTANCE;
            }
            case 4: {
                Unit marker = (Unit) value;
                k1.O_2 owner = (k1.O_2) target;
                // The call runs only when owner.h.t() is not a k1.Z_2. If it suspends,
                // COROUTINE_SUSPENDED is returned so that the caller suspends too.
                boolean matchesState = owner.h.t() instanceof k1.Z_2;
                if (!matchesState) {
                    Object sub = k1.O_2.e(owner, true, completion);
                    if (sub == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return sub;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind converts the value to float and hands it to controller.a.g.
                float speed = ((Number) value).floatValue();
                s0.s0_2 controller = (s0.s0_2) target;
                controller.a.g(speed);
                return Unit.INSTANCE;
            }
        }
    }
}
