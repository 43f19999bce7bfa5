/*
 * Picks an InviteLocaleText's name, usable as a plain function value.
 */
package xyz.elmetor.gibmemestrategist.schemes

object InviteLocaleNameSelector : (InviteLocaleText) -> String {
  override fun invoke(text: InviteLocaleText): String = text.name
}
