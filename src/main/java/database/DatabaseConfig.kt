/*
 * Holds the five settings passed to its constructor as read-only properties; it overrides neither
 * equals nor hashCode, so two instances with identical settings still compare unequal.
 */
package database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfig(context: Context, name: String?, callback: SupportSQLiteOpenHelper.Callback, multiInstance: Boolean, allowDowngrade: Boolean) {
  final val context: Context
  final val name: String?
  final val callback: SupportSQLiteOpenHelper.Callback
  final val multiInstance: Boolean
  final val allowDowngrade: Boolean
  init {
    this.context = context
    this.name = name
    this.callback = callback
    this.multiInstance = multiInstance
    this.allowDowngrade = allowDowngrade
  }
}
