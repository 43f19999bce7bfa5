/*
 * Suspending key-value settings access: store an entry, delete it by key, read its value.
 */
package xyz.elmetor.gibmemestrategist.database

interface SettingsDao {

    suspend fun set(setting: SettingEntity)

    suspend fun delete(key: String)

    suspend fun get(key: String): String?
}
