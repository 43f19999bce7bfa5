/*
 * Wraps a holder whose value is read as a Locale, and uses that Locale's BCP 47 language tag for
 * equality, hash and text.
 */
package locale

import app.versions.FirebaseMessagingHolder
import java.util.Locale

class LanguageTag(holder: FirebaseMessagingHolder) {
  final val holder: FirebaseMessagingHolder
  init {
    this.holder = holder
  }

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is LanguageTag) return false
    if (this === other) return true
    // Distinct Locale objects with the same tag, such as en-US, compare equal; a holder value that
    // is not a Locale makes the cast throw.
    return (this.holder.value as Locale).toLanguageTag() == (other.holder.value as Locale).toLanguageTag()
  }

  override fun hashCode(): Int {
    return (this.holder.value as Locale).toLanguageTag().hashCode()
  }

  override fun toString(): String {
    return (this.holder.value as Locale).toLanguageTag()
  }
}
