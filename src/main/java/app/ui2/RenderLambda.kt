/*
 * Keeps a composable's arguments plus a kind tag, so that when the Compose runtime asks for a
 * restart, invoke casts them back and calls the matching composable. Three secondary constructors
 * fix the kind and argument order for their targets; kinds 2 and 3 are built through the primary
 * constructor. The file-level suppression lets the code call the runtime's internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.gmst.model.LeaderRow
import app.setpool.SetPoolContent
import app.ui.renderSchemeRewards
import app.ui4.Buy65Visuals
import xyz.elmetor.gibmemestrategist.schemes.CartQuote

/**
 * Restart callback shared by five composables: calls the one picked by [kind]
 * again with its captured arguments and the updated [changed] flags.
 */
class RenderLambda(
    private val owner: Any?,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

  constructor(owner: SetPool, first: Map<*, *>, second: Map<*, *>, flag: Boolean, changed: Int) :
      this(owner, flag, first, second, changed, 0)

  constructor(owner: LeaderRow, first: String, flag: Boolean, second: String, changed: Int) :
      this(owner, flag, first, second, changed, 1)

  /**
   * Kind 4 lands in the else branch, as does any kind outside 0 to 3.
   */
  constructor(owner: String, first: String, flag: Boolean, second: () -> Unit, changed: Int) :
      this(owner, flag, first, second, changed, 4)

  override fun invoke(p1: Composer, p2: Int) = when (kind) {
      // Each branch ORs 1 into the saved flags; a cast that does not match what was stored for
      // that kind throws ClassCastException.
      0 -> SetPoolContent(owner as SetPool, first as Map<*, *>, second as Map<*, *>, flag, p1, updateChangedFlags(changed or 1))
      1 -> dealLabel(owner as LeaderRow, first as String, flag, second as String, p1, updateChangedFlags(changed or 1))
      2 -> Buy65Visuals(owner as Item, flag, first as () -> Unit, second as Modifier, p1, updateChangedFlags(changed or 1))
      3 -> renderSchemeRewards(owner as CartQuote, flag, first as String, second as Currency, p1, updateChangedFlags(changed or 1))
      else -> ActionRow(owner as String, first as String, flag, second as () -> Unit, p1, updateChangedFlags(changed or 1))
  }
}
