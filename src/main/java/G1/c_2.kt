package G1

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Minified androidx.sqlite.db.SupportSQLiteOpenHelper.Factory: g = create. */
interface c_2 {
    fun g(config: b_2): d_2
}

/** Minified SupportSQLiteOpenHelper.Configuration and SupportSQLiteOpenHelper. */
typealias b_2 = SupportSQLiteOpenHelper.Configuration
typealias d_2 = SupportSQLiteOpenHelper
