package dorravia

data class ScanDelta(val added: List<DeltaRow>, val removed: List<DeltaRow>, val isFirstScan: Boolean) {
  companion object {
    // Builds a new delta with the given lists, keeping isFirstScan from the source delta.
    @JvmStatic
    fun copyWith(delta: ScanDelta, added: ArrayList<DeltaRow>, removed: ArrayList<DeltaRow>): ScanDelta {
      // The passed lists are stored directly, so later edits to them show in the delta.
      return ScanDelta(added, removed, delta.isFirstScan)
    }
  }
}
