package app.ui2

/** One entry of a saved predict trio: a card's ticker (EncryptedStateStore.saveTrioList takes them as strings). */
typealias NipEntry = String
