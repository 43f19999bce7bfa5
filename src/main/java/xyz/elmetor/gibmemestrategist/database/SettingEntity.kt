/*
 * A key paired with a nullable string value, stored through SettingsDao.set.
 */
package xyz.elmetor.gibmemestrategist.database

data class SettingEntity(
    val key: String,
    val value: String?
)
