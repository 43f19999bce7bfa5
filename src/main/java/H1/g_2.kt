package H1

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/** Minified androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (internal constructor): built through the public factory. */
fun g_2(context: Context, name: String?, callback: SupportSQLiteOpenHelper.Callback, useNoBackupDirectory: Boolean, allowDataLossOnRecovery: Boolean): SupportSQLiteOpenHelper =
    FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery))
