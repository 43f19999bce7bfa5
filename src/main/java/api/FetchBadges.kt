/*
 * Loads the caller's badge shelf with a JWT-authenticated GET and builds a BadgeShelf from the
 * highlights, badges, next and rewards sections. A missing section becomes an empty list, or a
 * null next. Missing fields default to empty strings, zero or false. Unlike the listing calls,
 * this throws when there is no JWT, and the JSONObject constructor throws on a non-JSON body.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.BadgeEntry
import xyz.elmetor.gibmemestrategist.schemes.BadgeNext
import xyz.elmetor.gibmemestrategist.schemes.BadgeReward
import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf

/** Fetches the caller's badge shelf: highlights, badges, next badge and rewards. */
class FetchBadges(private val client: ApiClient) {

    suspend operator fun invoke(): BadgeShelf {
        val jwt = client.prefs.getOrRefreshJwt()
            ?: throw Exception("No JWT - please connect wallet")
        val body = client.getJson("https://gms.example/gms/badges", jwt, false)
        val o = JSONObject(body)

        // Only ids are kept, skipping non-object entries and missing or empty ids;
        // [{"id":"a"},{},"x"] yields ["a"].
        val highlights = mutableListOf<String>()
        o.optJSONArray("highlights")?.let { arr ->
            for (i in 0 until arr.length()) {
                val h = arr.optJSONObject(i) ?: continue
                val id = h.optString("id", "")
                if (id.isNotEmpty()) highlights.add(id)
            }
        }

        // Every object entry becomes a BadgeEntry even if its id is empty; non-object entries are
        // skipped.
        val badges = mutableListOf<BadgeEntry>()
        o.optJSONArray("badges")?.let { arr ->
            for (i in 0 until arr.length()) {
                val b = arr.optJSONObject(i) ?: continue
                // unlockedAt is null when the key is missing or JSON null, since isNull is true
                // for both; otherwise it is read with optLong.
                badges.add(
                    BadgeEntry(
                        id = b.optString("id", ""),
                        rarity = b.optString("rarity", ""),
                        earned = b.optBoolean("earned", false),
                        unlockedAt = if (b.isNull("unlocked_at")) null else b.optLong("unlocked_at"),
                        progress = b.optInt("progress", 0),
                        target = b.optInt("target", 0),
                        hidden = b.optBoolean("hidden", false),
                        points = b.optInt("points", 0),
                        count = b.optInt("count", 0),
                    )
                )
            }
        }

        // next is null when the key is absent or not an object.
        val next = o.optJSONObject("next")?.let { n ->
            BadgeNext(
                id = n.optString("id", ""),
                rarity = n.optString("rarity", ""),
                progress = n.optInt("progress", 0),
                target = n.optInt("target", 0),
            )
        }

        val rewards = mutableListOf<BadgeReward>()
        o.optJSONArray("rewards")?.let { arr ->
            for (i in 0 until arr.length()) {
                val r = arr.optJSONObject(i) ?: continue
                // When grant is absent, every granted counter is 0 and tier is null.
                val grant = r.optJSONObject("grant")
                // Tier is null when grant is missing, when tier is null or missing, or when it is
                // blank.
                rewards.add(
                    BadgeReward(
                        id = r.optString("id", ""),
                        rarity = r.optString("rarity", ""),
                        earned = r.optBoolean("earned", false),
                        unlockedAt = if (r.isNull("unlocked_at")) null else r.optLong("unlocked_at"),
                        progress = r.optInt("progress", 0),
                        target = r.optInt("target", 0),
                        ammo = grant?.optInt("ammo", 0) ?: 0,
                        scans = grant?.optInt("scans", 0) ?: 0,
                        oracleMinutes = grant?.optInt("oracle_minutes", 0) ?: 0,
                        tier = if (grant == null || grant.isNull("tier")) null
                            else grant.optString("tier", "").ifBlank { null },
                        points = r.optInt("points", 0),
                        count = r.optInt("count", 0),
                        extraSlots = grant?.optInt("extra_slots", 0) ?: 0,
                        extraReferralSlots = grant?.optInt("extra_referral_slots", 0) ?: 0,
                        extraReminders = grant?.optInt("extra_reminders", 0) ?: 0,
                    )
                )
            }
        }

        // earned_count and score come from the server and are not computed from the parsed lists.
        return BadgeShelf(
            earnedCount = o.optInt("earned_count", 0),
            highlights = highlights,
            next = next,
            badges = badges,
            rewards = rewards,
            score = o.optInt("score", 0),
        )
    }
}
