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

  /** The predict table's columns under the names the list body's cells read them by (from the row values each shows). */
  public static final ColumnKey TIME_SCORE = NOW;
  public static final ColumnKey BEST_PRICE = PROJ;
  public static final ColumnKey WEIGHT_DELTA = DELTA;
  public static final ColumnKey SPEED_7D = P7D;
  public static final ColumnKey MARKET_7D = FD_DELTA;
}
