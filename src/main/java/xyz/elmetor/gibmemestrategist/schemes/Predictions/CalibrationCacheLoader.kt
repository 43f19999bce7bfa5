package xyz.elmetor.gibmemestrategist.schemes.Predictions

/**
 * Loads the on-disk calibration cache and installs the table it holds, if one parses.
 */
class CalibrationCacheLoader(private val owner: PowerCalibrationRepository) {

    /** Parse and install the cached table; a missing or unparseable cache leaves the installed one untouched. */
    fun load() {
        val table = try {
            // Read failures fall into the catch below and count the same as an absent cache.
            if (owner.calibrationFile().exists())
                PowerCalibrationTableParser.parse(owner.calibrationFile().readText())
            else null
        } catch (e: Exception) {
            null
        }
        // Only a parsed table is installed, so a missing or bad cache never clears a table that is
        // already active.
        table?.let { PowerCalibrationRegistry.setTable(it) }
    }
}
