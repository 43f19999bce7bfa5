package xyz.elmetor.gibmemestrategist.schemes

/** Invite directory payload: a version and its list of projects. */
data class InviteDirectory(
  val version: Long,
  val projects: List<InviteProject>,
)
