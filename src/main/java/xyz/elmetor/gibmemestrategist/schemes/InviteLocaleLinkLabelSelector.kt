/*
 * Picks an InviteLocaleText's link label, usable as a plain function value.
 */
package xyz.elmetor.gibmemestrategist.schemes

object InviteLocaleLinkLabelSelector : (InviteLocaleText) -> String {
  override fun invoke(text: InviteLocaleText): String = text.linkLabel
}
