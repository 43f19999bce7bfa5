/*
 * Picks an InviteLocaleText's description, usable as a plain function value.
 */
package xyz.elmetor.gibmemestrategist.schemes

object InviteLocaleDescriptionSelector : (InviteLocaleText) -> String {
  override fun invoke(text: InviteLocaleText): String = text.description
}
