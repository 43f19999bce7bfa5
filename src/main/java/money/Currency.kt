package money

/**
 * Helpers de formato e conversão de valores em SOL (1 SOL = 1e9 lamports).
 */
object Currency {

    /** 1 SOL = 1e9 lamports */
    const val LAMPORTS_PER_SOL: Long = 1_000_000_000L

    /** Formato adaptativo: menos casas decimais para valores maiores */
    fun formatAdaptive(value: Double): String = when {
        // Thresholds are checked from largest down, so negative values always fall through to the
        // last branch and get five decimals.
        value >= 100 -> "%.1f".format(value)
        value >= 1   -> "%.2f".format(value)
        value >= 0.01 -> "%.3f".format(value)
        else         -> "%.5f".format(value)
    }

    /** Formato adaptativo para valores pequenos (2 a 5 casas) */
    fun formatSmall(value: Double): String = when {
        value >= 0.1   -> "%.2f".format(value)
        value >= 0.01  -> "%.3f".format(value)
        value >= 0.001 -> "%.4f".format(value)
        else           -> "%.5f".format(value)
    }

    /** Curto: valor em SOL via [formatSmall], sem sufixo ("-" se não positivo). */
    fun formatSolShort(lamports: Long): String {
        // Zero and negative amounts both give "-".
        if (lamports <= 0) return "-"
        return formatSmall(lamports.toDouble() / LAMPORTS_PER_SOL)
    }

    /** Com N decimais (limitado a 0..9), sem sufixo ("-" se não positivo). */
    fun formatSolWithDecimals(decimals: Int, lamports: Long): String {
        if (lamports <= 0) return "-"
        // Clamped to 0..9 because nine decimals already reach single-lamport resolution.
        val d = decimals.coerceIn(0, 9)
        return "%.${d}f".format(lamports.toDouble() / LAMPORTS_PER_SOL)
    }

    /** Completo: 9 casas + " Sol" (ex: "0.500000000 Sol"). */
    fun formatSolFixed(lamports: Long): String {
        if (lamports <= 0) return "-"
        return "%.9f Sol".format(lamports.toDouble() / LAMPORTS_PER_SOL)
    }

    /**
     * Formata lamports em SOL com até 9 casas decimais e sufixo " Sol",
     * preservando sinal.
     *
     * Corta zeros e pontos à direita:
     *  - 250_000_000 → "0.25 Sol"
     *  - 500_000_000 → "0.5 Sol"
     *  - 1_000_000_000 → "1 Sol"
     *  - 1_234_567_890 → "1.23456789 Sol"
     */
    fun formatSolSigned(lamports: Long): String {
        val neg = lamports < 0
        val abs = if (neg) -lamports else lamports
        val whole = abs / LAMPORTS_PER_SOL
        // The remainder is padded to nine digits so zeros right after the point survive. Trailing
        // zeros are then trimmed: 50_000_000 becomes "050000000", then "05", giving "0.05 Sol". An
        // exact whole amount leaves an empty string, so no point is written.
        val decimal = (abs % LAMPORTS_PER_SOL).toString().padStart(9, '0').trimEnd('0')
        val sb = StringBuilder()
        if (neg) sb.append('-')
        sb.append(whole)
        if (decimal.isNotEmpty()) {
            sb.append('.').append(decimal)
        }
        return "$sb Sol"
    }

    /**
     * Formata lamports em SOL, com sufixo " SOL" (ou " Sol" se [titleCase]) quando [withUnit].
     * Com [decimals], usa essa precisão; valores positivos que arredondam para zero
     * voltam ao [formatAdaptive].
     */
    fun formatSol(
        lamports: Long,
        titleCase: Boolean = false,
        withUnit: Boolean = true,
        decimals: Int? = null
    ): String {
        val value = lamports / 1e9
        val unit = if (titleCase) "Sol" else "SOL"
        var text: String
        if (decimals != null) {
            text = "%.${decimals}f".format(value)
            // Both '.' and ',' are accepted because default-locale formatting may use either
            // separator. For example, 400_000 lamports with decimals = 2 prints "0.00" and falls
            // back to formatAdaptive, which gives "0.00040".
            if (lamports > 0 && text.all { it == '0' || it == '.' || it == ',' }) {
                text = formatAdaptive(value)
            }
        } else {
            text = formatAdaptive(value)
        }
        return if (withUnit) "$text $unit" else text
    }

    /** [formatSol] under the name the profile's stats row calls. */
    fun formatSolOptions(lamports: Long, titleCase: Boolean = false, withUnit: Boolean = true, decimals: Int? = null): String =
        formatSol(lamports, titleCase, withUnit, decimals)

    /** An amount in SOL without the unit (the screens write the unit beside it): [formatAdaptive] of the lamports. */
    fun formatLamports(lamports: Long): String = formatAdaptive(lamports / 1e9)

    /** 9 casas + " Sol" ("-" se não positivo). */
    fun formatSolExact(lamports: Long): String =
        if (lamports <= 0) "-" else "%.9f".format(lamports.toDouble() / LAMPORTS_PER_SOL) + " Sol"

    /** [formatSolExact] under the name the listing's edit-price note calls; no floor prints "-". */
    fun formatSolplusNine(lamports: Long?): String = formatSolExact(lamports ?: 0)

    /**
     * Conta as casas decimais relevantes (após o ponto) de um lamport value.
     * Remove zeros à direita para manter a precisão real.
     *
     *  - countDecimals(500_000_000) = 1  → "0.5 Sol"       → 1 decimal
     *  - countDecimals(50_000_000)  = 2  → "0.05 Sol"      → 2 decimais
     *  - countDecimals(1_790_000_000) = 2 → "1.79 Sol"     → 2 decimais
     *  - countDecimals(400_000_000)  = 1 → "0.4 Sol"       → 1 decimal
     *  - countDecimals(8_000_000)   = 3  → "0.008 Sol"     → 3 decimais
     *  - countDecimals(1_000_000_000) = 0 → "1 Sol"        → 0 decimais
     */
    fun countDecimals(lamports: Long): Int {
        if (lamports <= 0) return 0
        // Locale.US fixes '.' as the separator so indexOf('.') below finds it. Nine decimals match
        // lamport resolution.
        val raw = String.format(java.util.Locale.US, "%.9f", lamports.toDouble() / LAMPORTS_PER_SOL)
        // Remove zeros à direita depois do ponto
        val trimmed = raw.trimEnd('0').trimEnd('.')
        // After trimming, "1.000000000" becomes "1", which has no dot, so the result is 0.
        val dotIdx = trimmed.indexOf('.')
        return if (dotIdx >= 0) trimmed.length - dotIdx - 1 else 0
    }

    /**
     * Escala lamports pela razão 10000 / 10890 (0 se não positivo).
     */
    fun scaleByRatio(mainLamports: Long): Long {
        // Multiplying before dividing keeps precision, and integer division rounds down: 10_890
        // gives 10_000, and 1_000 gives 918.
        return if (mainLamports > 0) (mainLamports * 10_000L) / 10_890L else 0L
    }

    /** Converte SOL para lamports (0 para valores infinitos, NaN ou não positivos) */
    fun solToLamports(sol: Double): Long {
        if (sol.isInfinite() || sol.isNaN() || sol <= 0) return 0L
        // Rounds to the nearest lamport, so 0.1 SOL gives 100_000_000 even though 0.1 * 1e9 is not
        // exact in binary.
        return Math.round(sol * LAMPORTS_PER_SOL)
    }

    /** An amount in lamports as the tournament details show it: [formatSol] ("0.05 SOL"). */
    fun format(lamports: Long): String = formatSol(lamports)

}
