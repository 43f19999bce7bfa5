/*
 * Five referral failure outcomes, plus a ReservedHolderB companion and Kotlin's entries list built
 * from values().
 */
package xyz.elmetor.gibmemestrategist.schemes;

public enum ReferralError {
  INVALID_FORMAT,
  NOT_FOUND,
  SELF_REFERRAL,
  ALREADY_CLAIMED,
  UNKNOWN;

  private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  public static final ReservedHolderB Companion = new ReservedHolderB();

}
