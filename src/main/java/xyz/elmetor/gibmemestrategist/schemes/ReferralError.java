package xyz.elmetor.gibmemestrategist.schemes;

public enum ReferralError {
  INVALID_FORMAT,
  NOT_FOUND,
  SELF_REFERRAL,
  ALREADY_CLAIMED,
  UNKNOWN;

  /**
   * Built from values(), so declaration order sets both ordinals and entry order.
   */
  private static final Y3.a_2 $ENTRIES = O1.u_2.U(values());
  public static final ReservedHolderB Companion = new ReservedHolderB();

}
