package xyz.elmetor.gibmemestrategist.schemes;

public enum ColumnKey {
  RANK,
  CARD,
  VALUE,
  P24H,
  P7D,
  SPARKLINE,
  OWN,
  NOW,
  PROJ,
  DELTA,
  FD_DELTA,
  FLOOR,
  PWR_SCORE,
  AVG,
  PEAK,
  RS,
  RL,
  TREND,
  LAST,
  SIG_B,
  SIG_S,
  BUY,
  POWER,
  TIER_PEAK,
  FLOOR_DELTA,
  DEAL,
  PWR_NR;

  /**
   * Declaration order sets ordinals and entry order, so reordering constants changes both.
   */
  private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
