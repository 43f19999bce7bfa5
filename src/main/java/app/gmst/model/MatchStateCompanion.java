/*
 * Parses a wire string into a MatchState by a linear scan over the enum's entries in declaration
 * order.
 */
package app.gmst.model;

import java.util.Iterator;
import kotlin.text.StringsKt;

public final class MatchStateCompanion {
    // Unknown or missing wire values fall back to STARTING.
    public static MatchState fromWire(String s) {
        Object obj;
        // The first constant whose wire equals s ignoring case wins, so "WON" gives WON; a null s
        // matches nothing, and neither does a padded value like " won".
        Iterator it = MatchState.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (StringsKt.equals(((MatchState) obj).getWire(), s, true)) {
                break;
            }
        }
        MatchState matchState = (MatchState) obj;
        if (matchState != null) {
            return matchState;
        }
        return MatchState.STARTING;
    }
}
