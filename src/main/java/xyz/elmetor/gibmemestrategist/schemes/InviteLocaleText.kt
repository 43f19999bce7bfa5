/*
 * One locale's invite name, description and link label, each read by a selector object.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class InviteLocaleText(
  val name: String,
  val description: String,
  val linkLabel: String,
)
