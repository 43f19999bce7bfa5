/*
 * Sends a list of mint and new-price pairs to the backend's batch edit endpoint and turns the
 * reply into one BatchEditResult. The session token is fetched first, and without it no request is
 * made. A 2xx reply that carries a transaction becomes TxSuccess with its parsed edit and skip
 * rows. Otherwise the body's error code selects NothingToEdit, BatchTooLarge, TooManyEdits or a
 * fallback UnknownResult, and a body that won't parse gets a message based on the status.
 */
package api

import market.BatchEditResult
import app.market.ListEditBatchEntry
import app.market.SkippedListing

/** Requests one transaction that reprices several listings at once. */
class BatchEditCall(
    private val client: ApiClient,
    private val edits: ArrayList<Pair<String, Long>>,
) {
    suspend fun call(): BatchEditResult {
        val jwt = client.prefs.syncWithBackend()
            ?: return BatchEditResult.UnknownResult("No JWT - please connect wallet")
        // Each pair becomes an object with mint and new_price_lamports, and the price is sent as a
        // decimal string, so 1_500_000_000L goes out as "1500000000".
        val arr = org.json.JSONArray()
        for ((mint, newLamports) in edits) {
            arr.put(org.json.JSONObject()
                .put("mint", mint)
                .put("new_price_lamports", newLamports.toString()))
        }
        val body = org.json.JSONObject().put("edits", arr).toString()
        val (status, json) = client.postJsonWithStatus(
            "https://backend.example/gms/tensor/list-edit-batch", body, jwt
        )
        // A body that isn't a JSON object becomes null here instead of throwing, so every branch
        // below can test for it.
        val parsed: org.json.JSONObject? = try { org.json.JSONObject(json) } catch (_: Exception) { null }
        // 2xx + transaction: the batched transaction with its per-listing edit and skip rows.
        if (status in 200..299 && parsed?.has("transaction") == true) {
            val editRows = ArrayList<ListEditBatchEntry>()
            // A missing edits array leaves editRows empty, and any price field that is absent or
            // not numeric reads as 0.
            parsed.optJSONArray("edits")?.let { a ->
                for (i in 0 until a.length()) {
                    val o = a.getJSONObject(i)
                    editRows.add(ListEditBatchEntry(
                        mint = o.optString("mint"),
                        ticker = o.optString("ticker"),
                        currentPriceLamports = o.optString("current_price_lamports", "0")
                            .toLongOrNull() ?: 0L,
                        competingPriceLamports = o.optString("competing_price_lamports", "0")
                            .toLongOrNull() ?: 0L,
                        newPriceLamports = o.optString("new_price_lamports", "0")
                            .toLongOrNull() ?: 0L,
                    ))
                }
            }
            val skippedRows = ArrayList<SkippedListing>()
            // A missing skipped array leaves skippedRows empty, so a success can carry no skip
            // rows.
            parsed.optJSONArray("skipped")?.let { a ->
                for (i in 0 until a.length()) {
                    val o = a.getJSONObject(i)
                    skippedRows.add(SkippedListing(
                        mint = o.optString("mint"),
                        reason = o.optString("reason"),
                    ))
                }
            }
            // When the reply omits them, max_per_batch defaults to 5 and the size and instruction
            // counts default to 0.
            return BatchEditResult.TxSuccess(
                transaction = parsed.getString("transaction"),
                edits = editRows,
                skipped = skippedRows,
                txSizeBytes = parsed.optInt("tx_size_bytes", 0),
                ixCount = parsed.optInt("ix_count", 0),
                maxPerBatch = parsed.optInt("max_per_batch", 5),
            )
        }
        // This is reached only when the 2xx-with-transaction case did not apply. For example, a
        // 502 with a non-JSON body reads "Batch edit failed (HTTP 502)", while an unparseable 2xx
        // body gets the generic message.
        if (parsed == null) {
            return BatchEditResult.UnknownResult(
                if (status in 200..299) "Unexpected response from server."
                else "Batch edit failed (HTTP $status). Please try again."
            )
        }
        // A parsed body without a transaction is routed by its error code, even when the status
        // was 2xx.
        return when (parsed.optString("error")) {
            "NO_VIABLE_EDITS", "NOTHING_TO_EDIT" -> {
                // Both no-op codes share this branch. The array length sets the size, and skipped
                // is fetched again for each index, so an absent skipped array gives an empty list.
                val skipped = Array(parsed.optJSONArray("skipped")?.length() ?: 0) { i ->
                    val o = parsed.getJSONArray("skipped").getJSONObject(i)
                    SkippedListing(o.optString("mint"), o.optString("reason"))
                }
                BatchEditResult.NothingToEdit(skipped = skipped.toList())
            }
            "BATCH_TOO_LARGE" -> BatchEditResult.BatchTooLarge(
                sizeBytes = parsed.optInt("size_bytes", 0),
                sizeLimit = parsed.optInt("size_limit", 1232),
            )
            "TOO_MANY_EDITS" -> BatchEditResult.TooManyEdits(max = parsed.optInt("max", 5))
            else -> BatchEditResult.UnknownResult(
                parsed.optString("message", parsed.optString("error", "Batch edit failed."))
            )
        }
    }

}
