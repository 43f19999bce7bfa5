package xyz.elmetor.gibmemestrategist.schemes;

/** The companion object of ReferralError; no caller uses a member of it. */
public final class ReservedHolderB {
}
