/*
 * Fetches the survivor tournament state for one track and converts the JSON into a TournamentData
 * result, or into an ErrorResult7 when no JWT exists or the request or its JSON parse fails.
 * Parsing is lenient: most fields have defaults, absent nested objects become null or zero counts,
 * and array entries that are not objects are skipped. The announcement is read first and returned
 * even when no tournament object is present; the State and per-round marks are built only when one
 * is.
 */
package api

import android.util.Log
import app.gmst.model.DeckCounts
import app.gmst.model.GmstAnnouncement
import app.gmst.model.GmstSurvivorPhase
import app.gmst.model.Headline
import app.gmst.model.MatchState
import app.gmst.model.MatchStateCompanion
import app.gmst.model.MyTotals
import app.gmst.model.Placement
import app.gmst.model.PlayersTotal
import app.gmst.model.PrizeRow
import app.gmst.model.Prizes
import app.gmst.model.RoundMark
import app.gmst.model.RoundParticipation
import app.gmst.model.State
import app.gmst.model.Tournament
import org.json.JSONArray
import org.json.JSONObject

/** Loads the tournament state for [track] and parses it into the [State] model. */
internal class TournamentStateLoader(
    private val client: ApiClient,
    private val track: String,
) {
    /**
     * A missing JWT returns an error result instead of throwing, so callers branch on the
     * ApiResult type.
     */
    suspend fun load(): ApiResult {
        val jwt = client.prefs.syncWithBackend()
            ?: return ErrorResult7("You're not signed in on this device. Connect your wallet and try again.")
        // Any exception from the request or from parsing the body is logged and mapped to one
        // generic message, so callers get only that text.
        val body = try {
            JSONObject(client.getJson("https://api.example/gms/gmst/state?track=$track", jwt, false))
        } catch (e: Exception) {
            Log.w("GmsApiClient", "gmst/state track=$track failed", e)
            return ErrorResult7("Couldn't load the tournament. Try again in a moment.")
        }

        // Announcement block; null when the response carries none.
        val ann = body.optJSONObject("announced")
        // An absent or non-object announced value leaves announcement null.
        val announcement = ann?.let {
            GmstAnnouncement(
                name = client.optNullableString(it, "name"),
                startsAt = client.optNullableLong(it, "startsAt"),
                entryDeadlineAt = client.optNullableLong(it, "entryDeadlineAt"),
            )
        }

        // Without a tournament object the announcement is still returned, alongside a null state
        // and an empty mark list.
        val t = body.optJSONObject("tournament")
            ?: return TournamentData(null, announcement, emptyList())

        // Wire enums match case-insensitively and fall back to defaults: an unrecognised phase
        // becomes STARTING. Round limits of zero or below become null, e.g. maxViewableRound 0
        // gives null while 3 stays 3. The headline round is null when the key is absent or JSON
        // null. A missing decks object yields five zero counts, and in playersTotal the alive
        // counts default to the totals, e.g. players 12 with no playersAlive gives 12 alive.
        // Leaderboard rows and me both go through parseChampionshipRow.
        val state = State(
            version = body.optLong("version", 0L),
            status = body.optString("status", "ok") ?: "ok",
            tournament = Tournament(
                id = t.optLong("id", 0L),
                name = client.optNullableString(t, "name"),
                phase = ApiClient.optNonEmptyString("phase", t).let { w ->
                    GmstSurvivorPhase.entries.firstOrNull { it.wire.equals(w, ignoreCase = true) }
                        ?: GmstSurvivorPhase.STARTING
                },
                round = t.optInt("round", 0),
                maxViewableRound = t.optInt("maxViewableRound", 0).takeIf { it > 0 },
                maxBattlesRound = t.optInt("maxBattlesRound", 0).takeIf { it > 0 },
                totalRounds = t.optInt("totalRounds", 0),
                nextRoundAt = client.optNullableLong(t, "nextRoundAt"),
                roundIntervalSec = client.optNullableLong(t, "roundIntervalSec"),
                progressPermille = t.optInt("progressPermille", 0),
                startsAt = client.optNullableLong(t, "startsAt"),
                entryDeadlineAt = client.optNullableLong(t, "entryDeadlineAt"),
                headline = t.optJSONObject("headline")?.let { h ->
                    Headline(
                        key = h.optString("key", ""),
                        name = client.optNullableString(h, "name"),
                        atMs = client.optNullableLong(h, "atMs"),
                        round = if (h.isNull("round")) null else h.optInt("round"),
                    )
                },
            ),
            decks = body.optJSONObject("decks").let { d ->
                DeckCounts(
                    d?.optInt("total", 0) ?: 0,
                    d?.optInt("alive", 0) ?: 0,
                    d?.optInt("dead", 0) ?: 0,
                    d?.optInt("mineAlive", 0) ?: 0,
                    d?.optInt("mineTotal", 0) ?: 0,
                )
            },
            prizes = body.optJSONObject("prizes").let { p ->
                val rows = p?.optJSONArray("rows") ?: JSONArray()
                // A missing prizes object gives an unlocked block with null lockedAt, zero counts
                // and no rows; a row's role falls back to Placement.ROUND when its wire value
                // matches no Placement.
                Prizes(
                    locked = p?.optBoolean("locked", false) ?: false,
                    lockedAt = p?.let { client.optNullableLong(it, "lockedAt") },
                    entriesCounted = p?.optInt("entriesCounted", 0) ?: 0,
                    poolLamports = p?.optLong("poolLamports", 0L) ?: 0L,
                    rows = (0 until rows.length()).mapNotNull { i ->
                        rows.optJSONObject(i)?.let { r ->
                            PrizeRow(
                                round = r.optInt("round", 0),
                                role = ApiClient.optNonEmptyString("role", r).let { w ->
                                    Placement.entries.firstOrNull { it.wire.equals(w, ignoreCase = true) }
                                        ?: Placement.ROUND
                                },
                                lamports = r.optLong("lamports", 0L),
                                reachedByMe = r.optBoolean("reachedByMe", false),
                                startsAt = client.optNullableLong(r, "startsAt"),
                                endedAt = client.optNullableLong(r, "endedAt"),
                                decks = r.optInt("decks", 0),
                                byes = r.optInt("byes", 0),
                                roundPoolLamports = r.optLong("roundPoolLamports", 0L),
                                points = r.optInt("points", 0),
                            )
                        }
                    },
                )
            },
            season = client.optNullableString(body, "season"),
            leaderboardHead = body.optJSONArray("leaderboardHead")?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { ApiClient.parseChampionshipRow(it) }
                }
            } ?: emptyList(),
            me = body.optJSONObject("me")?.let { ApiClient.parseChampionshipRow(it) },
            myTotals = body.optJSONObject("myTotals")?.let { mt ->
                MyTotals(
                    mt.optInt("wonTotal", 0),
                    mt.optInt("lostTotal", 0),
                    mt.optLong("rewardTotalLamports", 0L),
                    mt.optLong("unclaimedLamports", 0L),
                    mt.optLong("claimedLamports", 0L),
                    mt.optLong("entryFeesPaidLamports", 0L),
                )
            },
            playersTotal = body.optJSONObject("playersTotal")?.let { pt ->
                PlayersTotal(
                    pt.optInt("players", 0),
                    pt.optInt("decks", 0),
                    pt.optInt("playersAlive", pt.optInt("players", 0)),
                    pt.optInt("decksAlive", pt.optInt("decks", 0)),
                    pt.optLong("score", 0L),
                )
            },
            roundParticipation = body.optJSONArray("roundParticipation")?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { r ->
                        RoundParticipation(
                            r.optInt("round", 0),
                            r.optInt("decks", 0),
                            r.optInt("players", 0),
                        )
                    }
                }
            } ?: emptyList(),
        )

        // Per-round marks; a missing array parses as an empty list.
        val marks = (body.optJSONArray("roundMarks") ?: JSONArray()).let { arr ->
            (0 until arr.length()).mapNotNull { i ->
                arr.optJSONObject(i)?.let { m ->
                    val wire = ApiClient.optNonEmptyString("verdict", m)
                    // Verdict parsing is delegated to MatchStateCompanion.fromWire with the raw
                    // wire string; round defaults to 0 and reached to false when absent.
                    RoundMark(
                        round = m.optInt("round", 0),
                        verdict = MatchStateCompanion.fromWire(wire),
                        reached = m.optBoolean("reached", false),
                        claimedLamports = m.optLong("claimedLamports", 0L),
                    )
                }
            }
        }

        // The result pairs the parsed state with the announcement read earlier and the marks, all
        // three taken from the same response body.
        return TournamentData(state, announcement, marks)
    }
}
