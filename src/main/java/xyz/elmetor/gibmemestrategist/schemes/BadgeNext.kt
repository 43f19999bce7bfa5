package xyz.elmetor.gibmemestrategist.schemes

/** Next upcoming badge and progress toward it. */
data class BadgeNext(
  val id: String,
  val rarity: String,
  val progress: Int,
  val target: Int,
)
